/*
 * Produces default values on demand. Each instance is fixed to one integer kind when it is built,
 * and every call to invoke runs the matching branch of a single when. Most branches build a new
 * object per call, such as identity booleans, shapes, UI strings, migrations, a receiver or a
 * filter. Others return a shared object such as the font provider, the English strings or a
 * platform Default. Kinds 8, 10 and 25 throw instead of returning, so those values must be
 * supplied before they are read. Any kind outside 0 to 28 yields a new mutable state holding
 * false.
 */
package com.cylara.identity.ui

import android.content.IntentFilter

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.RectangleShape

import com.cylara.identity.android.provider.AndroidFontProvider
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.i18n.translations.englishStrings
import com.cylara.identity.navigation.AuthenticationNavigationStateMachine
import com.cylara.identity.ui.config.IdentityUIBooleans
import com.cylara.identity.ui.config.IdentityUIImages
import com.cylara.identity.ui.config.IdentityUIStrings
import com.cylara.identity.ui.providers.LocalBooleanOverrides
import com.cylara.identity.ui.providers.LocalDateFormatter
import com.cylara.identity.ui.providers.LocalFontProvider
import com.cylara.identity.ui.providers.LocalImageOverrides
import com.cylara.identity.ui.providers.LocalNavigationStateMachine
import com.cylara.identity.ui.providers.LocalPlatformDependencies
import com.cylara.identity.ui.providers.LocalRemoteConfig
import com.cylara.identity.ui.providers.LocalRemoteConfigFallback
import com.cylara.identity.ui.providers.LocalSnackbarHost
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.ui.providers.PlatformDependencies
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.ui.providers.LocalPlatformNavigation
import com.cylara.news.GpsLocationReceiver
import com.cylara.news.HomeUiModel
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.Migration3To4
import com.cylara.news.data.room.Migration4To5
import com.cylara.news.data.room.Migration5To6
import com.cylara.news.data.room.Migration6To7
import com.cylara.news.ui.LocalNavController
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.model.Ads

import kotlinx.datetime.LocalDate
import org.koin.core.parameter.parametersOf

/**
 * Supplies default values for composition locals and lazy initializers, selected by [kind].
 */
class DefaultValueFactory(val kind: Int) : Function0<Any?> {
    /**
     * The result is typed Any?, so each caller has to know which type its kind yields. For
     * example, kind 6 gives a date format and kind 18 gives an IntentFilter.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val localIdentityColors = LocalIdentityColors
                IdentityBooleans(true)
            }

            1 -> {
                val localIdentityColors = LocalIdentityColors
                IdentityShapes(RectangleShape)
            }

            // Kind 2 returns Unit, a value with no content, not null.
            2 -> { Unit }
            // A new state machine is built per call, so two invocations of this default do not
            // share navigation state.
            3 -> { AuthenticationNavigationStateMachine() }
            4 -> {
                val localFontProvider = LocalFontProvider
                AndroidFontProvider
            }

            5 -> {
                val localBooleanOverrides = LocalBooleanOverrides
                // Link underlines default on while the alternative position and pill buttons default
                // off.
                IdentityUIBooleans(
                    whatsIncludedAlternativePosition = false,
                    pillButtons = false,
                    linkUnderlines = true,
                )
            }

            6 -> {
                val localDateFormatter = LocalDateFormatter
                // Dates default to the ISO form.
                LocalDate.Formats.ISO
            }

            7 -> {
                val localImageOverrides = LocalImageOverrides
                IdentityUIImages(
                    brandImage = "identity_brand_logo_horizontal",
                    brandImageOnGradient = "identity_brand_logo",
                    valueProps = emptyList(),
                )
            }

            8 -> {
                val localNavigationStateMachine = LocalNavigationStateMachine
                // Reaching this default means no navigation state machine was provided, and the
                // read fails at once instead of running with a placeholder.
                throw IllegalStateException("No state machine provided")
            }

            9 -> {
                val localRemoteConfig = LocalRemoteConfig
                // A fresh fallback is wrapped on each call, so the returned data source is not
                // shared between invocations.
                val provider = LocalRemoteConfigFallback()
                DefaultRemoteConfigDataSource(provider)
            }

            10 -> {
                val localSnackbarHost = LocalSnackbarHost
                throw IllegalStateException("No Snackbar state provided")
            }

            11 -> {
                val localStrings = LocalStrings
                englishStrings
            }

            12 -> {
                val localTextOverrides = LocalTextOverrides
                // All fifteen single-text slots are null and the list is empty, so this default
                // carries no override values.
                IdentityUIStrings(
                    null, null, null, null, null,
                    null, null, null, null, null,
                    null, null, null, null, null,
                    emptyList(),
                )
            }

            13 -> {
                val localPlatformDependencies = LocalPlatformDependencies
                PlatformDependencies.Default
            }

            14 -> {
                val localPlatformNavigation = LocalPlatformNavigation
                PlatformNavigation.Default
            }

            15 -> {
                // Builds a Koin parameter holder with one string value, which is handed to an
                // injected definition when it is resolved.
                parametersOf("SdkStartedUseCase")
            }

            16 -> { HomeUiModel() }
            17 -> { GpsLocationReceiver() }
            18 -> {
                val filter = IntentFilter()
                // The action string is the platform broadcast sent when location providers change.
                // A receiver registered with this filter is notified when a provider is switched
                // on or off.
                filter.addAction("android.location.PROVIDERS_CHANGED")
                filter
            }

            19 -> {
                // Each migration gets the start and end schema versions named in its class, so
                // kinds 19 through 22 step 3 to 4, 4 to 5, 5 to 6 and 6 to 7.
                Migration3To4(3, 4)
            }

            20 -> {
                Migration4To5(4, 5)
            }

            21 -> {
                Migration5To6(5, 6)
            }

            22 -> {
                Migration6To7(6, 7)
            }

            23 -> { Ads() }
            24 -> {
                // The database is looked up when invoke runs, not when the factory is built, and
                // only its location DAO is returned.
                val database = NbcRoomDatabase.getInstance()
                database.getLocationDao()
            }

            25 -> {
                val localNavController = LocalNavController
                // Reading this default where no navigation controller is in scope throws.
                throw IllegalStateException("No NavController found!")
            }

            26 -> {
                // An Int argument is a percentage of the shape's smaller side. Here 2 gives a
                // slight rounding, while kind 27's 100 rounds the short ends into a pill.
                RoundedCornerShape(2)
            }

            27 -> {
                RoundedCornerShape(100)
            }

            28 -> {
                val localColors = LocalNBCUColors
                NBCUColors(
                    lightColorScheme(),
                    false,
                )
            }

            else -> {
                // This branch is reached for any unlisted kind, including negatives, and each call
                // makes a separate state.
                mutableStateOf(value = false)
            }
        }
    }
}
