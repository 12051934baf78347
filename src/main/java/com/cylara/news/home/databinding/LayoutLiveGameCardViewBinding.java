/*
 * Base binding for the live game card layout, holding its ViewPager2 and page indicator. inflate
 * builds that layout through the data binding inflater with no DataBindingComponent and returns
 * the bound object.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;

public abstract class LayoutLiveGameCardViewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ViewPager2 viewPager;

  public final ArticlePageIndicator pageIndicator;

  static {
    DEFAULT_VALUE = 0;
  }

  public LayoutLiveGameCardViewBinding(DataBindingComponent _bindingComponent, View _root,
      ViewPager2 viewPager, ArticlePageIndicator pageIndicator) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
  }

    /**
     * With attachToRoot false, LayoutInflater uses the root ViewGroup only for layout params and
     * does not add the new view to it.
     */
    public static LayoutLiveGameCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_live_game_card_view, root, attachToRoot, null);
    }
}
