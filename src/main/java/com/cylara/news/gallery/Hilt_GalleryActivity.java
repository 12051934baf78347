/*
 * Hilt base activity: it lazily creates one ActivityComponentManager per instance, exposes that
 * manager's component, and routes default ViewModel creation through Hilt's activity factory. A
 * SavedStateHandleHolder is taken from the manager in onCreate and cleared in onDestroy, and the
 * listener registered in the constructor runs once a context is available.
 */
package com.cylara.news.gallery;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.cylara.news.core.ui.NbcActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GalleryActivity extends NbcActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManagerCache;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_GalleryActivity() {
    addOnContextAvailableListener(new Hilt_GalleryActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the
    // second check under the lock means racing threads still create only one manager.
    if (componentManagerCache == null) {
      synchronized (lock) {
        if (componentManagerCache == null) {
          componentManagerCache = new ActivityComponentManager(this);
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * @see androidx.activity.ComponentActivity#getDefaultViewModelProviderFactory()
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is used only when the application hosts a Hilt component; otherwise it stays null
    // and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public SavedStateHandleHolder savedStateHandleHolder;
}
