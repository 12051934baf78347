package com.cylara.identity.di

import com.cylara.identity.crossapp.AndroidCrossAppDataSource
import com.cylara.identity.crossapp.CrossAppDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

internal val mobileModule = module {
    // Bound to both its concrete type and the interface, so either lookup gets the same instance
    // and its package cache.
    single {
        AndroidCrossAppDataSource(context = androidApplication())
    }.bind<CrossAppDataSource>()
}
