package com.cylara.news.alerts;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt reads this entry point to inject fields into LocationUpdatesBroadcastReceiver from the
 * application component.
 */
@OriginatingElement(topLevelClass = LocationUpdatesBroadcastReceiver.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LocationUpdatesBroadcastReceiver_GeneratedInjector {
  /**
   * Installed in the singleton component, so the receiver's fields come from the application
   * component, filled on its first broadcast.
   */
  void injectLocationUpdatesBroadcastReceiver(LocationUpdatesBroadcastReceiver receiver);
}
