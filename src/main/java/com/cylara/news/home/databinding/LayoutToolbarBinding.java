/*
 * Holds the toolbar layout's ViewFlipper for a binding subclass, and passes zero observable fields
 * to ViewDataBinding, so no model changes are tracked.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
  public final ViewFlipper viewFlipper;

  public LayoutToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, 0);
    this.viewFlipper = viewFlipper;
  }
}
