package com.cylara.identity.di

import org.koin.dsl.module

internal val dataSourceModule = module {
    single<UserLocalDataSourceInterface> { UserLocalDataSource() }
    single<UserPreference> { UserPreference(context = get()) }
    // Needs context, lifecycle owner and scope already registered elsewhere in the graph.
    single<AppleSignInLoginDataSourceInterface> {
        AppleSignInLoginDataSource(
            context = get(),
            lifecycleOwner = get(),
            lifecycleCoroutineScope = get(),
            appleSignInHelper = get(),
        )
    }
}
