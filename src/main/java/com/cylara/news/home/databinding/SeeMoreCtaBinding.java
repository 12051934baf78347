/*
 * Abstract binding for the see-more call-to-action row. It keeps the root LinearLayout plus the
 * cta model and item-click listener, which the concrete subclass fills from setVariable and hands
 * on when the row is tapped.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.news.ui.model.VideoCarouselCta;

public abstract class SeeMoreCtaBinding extends ViewDataBinding {
  public VideoCarouselCta mCta;

  public NewsFeedAdapter.OnItemClickListener mListener;

  public final LinearLayout root;

  public SeeMoreCtaBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout root) {
    super(_bindingComponent, _root, 0);
    this.root = root;
  }
}
