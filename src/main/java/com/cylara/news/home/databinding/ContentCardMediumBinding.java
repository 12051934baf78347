/*
 * Declares the variables and view references of the medium feed card; ContentCardMediumBindingImpl
 * fills them from its binding array and updates them in executeBindings.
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

public abstract class ContentCardMediumBinding extends ViewDataBinding {

    // variables
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mListener;
    public final ThumbnailView thumbnailView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView actionView;
    public final ThumbnailView secondaryThumbnailView;
    public final TextView categoryView;

    /**
     * The parameter order differs from the field order. Callers pass the root, then the icon,
     * subtitle, title, action and category views, then the binding component, and the two
     * thumbnails last.
     */
    public ContentCardMediumBinding(View root_, ImageView iconViewParam, TextView subtitleViewParam
        , TextView titleViewParam, TextView actionViewParam, TextView categoryViewParam, DataBindingComponent bindings_, ThumbnailView thumbnailViewParam
        , ThumbnailView secondaryThumbnailViewParam) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindings_, root_, 0);
        this.thumbnailView = thumbnailViewParam;
        this.subtitleView = subtitleViewParam;
        this.titleView = titleViewParam;
        this.iconView = iconViewParam;
        this.actionView = actionViewParam;
        this.secondaryThumbnailView = secondaryThumbnailViewParam;
        this.categoryView = categoryViewParam;
    }
}
