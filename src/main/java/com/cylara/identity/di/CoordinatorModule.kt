package com.cylara.identity.di

import org.koin.dsl.module

internal val coordinatorModule = module {
    // Single coordinator instance shared by every consumer.
    single<SSOLoginCoordinatorInterface> { SSOLoginCoordinator() }
}
