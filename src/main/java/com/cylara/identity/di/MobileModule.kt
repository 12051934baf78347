/*
 * Registers the Android platform pieces: cross-app data source, device context, HTTP engine and
 * the mobile API and storage, each as one shared instance.
 */
package com.cylara.identity.di

import com.cylara.identity.DeviceContext
import com.cylara.identity.KoinSingletonFactory
import com.cylara.identity.crossapp.AndroidCrossAppDataSource
import com.cylara.identity.crossapp.CrossAppDataSource
import com.cylara.identity.getWith
import com.cylara.identity.network.IdmMobileStorage
import com.cylara.identity.network.IdmMobileStorageImpl
import com.cylara.identity.network.api.idm.IdmMobileApi
import com.cylara.identity.network.api.idm.IdmMobileApiImpl
import io.ktor.client.engine.HttpClientEngine
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

internal val mobileModule = module {
    // bind makes CrossAppDataSource resolve to this same instance; androidApplication() needs Koin
    // started with an Android context.
    single {
        AndroidCrossAppDataSource(context = androidApplication())
    }.bind<CrossAppDataSource>()
    single<DeviceContext> { KoinSingletonFactory(0)(this, it) as DeviceContext }
    single<HttpClientEngine> { KoinSingletonFactory(1)(this, it) as HttpClientEngine }
    single<IdmMobileApi> { IdmMobileApiImpl(getWith("IdmApi"), getWith(true)) }
    // Shares the unencryptedSettings store with the settings helper; the qualifier must match its
    // declaration exactly.
    single<IdmMobileStorage> { IdmMobileStorageImpl(get(named("unencryptedSettings")), getWith("IdmMobileStorageImpl")) }
}
