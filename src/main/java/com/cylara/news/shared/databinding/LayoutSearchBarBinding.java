/*
 * Keeps typed references to a close icon and an AppCompatEditText search field; the 0 passed to
 * ViewDataBinding registers no observed objects, as the implementation has no variables.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSearchBarBinding extends ViewDataBinding {
    public final android.widget.ImageView closeIcon;
    public final androidx.appcompat.widget.AppCompatEditText searchView;

    public LayoutSearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        android.widget.ImageView closeIcon
        , androidx.appcompat.widget.AppCompatEditText searchView
        ) {
        super(bindingComponent, root, 0);
        this.closeIcon = closeIcon;
        this.searchView = searchView;
    }
}
