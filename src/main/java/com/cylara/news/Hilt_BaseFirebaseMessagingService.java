/*
 * Gives the messaging service a component manager that is built on first request and shared by
 * later calls. It also runs field injection before the platform's onCreate work, with
 * generatedComponent supplying the injector that fills the subclass's fields.
 */
package com.cylara.news;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for BaseFirebaseMessagingService (and so WeatherFirebaseMessagingService): injects it once, in onCreate, from its service component.
 */
public abstract class Hilt_BaseFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager written by
   * another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first so the fields are already set when the base service's onCreate runs.
    inject();
    super.onCreate();
  }

  protected void inject() {
    // A repeated call does nothing; the flag is set before the injector runs, so a failing
    // injection is not retried.
    if (!injected) {
      injected = true;
      ((BaseFirebaseMessagingService_GeneratedInjector) this.generatedComponent()).injectBaseFirebaseMessagingService(UnsafeCasts.<BaseFirebaseMessagingService>unsafeCast(this));
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The lock is taken only while no manager exists, and the second check stops two racing
    // threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
