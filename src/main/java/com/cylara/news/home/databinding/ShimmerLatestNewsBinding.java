/*
 * Wraps an included LinearLayout root together with its required titleText child. bind looks the
 * child up and either builds the binding or throws NullPointerException.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public final class ShimmerLatestNewsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View titleText;

    public ShimmerLatestNewsBinding(LinearLayout rootView, View titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ShimmerLatestNewsBinding bind(View rootView) {
        int id;
        // The labeled block exits early when the child is missing, so the failure path below runs
        // with id still set to the id that was not found.
        missingId: {
            id = R.id.titleText;
            View titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ShimmerLatestNewsBinding((LinearLayout) rootView, titleText);
        }
        // The message ends with the full resource name of the missing view; for example, a missing
        // titleText names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
