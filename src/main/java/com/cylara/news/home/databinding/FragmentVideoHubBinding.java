/*
 * Declares the video-hub fragment binding. It exposes the list, retry view, shimmer and
 * swipe-refresh layout as final fields and inflates the layout through the data-binding runtime.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class FragmentVideoHubBinding extends ViewDataBinding {
    public static final int NONE;
    public final RecyclerView list;
    public final RetryView retry;
    public final NbcShimmerView shimmer;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        NONE = 0;
    }

    public FragmentVideoHubBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView list, RetryView retry, NbcShimmerView shimmer
        , SwipeRefreshLayout swipeRefresh
    ) {
        // Zero observable local fields are registered for this layout.
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.retry = retry;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
    }

    public static FragmentVideoHubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast relies on the runtime mapping the fragment_video_hub layout to a subclass of
        // this type. A null binding component is passed.
        return (FragmentVideoHubBinding) ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_hub, parent, attachToParent, null);
    }

}
