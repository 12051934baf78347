/*
 * Holds the views of a single gallery slide: the root ConstraintLayout, a zoomable image, an
 * expandable description and the title and photo credit texts.
 * FragmentGalleryDetailBindingImpl.create builds an instance from mapped views, and inflate leaves
 * inflation and binding creation to the data binding library.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.ui.view.ZoomableImageView;

public abstract class FragmentGalleryDetailBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ZoomableImageView slideImageView;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView photoCreditText;

  /**
   * The implementation forwards its arguments unchanged, so create and any other caller must keep
   * this parameter order.
   */
  public FragmentGalleryDetailBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ZoomableImageView slideImageView,
      ExpandableTextView descriptionText, TextView titleText, TextView photoCreditText) {
    // No observed local fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.slideImageView = slideImageView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.photoCreditText = photoCreditText;
  }

  public static FragmentGalleryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses a null DataBindingComponent; with attachToRoot true the layout is added to root.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery_detail, root, attachToRoot, null);
  }
}
