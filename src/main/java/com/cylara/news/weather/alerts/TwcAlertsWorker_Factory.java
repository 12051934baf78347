package com.cylara.news.weather.alerts;

import android.content.Context;
import androidx.work.WorkerParameters;
import com.cylara.news.config.ConfigUtils;
import com.cylara.news.core.PreferenceStorage;
import com.cylara.news.utils.LocationHelper;
import dagger.internal.Provider;

/**
 * Dagger's factory for the assisted-inject constructor of TwcAlertsWorker (a Kotlin class, which
 * javac's Dagger never sees as source); TwcAlertsWorker_AssistedFactory_Impl calls it.
 */
public final class TwcAlertsWorker_Factory {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<ConfigUtils> configUtilsProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private TwcAlertsWorker_Factory(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<ConfigUtils> configUtilsProvider, Provider<LocationHelper> locationHelperProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.configUtilsProvider = configUtilsProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  public TwcAlertsWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, preferenceStorageProvider.get(), configUtilsProvider.get(), locationHelperProvider.get());
  }

  public static TwcAlertsWorker_Factory create(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<ConfigUtils> configUtilsProvider, Provider<LocationHelper> locationHelperProvider) {
    return new TwcAlertsWorker_Factory(preferenceStorageProvider, configUtilsProvider, locationHelperProvider);
  }

  public static TwcAlertsWorker newInstance(Context context, WorkerParameters params,
      PreferenceStorage preferenceStorage, ConfigUtils configUtils, LocationHelper locationHelper) {
    return new TwcAlertsWorker(context, params, preferenceStorage, configUtils, locationHelper);
  }
}
