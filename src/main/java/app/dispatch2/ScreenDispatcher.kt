/*
 * Wraps many small, unrelated two-argument lambdas in one Function2 class, with the id fixed at
 * construction choosing the branch that `invoke` runs. Ids 0–2 are Koin factories that build
 * identity view models from a Scope and a ParametersHolder. Other ids build login-consent strings,
 * read list keys or predicates, save navigation state into a Bundle, compare values, or re-invoke
 * a composable with a Composer. Each branch casts both arguments to the types it expects, so wrong
 * or null arguments throw before any work is done.
 */
package app.dispatch2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import androidx.core.os.bundleOf
import co.touchlab.kermit.Logger
import com.cylara.identity.SharedSettingsHelper
import com.cylara.identity.analytics.AnalyticsDispatcher
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.coordinators.UserAuthenticationCoordinator
import com.cylara.identity.getWith
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.repository.IdmRepository
import com.cylara.identity.repository.IdmRepositoryMobile
import com.cylara.identity.repository.PasskeyRepository
import com.cylara.identity.ui.components.OrDivider
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine
import com.cylara.identity.ui.helpers.bindNavigatorEffect
import com.cylara.identity.ui.helpers.updateStatusBar
import com.cylara.identity.validator.PasswordValidator
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.player.event.VideoPlayerEvent
import com.cylara.news.ui.compose.ScaffoldDividers
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.ui.locations.ShowNoResults
import com.cylara.news.ui.locations.SavedRecentLocation
import com.cylara.news.ui.radar.settings.MapSettingsSurface
import com.cylara.news.ui.settings.GradientBackground
import com.cylara.news.ui.weather.ShimmerAlerts
import com.cylara.news.ui.weather.ShimmerChart
import com.cylara.news.ui.weather.ShimmerDailyRow
import com.cylara.news.ui.weather.ShimmerDetails
import com.cylara.news.ui.weather.ShimmerDivider
import com.cylara.news.ui.weather.ShimmerGrid
import com.cylara.news.ui.weather.ShimmerHeader
import com.cylara.news.ui.weather.ShimmerRadar
import com.cylara.news.ui.weather.ShimmerWeatherScreen
import com.cylara.news.ui.weather.ShimmerWind
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared two-argument function body for several call sites, selected by id.
class ScreenDispatcher(@JvmField val id: Int): Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so an instance made this way behaves exactly like one made
     * with the primary constructor and the same id.
     */
    constructor(unused: Int, id: Int) : this(id)

    /**
     * Returns a value only from branches that compute one; the composable branches fall through to
     * the trailing Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                // CREATE
                val scope = p1 as Scope
                // The PageName comes from the parameters passed at injection time, while every
                // other dependency is resolved from the scope, so callers must supply a PageName
                // when requesting this view model.
                val params = p2 as ParametersHolder

                return CreatePasskeyViewModel(
                    pageName = params.get<PageName>(),
                    passkeyRepository = scope.get<PasskeyRepository>(),
                    remoteConfigDataSource = scope.get<RemoteConfigDataSource>(),
                    logger = scope.getWith<Logger>("CreatePasskeyViewModel"),
                    analyticsDispatcher = scope.get<AnalyticsDispatcher>()
                )
            }
            1 -> {
                // CREATE
                val scope = p1 as Scope
                val params = p2 as ParametersHolder

                return UpdatePasswordWithTokenViewModel(
                    pageName = params.get<PageName>(),
                    sharedSettingsHelper = scope.get<SharedSettingsHelper>(),
                    mobileRepository = scope.get<IdmRepositoryMobile>(),
                    authenticationCoordinator = scope.get<UserAuthenticationCoordinator>(),
                    analyticsDispatcher = scope.get<AnalyticsDispatcher>()
                )
            }
            2 -> {
                // CREATE
                val scope = p1 as Scope
                val params = p2 as ParametersHolder

                return UpdatePasswordWithPasswordViewModel(
                    pageName = params.get<PageName>(),
                    sharedSettingsHelper = scope.get<SharedSettingsHelper>(),
                    passwordValidator = PasswordValidator.create(),
                    idmRepository = scope.get<IdmRepository>(),
                    analyticsDispatcher = scope.get<AnalyticsDispatcher>()
                )
            }
            3 -> {
                val p1 = p1 as String
                val p2 = p2 as String
                // With p1 "A" and p2 "B" this yields “A” Wants to Use “B” to Log In, with the
                // curly quotes as part of the text.
                return buildString {
                    append("“")
                    append(p1)
                    append("” Wants to Use “")
                    append(p2)
                    append("” to Log In")
                }
            }
            4 -> {
                val p1 = p1 as String
                val p2 = p2 as String
                // This is the Spanish form of branch 3, taking its arguments in the same order, so
                // "A" and "B" give “A” Quiere Usar “B” para Iniciar Sesión.
                return buildString {
                    append("“")
                    append(p1)
                    append("” Quiere Usar “")
                    append(p2)
                    append("” para Iniciar Sesión")
                }
            }
            5 -> {
                // p1 must be an Int even though only the opt-in's identifier is returned.
                p1 as Int
                p2 as OptInsConfig.OptIn
                return p2.identifier
            }
            6 -> {
                p1 as Composer
                p2 as Int
                // This branch and branch 27 pass updateChangedFlags(7) where the other composable
                // branches pass 1; the Int in p2 is checked but never used.
                OrDivider(p1, updateChangedFlags(7))
            }
            7 -> {
                p1 as SaverScope
                val stateMachine = p2 as ComposeNavigationStateMachine
                // Enum fields are stored by their `name` rather than their ordinal, and the two
                // booleans are stored as they are, all under these four fixed keys.
                return bundleOf(
                    "authFlow" to stateMachine.authenticationFlow.name,
                    "signInType" to stateMachine.signInType.name,
                    "hasOpenedCompleteProfile" to stateMachine.hasOpenedCompleteProfile,
                    "hasOpenedAddShippingAddress" to stateMachine.hasOpenedAddShippingAddress
                )
            }
            8 -> {
                p1 as Composer
                p2 as Int
                // The changed-flags value is fixed at updateChangedFlags(1), whatever Int arrives
                // in p2.
                bindNavigatorEffect(p1, updateChangedFlags(1))
            }
            9 -> {
                p1 as Composer
                p2 as Int
                updateStatusBar(p1, updateChangedFlags(1))
            }
            10 -> {
                // Comparison is by placeId alone and tolerates nulls, so two null locations are
                // equal, and so are a null location and one whose placeId is null.
                return (p1 as Location?)?.placeId == (p2 as Location?)?.placeId
            }
            11 -> {
                p1 as VideoPlayerEvent
                // Only the runtime classes are compared, so two events of the same subclass count
                // as equal even when their contents differ.
                return p1::class == (p2 as VideoPlayerEvent)::class
            }
            12 -> {
                p1 as Composer
                p2 as Int
                ScaffoldDividers(p1, updateChangedFlags(1))
            }
            13 -> {
                p1 as Int
                // p1 is checked as an Int but ignored, and a null item gives 0 rather than
                // throwing.
                return p2?.hashCode() ?: 0
            }
            14 -> {
                p1 as Composer
                p2 as Int
                ShowNoResults(p1, updateChangedFlags(1))
            }
            15 -> {
                p1 as Int
                p2 as SavedRecentLocation
                // Returns true only when the saved entry has a location and isTwcLocation() is
                // false for it, while a missing location gives false.
                return p2.location?.isTwcLocation()?.not() ?: false
            }
            16 -> {
                p1 as Composer
                p2 as Int
                MapSettingsSurface(p1, updateChangedFlags(1))
            }
            17 -> {
                p1 as Int
                p2 as WeatherModule
                // p1 must be an Int but is not used, and the result is the module's own
                // isReorderable flag.
                return p2.isReorderable
            }
            18 -> {
                p1 as Composer
                p2 as Int
                // Like the other composable branches, this redraws the composable with the given
                // Composer and returns nothing.
                GradientBackground(p1, updateChangedFlags(1))
            }
            19 -> {
                p1 as Composer
                p2 as Int
                ShimmerWind(p1, updateChangedFlags(1))
            }
            20 -> {
                p1 as Composer
                p2 as Int
                ShimmerDivider(p1, updateChangedFlags(1))
            }
            21 -> {
                p1 as Composer
                p2 as Int
                ShimmerHeader(p1, updateChangedFlags(1))
            }
            22 -> {
                p1 as Composer
                p2 as Int
                ShimmerDailyRow(p1, updateChangedFlags(1))
            }
            23 -> {
                p1 as Composer
                p2 as Int
                ShimmerRadar(p1, updateChangedFlags(1))
            }
            24 -> {
                p1 as Composer
                p2 as Int
                ShimmerGrid(p1, updateChangedFlags(1))
            }
            25 -> {
                p1 as Composer
                p2 as Int
                ShimmerAlerts(p1, updateChangedFlags(1))
            }
            26 -> {
                p1 as Composer
                p2 as Int
                ShimmerChart(p1, updateChangedFlags(1))
            }
            27 -> {
                p1 as Composer
                p2 as Int
                // The second branch that passes 7 instead of 1 to updateChangedFlags.
                ShimmerWeatherScreen(p1, updateChangedFlags(7))
            }
            28 -> {
                p1 as Composer
                p2 as Int
                ShimmerDetails(p1, updateChangedFlags(1))
            }
            else -> {
                // Any id other than 0–28, including negative ids, lands here and delegates both
                // cast arguments to `HttpRequestRetryConfig.g`.
                return HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder)
            }
        }
        // Reached only by the composable branches 6, 8, 9, 12, 14, 16 and 18–28, since every other
        // branch returns early.
        return Unit
    }
}
