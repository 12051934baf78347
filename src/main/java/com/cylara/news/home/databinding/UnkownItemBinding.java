/*
 * Declares an abstract data binding for a single TextView fed from an Article. It reserves no
 * observed fields, so the article is set as a plain value and is not watched.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;

public abstract class UnkownItemBinding extends ViewDataBinding {
    public Article mArticle;
    public final TextView textView;

    public UnkownItemBinding(DataBindingComponent bindingComponent, View root
        , TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
