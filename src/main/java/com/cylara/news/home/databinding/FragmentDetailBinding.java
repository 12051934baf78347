/*
 * Declares the twelve views of the article detail screen as final fields, filled once through the
 * constructor by FragmentDetailBindingImpl. inflate hands the layout resource to the data binding
 * library, which inflates it and creates the binding for that layout; callers then use the fields
 * directly, with no data variables involved.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  public static final int NO_BINDING_ID = 0;

  @NonNull
  public final LinearLayout articleBottomView;

  @NonNull
  public final View articleHeader;

  @NonNull
  public final ViewPager2 articleViewPager;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ArticlePageIndicator pageIndicator;

  @NonNull
  public final View pullIndicator;

  @NonNull
  public final ImageView resetSizeButton;

  @NonNull
  public final RetryView retryView;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Parameters are positional; FragmentDetailBindingImpl passes its casts in exactly this order,
   * so adding or reordering a parameter means changing that call too.
   */
  public FragmentDetailBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout articleBottomView, View articleHeader, ViewPager2 articleViewPager,
      ImageView closeButton, View headerDivider, ProgressBar loadingIndicator,
      ArticlePageIndicator pageIndicator, View pullIndicator, ImageView resetSizeButton,
      RetryView retryView, ImageView saveButton, ImageView shareButton) {
    // Zero observed local fields, so no observable registration can mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.articleBottomView = articleBottomView;
    this.articleHeader = articleHeader;
    this.articleViewPager = articleViewPager;
    this.closeButton = closeButton;
    this.headerDivider = headerDivider;
    this.loadingIndicator = loadingIndicator;
    this.pageIndicator = pageIndicator;
    this.pullIndicator = pullIndicator;
    this.resetSizeButton = resetSizeButton;
    this.retryView = retryView;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
  }

  public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes a null DataBindingComponent; when attachToRoot is true the inflated layout is added
    // to root.
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_detail, root, attachToRoot, null);
  }
}
