/*
 * Keeps a typed reference to the layout's RelativeLayout root and registers no observed objects
 * with ViewDataBinding.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutArticleBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout rootLayout;

    public LayoutArticleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        android.widget.RelativeLayout rootLayout
        ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
