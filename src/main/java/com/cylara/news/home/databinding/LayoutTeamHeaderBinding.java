/*
 * Base binding for the team header layout that exposes no views or variables and passes its local
 * field count straight to ViewDataBinding.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTeamHeaderBinding extends ViewDataBinding {
  public LayoutTeamHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
