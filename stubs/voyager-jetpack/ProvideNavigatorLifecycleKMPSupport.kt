// Stand-in for cafe.adriel.voyager:voyager-jetpack (not served by the registry at the
// voyager version the app uses): gives each screen of the navigator the host's lifecycle.
package cafe.adriel.voyager.jetpack

import androidx.compose.runtime.Composable

/**
 * The real one gives each screen its own lifecycle and view-model store; here the screens share
 * the host activity's, which the identity screens' view models are scoped to anyway.
 */
@Composable
fun ProvideNavigatorLifecycleKMPSupport(content: @Composable () -> Unit) {
    content()
}
