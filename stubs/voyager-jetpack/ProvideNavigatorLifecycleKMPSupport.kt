// Stand-in for cafe.adriel.voyager:voyager-jetpack (not served by the registry at the
// voyager version the app uses): gives each screen of the navigator the host's lifecycle.
package cafe.adriel.voyager.jetpack

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import cafe.adriel.voyager.core.lifecycle.LocalNavigatorScreenLifecycleProvider
import cafe.adriel.voyager.core.lifecycle.NavigatorScreenLifecycleProvider
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleContentProvider
import cafe.adriel.voyager.core.screen.Screen

/**
 * The real one gives each screen its own lifecycle and view-model store; here the screens share
 * the host activity's, which the identity screens' view models are scoped to anyway: the navigator
 * is given no per-screen owners, so its default ones (kept process-wide by screen key) are not used.
 */
@Composable
fun ProvideNavigatorLifecycleKMPSupport(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalNavigatorScreenLifecycleProvider provides HostLifecycle,
        content = content,
    )
}

/** No owner of its own for any screen: the host's lifecycle and view-model store stay in effect. */
private object HostLifecycle : NavigatorScreenLifecycleProvider {
    override fun provide(screen: Screen): List<ScreenLifecycleContentProvider> = emptyList()
}
