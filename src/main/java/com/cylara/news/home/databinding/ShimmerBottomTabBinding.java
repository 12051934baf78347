/*
 * View binding for a shimmer bottom-tab placeholder. bind looks up three child views by id under a
 * ConstraintLayout root and wraps them, throwing as soon as one is missing.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public final class ShimmerBottomTabBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final View view1;

  public final View view2;

  public final View view3;

  public ShimmerBottomTabBinding(ConstraintLayout root, View view1,
      View view2, View view3) {
    this.root = root;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ShimmerBottomTabBinding bind(View rootView) {
    int id;
    // The labeled block sends any missing child to one error path, with id still holding the id
    // that failed; for example, view2's id if view1 was found and view2 was not.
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ShimmerBottomTabBinding((ConstraintLayout) rootView, view1, view2, view3);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
