/*
 * Abstract data binding that pairs a ComposeView with a PodcastCarouselViewModel variable; the
 * concrete subclass reads the model's posts to decide whether that view is visible.
 */
package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.ui.model.PodcastCarouselViewModel;

public abstract class ComposeViewBinding extends ViewDataBinding {
  public PodcastCarouselViewModel podcastCarouselModel;

  public final ComposeView composeView;

  public ComposeViewBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
