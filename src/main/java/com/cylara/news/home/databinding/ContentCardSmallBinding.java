/*
 * Declares the article and listener variables and final references to six views of the small feed
 * card; ContentCardSmallBindingImpl fills them from its binding array. The base ViewDataBinding is
 * told there are 0 observable fields.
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

public abstract class ContentCardSmallBinding extends ViewDataBinding {

    // variables
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mListener;
    public final ThumbnailView thumbnailView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView actionView;
    public final TextView durationView;

    /**
     * The view parameters follow the field order: thumbnail, subtitle, title, icon, action,
     * duration.
     */
    public ContentCardSmallBinding(DataBindingComponent bindingComponent, View root
        , ThumbnailView thumbnailViewParam, TextView subtitleViewParam, TextView titleViewParam, ImageView iconViewParam
        , TextView actionViewParam, TextView durationViewParam) {
        // The 0 means no observable fields are tracked, so changes inside an Article are not seen.
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailViewParam;
        this.subtitleView = subtitleViewParam;
        this.titleView = titleViewParam;
        this.iconView = iconViewParam;
        this.actionView = actionViewParam;
        this.durationView = durationViewParam;
    }
}
