/*
 * Injects WeatherAppSmallWidgetProvider's fields from the component reached through the
 * broadcast's Context, then hands the broadcast to WeatherAppWidgetProvider's onReceive. A
 * double-checked lock on a volatile flag ensures one injection, even with broadcasts on several
 * threads.
 */
package com.cylara.news.widget.small;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for WeatherAppSmallWidgetProvider: injects it once, on its first broadcast, from the application component.
 */
public abstract class Hilt_WeatherAppSmallWidgetProvider extends com.cylara.news.widget.WeatherAppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection precedes super so the inherited handling finds this provider's fields set.
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          (((WeatherAppSmallWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))).injectWeatherAppSmallWidgetProvider(UnsafeCasts.<WeatherAppSmallWidgetProvider>unsafeCast(this));
          // Set only after injection returns, so a failed injection is retried on the next
          // broadcast.
          injected = true;
        }
      }
    }
  }
}
