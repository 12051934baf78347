/*
 * Injects LiveGameCardView through Hilt's view component while the view is being constructed.
 * inject creates a ViewComponentManager on first use, casts its component to
 * LiveGameCardView_GeneratedInjector and passes in the view.
 */
package com.cylara.news.news.ui.atoms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LiveGameCardView: injects its fields from the view component on construction.
 */
public abstract class Hilt_LiveGameCardView extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Created on the first componentManager call without locking, then reused.
   */
  private ViewComponentManager componentManager;

  /**
   * Lets a subclass call inject again without re-injecting.
   */
  private boolean injected;

  Hilt_LiveGameCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs after FrameLayout is set up but before any LiveGameCardView constructor body or field
    // initializer.
    inject();
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveGameCardView_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<LiveGameCardView>unsafeCast(this));
    }
  }
}
