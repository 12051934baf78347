/*
 * Declares an abstract data binding for a video card with title, subtitle and time texts, a
 * thumbnail and a container. It is driven by an UpNextViewModel through setUpNextViewModel. One
 * observed field is reserved in the base class.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.UpNextViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class UpNextVideoCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public UpNextViewModel mUpNextViewModel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;
    public final TextView timeText;
    public final ThumbnailView thumbnail;

    static {
        DEFAULT_VALUE = 0;
    }

    public UpNextVideoCardBinding(DataBindingComponent bindingComponent, View root
        , TextView titleText
        , TextView subtitleText
        , ConstraintLayout container
        , TextView timeText
        , ThumbnailView thumbnail) {
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.timeText = timeText;
        this.thumbnail = thumbnail;
    }

    public abstract void setUpNextViewModel(UpNextViewModel UpNextViewModel);

    /**
     * Inflates the up_next_video_card layout with no binding component. When attachToRoot is true,
     * the layout is added to root, following LayoutInflater.
     */
    public static UpNextVideoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.up_next_video_card, root, attachToRoot, null);
    }
}
