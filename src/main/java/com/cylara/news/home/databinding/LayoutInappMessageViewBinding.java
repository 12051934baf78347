package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;

/**
 * Layout inapp message view binding
 */
public abstract class LayoutInappMessageViewBinding extends ViewDataBinding {

    /**
     * Article
     */
    public Article article;
    /**
     * Text
     */
    public final TextView text;

    /**
     * Layout inapp message view binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param text              text view
     */
    public LayoutInappMessageViewBinding(DataBindingComponent _bindingComponent, View _root, TextView text) {
        // No observed local fields; the article is a plain variable.
        super(_bindingComponent, _root, 0);
        this.text = text;
    }

}
