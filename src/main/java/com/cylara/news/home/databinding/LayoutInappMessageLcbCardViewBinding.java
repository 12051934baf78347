package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;

/**
 * Layout inapp message lcb card view binding
 */
public abstract class LayoutInappMessageLcbCardViewBinding extends ViewDataBinding {

    /**
     * Article
     */
    public Article article;
    /**
     * Thumbnail
     */
    public final ThumbnailView thumbnail;
    /**
     * No article text
     */
    public final TextView noArticleText;

    /**
     * Layout inapp message lcb card view binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param thumbnail         thumbnail view
     * @param noArticleText     no article text
     */
    public LayoutInappMessageLcbCardViewBinding(DataBindingComponent _bindingComponent, View _root, ThumbnailView thumbnail, TextView noArticleText) {
        // Zero observed fields; the article is a plain variable that the Impl sets.
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.noArticleText = noArticleText;
    }

}
