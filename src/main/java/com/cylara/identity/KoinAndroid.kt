/*
 * Starts the identity SDK in three steps: it sets up logging, copies the environment and brand
 * settings into the shared config singletons, and then builds the dependency graph. Logging comes
 * first so that the start-up message already reaches both writers. The config singletons are
 * filled before the Koin application is built, so objects it creates can read them. The finished
 * application is stored in koinApp through koinApplication, which does not register a global Koin
 * context.
 */
package com.cylara.identity

import android.content.Context
import co.touchlab.kermit.Logger
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.di.apiModule
import com.cylara.identity.di.businessModule
import com.cylara.identity.di.coordinatorModule
import com.cylara.identity.di.dataSourceModule
import com.cylara.identity.di.mobileModule
import com.cylara.identity.di.repositoryModule
import com.cylara.identity.di.thirdPartyModule
import com.cylara.identity.di.viewModelModule
import com.cylara.identity.helpers.OAuthHelper
import com.cylara.identity.log.GenericCrashLogWriterAndroid
import com.cylara.identity.model.AuthenticationConfig
import com.cylara.identity.model.BrandConfig
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.network.api.model.Environment
import com.cylara.news.firebase.FirebaseCrashReporter
import kotlinx.atomicfu.update
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module

fun initializeIdentitySdk(
    context: android.content.Context,
    environment: Environment,
    config: BrandConfig,
    authenticationConfig: AuthenticationConfig,
    analyticsLogger: EventLogger,
    remoteConfigProvider: RemoteConfigProvider,
    crashReporter: FirebaseCrashReporter

) {
    val androidLogger = GenericCrashLogWriterAndroid(crashReporter)
    // Logcat plus a writer that forwards to the crash reporter; the global logger and the SDK
    // logger share this same list.
    val logWriterList = arrayListOf<co.touchlab.kermit.LogWriter>().apply {
        add(co.touchlab.kermit.LogcatWriter())
        androidLogger.let { add(it) }
    }
    val tag = "[IDM-2.9.2] IdentitySDK"
    // The global logger uses the same tag and writers as the SDK logger
    Logger.setTag(tag)
    Logger.setLogWriters(logWriterList)
    val staticConfig = co.touchlab.kermit.StaticConfig(
        logWriterList = logWriterList,
    )
    // A separate Logger with the same writers and tag; it is later bound in Koin as a singleton
    // for the SDK's own classes.
    val logger = Logger(config = staticConfig, tag = tag)
    logger.w { "Starting Identity SDK" }

    IdentityMobileConfig.environment.value = environment
    IdentityApiConfig.updateEnvironment(environment)
    IdentityMobileConfig.authenticationConfig = authenticationConfig
    IdentityCommonConfig.environment.value = environment
    IdentityApiConfig.updateEnvironment(environment)
    IdentityApiConfig.accessToken.value = "examplecorp"
    IdentityCommonConfig.brandName.value = config.brandName
    // The override URL is stored exactly as the brand config gives it, while the GPM base URL
    // follows the chosen environment.
    GPMHelper.overrideUrl.value = config.gpmOverrideUrl
    GPMHelper.gpmUrl.value = environment.gpmUrl
    OAuthHelper.dependencyProvider.value = KoinOAuthDependenciesProvider
    // Keeps the existing second element of the user id pair and replaces only the first with a
    // fixed label; update retries if another thread changes the pair in the meantime.
    IdentityApiConfig.userIdPair.update { Pair("NBCUID", IdentityApiConfig.getUserIdPair().second) }

    koinApp = koinApplication {
        modules(
            dataSourceModule,
            apiModule,
            thirdPartyModule,
            repositoryModule,
            mobileModule,
            businessModule,
            coordinatorModule,
            viewModelModule,
        )
        // Makes the Android context available to modules that resolve it through Koin's Android
        // extension.
        androidContext(context)
        // The second module list binds objects supplied by the caller as singletons, so that
        // definitions in the earlier modules can resolve them when they are created.
        modules(
            module { single { logger } },
            module {
                single { analyticsLogger }
                single { remoteConfigProvider }
                single<Context> { context }
            },
        )
    }
}
