/*
 * Declares the views of the small card in the latest list, with the Article and click listener as
 * its variables. A subclass finds the views in the inflated layout, passes them to the constructor
 * and applies the variables; inflate returns that subclass for content_card_latest_small.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the small card of the latest list: an article and the click listener.
 */
public abstract class ContentCardLatestSmallBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView durationView;

  public final View horizontalDivider;

  public final TextView eyebrowView;

  public final TextView timeStampView;

  public final View timelineBottom;

  public final CheckBox checkBox;

  public final View spacerView;

  public final TextView titleView;

  /**
   * Current variable values, null until set.
   */
  public Article mArticle;

  public NewsFeedAdapter.OnItemClickListener mListener;

  public ContentCardLatestSmallBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconView,
      TextView durationView,
      View horizontalDivider,
      TextView eyebrowView,
      TextView timeStampView,
      View timelineBottom,
      CheckBox checkBox,
      View spacerView,
      TextView titleView) {
    // Zero observable local fields, so changes inside the article do not trigger a rebind by
    // themselves.
    super(_bindingComponent, _root, 0);
    // Three plain Views (divider, timeline end, spacer) and several TextViews share types, so the
    // argument order is the only thing tying each to its field; a swap would compile and misbind.
    this.iconView = iconView;
    this.durationView = durationView;
    this.horizontalDivider = horizontalDivider;
    this.eyebrowView = eyebrowView;
    this.timeStampView = timeStampView;
    this.timelineBottom = timelineBottom;
    this.checkBox = checkBox;
    this.spacerView = spacerView;
    this.titleView = titleView;
  }

  public static ContentCardLatestSmallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding the data-binding runtime maps to this layout id; when attachToRoot is
    // false, root only lends layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_card_latest_small, root, attachToRoot, null);
  }
}
