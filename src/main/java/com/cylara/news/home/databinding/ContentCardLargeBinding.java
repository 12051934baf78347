/*
 * Declares the views of the large news card and its two layout variables, an Article and a
 * NewsFeedAdapter click listener. The constructor only stores views it is handed; the subclass
 * that locates them in the inflated layout and fills them is what inflate returns.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the large content card: an article and the click listener.
 */
public abstract class ContentCardLargeBinding extends ViewDataBinding {
  public final ImageView mediaIcon;

  public final ThumbnailView thumbnail;

  public final TextView videoTime;

  public final TextView title;

  public final TextView titleHorizontalBadge;

  public final TextView subtitle;

  public final ThumbnailView videoThumbnail;

  public final TextView timeStamp;

  /**
   * Current variable values, null until set.
   */
  public Article mArticle;

  public NewsFeedAdapter.OnItemClickListener mOnClickListener;

  public ContentCardLargeBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView mediaIcon,
      ThumbnailView thumbnail,
      TextView videoTime,
      TextView title,
      TextView titleHorizontalBadge,
      TextView subtitle,
      ThumbnailView videoThumbnail,
      TextView timeStamp) {
    // No observable fields are tracked (count 0), so only new variable values, not edits inside
    // the article, lead to a rebind.
    super(_bindingComponent, _root, 0);
    // Two ThumbnailViews and five TextViews come in as arguments; their order must match the
    // subclass's call, as a swap would still compile.
    this.mediaIcon = mediaIcon;
    this.thumbnail = thumbnail;
    this.videoTime = videoTime;
    this.title = title;
    this.titleHorizontalBadge = titleHorizontalBadge;
    this.subtitle = subtitle;
    this.videoThumbnail = videoThumbnail;
    this.timeStamp = timeStamp;
  }

  public static ContentCardLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The runtime inflates the layout and returns its mapped binding; when attachToRoot is false,
    // root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_card_large, root, attachToRoot, null);
  }
}
