/*
 * Registers the repositories in Koin: the cross-app config repository is shared, the rest are
 * rebuilt at each resolution with every constructor argument resolved by type.
 */
package com.cylara.identity.di

import com.cylara.identity.getWith
import com.cylara.identity.repository.CrossAppConfigRepository
import com.cylara.identity.repository.EmailOnlyFlowRepository
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.IdmRepositoryMobile
import com.cylara.identity.repository.MiscRepository
import com.cylara.identity.repository.MiscRepositoryImpl
import com.cylara.identity.repository.OAuthRepository
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.repository.SessionRepository
import com.cylara.identity.repository.TokenRepository
import com.cylara.identity.repository.impl.EmailOnlyFlowRepositoryImpl
import com.cylara.identity.repository.impl.IdmRepositoryMobileImpl
import com.cylara.identity.repository.impl.OAuthRepositoryImpl
import com.cylara.identity.repository.impl.PasskeyRepositoryImpl
import com.cylara.identity.repository.impl.SessionRepositoryImpl
import com.cylara.identity.repository.impl.TokenRepositoryImpl
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * IdmRepositoryMobileImpl resolves under its own class and both interfaces, yet each request still
 * builds a new object, so two callers never share one.
 */
internal val repositoryModule = module {
    // One CrossAppConfigRepository for the whole Koin application, created on first request.
    single { CrossAppConfigRepository(getWith("ConfigRepository"), get(), get()) }
    // Repositories are built per use; their work runs on the SDK's shared coroutine scope.
    // The mobile profile repository also answers for the plain profile repository.
    factory { IdmRepositoryMobileImpl(get(), get(), get(), get(), get(), get(), get()) } binds arrayOf(IdmRepositoryMobile::class, IdmRepository::class)
    // Each get() count must equal the constructor's parameter count; a parameter type with no
    // definition fails each time the repository is resolved.
    factory<SessionRepository> { SessionRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EmailOnlyFlowRepository> { EmailOnlyFlowRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    factory<MiscRepository> { MiscRepositoryImpl(get(), get()) }
    factory<PasskeyRepository> { PasskeyRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    factory<TokenRepository> { TokenRepositoryImpl(get(), get(), get(), get()) }
    factory<OAuthRepository> { OAuthRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
}
