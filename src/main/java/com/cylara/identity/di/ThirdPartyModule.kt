/*
 * Registers the app-wide coroutine scope, analytics services and remote config in Koin.
 */
package com.cylara.identity.di

import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.analytics.CovaticEventLogger
import com.cylara.identity.analytics.EventService
import com.cylara.identity.analytics.NoOpCovaticEventLogger
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.mparticle.AnalyticsLogger
import com.cylara.identity.mparticle.AnalyticsLoggerImpl
import com.cylara.identity.mparticle.ConfigurationEventAttributesProvider
import com.cylara.identity.mparticle.ConfigurationEventAttributesProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.dsl.module

/**
 * MainScope runs on the main dispatcher with a supervisor job, so one failing child does not
 * cancel the others.
 */
internal val thirdPartyModule = module {
    // One scope for the SDK's background work; cancelling it stops all of it.
    single<CoroutineScope> { MainScope() }
    single<AnalyticsDispatcher> { EventService }
    single<CovaticEventLogger> { NoOpCovaticEventLogger() }
    // RemoteConfigDataSource and the attributes provider are factories, so each consumer, a single
    // included, receives its own instance and holds it for its own lifetime.
    factory<RemoteConfigDataSource> { DefaultRemoteConfigDataSource(get()) }
    factory<ConfigurationEventAttributesProvider> { ConfigurationEventAttributesProviderImpl(get()) }
    single<AnalyticsLogger> { AnalyticsLoggerImpl(get(), get(), get(), get(), get(), get()) }
}
