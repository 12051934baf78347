/*
 * Declares an abstract data binding for a lead video item with title, description, date and
 * category texts, two images, a divider and a container. Its two variables, an Article and a
 * NewsFeedAdapter click listener, are set through abstract setters. The class reserves no observed
 * fields, so neither variable is watched for changes inside it.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;

public abstract class VideoDetailLeadVideoTextBinding extends ViewDataBinding {
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mOnItemClickListener;
    public final TextView titleText;
    public final ConstraintLayout container;
    public final TextView descriptionText;
    public final ImageView imageView;
    public final View divider;
    public final ImageView thumbnail;
    public final TextView dateText;
    public final TextView categoryText;

    public VideoDetailLeadVideoTextBinding(DataBindingComponent bindingComponent, View root
        , TextView titleText
        , ConstraintLayout container
        , TextView descriptionText
        , ImageView imageView
        , View divider
        , ImageView thumbnail
        , TextView dateText
        , TextView categoryText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.container = container;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.dateText = dateText;
        this.categoryText = categoryText;
    }

    public abstract void setArticle(Article Article);

    public abstract void setOnItemClickListener(NewsFeedAdapter.OnItemClickListener OnItemClickListener);
}
