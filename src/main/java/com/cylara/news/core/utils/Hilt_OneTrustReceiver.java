/*
 * Broadcast receiver base that, on the first onReceive, asks the Hilt component reached from the
 * received Context to inject the OneTrustReceiver subclass, and skips injection on later
 * broadcasts. A subclass that overrides onReceive must call super, because injection happens only
 * there.
 */
package com.cylara.news.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OneTrustReceiver extends BroadcastReceiver  {
  public volatile boolean injected = false;
  public final Object lock = new Object();
  public final boolean injectionFlag;

  public Hilt_OneTrustReceiver() {
    injectionFlag = false;
  }

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    // The volatile flag lets later calls skip the lock, and the second check inside the lock stops
    // two concurrent broadcasts from both injecting.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          // This Broadcast Receiver can be injected.
          ((OneTrustReceiver_GeneratedInjector)
              BroadcastReceiverComponentManager.generatedComponent(context))
              .injectOneTrustReceiver(UnsafeCasts.<OneTrustReceiver>unsafeCast(this));

          // Set only after injection returns, so if injection throws, the next broadcast tries
          // again.
          injected = true;
        }
      }
    }
  }
}
