/*
 * Base binding for the live-events layout that exposes its single LiveGameCardView; the super call
 * passes zero local fields, so no observable is tracked.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.LiveGameCardView;

public abstract class LayoutLiveEventsBinding extends ViewDataBinding {
  public final LiveGameCardView liveGameCardView;

  public LayoutLiveEventsBinding(DataBindingComponent _bindingComponent, View _root,
      LiveGameCardView liveGameCardView) {
    super(_bindingComponent, _root, 0);
    this.liveGameCardView = liveGameCardView;
  }
}
