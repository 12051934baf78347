/*
 * Holds the article and listener variables and final references to the five views of a live-stream
 * card. The base ViewDataBinding is told there are 0 observable fields, so nothing inside an
 * Article is watched for changes.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ContentCardLiveStreamItemBinding extends ViewDataBinding {

    // variables
    public Article mArticle;
    /**
     * Unlike the view references, these are not final, so they can be replaced after construction.
     */
    public NewsFeedAdapter.OnItemClickListener mListener;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final ThumbnailView thumbnailView;
    public final TextView liveBadgeView;

    public ContentCardLiveStreamItemBinding(DataBindingComponent bindingComponent, View root
        , TextView titleViewParam, TextView subtitleViewParam, TextView durationViewParam, ThumbnailView thumbnailViewParam
        , TextView liveBadgeViewParam) {
        super(bindingComponent, root, 0);
        this.titleView = titleViewParam;
        this.subtitleView = subtitleViewParam;
        this.durationView = durationViewParam;
        this.thumbnailView = thumbnailViewParam;
        this.liveBadgeView = liveBadgeViewParam;
    }
}
