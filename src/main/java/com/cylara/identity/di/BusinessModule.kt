package com.cylara.identity.di

import org.koin.dsl.module

internal val businessModule = module {
    // Engine is built once by the factory and shared.
    single<FeatureEngine> { get<FeatureFactory>().create() }
}
