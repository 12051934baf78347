/*
 * Binds a ConstraintLayout root with four child views. bind throws when view1 or view2 is absent,
 * while view3 and view4 are passed through even when null. The lookups run in order, so the first
 * missing required view is the one reported.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public final class ShimmerNewsTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View view1;

    public final View view2;

    public final View view3;

    public final View view4;

    public ShimmerNewsTabBinding(ConstraintLayout rootView, View view1,
            View view2, View view3, View view4) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ShimmerNewsTabBinding bind(View rootView) {
        // Holds the id of the latest required lookup, so the error names that view. For example,
        // if view1 is found and view2 is missing, id is R.id.view2 when the block breaks.
        int id;
        missingId: {
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // view3 and view4 are optional and may be null
            View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);

            View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);

            return new ShimmerNewsTabBinding((ConstraintLayout) rootView, view1, view2, view3,
                    view4);
        }
        // Reached only through a break, that is, when a required child was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
