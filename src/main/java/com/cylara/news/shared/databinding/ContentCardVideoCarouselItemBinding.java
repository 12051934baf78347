/*
 * Declares the views and bound variables of a video carousel card binding. The constructor stores
 * each view it is given in its field, so callers reach the card's views without looking them up.
 * The article and click listener fields hold the values bound to the card and stay null until they
 * are assigned.
 */
package com.cylara.news.shared.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

/**
 * Base binding for a video carousel card (content_card_video_carousel_item): the views the Impl
 * binds, in its constructor's order, with the article and the click listener.
 */
public abstract class ContentCardVideoCarouselItemBinding extends ViewDataBinding {
  public final ConstraintLayout cardLayout;

  public final ThumbnailView thumbnail;

  public final TextView mboundView1;

  public final TextView timestampText;

  public final TextView mboundView6;

  public final ImageView mboundView2;

  public final TextView titleText;

  public final ThumbnailView videoThumbnail;

  public final TextView durationText;

  public Article mArticle;

  public NewsFeedAdapter.OnItemClickListener mItemClickListener;

  public ContentCardVideoCarouselItemBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout cardLayout, ThumbnailView thumbnail, TextView mboundView1,
      TextView timestampText, TextView mboundView6, ImageView mboundView2, TextView titleText,
      ThumbnailView videoThumbnail, TextView durationText) {
    // The 0 tells ViewDataBinding that this layout has no observable local fields to listen to.
    super(_bindingComponent, _root, 0);
    this.cardLayout = cardLayout;
    this.thumbnail = thumbnail;
    this.mboundView1 = mboundView1;
    this.timestampText = timestampText;
    this.mboundView6 = mboundView6;
    this.mboundView2 = mboundView2;
    this.titleText = titleText;
    this.videoThumbnail = videoThumbnail;
    this.durationText = durationText;
  }
}
