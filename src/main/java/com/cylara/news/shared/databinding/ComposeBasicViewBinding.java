/*
 * Abstract data binding for a layout whose only bound view is a ComposeView; it declares no
 * variables and passes 0 observable fields to ViewDataBinding.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBasicViewBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public ComposeBasicViewBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
