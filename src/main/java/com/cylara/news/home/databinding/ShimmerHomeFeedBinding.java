/*
 * Wraps an included layout's root, which must be a LinearLayout, as a view binding with no child
 * views. bind throws NullPointerException for a null root and ClassCastException from the cast for
 * any other view type.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerHomeFeedBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ShimmerHomeFeedBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ShimmerHomeFeedBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShimmerHomeFeedBinding((LinearLayout) rootView);
    }
}
