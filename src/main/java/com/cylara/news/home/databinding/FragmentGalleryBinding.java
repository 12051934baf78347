/*
 * Exposes the views of the gallery screen as final fields: the slide pager, share button, page
 * indicator, retry view, page count text and toolbar. FragmentGalleryBindingImpl supplies them
 * through the constructor, and inflate lets the data binding library inflate the layout and build
 * the binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.ui.view.NbcMaterialToolbar;

public abstract class FragmentGalleryBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final ViewPager2 galleryViewPager;

  @NonNull
  public final ImageView shareImageButton;

  @NonNull
  public final ArticlePageIndicator pageIndicator;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  /**
   * Parameter order, not field order, is what FragmentGalleryBindingImpl must follow when it
   * passes its casts.
   */
  public FragmentGalleryBinding(DataBindingComponent _bindingComponent, View _root,
      ViewPager2 galleryViewPager, ImageView shareImageButton, ArticlePageIndicator pageIndicator,
      RetryView retryView, TextView pageCountText, NbcMaterialToolbar toolbar) {
    // No observed local fields, so only invalidation marks this binding dirty.
    super(_bindingComponent, _root, 0);
    this.galleryViewPager = galleryViewPager;
    this.shareImageButton = shareImageButton;
    this.pageIndicator = pageIndicator;
    this.retryView = retryView;
    this.pageCountText = pageCountText;
    this.toolbar = toolbar;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses a null DataBindingComponent; with attachToRoot true the layout is added to root.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery, root, attachToRoot, null);
  }
}
