/*
 * Application base whose singleton component is built by a supplier handed to the component
 * manager. The application's fields are injected from that component at the start of onCreate,
 * before the rest of start-up in super.onCreate.
 */
package com.cylara.news;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the application: builds the singleton component on first use and injects the
 * application once, at the start of onCreate.
 */
public abstract class Hilt_NbcNews extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The manager calls the supplier when the component is first needed; it hands this application
   * to the context module as the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerNbcNews_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NbcNews.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means the fields are set before super.onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // A second call is a no-op; the flag is set before injecting and is not guarded by a lock.
    if (!injected) {
      injected = true;
      ((NbcNews_GeneratedInjector) generatedComponent()).injectNbcNews(UnsafeCasts.<NbcNews>unsafeCast(this));
    }
  }
}
