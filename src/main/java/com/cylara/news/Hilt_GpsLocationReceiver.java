/*
 * Injects the receiver's fields from the application component when a broadcast arrives, before
 * the subclass handles it; only the first successful call does any work.
 */
package com.cylara.news;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for GpsLocationReceiver: injects it once, on its first broadcast, from the application component.
 */
public abstract class Hilt_GpsLocationReceiver extends android.content.BroadcastReceiver {
  /**
   * Volatile, because the first check reads the flag without the lock and must see another
   * thread's write.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          (((GpsLocationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))).injectGpsLocationReceiver(UnsafeCasts.<GpsLocationReceiver>unsafeCast(this));
          // Raised after injection succeeds, so a thrown error leaves it false and a later
          // broadcast repeats the attempt.
          injected = true;
        }
      }
    }
  }
}
