/*
 * Base binding for the search results header, holding subtitle and title TextViews and the
 * SearchResultsHeader variable; the super call declares zero observable fields, so the header
 * object is never watched for changes.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.SearchResultsHeader;

public abstract class LayoutSearchResultsHeaderBinding extends ViewDataBinding {
  public SearchResultsHeader mSearchResultsHeader;

  public final TextView subtitleView;

  public final TextView titleView;

  public LayoutSearchResultsHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
