/*
 * Declares the view fields and the Article and click-listener variables that the video card's
 * layout variants share, with no observable fields. A variant may hold fewer views and pass null
 * for the rest, so code using titleText, imageView or thumbnailView must allow for null.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class RecommendationVideoCardBinding extends ViewDataBinding {
  public Article mArticle;

  /**
   * Receives the primary and secondary clicks that a variant forwards, together with the current
   * article.
   */
  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  public final TextView titleText;

  public final TextView headlineText;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final ThumbnailView thumbnailView;

  public final TextView timeText;

  public final View clickableContainer;

  public RecommendationVideoCardBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, TextView headlineText, ImageView imageView, TextView subtitleText,
      ThumbnailView thumbnailView, TextView timeText, View clickableContainer) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.headlineText = headlineText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.thumbnailView = thumbnailView;
    this.timeText = timeText;
    this.clickableContainer = clickableContainer;
  }
}
