package com.cylara.news.di;

import androidx.work.WorkManager;

import com.cylara.news.core.PreferenceStorage;
import com.cylara.news.data.room.NbcRoomDatabase;
import com.cylara.news.news.notifications.PushNotificationTagsManager;
import com.cylara.news.weather.alerts.NewsTwcAlertsManager;
import com.cylara.news.weather.twcalerts.TwcAlertsManager;
import com.cylara.news.weather.usecase.WeatherAlertUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/** The weather alert subscriptions, kept with the server by the news market's alerts manager, and the alerts use case. */
@Module
@InstallIn(SingletonComponent.class)
public final class WeatherModule {
    private WeatherModule() {
    }

    @Provides
    @Singleton
    static TwcAlertsManager provideTwcAlertsManager(PreferenceStorage preferenceStorage, WorkManager workManager) {
        return new NewsTwcAlertsManager(preferenceStorage, workManager);
    }

    @Provides
    @Singleton
    static WeatherAlertUseCase provideWeatherAlertUseCase(NbcRoomDatabase database, TwcAlertsManager twcAlertsManager,
                                                          PushNotificationTagsManager alertTagManager) {
        return new WeatherAlertUseCase(database, twcAlertsManager, alertTagManager);
    }
}
