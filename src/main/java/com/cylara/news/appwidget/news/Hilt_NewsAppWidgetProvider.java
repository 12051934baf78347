/*
 * Injects the widget provider's fields on the first broadcast it receives, before the
 * AppWidgetProvider handling runs, and skips injection on every later broadcast.
 */
package com.cylara.news.appwidget.news;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for NewsAppWidgetProvider: injects it once, on its first broadcast, from the application component.
 */
public abstract class Hilt_NewsAppWidgetProvider extends android.appwidget.AppWidgetProvider {
  /**
   * Volatile, so a thread that checks it outside the lock sees true only after another thread has
   * finished injecting.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs before super.onReceive, so the callbacks that super dispatches to already see injected
    // fields.
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again under the lock, so two broadcasts racing past the first check inject only
        // once.
        if (!injected) {
          (((NewsAppWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))).injectNewsAppWidgetProvider(UnsafeCasts.<NewsAppWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
