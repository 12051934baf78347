/*
 * Registers the display rules and the email validator in Koin, each constructor argument resolved
 * by type from the graph.
 */
package com.cylara.identity.di

import com.cylara.identity.getWith
import com.cylara.identity.logic.DefaultShouldForceCompleteProfile
import com.cylara.identity.logic.DefaultShouldShowAddShippingAddress
import com.cylara.identity.logic.DefaultShouldShowCompleteProfile
import com.cylara.identity.logic.DefaultShouldShowCreatePasskeyScreen
import com.cylara.identity.logic.DefaultShouldShowSuccessScreen
import com.cylara.identity.logic.ShouldForceCompleteProfile
import com.cylara.identity.logic.ShouldShowAddShippingAddress
import com.cylara.identity.logic.ShouldShowCompleteProfile
import com.cylara.identity.logic.ShouldShowCreatePasskeyScreen
import com.cylara.identity.logic.ShouldShowSuccessScreen
import com.cylara.identity.validator.DefaultEmailValidator
import com.cylara.identity.validator.EmailValidator
import org.koin.dsl.module

/**
 * Factories give every injection point a fresh rule object, so no instance is shared between the
 * places that inject them.
 */
internal val businessModule = module {
    // The rules read remote config and the stored profile each time they are built.
    factory<ShouldShowCompleteProfile> { DefaultShouldShowCompleteProfile(get(), get()) }
    factory<ShouldShowAddShippingAddress> { DefaultShouldShowAddShippingAddress(get(), get()) }
    factory<ShouldForceCompleteProfile> { DefaultShouldForceCompleteProfile(get(), get()) }
    factory<ShouldShowSuccessScreen> { DefaultShouldShowSuccessScreen(get()) }
    factory<ShouldShowCreatePasskeyScreen> { DefaultShouldShowCreatePasskeyScreen(get()) }
    // The validator alone is a single: all callers get the same instance, created on first request
    // and kept for the life of the Koin application.
    single<EmailValidator> { DefaultEmailValidator(get(), get(), getWith("EmailValidator")) }
}
