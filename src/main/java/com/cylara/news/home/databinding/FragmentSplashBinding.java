/*
 * Declares the splash screen binding, which holds only a retry view and a shimmer container. Its
 * inflate builds the layout itself and passes the root straight to the implementation's create
 * instead of going through the library's inflate path.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.RetryView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
    public static final int defaultLayoutFlag;
    public final RetryView retryView;
    public final FrameLayout shimmerContainer;

    public FragmentSplashBinding(DataBindingComponent dataBindingComponent, View rootView, RetryView retryView2, FrameLayout shimmerContainer2) {
        // Zero observed local fields; nothing is watched for changes.
        super(dataBindingComponent, rootView, 0);
        this.retryView = retryView2;
        this.shimmerContainer = shimmerContainer2;
    }

    static {
        defaultLayoutFlag = 0;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from the parent.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // No binding component is supplied.
        return FragmentSplashBindingImpl.create(null, root);
    }
}
