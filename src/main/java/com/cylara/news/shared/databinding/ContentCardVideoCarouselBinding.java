/*
 * Abstract data binding for a video carousel card. It holds the carousel and item click listener
 * variables and the RecyclerView, and passes 0 observable fields to ViewDataBinding.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.ui.model.VideoCarousel;

public abstract class ContentCardVideoCarouselBinding extends ViewDataBinding {
  public NewsFeedAdapter.OnItemClickListener itemClickListener;

  public VideoCarousel videoCarousel;

  public final RecyclerView recyclerView;

  public ContentCardVideoCarouselBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
