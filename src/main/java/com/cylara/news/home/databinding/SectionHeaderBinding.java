/*
 * Abstract binding for a section header row: two header lines, a container, a title and an action
 * view held as final fields. The header model and item-click listener are stored by the concrete
 * subclass from setVariable; it reads them when it binds and when the container is clicked.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.atoms.HeaderLineView;
import com.cylara.news.news.ui.model.SectionHeader;

public abstract class SectionHeaderBinding extends ViewDataBinding {
  public SectionHeader mHeader;

  public NewsFeedAdapter.OnItemClickListener mListener;

  public final HeaderLineView headerLine;

  public final ConstraintLayout container;

  public final HeaderLineView secondHeaderLine;

  public final TextView title;

  public final TextView actionView;

  public SectionHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      HeaderLineView headerLine, ConstraintLayout container,
      HeaderLineView secondHeaderLine, TextView title, TextView actionView) {
    // No observable fields are watched, so the local field count is 0.
    super(_bindingComponent, _root, 0);
    this.headerLine = headerLine;
    this.container = container;
    this.secondHeaderLine = secondHeaderLine;
    this.title = title;
    this.actionView = actionView;
  }
}
