/*
 * Injects WeatherAppMediumWidgetProvider's fields from the component reached through the
 * broadcast's Context, then passes the broadcast to WeatherAppWidgetProvider's onReceive. A
 * double-checked lock on a volatile flag makes injection happen once, even with broadcasts on
 * several threads.
 */
package com.cylara.news.widget.medium;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for WeatherAppMediumWidgetProvider: injects it once, on its first broadcast, from the application component.
 */
public abstract class Hilt_WeatherAppMediumWidgetProvider extends com.cylara.news.widget.WeatherAppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection precedes super so inherited handling finds this provider's fields set.
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          (((WeatherAppMediumWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))).injectWeatherAppMediumWidgetProvider(UnsafeCasts.<WeatherAppMediumWidgetProvider>unsafeCast(this));
          // Set only after injection returns, so a failed injection is retried on the next
          // broadcast.
          injected = true;
        }
      }
    }
  }
}
