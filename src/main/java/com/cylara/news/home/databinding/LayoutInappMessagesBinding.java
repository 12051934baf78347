/*
 * Base binding for an in-app messages layout, holding the RecyclerView and the current
 * InAppMessage variable; the super call declares zero observable local fields, so nothing is
 * watched for changes.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.news.ui.model.InAppMessage;

public abstract class LayoutInappMessagesBinding extends ViewDataBinding {
  public InAppMessage mInAppMessage;

  public final RecyclerView recyclerView;

  public LayoutInappMessagesBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
