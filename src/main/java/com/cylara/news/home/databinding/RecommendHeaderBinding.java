/*
 * Holds the header's title view and the SectionHeader variable. The subclass stores the header in
 * mHeader and shows its title, and no fields are observed.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.SectionHeader;

public abstract class RecommendHeaderBinding extends ViewDataBinding {
  public SectionHeader mHeader;

  public final TextView titleView;

  public RecommendHeaderBinding(DataBindingComponent _bindingComponent, View _root, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }
}
