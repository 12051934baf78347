/*
 * Declares the data-binding base for the onboarding shimmer, holding six placeholder views and no
 * bound variables. inflate asks the data-binding runtime to build the layout and returns it as
 * this type.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the onboarding shimmer: the placeholder blocks; dummy is only in the tablet
 * layout.
 */
public abstract class ShimmerOnboardingBinding extends ViewDataBinding {
  public final View button;

  public final View description;

  public final View dummy;

  public final View featureImage;

  public final View subtitle;

  public final View title;

  public ShimmerOnboardingBinding(DataBindingComponent _bindingComponent, View _root, View button,
      View description, View dummy, View featureImage, View subtitle, View title) {
    // Zero observed fields: this binding registers no variables, unlike the live game card base,
    // which passes 1.
    super(_bindingComponent, _root, 0);
    // The six views are stored as given; nothing here checks any of them for null.
    this.button = button;
    this.description = description;
    this.dummy = dummy;
    this.featureImage = featureImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static ShimmerOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes no binding component; attachToRoot follows LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_onboarding, root, attachToRoot, null);
  }
}
