/*
 * Abstract binding for an alert list header holding one TextView. mHeader is the bound
 * AlertHeader, stored by the implementation's setVariable, and the base class watches no
 * observable fields.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.AlertHeader;

public abstract class AlertCardHeaderBinding extends ViewDataBinding {
  public final TextView headerText;

  public AlertHeader mHeader;

  public AlertCardHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      TextView headerText) {
    super(_bindingComponent, _root, 0);
    this.headerText = headerText;
  }
}
