/*
 * Base binding for the video-detail screen, shared by its layout variants. It exposes the featured
 * video container, root layout, lead media view, lead-text child binding and recommendation list.
 * Each variant implements setArticle() and setItemClickListener() and stores the values in
 * mArticle and mItemClickListener. inflate() lets the data-binding runtime choose the variant from
 * the layout resource.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
    public static final int NONE;
    public final View featuredVideoContainer;
    public final ConstraintLayout container;
    public final LeadMediaLayout leadMedia;
    public final VideoDetailLeadVideoTextBinding leadVideoText;
    public final RecyclerView recommendVideos;
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mItemClickListener;

    static {
        NONE = 0;
    }

    public FragmentVideoDetailBinding(DataBindingComponent _bindingComponent, View _root
        , View featuredVideoContainer1, ConstraintLayout container, LeadMediaLayout leadMedia
        , VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recommendVideos
    ) {
        // One observable local field: slot 0 is the lead-text child binding, and its changes reach
        // onFieldChange() with localFieldId 0.
        super(_bindingComponent, _root, 1);
        this.featuredVideoContainer = featuredVideoContainer1;
        this.container = container;
        this.leadMedia = leadMedia;
        this.leadVideoText = leadVideoText;
        this.recommendVideos = recommendVideos;
    }

    public abstract void setArticle(Article article);

    public abstract void setItemClickListener(NewsFeedAdapter.OnItemClickListener itemClickListener);


  public static FragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_detail, root, attachToRoot, null);
  }
}
