/*
 * Base class for the identity screens on top of Voyager's Screen. It holds the analytics page
 * name, derives the navigation key from the class, supplies a default top bar and resolves view
 * models through Koin. Subclasses call rememberViewModel from Content and may override
 * createTopAppBarConfig, usually by passing their own flag value to buildTopAppBarConfig.
 */
package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.core.screen.Screen
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.TopAppBarTitle
import org.koin.compose.LocalKoinScope
import org.koin.core.parameter.parametersOf

abstract class IdentityScreen(val pageName: PageName) : Screen {
    /**
     * Every instance of one subclass gets the same key. An anonymous subclass has no simple name,
     * so reading its key throws.
     */
    override val key: String
        get() = this::class.simpleName
            ?: throw IllegalStateException("Default ScreenKey not found, please provide your own key")

    /**
     * Defaults to false; subclasses must override it to opt in.
     */
    open fun shouldShowBackButton(): Boolean = false

    internal open fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? {
        // The value 7 sets bits 1 and 2, so the default is an Empty title with showDivider true.
        return buildTopAppBarConfig(this, 7)
    }

    // Resolves the view model from the current Koin scope, handing it this screen and the given parameters
    @Composable
    internal inline fun <reified T : ViewModel> rememberViewModel(vararg parameters: Any?): T {
        val scope = LocalKoinScope.current
        // viewModel returns the model already held by the current ViewModelStoreOwner, if there is
        // one. The initializer, and so the parameters, only matter when the model is first
        // created.
        val vm = viewModel<T>(
            initializer = remember<CreationExtras.() -> T>(scope, this, parameters) {
                {
                    // This screen is always the first Koin parameter, followed by the caller's
                    // arguments in order.
                    scope.get(T::class, null) { parametersOf(this@IdentityScreen, *parameters) }
                }
            }
        )
        return vm
    }

    companion object {
        fun buildTopAppBarConfig(
            screen: IdentityScreen,
            config: Int
        ): TopAppBarConfig {
            // Bit value 1 picks the Empty title; otherwise the brand logo is shown.
            val titleContent = if ((config and 1) != 0) {
                TopAppBarTitle.Empty
            } else {
                TopAppBarTitle.BrandLogo
            }

            // Bit value 2 controls showDivider, and other bits are ignored. The close button is
            // shown for every value.
            val showLogo = (config and 2) != 0

            return TopAppBarConfig(
                pageName = screen.pageName,
                title = titleContent,
                showCloseButton = true,
                showDivider = showLogo,
            )
        }
    }
}
