/*
 * Registers the HTTP client and the API services in Koin, building a new instance at each
 * resolution; every API service receives IdentityApiConfig and whatever getWith(true) resolves.
 */
package com.cylara.identity.di

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.getWith
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.KtorHttpClient
import com.cylara.identity.network.api.AddressApi
import com.cylara.identity.network.api.AddressApiImpl
import com.cylara.identity.network.api.EmailValidationApi
import com.cylara.identity.network.api.EmailValidationApiImpl
import com.cylara.identity.network.api.MiscAPI
import com.cylara.identity.network.api.MiscAPIImpl
import com.cylara.identity.network.api.OAuthAPI
import com.cylara.identity.network.api.OAuthAPIImpl
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.PasskeyApiImpl
import com.cylara.identity.network.api.ProfileApi
import com.cylara.identity.network.api.ProfileApiImpl
import com.cylara.identity.network.api.SessionApi
import com.cylara.identity.network.api.SessionApiImpl
import com.cylara.identity.network.api.model.Environment
import io.ktor.client.plugins.logging.LogLevel
import org.koin.dsl.module

/**
 * The environment is read each time a client is built, so a switch to Prod silences logging only
 * for clients created afterwards; a Boolean parameter must be supplied at resolution, since
 * params.get() fails when none is given.
 */
internal val apiModule = module {
    // The client flag comes from the caller's parameters; every API asks for the auth client.
    factory<IdentityHttpClient> { params ->
        KtorHttpClient(
            logger = getWith("HttpClient"),
            engine = get(),
            loggingLevel = if (IdentityCommonConfig.environment.value == Environment.Prod) LogLevel.NONE else LogLevel.ALL,
            isAuthClient = params.get(),
        )
    }
    // All seven services share this shape and are registered only under their interface type, so a
    // new service needs its own factory line with the same two arguments, and callers must ask for
    // the interface.
    factory<ProfileApi> { ProfileApiImpl(getWith(true), IdentityApiConfig) }
    factory<SessionApi> { SessionApiImpl(getWith(true), IdentityApiConfig) }
    factory<EmailValidationApi> { EmailValidationApiImpl(getWith(true), IdentityApiConfig) }
    factory<PasskeyApi> { PasskeyApiImpl(getWith(true), IdentityApiConfig) }
    factory<AddressApi> { AddressApiImpl(getWith(true), IdentityApiConfig) }
    factory<MiscAPI> { MiscAPIImpl(getWith(true), IdentityApiConfig) }
    factory<OAuthAPI> { OAuthAPIImpl(getWith(true), IdentityApiConfig) }
}
