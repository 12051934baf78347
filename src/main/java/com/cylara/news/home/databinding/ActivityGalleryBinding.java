/*
 * Abstract binding for the gallery activity layout, exposing its fragment container. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the gallery layout id and no binding
 * component. The one-argument form inflates detached, with no parent. The base class is told of
 * zero observable local fields, as the layout watches none.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityGalleryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FragmentContainerView galleryContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivityGalleryBinding(DataBindingComponent _bindingComponent, View _root,
      FragmentContainerView galleryContainer) {
    super(_bindingComponent, _root, 0);
    this.galleryContainer = galleryContainer;
  }

  public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_gallery, root, attachToRoot, null);
  }
}
