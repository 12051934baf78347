/*
 * Declares the app's Hilt component tree as Dagger components: the root SingletonC, and
 * subcomponents for view models, retained activity state, services, views, activities, fragments
 * and fragment-bound views, each tied to the scope annotation on it. Each component implements the
 * injector interfaces of the receivers, services, activities, fragments or views it fills, plus
 * Hilt entry points through which a parent hands out a child's builder. Following those entry
 * points, the path runs SingletonC to ActivityRetainedC to ActivityC, then to FragmentC and ViewC,
 * with ViewWithFragmentC under FragmentC and ServiceC directly under SingletonC.
 */
package com.cylara.news;

import com.cylara.news.alerts.LocationUpdatesBroadcastReceiver_GeneratedInjector;
import com.cylara.news.appwidget.news.NewsAppWidgetProvider_GeneratedInjector;
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService_GeneratedInjector;
import com.cylara.news.browser.BrowserActivity_GeneratedInjector;
import com.cylara.news.browser.BrowserFragment_GeneratedInjector;
import com.cylara.news.browser.NbcDeeplinkWebViewClient;
import com.cylara.news.gallery.GalleryActivity_GeneratedInjector;
import com.cylara.news.gallery.GalleryDetailFragment_GeneratedInjector;
import com.cylara.news.gallery.GalleryFragment_GeneratedInjector;
import com.cylara.news.news.NewsFragment_GeneratedInjector;
import com.cylara.news.news.WarTopDialogFragment_GeneratedInjector;
import com.cylara.news.news.alertinbox.AlertInboxFragment_GeneratedInjector;
import com.cylara.news.news.detail.DetailActivity_GeneratedInjector;
import com.cylara.news.news.detail.DetailFragment_GeneratedInjector;
import com.cylara.news.news.detail.article.ArticleDetailFragment_GeneratedInjector;
import com.cylara.news.news.detail.video.VideoDetailFragment_GeneratedInjector;
import com.cylara.news.news.discover.DiscoverFragment_GeneratedInjector;
import com.cylara.news.news.discover.search.SearchNewsFragment_GeneratedInjector;
import com.cylara.news.news.latest.LatestNewsFragment_GeneratedInjector;
import com.cylara.news.news.live.WatchFragment_GeneratedInjector;
import com.cylara.news.news.notifications.AlertTagListFragment_GeneratedInjector;
import com.cylara.news.news.section.SectionFragment_GeneratedInjector;
import com.cylara.news.news.topnews.TopNewsFragment_GeneratedInjector;
import com.cylara.news.news.ui.atoms.LeadMediaLayout_GeneratedInjector;
import com.cylara.news.news.ui.atoms.LiveGameCardView_GeneratedInjector;
import com.cylara.news.news.videohub.VideoHubFragment_GeneratedInjector;
import com.cylara.news.old.weather.twcalerts.ui.TwcNotificationActivity_GeneratedInjector;
import com.cylara.news.onboarding.NewsOnboardingFragment_GeneratedInjector;
import com.cylara.news.onboarding.OnBoardingAlertComposeFragment_GeneratedInjector;
import com.cylara.news.onboarding.OnBoardingAlertFragment_GeneratedInjector;
import com.cylara.news.onboarding.OnBoardingPageComposeFragment_GeneratedInjector;
import com.cylara.news.onboarding.RSNOnboardingFragment_GeneratedInjector;
import com.cylara.news.ongoingnotification.OngoingNotificationJobService_GeneratedInjector;
import com.cylara.news.player.PlayerFragment_GeneratedInjector;
import com.cylara.news.settings.DebugPreferenceFragment_GeneratedInjector;
import com.cylara.news.settings.SettingsFragment_GeneratedInjector;
import com.cylara.news.splash.SplashFragment_GeneratedInjector;
import com.cylara.news.ui.PluginLandingFragment_GeneratedInjector;
import com.cylara.news.ui.view.NbcAdView_GeneratedInjector;
import com.cylara.news.videoplayer.ads.NbcPrerollAdView_GeneratedInjector;
import com.cylara.news.widget.WeatherAppWidgetProvider_GeneratedInjector;
import com.cylara.news.widget.WeatherWidgetRemoteViewsService_GeneratedInjector;
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider_GeneratedInjector;
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * A collection of Hilt generated components.
 */
public final class NbcNews_HiltComponents {

  @Component
  @Singleton
  public abstract static class SingletonC implements AppUpdateReceiver_GeneratedInjector,
      BootUpReceiver_GeneratedInjector,
      GpsLocationReceiver_GeneratedInjector,
      NbcNews_GeneratedInjector,
      OneTrustReceiver_GeneratedInjector,
      LocationUpdatesBroadcastReceiver_GeneratedInjector,
      NewsAppWidgetProvider_GeneratedInjector,
      NbcDeeplinkWebViewClient.WebViewClientEntryPoint,
      WeatherAppWidgetProvider_GeneratedInjector,
      WeatherAppMediumWidgetProvider_GeneratedInjector,
      WeatherAppSmallWidgetProvider_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Extending Hilt's ViewModelComponentBuilder lets library code create this subcomponent
     * through the common builder type without naming ViewModelC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements BaseFirebaseMessagingService_GeneratedInjector,
      NewsWidgetRemoteViewsService_GeneratedInjector,
      OngoingNotificationJobService_GeneratedInjector,
      WeatherWidgetRemoteViewsService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Its builder comes from ActivityC's ViewComponentBuilderEntryPoint, so these four views can use
   * activity-level bindings but not fragment ones.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements LeadMediaLayout_GeneratedInjector,
      LiveGameCardView_GeneratedInjector,
      NbcAdView_GeneratedInjector,
      NbcPrerollAdView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Injects the seven listed activities. The DefaultViewModelFactories and HiltViewModelFactory
   * entry points let an activity build its default view-model factory from this component. The two
   * builder entry points hand FragmentC and ViewC builders to the fragment and view component
   * managers.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      PIPActivity_GeneratedInjector,
      SunsetActivity_GeneratedInjector,
      BrowserActivity_GeneratedInjector,
      GalleryActivity_GeneratedInjector,
      DetailActivity_GeneratedInjector,
      TwcNotificationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the injector of every listed fragment, so a new Hilt fragment must have its injector
   * added here. DefaultViewModelFactories.FragmentEntryPoint serves the fragment's default
   * view-model factory. ViewWithFragmentComponentBuilderEntryPoint gives ViewComponentManager the
   * builder for ViewWithFragmentC.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements HomeFragment_GeneratedInjector,
      OnBoardingWeatherFragment_GeneratedInjector,
      BrowserFragment_GeneratedInjector,
      GalleryDetailFragment_GeneratedInjector,
      GalleryFragment_GeneratedInjector,
      NewsFragment_GeneratedInjector,
      WarTopDialogFragment_GeneratedInjector,
      AlertInboxFragment_GeneratedInjector,
      DetailFragment_GeneratedInjector,
      ArticleDetailFragment_GeneratedInjector,
      VideoDetailFragment_GeneratedInjector,
      DiscoverFragment_GeneratedInjector,
      SearchNewsFragment_GeneratedInjector,
      LatestNewsFragment_GeneratedInjector,
      WatchFragment_GeneratedInjector,
      AlertTagListFragment_GeneratedInjector,
      SectionFragment_GeneratedInjector,
      TopNewsFragment_GeneratedInjector,
      VideoHubFragment_GeneratedInjector,
      NewsOnboardingFragment_GeneratedInjector,
      OnBoardingAlertComposeFragment_GeneratedInjector,
      OnBoardingAlertFragment_GeneratedInjector,
      OnBoardingPageComposeFragment_GeneratedInjector,
      RSNOnboardingFragment_GeneratedInjector,
      PlayerFragment_GeneratedInjector,
      DebugPreferenceFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      PluginLandingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager uses this builder to hand in the View when it creates the component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
