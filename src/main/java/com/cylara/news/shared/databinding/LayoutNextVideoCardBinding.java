/*
 * Declares the four views of a next-video card and the end-card view model slot, leaving
 * setViewModel to the implementations.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutNextVideoCardBinding extends ViewDataBinding {
    public final android.widget.ImageView badgeIcon;
    /**
     * Public and non-final: each implementation's setViewModel writes it and its executeBindings
     * reads it.
     */
    public com.cylara.news.player.model.VideoEndCardViewModel mEndCardViewModel;
    public final com.cylara.news.news.ui.atoms.ThumbnailView thumbnailView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView durationView;

    public LayoutNextVideoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        android.widget.TextView durationView
        , android.widget.ImageView badgeIcon
        , com.cylara.news.news.ui.atoms.ThumbnailView thumbnailView
        , android.widget.TextView titleView
        ) {
        // The 1 reserves one observed-object slot, which the implementations fill with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.durationView = durationView;
        this.badgeIcon = badgeIcon;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(com.cylara.news.player.model.VideoEndCardViewModel VideoEndCardViewModel);
}
