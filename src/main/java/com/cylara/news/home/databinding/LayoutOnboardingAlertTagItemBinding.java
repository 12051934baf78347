/*
 * Base binding for an onboarding tag row that shows a title TextView for a TagViewModel variable.
 * The super call reserves one local field for observing the view model, and inflate builds the
 * layout through data binding and casts it to this type.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.notifications.TagViewModel;

public abstract class LayoutOnboardingAlertTagItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public TagViewModel mTagViewModel;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public LayoutOnboardingAlertTagItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
  }

  public abstract void setTagViewModel(TagViewModel tagViewModel);

  public static LayoutOnboardingAlertTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (LayoutOnboardingAlertTagItemBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_tag_item, parent, attachToParent, null);
  }
}
