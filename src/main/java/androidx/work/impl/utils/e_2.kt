/*
 * A single Function0 whose invoke runs one of 29 branches chosen by caseIndex, each reading the
 * three untyped captured arguments as whatever types that branch needs. Most branches handle UI
 * events: they record a click location through a view model or event service, then navigate, open
 * a URL, hide the keyboard or change a Compose state. Case 0 instead writes worker progress to the
 * work database, and only when the work spec for the given UUID is RUNNING. Callers must put each
 * argument in the exact slot its branch reads, because a wrong type fails only when that branch
 * casts or uses it. The result is null for case 0, a Boolean for case 24 and Unit otherwise.
 */
package androidx.work.impl.utils

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import com.cylara.identity.GPMHelper
import com.cylara.identity.GPMUrlPathSetter
import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.analytics.EventService
import com.cylara.identity.i18n.Strings
import com.cylara.identity.model.SuccessScreenLinkConfiguration
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.ui.helpers.ErrorHandler
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.kitchen.components.setExpanded
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSize
import com.cylara.identity.ui.screens.CreateProfileThirdPartyScreen
import com.cylara.identity.ui.screens.LoginWithPasswordScreen
import com.cylara.identity.ui.screens.OneTimeCodePasswordlessScreen
import com.cylara.identity.ui.screens.WhatsIncludedScreen
import com.cylara.identity.ui.screens.passkey.CreatePasskeyScreen
import com.cylara.identity.ui.screens.passkey.CreatePasskeySuccessScreen
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.SuccessViewModel
import com.cylara.identity.viewmodels.base.PasskeyViewModel
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import com.cylara.news.Layer
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.data.room.model.Tag
import com.cylara.news.extension.isDarkMode
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.UUID

/** Wrapper function object. Switches on `caseIndex` to run the captured action. */
class e_2(
    val caseIndex: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
) : Function0<Any?> {
    /**
     * The three argument slots hold different types in each branch, so the casts inside a branch
     * define what a caller must pass for that caseIndex.
     */
    override fun invoke(): Any? {
        // Any index outside 0..27, including negatives, falls through to the else branch, which
        // reads the arguments as a String state, a String and a weather view model.
        when (caseIndex) {
            0 -> {
                // Case 0 expects the updater, the work's UUID and the progress Data, in that
                // order.
                val updater = primaryArg as WorkProgressUpdater
                val uuid = (secondaryArg as UUID).toString()
                val data = tertiaryArg as Data
                Logger.e().a(WorkProgressUpdater.c, "Updating progress for ${uuid} (${data})")
                val workDatabase = updater.a
                // c() is called before the try and k() in the finally, so k() runs even when the
                // lookup or the write throws, while q() is reached only when no exception occurs.
                workDatabase.c()
                try {
                    // A null lookup means no work spec exists for this id; the exception is then
                    // logged and rethrown by the catch below.
                    val workSpec = workDatabase.y().k(uuid)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only for a RUNNING spec; any other state is logged and
                    // skipped without throwing.
                    if (workSpec.b == WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(uuid, data)
                        workDatabase.x().c(workProgress)
                    } else {
                        Logger.e().h(WorkProgressUpdater.c, "Ignoring setProgressAsync(...). WorkSpec (${uuid}) is not in a RUNNING state.")
                    }
                    workDatabase.q()
                } catch (throwable: Throwable) {
                    Logger.e().d(WorkProgressUpdater.c, "Error updating Worker progress", throwable)
                    // Rethrowing after logging keeps the failure visible to the caller, and q() is
                    // skipped on this path.
                    throw throwable
                } finally {
                    workDatabase.k()
                }
                // This branch returns null rather than the Unit shared by the other branches.
                return null
            }
            1 -> {
                (primaryArg as SimpleEventDispatcherViewModel).trackClickLocation(ClickLocation.CONTINUE_WITH_PASSKEY_BUTTON)
                (secondaryArg as PasskeyAuthenticationViewModel).authenticateWithPasskey(tertiaryArg as PasskeyHandler)
            }
            2 -> {
                // On a restricted page the back press only sets the Boolean state in tertiaryArg
                // to true and does not call onBack.
                if (SharedIdentitySDK.isPageRestricted(primaryArg as PageName)) {
                    (tertiaryArg as MutableState<Boolean>).value = true
                } else {
                    (secondaryArg as NavigationHandler).onBack()
                }
            }
            3 -> {
                val datePickerState = primaryArg as DatePickerState
                // Case 3 expects the picker state, a one-argument date callback and a no-argument
                // completion callback.
                val onDone = tertiaryArg as () -> Any?
                val milliseconds = datePickerState.selectedDateMillis
                // With no selection the date callback is skipped, but onDone still runs, so the
                // completion callback fires on both paths.
                if (milliseconds != null) {
                    // The picker reports the selected day as UTC midnight.
                    val dateTime = Instant.fromEpochMilliseconds(milliseconds).toLocalDateTime(TimeZone.UTC)
                    // For example, 0 milliseconds becomes year 1970, month 1, day 1, with
                    // monthNumber counting months from 1.
                    val simpleDate = SimpleDate(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth)
                    (secondaryArg as (Any?) -> Any?).invoke(simpleDate)
                    onDone()
                } else {
                    onDone()
                }
            }
            // The back click is tracked before navigating, so it is recorded even if onBack leaves
            // the screen.
            4 -> {
                (primaryArg as EventService).trackClick(ClickLocation.BACK_BUTTON, secondaryArg as PageName)
                (tertiaryArg as NavigationHandler).onBack()
            }
            // The callback receives secondaryArg before the state in tertiaryArg is collapsed
            // through setExpanded(false).
            5 -> {
                (primaryArg as (Any?) -> Any?).invoke(secondaryArg)
                (tertiaryArg as MutableState<Boolean>).setExpanded(false)
            }
            // This closes the Boolean state in secondaryArg and stores the KitchenSinkSize from
            // primaryArg into the state in tertiaryArg.
            6 -> {
                (secondaryArg as MutableState<Boolean>).value = false
                (tertiaryArg as MutableState<KitchenSinkSize>).value = primaryArg as KitchenSinkSize
            }
            // Cases 7, 8 and 11 have the same shape and differ only in the view model type; a null
            // keyboard controller just skips hiding.
            7 -> {
                (primaryArg as CreateProfileEmailOnlyViewModel).trackClickLocation(ClickLocation.ALREADY_HAVE_PROFILE_LINK)
                (secondaryArg as SoftwareKeyboardController?)?.hide()
                (tertiaryArg as NavigationHandler).openLogin()
            }
            8 -> {
                (primaryArg as CreateProfileFirstPartyViewModel).trackClickLocation(ClickLocation.ALREADY_HAVE_PROFILE_LINK)
                (secondaryArg as SoftwareKeyboardController?)?.hide()
                (tertiaryArg as NavigationHandler).openLogin()
            }
            9 -> {
                // Cases 9, 15 and 16 act only while the Boolean in tertiaryArg is false; while it
                // is true the tap is ignored and nothing is tracked.
                if (!(tertiaryArg as State<Boolean>).value) {
                    (primaryArg as CreateProfileOptionsViewModel).trackClickLocation(ClickLocation.WHATS_INCLUDED_LINK)
                    (secondaryArg as NavigationHandler).navigateToScreen(WhatsIncludedScreen())
                }
            }
            10 -> {
                val viewModel = primaryArg as CreateProfileThirdPartyViewModel
                viewModel.trackClickLocation(ClickLocation.CREATE_PROFILE_THIRD_PARTY_BUTTON)
                (secondaryArg as FocusManager).clearFocus(false)
                val screenArgs = tertiaryArg as CreateProfileThirdPartyScreen
                // Only ordinals 0 and 4 start a registration: 0 passes token and tokenExtra to
                // registerApple, and 4 passes only token to registerGoogle. Any other ordinal
                // still tracks and clears focus but registers nothing, and reordering that enum
                // would change which call runs.
                when (screenArgs.signInType.ordinal) {
                    0 -> viewModel.registerApple(screenArgs.token, screenArgs.tokenExtra)
                    4 -> viewModel.registerGoogle(screenArgs.token)
                    else -> Unit
                }
            }
            11 -> {
                (primaryArg as CreateProfileThirdPartyViewModel).trackClickLocation(ClickLocation.ALREADY_HAVE_PROFILE_LINK)
                (secondaryArg as SoftwareKeyboardController?)?.hide()
                (tertiaryArg as NavigationHandler).openLogin()
            }
            12 -> {
                // The same message is shown by the error handler and stored in the state in
                // tertiaryArg.
                val error = (secondaryArg as Strings).errors.errorMessage
                (primaryArg as ErrorHandler).showErrorMessage(error)
                (tertiaryArg as MutableState<Any?>).value = error
            }
            // The state in secondaryArg is cleared to null before tracking, and then the Boolean
            // in tertiaryArg is set to true.
            13 -> {
                (secondaryArg as MutableState<Any?>).value = null
                (primaryArg as ManageProfileViewModel).trackClickLocation(ClickLocation.DELETE_ACCOUNT_BUTTON)
                (tertiaryArg as MutableState<Boolean>).value = true
            }
            14 -> {
                (primaryArg as OneTimeCodeAuthViewModel).trackClickLocation(ClickLocation.PASSWORDLESS_LOGIN_WITH_PASSWORD_BUTTON)
                // The email from the current passwordless screen is carried into the password
                // login screen.
                val screen = tertiaryArg as OneTimeCodePasswordlessScreen
                (secondaryArg as NavigationHandler).navigateToScreen(LoginWithPasswordScreen(screen.email))
            }
            15 -> {
                if (!(tertiaryArg as State<Boolean>).value) {
                    (primaryArg as OneTimeCodeAuthViewModel).trackClickLocation(ClickLocation.PASSWORDLESS_HAVING_TROUBLE_BUTTON)
                    val url = GPMHelper.buildUrl(GPMUrlPathSetter(3))
                    (secondaryArg as NavigationHandler).openUrl(url)
                }
            }
            16 -> {
                if (!(tertiaryArg as State<Boolean>).value) {
                    (primaryArg as LoginPasswordlessForkViewModel).trackClickLocation(ClickLocation.WHATS_INCLUDED_LINK)
                    (secondaryArg as NavigationHandler).navigateToScreen(WhatsIncludedScreen())
                }
            }
            17 -> {
                (primaryArg as CreatePasskeyViewModel).trackClickLocation(ClickLocation.CREATE_PASSKEY_MAYBE_LATER_LINK)
                // navigateNext receives the current screen's pageName and null for its other two
                // arguments; case 18 does the same.
                val pageName = (tertiaryArg as CreatePasskeyScreen).pageName
                (secondaryArg as NavigationHandler).navigateNext(pageName, null, null)
            }
            18 -> {
                (primaryArg as PasskeyViewModel).trackClickLocation(ClickLocation.CONTINUE_BUTTON)
                val pageName = (tertiaryArg as CreatePasskeySuccessScreen).pageName
                (secondaryArg as NavigationHandler).navigateNext(pageName, null, null)
            }
            // A null configuration makes this branch do nothing: no click is tracked and no URL
            // opens.
            19 -> {
                (primaryArg as SuccessScreenLinkConfiguration?)?.let { config ->
                    val viewModel = secondaryArg as SuccessViewModel
                    // The click is tracked with the configuration's location but with the view
                    // model's own page name.
                    viewModel.trackLinkClick(config.clickLocation, viewModel.pageName)
                    (tertiaryArg as NavigationHandler).openUrl(config.url)
                }
            }
            20 -> {
                val state = primaryArg as MutableState<Boolean>
                // The state is flipped first, so onPreferenceChange gets the new value; for
                // example, false becomes true and true is passed on.
                state.value = !state.value
                (secondaryArg as OnBoardingStateViewModel).onPreferenceChange(tertiaryArg as Tag, state.value)
            }
            21 -> {
                val dragDropListState = primaryArg as DragDropListState
                // Every drag field is reset before the list is handed on, and cancel(null) is
                // called on initialOffset only if it holds a value.
                dragDropListState.dragOffset.floatValue = 0f
                dragDropListState.draggingItemIndex.value = null
                dragDropListState.draggingItemInfo.value = null
                dragDropListState.initialOffset.value?.cancel(null)
                val list = tertiaryArg as SnapshotStateList<*>
                (secondaryArg as (Any?) -> Any?).invoke(list)
            }
            22 -> {
                val state = primaryArg as MutableState<Boolean>
                val context = secondaryArg as Context
                // A refresh happens only when the stored flag differs from the current dark mode;
                // the flag is then updated, so repeated calls with no theme change do nothing.
                if (state.value != context.isDarkMode()) {
                    (tertiaryArg as ComposeWeatherViewModel).refresh(false)
                    state.value = context.isDarkMode()
                }
            }
            23 -> {
                val url = tertiaryArg as String?
                if (!url.isNullOrEmpty()) {
                    val context = primaryArg as Context
                    context.startActivity(BrowserActivity.buildIntent(context, url, secondaryArg as String?))
                }
            }
            24 -> {
                val previousIndex = secondaryArg as MutableIntState
                val listState = primaryArg as LazyListState
                val previousScrollOffset = tertiaryArg as MutableIntState
                // Compares against the last seen position, then remembers the current one.
                val scrolledForward = if (previousIndex.intValue != listState.firstVisibleItemIndex) {
                    previousIndex.intValue < listState.firstVisibleItemIndex
                } else {
                    previousScrollOffset.intValue < listState.firstVisibleItemScrollOffset
                }
                previousIndex.intValue = listState.firstVisibleItemIndex
                previousScrollOffset.intValue = listState.firstVisibleItemScrollOffset
                // Unlike most branches, this one returns a Boolean.
                return scrolledForward
            }
            25 -> {
                val state = primaryArg as MutableState<Boolean>
                // When the flag is true, a call only clears it and clears focus with force set to
                // true; the callback in tertiaryArg runs only when the flag is already false.
                if (state.value) {
                    state.value = false
                    (secondaryArg as FocusManager).clearFocus(true)
                } else {
                    (tertiaryArg as () -> Any?).invoke()
                }
            }
            26 -> {
                (primaryArg as (Any?) -> Any?).invoke(secondaryArg as WeatherLocation?)
                (tertiaryArg as SoftwareKeyboardController?)?.hide()
            }
            27 -> {
                val layer = primaryArg as Layer
                // For the layer whose nameRes equals wsi_LayerSmartRadar_name, the name comes from
                // secondaryArg and may be null; other layers use displayName, and a null callback
                // skips the call.
                val name = if (layer.nameRes == R.string.wsi_LayerSmartRadar_name) secondaryArg as String? else layer.displayName
                (tertiaryArg as ((Any?) -> Any?)?)?.invoke(name)
            }
            else -> {
                val state = primaryArg as MutableState<String>
                val textFieldValue = secondaryArg as String
                // The text is stored first and then the same text is reported as the
                // TOP_NAVIGATION action.
                state.value = textFieldValue
                val viewModel = tertiaryArg as ComposeWeatherViewModel
                viewModel.analyticsManager.trackAction(ActionModule.TOP_NAVIGATION, textFieldValue)
            }
        }
        // This is the shared result for every branch except 0 and 24, which return early.
        return Unit
    }
}
