/*
 * Base binding for an onboarding alert row built around a SwitchCompat and a TagViewModel
 * variable. The super call reserves one local field so the implementation can observe the view
 * model, and inflate creates the layout through data binding and casts the result to this type.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.notifications.TagViewModel;

public abstract class LayoutOnboardingAlertListItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public TagViewModel mTagViewModel;

  public final SwitchCompat toggleSwitch;

  static {
    DEFAULT_VALUE = 0;
  }

  public LayoutOnboardingAlertListItemBinding(DataBindingComponent _bindingComponent, View _root,
      SwitchCompat toggleSwitch) {
    super(_bindingComponent, _root, 1);
    this.toggleSwitch = toggleSwitch;
  }

  public abstract void setTagViewModel(TagViewModel tagViewModel);

  public static LayoutOnboardingAlertListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (LayoutOnboardingAlertListItemBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_list_item, parent, attachToParent, null);
  }
}
