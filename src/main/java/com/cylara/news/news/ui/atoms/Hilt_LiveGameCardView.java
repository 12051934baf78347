package com.cylara.news.news.ui.atoms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base view that builds its Hilt component manager lazily, on first use.
 */
public abstract class Hilt_LiveGameCardView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_LiveGameCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final GeneratedComponentManager componentManager() {
    if (componentManager == null) {
      // The false argument is passed as given to ViewComponentManager.
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The check is repeated here so that generatedComponent also works if componentManager was
    // never called; it is unsynchronized, so it assumes use on a single thread.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
