/*
 * Declares an abstract data binding for a floating card that holds a text view, a thumbnail and an
 * image view, fed by an Article through setArticle. It reserves no observed fields, so the article
 * is not watched for changes.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class WatchReadFloatingLayoutBinding extends ViewDataBinding {
    public Article mArticle;
    public final TextView textView;
    public final ThumbnailView thumbnail;
    public final ImageView imageView;

    public WatchReadFloatingLayoutBinding(DataBindingComponent bindingComponent, View root
        , TextView textView
        , ThumbnailView thumbnail
        , ImageView imageView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
        this.thumbnail = thumbnail;
        this.imageView = imageView;
    }

    public abstract void setArticle(Article Article);
}
