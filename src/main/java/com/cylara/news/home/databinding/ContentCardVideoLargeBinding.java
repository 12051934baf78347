/*
 * Declares the views of the large video card and its two variables, an Article and a
 * NewsFeedAdapter click listener. A subclass passes in the views it finds in the inflated layout
 * and pushes the variables into them; inflate is how callers get that subclass for
 * content_card_video_large.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the large video card: an article and the click listener.
 */
public abstract class ContentCardVideoLargeBinding extends ViewDataBinding {
  public final ThumbnailView thumbnailView;

  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  public final TextView eyebrowView;

  public final TextView summaryView;

  /**
   * A second ThumbnailView beside thumbnailView; as both have the same type, only the constructor
   * order decides which view each field gets.
   */
  public final ThumbnailView secondaryThumbnailView;

  public final TextView timeStampView;

  public final TextView durationView;

  public final TextView liveBadgeView;

  /**
   * Current variable values, null until set.
   */
  public Article mArticle;

  public NewsFeedAdapter.OnItemClickListener mListener;

  public ContentCardVideoLargeBinding(DataBindingComponent _bindingComponent, View _root,
      ThumbnailView thumbnailView,
      TextView titleView,
      ConstraintLayout rootLayout,
      TextView eyebrowView,
      TextView summaryView,
      ThumbnailView secondaryThumbnailView,
      TextView timeStampView,
      TextView durationView,
      TextView liveBadgeView) {
    // The 0 means no observable fields are watched, so editing the current article in place does
    // not refresh the card.
    super(_bindingComponent, _root, 0);
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.eyebrowView = eyebrowView;
    this.summaryView = summaryView;
    this.secondaryThumbnailView = secondaryThumbnailView;
    this.timeStampView = timeStampView;
    this.durationView = durationView;
    this.liveBadgeView = liveBadgeView;
  }

  public static ContentCardVideoLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates by layout id and returns the runtime's binding for it; with attachToRoot false the
    // root only provides layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_card_video_large, root, attachToRoot, null);
  }
}
