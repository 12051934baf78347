/*
 * Builds a NewsAppWidgetWorker from a Context and WorkerParameters given on each call, plus a
 * repository and a widget provider drawn from two injected providers. create stores the providers.
 * get pulls a value from each on every call and hands all four values to newInstance, which calls
 * the worker's constructor directly.
 */
package com.cylara.news.appwidget.news;

import android.content.Context;
import androidx.work.WorkerParameters;
import com.cylara.news.data.repository.NewsRepository;
import dagger.internal.Provider;

/**
 * Dagger's factory for the assisted-inject constructor of NewsAppWidgetWorker (a Kotlin class,
 * which javac's Dagger never sees as source); NewsAppWidgetWorker_AssistedFactory_Impl calls it.
 */
public final class NewsAppWidgetWorker_Factory {
  private final Provider<NewsRepository> repositoryProvider;

  private final Provider<NewsAppWidgetProvider> newsAppWidgetProviderProvider;

  private NewsAppWidgetWorker_Factory(Provider<NewsRepository> repositoryProvider,
      Provider<NewsAppWidgetProvider> newsAppWidgetProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.newsAppWidgetProviderProvider = newsAppWidgetProviderProvider;
  }

  /**
   * The providers are queried on each call, not in create, so every worker gets whatever the
   * providers return at that moment.
   */
  public NewsAppWidgetWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get(), newsAppWidgetProviderProvider.get());
  }

  public static NewsAppWidgetWorker_Factory create(Provider<NewsRepository> repositoryProvider,
      Provider<NewsAppWidgetProvider> newsAppWidgetProviderProvider) {
    return new NewsAppWidgetWorker_Factory(repositoryProvider, newsAppWidgetProviderProvider);
  }

  /**
   * Static, so a caller that already holds all four values can build a worker without a factory
   * instance.
   */
  public static NewsAppWidgetWorker newInstance(Context context, WorkerParameters params,
      NewsRepository repository, NewsAppWidgetProvider newsAppWidgetProvider) {
    return new NewsAppWidgetWorker(context, params, repository, newsAppWidgetProvider);
  }
}
