/*
 * Tells Hilt how to build the application-wide services whose classes it cannot construct by
 * itself, each through a static provider method in the singleton component. Dagger works out the
 * build order from the parameters. Preferences and the location helper feed the config store. The
 * auth repository feeds the credential provider that the API client needs, and the client in turn
 * feeds the config, bookmark, watch, weather and news repositories. Methods marked @Singleton give
 * one shared instance for the process, while the unmarked ones run again for every injection.
 */
package com.cylara.news.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkManager;

import com.cylara.news.analytics.AnalyticsDispatcher;
import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager;
import com.cylara.news.analytics.comscore.ComScoreManager;
import com.cylara.news.auth.AuthRepositoryImpl;
import com.cylara.news.config.ConfigDataStore;
import com.cylara.news.config.ConfigFetchHandler;
import com.cylara.news.config.ConfigUtils;
import com.cylara.news.config.IConfigDataStore;
import com.cylara.news.core.PreferenceStorage;
import com.cylara.news.core.SharedPreferenceStorage;
import com.cylara.news.core.auth.AuthRepository;
import com.cylara.news.core.other.UrlHelper;
import com.cylara.news.core.utils.WeatherLocationHelper;
import com.cylara.news.data.repository.BookmarkRepository;
import com.cylara.news.data.repository.NewsRepository;
import com.cylara.news.data.repository.WatchRepository;
import com.cylara.news.data.repository.WeatherRepository;
import com.cylara.news.data.room.NbcRoomDatabase;
import com.cylara.news.data.util.WatchScheduleDaemon;
import com.cylara.news.deeplink.BranchDelegate;
import com.cylara.news.deeplink.DeeplinkAssist;
import com.cylara.news.network.UserCredentialProvider;
import com.cylara.news.network.api.ApiClient;
import com.cylara.news.news.ui.model.mapper.ArticleMapper;
import com.cylara.news.news.ui.model.mapper.IArticleMapper;
import com.cylara.news.network.NewsFeedCache;
import com.cylara.news.network.api.cache.InMemoryCache;
import com.cylara.news.network.model.NewsFeed;
import com.cylara.news.network.model.WeatherWidgetForecast;
import com.cylara.news.player.repository.VideoProcessorRepository;
import com.cylara.news.player.utils.PlayerUtils;
import com.cylara.news.network.sync.SyncManager;
import com.cylara.news.news.ProcessLifeCycleObserver;
import com.cylara.news.news.notifications.PushNotificationTagsManager;
import com.cylara.news.repository.ConfigRepository;
import com.cylara.news.utils.IdentityUserCredentialProvider;
import com.cylara.news.utils.LocationHelper;
import com.cylara.news.utils.LocationUpdateUtils;
import com.veldato.nbcots.nbcphiladelphia.android.R;

import io.branch.referral.Branch;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Application-wide objects whose classes have no injectable constructor: preferences, the remote
 * config and its fetcher, the content server client, repositories, analytics and location.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    /**
     * Every provider is static, so Dagger never needs an instance of the module.
     */
    private AppModule() {
    }

    /** The application, for the classes that take a plain Context. */
    @Provides
    static Context provideContext(Application application) {
        // This provider is unscoped, but it returns the one Application object, so every injection
        // still gets the same context.
        return application;
    }

    @Provides
    @Singleton
    static PreferenceStorage providePreferenceStorage(@ApplicationContext Context context) {
        // lazyOf wraps the package name in an already computed Lazy, so the name is read once here
        // at construction rather than on first use.
        return new SharedPreferenceStorage(context, LazyKt.lazyOf(context.getPackageName()));
    }

    @Provides
    @Singleton
    static LocationHelper provideLocationHelper() {
        return new WeatherLocationHelper();
    }

    @Provides
    @Singleton
    static IConfigDataStore provideConfigDataStore(@ApplicationContext Context context, LocationHelper locationHelper) {
        // Dagger builds the LocationHelper singleton above before this store, which receives it.
        return new ConfigDataStore(context, false, locationHelper);
    }

    @Provides
    @Singleton
    static ConfigUtils provideConfigUtils(IConfigDataStore configDataStore, @ApplicationContext Context context,
                                          PreferenceStorage preferenceStorage) {
        return new ConfigUtils(configDataStore, context, preferenceStorage);
    }

    @Provides
    @Singleton
    static ApiClient provideApiClient(@ApplicationContext Context context, UserCredentialProvider userCredentialProvider) {
        // The base address comes from string resources, so the build's resources choose the
        // server. The client needs UserCredentialProvider, which needs AuthRepository and
        // PreferenceStorage, so those are built before it.
        return new ApiClient(context, context.getString(R.string.base_url), "", "", userCredentialProvider);
    }

    @Provides
    @Singleton
    static ConfigRepository provideConfigRepository(ApiClient apiClient) {
        return new ConfigRepository(apiClient);
    }

    @Provides
    @Singleton
    static ConfigFetchHandler provideConfigFetchHandler(ConfigRepository repository, IConfigDataStore configDataStore,
                                                        PreferenceStorage preferenceStorage) {
        // The handler receives the same IConfigDataStore instance as ConfigUtils and the analytics
        // dispatcher.
        return new ConfigFetchHandler(repository, configDataStore, preferenceStorage);
    }

    @Provides
    @Singleton
    static AnalyticsDispatcher provideAnalyticsDispatcher(IConfigDataStore configDataStore) {
        return new AnalyticsDispatcher(configDataStore);
    }

    @Provides
    static AnalyticsManager provideAnalyticsManager(AdobeAnalyticsManager analyticsManager) {
        // This binds the interface to whatever Dagger builds for AdobeAnalyticsManager. Because
        // there is no scope here, whether callers share one object depends on how that class is
        // provided.
        return analyticsManager;
    }

    @Provides
    @Singleton
    static AuthRepository provideAuthRepository(Application application, PreferenceStorage preferenceStorage) {
        // SupervisorJob has no parent here, so a failing child coroutine does not cancel its
        // siblings or the scope. Nothing in this module cancels the scope, so its work runs on the
        // IO dispatcher for as long as the process lives.
        return new AuthRepositoryImpl(application, preferenceStorage,
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
    }

    @Provides
    @Singleton
    static UrlHelper provideUrlHelper(@ApplicationContext Context context, PreferenceStorage preferenceStorage) {
        return new UrlHelper(context, preferenceStorage);
    }

    @Provides
    @Singleton
    static NbcRoomDatabase provideDatabase(@ApplicationContext Context context) {
        // @Singleton keeps one database object for the component whatever getDatabase does. The
        // bookmark, weather and watch-schedule providers all receive this object.
        return NbcRoomDatabase.Companion.getDatabase(context);
    }

    @Provides
    @Singleton
    static BookmarkRepository provideBookmarkRepository(ApiClient apiClient, NbcRoomDatabase database, ConfigUtils configUtils) {
        return new BookmarkRepository(apiClient, database, configUtils);
    }

    @Provides
    @Singleton
    static SyncManager<BookmarkRepository> provideBookmarkSyncManager(BookmarkRepository bookmarkRepository) {
        // The sync manager is tied to ProcessLifecycleOwner, which is the lifecycle of the whole
        // app process rather than of any activity.
        return new SyncManager<>(bookmarkRepository, (ProcessLifecycleOwner) ProcessLifecycleOwner.get());
    }

    @Provides
    @Singleton
    static PushNotificationTagsManager providePushNotificationTagsManager(@ApplicationContext Context context) {
        return new PushNotificationTagsManager(context);
    }

    @Provides
    @Singleton
    static Branch provideBranch(@ApplicationContext Context context) {
        // getAutoInstance returns Branch's own process-wide instance for this context.
        return Branch.getAutoInstance(context);
    }

    @Provides
    @Singleton
    static ProcessLifeCycleObserver provideProcessLifeCycleObserver(ConfigFetchHandler configFetchHandler,
                                                                    PreferenceStorage preferenceStorage,
                                                                    AnalyticsManager analyticsManager,
                                                                    ConfigUtils configUtils) {
        return new ProcessLifeCycleObserver(configFetchHandler, preferenceStorage, analyticsManager, configUtils);
    }

    /** Branch links carry the Adobe cloud id, which the analytics manager hands out on its event channel. */
    @Provides
    @Singleton
    @SuppressWarnings("unchecked")
    static DeeplinkAssist provideDeeplinkAssist(@ApplicationContext Context context, ApiClient apiClient, Branch branch,
                                                AnalyticsManager analyticsManager) {
        // The cast first goes to ReceiveChannel<?> and then to ReceiveChannel<String>, which lets
        // the channel pass as a channel of strings. @SuppressWarnings hides the unchecked warning
        // this raises.
        return new BranchDelegate(context, apiClient, branch,
                (ReceiveChannel<String>) (ReceiveChannel<?>) analyticsManager.getEventChannel());
    }

    @Provides
    @Singleton
    static UserCredentialProvider provideUserCredentialProvider(AuthRepository authRepository) {
        // This closes the chain ApiClient needs, because its credentials come from the auth
        // repository singleton.
        return new IdentityUserCredentialProvider(authRepository);
    }

    @Provides
    @Singleton
    static LocationUpdateUtils provideLocationUpdateUtils(@ApplicationContext Context context) {
        return new com.cylara.news.alerts.WeatherLocationUpdateUtils(context);
    }

    @Provides
    @Singleton
    static ComScoreManager provideComScoreManager(@ApplicationContext Context context, ConfigUtils configUtils) {
        return new ComScoreManager(context, configUtils);
    }

    @Provides
    static WatchRepository provideWatchRepository(ApiClient apiClient) {
        // The binding is unscoped, so each injection gets a new repository.
        return new WatchRepository(apiClient);
    }

    /** The live channel's schedule, refreshed from the watch config the config fetcher downloads. */
    @Provides
    @Singleton
    static WatchScheduleDaemon provideWatchScheduleDaemon(NbcRoomDatabase database, ApiClient apiClient,
                                                          ConfigFetchHandler configFetchHandler) {
        // This calls provideWatchRepository directly instead of taking a WatchRepository
        // parameter, so the daemon holds its own repository object. Because that binding is
        // unscoped, the result matches what injection would give. The DAO comes from the shared
        // database singleton.
        return new WatchScheduleDaemon(database.getFastGuideItemDao(), provideWatchRepository(apiClient),
                configFetchHandler.getResultState());
    }

    @Provides
    static WorkManager provideWorkManager(@ApplicationContext Context context) {
        // The binding is unscoped, but WorkManager.getInstance returns the process-wide
        // WorkManager, so every injection gets the same one.
        return WorkManager.getInstance(context);
    }

    @Provides
    @Singleton
    static WeatherRepository provideWeatherRepository(ApiClient apiClient, NbcRoomDatabase database, ConfigUtils configUtils) {
        return new WeatherRepository(apiClient, database, configUtils);
    }

    /** The loaded feeds, in NewsFeedCache's one instance (the article mapper reads it; the news widget shows from it). */
    @Provides
    @Singleton
    static InMemoryCache<String, NewsFeed> provideNewsFeedCache() {
        // The same object can also be reached through NewsFeedCache.getInstance outside injection,
        // so code that holds it either way shares the same entries.
        return NewsFeedCache.Companion.getInstance();
    }

    /** Forecasts the weather widgets show, kept between their updates. */
    @Provides
    @Singleton
    static InMemoryCache<String, WeatherWidgetForecast> provideWidgetForecastCache() {
        // Dagger keys bindings by the full generic type, so this InMemoryCache<String,
        // WeatherWidgetForecast> is a separate singleton from the news-feed cache above and keeps
        // its own entries.
        return new InMemoryCache<>();
    }

    @Provides
    @Singleton
    static VideoProcessorRepository provideVideoProcessorRepository(@ApplicationContext Context context,
                                                                    PreferenceStorage preferenceStorage,
                                                                    AnalyticsManager analyticsManager,
                                                                    ConfigUtils configUtils) {
        return new VideoProcessorRepository(context, preferenceStorage, analyticsManager, configUtils);
    }

    @Provides
    static PlayerUtils providePlayerUtils(PreferenceStorage preferenceStorage, ConfigUtils configUtils) {
        // The binding is unscoped, so each injection gets a new PlayerUtils, while the preferences
        // and config utils it receives are the shared singletons.
        return new PlayerUtils(preferenceStorage, configUtils);
    }

    @Provides
    @Singleton
    static NewsRepository provideNewsRepository(ApiClient apiClient, InMemoryCache<String, NewsFeed> cache,
                                                ConfigUtils configUtils) {
        // One repository serves the process. Each NewsPagingSource calls its searchNews for every
        // page, and the repository keeps feeds in the NewsFeed cache provided above.
        return new NewsRepository(apiClient, cache, configUtils);
    }

    @Provides
    static IArticleMapper provideArticleMapper(@ApplicationContext Context context) {
        // The binding is unscoped, so each injection gets a new mapper that takes only the
        // application context.
        return new ArticleMapper(context);
    }
}
