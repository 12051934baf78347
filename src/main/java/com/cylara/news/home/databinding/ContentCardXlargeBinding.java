/*
 * Abstract base for a large article card: it holds the card's image, thumbnail, badge, subtitle,
 * time, video thumbnail and title views, plus the article and item-click listener that a concrete
 * binding will bind.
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

public abstract class ContentCardXlargeBinding extends ViewDataBinding {
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mOnItemClickListener;
    public final ImageView imageView;
    public final ThumbnailView thumbnailView;
    public final TextView badgeView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final ThumbnailView videoThumbnailView;
    public final TextView titleView;

    /**
     * Parameters come in a different order from the fields, root first and the binding component
     * after the text views, so callers must follow this order.
     */
    public ContentCardXlargeBinding(View _root
        , ImageView imageView
        , TextView badgeView
        , TextView subtitleView
        , TextView timeView
        , TextView titleView
        , DataBindingComponent _bindingComponent
        , ThumbnailView thumbnailView
        , ThumbnailView videoThumbnailView
    ) {
        // Zero local fields: no observable field is tracked.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.videoThumbnailView = videoThumbnailView;
        this.titleView = titleView;
    }
}
