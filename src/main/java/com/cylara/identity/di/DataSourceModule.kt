/*
 * Registers two key-value stores under distinct qualifiers and the settings helper built on them.
 */
package com.cylara.identity.di

import com.cylara.identity.DefaultSharedSettingsHelper
import com.cylara.identity.KoinSingletonFactory
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.getWith
import com.russhwolf.settings.Settings
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The stores are told apart only by qualifier, so an unqualified get<Settings>() finds neither;
 * the cast fails if the factory returns another type.
 */
internal val dataSourceModule = module {
    // The session is kept in the encrypted store, everything else in the plain one.
    single<Settings>(named("encryptedSettings")) { KoinSingletonFactory(2)(this, it) as Settings }
    single<Settings>(named("unencryptedSettings")) { KoinSingletonFactory(3)(this, it) as Settings }
    // crossAppHelper is optional: getOrNull leaves it null when no definition exists.
    single<SharedSettingsHelper> {
        DefaultSharedSettingsHelper(
            logger = getWith("SharedSettingsHelper"),
            keychainSettings = get(named("encryptedSettings")),
            settings = get(named("unencryptedSettings")),
            crossAppHelper = getOrNull(),
        )
    }
}
