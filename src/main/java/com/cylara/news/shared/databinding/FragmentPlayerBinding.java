/*
 * Holds typed references to the six views of a video player screen and hands the root to
 * ViewDataBinding with no observed objects.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlayerBinding extends ViewDataBinding {
    public static final int NONE;
    public final com.cylara.news.player.view.EndVideoCardLayout endVideoCard;
    public final android.widget.TextView errorText;
    public final android.widget.ImageView returnIcon;
    public final android.widget.FrameLayout playerContainer;
    public final com.cylara.news.videoplayer.view.NbcPlayerView playerView;
    public final android.widget.ProgressBar progressBar;

    static {
        NONE = 0;
    }

    public FragmentPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        com.cylara.news.player.view.EndVideoCardLayout endVideoCard
        , android.widget.TextView errorText
        , android.widget.ImageView returnIcon
        , android.widget.FrameLayout playerContainer
        , com.cylara.news.videoplayer.view.NbcPlayerView playerView
        , android.widget.ProgressBar progressBar
        ) {
        // The 0 tells the base class this binding observes no objects, which matches the
        // implementation's onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Each view is stored once as passed; the implementation's create method supplies them
        // from its mapped slot array.
        this.endVideoCard = endVideoCard;
        this.errorText = errorText;
        this.returnIcon = returnIcon;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }
}
