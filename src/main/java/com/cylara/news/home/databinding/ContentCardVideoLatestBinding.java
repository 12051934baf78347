/*
 * Declares the views of the video card in the latest list and its variables, the Article and the
 * item click listener. A subclass maps the inflated layout's views into these fields and applies
 * the variables; inflate builds it from content_card_video_latest.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the video card of the latest list; the tablet layout has no thumbnail.
 */
public abstract class ContentCardVideoLatestBinding extends ViewDataBinding {
  public final TextView durationView;

  public final View horizontalDivider;

  /**
   * In a layout variant without a thumbnail, as the class doc describes, this field is null, so
   * check it before use.
   */
  public final ThumbnailView thumbnailView;

  public final TextView timeView;

  public final View timelineBottom;

  public final CheckBox checkBox;

  public final View firstPostView;

  public final TextView titleView;

  /**
   * Current variable values, null until set.
   */
  public Article mArticle;

  public NewsFeedAdapter.OnItemClickListener mOnItemClickListener;

  public ContentCardVideoLatestBinding(DataBindingComponent _bindingComponent, View _root,
      TextView durationView,
      View horizontalDivider,
      ThumbnailView thumbnailView,
      TextView timeView,
      View timelineBottom,
      CheckBox checkBox,
      View firstPostView,
      TextView titleView) {
    // No observable local fields are tracked, so only setting a variable, not changing the
    // article, leads to a rebind.
    super(_bindingComponent, _root, 0);
    this.durationView = durationView;
    this.horizontalDivider = horizontalDivider;
    this.thumbnailView = thumbnailView;
    this.timeView = timeView;
    this.timelineBottom = timelineBottom;
    this.checkBox = checkBox;
    this.firstPostView = firstPostView;
    this.titleView = titleView;
  }

  public static ContentCardVideoLatestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding mapped to this layout id; with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_card_video_latest, root, attachToRoot, null);
  }
}
