/*
 * Declares the view fields of the watch layout's binding and an inflate helper. It also reserves
 * one observed field slot, which the implementation uses to track the included shimmer layout's
 * binding.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.news.ui.atoms.ThumbnailView;

/**
 * Fragment watch binding
 */
public abstract class FragmentWatchBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    public final ComposeView composeView;
    public final ThumbnailView leadVideo;
    public final ComposeView leadComposeView;
    public final FragmentContainerView playerContainer;
    public final RetryView retry;
    /**
     * The binding of the included shimmer layout, created during view mapping. The implementation
     * observes it as local field 0 and runs its bindings along with its own.
     */
    public final com.cylara.news.home.databinding.ShimmerFastBinding shimmerFast;

    /**
     * Fragment watch binding
     *
     * @param _bindingComponent binding component
     * @param _root             root
     * @param composeView       compose view
     * @param leadVideo         lead video
     * @param leadComposeView   lead compose view
     * @param playerContainer   player container
     * @param retry             retry
     * @param shimmerFast       shimmer fast
     */
    public FragmentWatchBinding(DataBindingComponent _bindingComponent, View _root, ComposeView composeView, ThumbnailView leadVideo, ComposeView leadComposeView, FragmentContainerView playerContainer, RetryView retry, ShimmerFastBinding shimmerFast) {
        // A local field count of 1 reserves a single observed slot; onFieldChange in the
        // implementation routes slot 0 to shimmerFast.
        super(_bindingComponent, _root, 1);
        this.composeView = composeView;
        this.leadVideo = leadVideo;
        this.leadComposeView = leadComposeView;
        this.playerContainer = playerContainer;
        this.retry = retry;
        this.shimmerFast = shimmerFast;
    }

    public static FragmentWatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_watch with no binding component, attaching to parent only when
        // attachToParent is true. The cast holds only if that layout's mapper yields a
        // FragmentWatchBinding.
        return (FragmentWatchBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_watch, parent, attachToParent, null);
    }
}
