/*
 * Registers the authentication coordinators in Koin; the base coordinator is one shared instance
 * and the flow coordinators are rebuilt on each resolution.
 */
package com.cylara.identity.di

import com.cylara.identity.coordinators.DeletionCoordinator
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.coordinators.auth.CrossAppCoordinator
import com.cylara.identity.coordinators.auth.EmailAuthCoordinator
import com.cylara.identity.coordinators.auth.ThirdPartyAuthCoordinator
import com.cylara.identity.coordinators.emailonly.BaseLoginEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.DefaultOneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.emailonly.DefaultRequestOTPCoordinator
import com.cylara.identity.coordinators.emailonly.LoginEmailOnlyCoordinator
import com.cylara.identity.coordinators.emailonly.OneTimeCodeAuthCoordinator
import com.cylara.identity.coordinators.emailonly.RequestOTPCoordinator
import com.cylara.identity.getWith
import org.koin.dsl.module

/**
 * Every get() of UserAuthenticationCoordinator, from any module, returns the one instance created
 * on first request.
 */
internal val coordinatorModule = module {
    // One authentication state for the whole SDK; the flow coordinators built per use share it.
    single { UserAuthenticationCoordinator(get(), get(), get(), get()) }
    factory { CrossAppCoordinator(getWith("CrossAppCoordinator"), get(), get()) }
    factory { EmailAuthCoordinator(get(), get(), getWith("EmailAuthCoordinator"), get(), get()) }
    factory { ThirdPartyAuthCoordinator(getWith("ThirdPartyAuthCoordinator"), get(), get()) }
    // The typed factories register only the interface, so asking for the concrete class, such as
    // LoginEmailOnlyCoordinator, finds no definition; the untyped ones register the concrete
    // class.
    factory<BaseLoginEmailOnlyCoordinator> { LoginEmailOnlyCoordinator(get(), get()) }
    factory<OneTimeCodeAuthCoordinator> { DefaultOneTimeCodeAuthCoordinator(get(), get(), getWith("OneTimeCodeCoordinator")) }
    factory<RequestOTPCoordinator> { DefaultRequestOTPCoordinator(get()) }
    factory { DeletionCoordinator(get(), get()) }
}
