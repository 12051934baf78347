/*
 * Wraps identity screen content in the SDK's Koin context, strings, remote config, platform hooks,
 * caller overrides and theme. It also separately loads opt-in settings from the host app's raw
 * resources. The outer provider must come first, so that currentKoinScope resolves the SDK root
 * scope before RemoteConfigDataSource is fetched. The inner provider then exposes that data source
 * alongside the caller's arguments. The opt-in load is a side effect keyed on the context, and it
 * writes to OptInsDataSource rather than to the composition.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.android.provider.AndroidFontProvider
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.datasource.OptInsDataSource
import com.cylara.identity.ext.ApplyIdentityTheme
import com.cylara.identity.identityKoin
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.ui.config.IdentityUIConfig
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine

@OptIn(KoinInternalApi::class)
@Composable
internal fun IdentityContextProvider(
    config: IdentityUIConfig,
    navigation: PlatformNavigation,
    dependencies: PlatformDependencies,
    navStateMachine: ComposeNavigationStateMachine,
    content: @Composable () -> Unit
) {
    // The SDK's own Koin, started with the SDK, is the one the screens inject from.
    val koin = identityKoin()
    // Providing both the application and its root scope makes currentKoinScope just below return
    // koin's root scope.
    CompositionLocalProvider(
        LocalKoinApplication provides koin,
        LocalKoinScope provides koin.scopeRegistry.rootScope,
    ) {
        val koinScope = currentKoinScope()
        // Keyed on the scope, so the data source is looked up once, kept across recompositions,
        // and fetched again only if the scope changes.
        val remoteConfigDataSource: RemoteConfigDataSource =
            remember(koinScope) {
                koinScope.get<RemoteConfigDataSource>()
            }

        val stringResources = IdentityMobileConfig.strings()

        CompositionLocalProvider(
            LocalStrings provides stringResources,
            LocalRemoteConfig provides remoteConfigDataSource,
            LocalPlatformNavigation provides navigation,
            LocalPlatformDependencies provides dependencies,
            LocalTextOverrides provides config.strings,
            LocalImageOverrides provides config.images,
            LocalBooleanOverrides provides config.booleans,
            LocalNavigationStateMachine provides navStateMachine,
            LocalFontProvider provides AndroidFontProvider
        ) {
            // Animations are enabled only when the remote-config flag read here is true.
            ApplyIdentityTheme(
                config = config,
                enableAnimations = remoteConfigDataSource.isGoogleIdentityUpdateEnabled,
                content = content
            )
        }
    }

    // Read OptInsConfig directly from app's resources
    val context = LocalContext.current
    // Keyed on context, so the resource is read again only when a different context is supplied.
    LaunchedEffect(context) {
        // getIdentifier returns 0 when the app ships no raw "identity_optins_config".
        // In that case there is nothing to load, so the effect ends here.
        val resourceId = context.resources.getIdentifier(
            "identity_optins_config",
            "raw",
            context.packageName
        )
        if (resourceId == 0) return@LaunchedEffect

        // The whole file is read into memory and its lines are rejoined with newlines; readLines
        // drops a trailing newline.
        val jsonString = context.resources.openRawResource(resourceId)
            .bufferedReader()
            .readLines()
            .joinToString("\n")

        // Any decoding failure, such as malformed JSON or missing fields, is rethrown as
        // ParseException wrapping the cause, and it escapes the effect's coroutine.
        val optConfig = try {
            decodeFromString(OptInsConfig.serializer(), jsonString)
        } catch (e: Throwable) {
            throw ParseException(e)
        }

        // Reached only after a successful parse, so OptInsDataSource is untouched when the
        // resource is absent or decoding fails.
        OptInsDataSource.setOptInsDataSource(optConfig)
    }
}
