/*
 * Builds WeatherAppWidgetWorker from two values supplied per call (the application context and
 * WorkerParameters) plus three dependencies drawn from Dagger providers. create stores the
 * providers; get pulls a value from each provider on every call, so whether workers share an
 * instance depends on that binding's scope; newInstance is the bare constructor call. The
 * constructor is private, so instances come only through create.
 */
package com.cylara.news.widget;

import android.content.Context;
import androidx.work.WorkerParameters;
import com.cylara.news.core.PreferenceStorage;
import com.cylara.news.data.repository.WeatherRepository;
import com.cylara.news.network.api.cache.InMemoryCache;
import com.cylara.news.network.model.WeatherWidgetForecast;
import dagger.internal.Provider;

/**
 * Dagger's factory for the assisted-inject constructor of WeatherAppWidgetWorker (a Kotlin class,
 * which javac's Dagger never sees as source); WeatherAppWidgetWorker_AssistedFactory_Impl calls it.
 */
public final class WeatherAppWidgetWorker_Factory {
  /**
   * Providers are not resolved until get runs, so each worker sees whatever the binding supplies
   * at its creation.
   */
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<InMemoryCache<String, WeatherWidgetForecast>> inMemoryCacheProvider;

  private WeatherAppWidgetWorker_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<InMemoryCache<String, WeatherWidgetForecast>> inMemoryCacheProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.inMemoryCacheProvider = inMemoryCacheProvider;
  }

  public WeatherAppWidgetWorker get(Context appContext, WorkerParameters params) {
    // Argument order matches the worker's constructor: assisted values first, then the injected
    // ones.
    return newInstance(appContext, params, weatherRepositoryProvider.get(), preferenceStorageProvider.get(), inMemoryCacheProvider.get());
  }

  public static WeatherAppWidgetWorker_Factory create(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<InMemoryCache<String, WeatherWidgetForecast>> inMemoryCacheProvider) {
    return new WeatherAppWidgetWorker_Factory(weatherRepositoryProvider, preferenceStorageProvider, inMemoryCacheProvider);
  }

  /**
   * Static, so a caller holding its own dependencies can build a worker without the providers.
   */
  public static WeatherAppWidgetWorker newInstance(Context appContext, WorkerParameters params,
      WeatherRepository weatherRepository, PreferenceStorage preferenceStorage,
      InMemoryCache<String, WeatherWidgetForecast> inMemoryCache) {
    return new WeatherAppWidgetWorker(appContext, params, weatherRepository, preferenceStorage, inMemoryCache);
  }
}
