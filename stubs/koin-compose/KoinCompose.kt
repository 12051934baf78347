// Stands in for koin-compose 1.1.5 (org.koin.compose): the registry serves it for Android only as
// its desktop jar, which brings a second Compose runtime. The same members: the Koin context and
// scope as composition locals, KoinApplication starting Koin for its content, and koinInject.
@file:OptIn(KoinInternalApi::class)

package org.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.KoinAppDeclaration

val LocalKoinApplication: ProvidableCompositionLocal<Koin> = compositionLocalOf { GlobalContext.get() }

val LocalKoinScope: ProvidableCompositionLocal<Scope> =
    compositionLocalOf { GlobalContext.get().scopeRegistry.rootScope }

@Composable
fun getKoin(): Koin = LocalKoinApplication.current

@Composable
fun currentKoinScope(): Scope = LocalKoinScope.current

@Composable
fun KoinApplication(application: KoinAppDeclaration, content: @Composable () -> Unit) {
    val koin = remember(application) { (GlobalContext.getOrNull() ?: startKoin(application).koin) }
    CompositionLocalProvider(
        LocalKoinApplication provides koin,
        LocalKoinScope provides koin.scopeRegistry.rootScope,
    ) { content() }
}

@Composable
inline fun <reified T> koinInject(
    qualifier: Qualifier? = null,
    scope: Scope = currentKoinScope(),
    noinline parameters: ParametersDefinition? = null,
): T = remember(qualifier, scope, parameters) { scope.get(qualifier, parameters) }
