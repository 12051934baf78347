/*
 * Runs one of many UI callbacks, chosen by caseId, on two values captured as Any. invoke casts
 * first and second to the types that case expects. The caller must therefore pair each caseId with
 * values of exactly those types, or a ClassCastException is thrown; generic casts such as
 * MutableState<...> are unchecked and fail only when the value is used. Cases return a formatted
 * string, a list, a Boolean check, a found item, or Unit after side effects such as tracking a
 * click, clearing focus, calling a view-model action or navigating.
 */
package app.actions

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import cafe.adriel.voyager.navigator.Navigator
import coil3.fetch.Fetcher
import com.cylara.identity.GPMHelper
import com.cylara.identity.GPMUrlPathSetter
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.ui.components.IdentityLoadingDialogState
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.ui.screens.CompleteProfileScreen
import com.cylara.identity.ui.screens.CreateProfileOptionsScreen
import com.cylara.identity.ui.screens.CrossAppAuthScreen
import com.cylara.identity.ui.screens.SingleLaneAuthenticationScreen
import com.cylara.identity.ui.screens.UpdatePasswordWithPasswordScreen
import com.cylara.identity.ui.screens.UpdateProfileScreen
import com.cylara.identity.ui.screens.passkey.CreatePasskeyErrorScreen
import com.cylara.identity.ui.screens.success.CreateProfileEmailOnlySuccessScreen
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.DataInputViewModel
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.base.OptInsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.ReportingUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.jvm.internal.ClassReference
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime

/**
 * Shared action/state callback; [caseId] selects which UI action or check runs
 * on the two captured values.
 */
class IdentityActionHandler(
    val caseId: Int,
    val first: Any,
    val second: Any,
) : () -> Any? {

    /**
     * The when is the whole body and its type is Any?, so callers must cast the result back to
     * what their case returns.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> (first as ConfigUtils).isConfigLoaded().let { isLoaded ->
            val siteCode = when {
                // first is smart-cast to ConfigUtils by the cast in the line above. If the config
                // is not loaded, or any link in the configuration chain is null, the site code is
                // 0, and it is turned into text for the sitecode resource.
                isLoaded -> first.getConfig().getConfigurations()?.weather?.notifications?.androidSiteCode ?: 0
                else -> 0
            }.toString()
            (second as ReportingUtils)
                .context.getString(R.string.feedback_twc_sitecode, siteCode)
        }
        // Wraps the fetcher factory and the class reference as a single pair inside a one-element
        // list.
        1 -> listOf(Pair(first as Fetcher.Factory<*>, second as ClassReference))
        // When no date is selected, the result is an empty string rather than null.
        2 -> first
            .let { it as DatePickerState }
            .selectedDateMillis
            ?.let {
                // The millis are converted in UTC, so the date is the UTC calendar day whatever
                // the device time zone is. That date is then formatted with the captured format.
                Instant.fromEpochMilliseconds(it)
                    .toLocalDateTime(TimeZone.UTC)
                    .date
                    .let { date ->
                        (second as DateTimeFormat<LocalDate>)
                            .format(date)
                    }
            } ?: ""
        3 -> {
            (first as AddShippingAddressViewModel).apply {
                // Order matters here: track the click, clear focus without forcing, then save.
                // apply returns the view model, but the case yields Unit.
                trackClickLocation(ClickLocation.ADD_SHIPPING_ADDRESS_CONTINUE_BUTTON)
                (second as FocusManager).clearFocus(false)
                this.save()
            }
            Unit
        }
        // True when the form-validity value is true or when any opt-in is marked required. The
        // opt-ins are scanned only when the first value is false.
        4 -> (first as AddShippingAddressViewModel).formValidityLazy.value ||
                (second as MutableState<OptInsViewModel.UIState>).value.optIns
                    .any { it.required }
        // Moves on using the screen's pageName, with the other two navigateNext arguments left
        // null.
        5 -> {
            (second as CompleteProfileScreen)
                .pageName
                .let {
                    (first as NavigationHandler)
                        .navigateNext(it, null, null)
                }
            Unit
        }
        6 -> {
            (first as CreateProfileEmailOnlyViewModel).apply {
                // Tracks the click before clearing focus and registering, in the same order as
                // case 3.
                trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_LOGIN_BUTTON)
                (second as FocusManager).clearFocus(false)
                register()
            }
            Unit
        }
        // The negated isEmpty makes this true when validation errors exist; otherwise it is true
        // when any opt-in is required.
        7 -> !(first as DataInputViewModel).dataInputHelper.validationErrors()
            .isEmpty() ||
                (second as MutableState<OptInsViewModel.UIState>)
                    .value.optIns.any { it.required }
        8 -> {
            (first as CreateProfileFirstPartyViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_ACCOUNT_BUTTON)
                (second as FocusManager).clearFocus(false)
                register()
            }
            Unit
        }
        // Makes the same check as case 7, against the helper of the third-party view model.
        9 -> !(first as CreateProfileThirdPartyViewModel)
            .dataInputHelper.validationErrors().isEmpty() ||
                (second as MutableState<OptInsViewModel.UIState>)
                    .value.optIns.any { it.required }
        // Returns the first item whose appPackage equals the current string state, or null when
        // none matches.
        10 -> (first as CrossAppAuthScreen).items.find {
            it.appPackage == (second as MutableState<String>).value
        }
        // Calls the captured callback with the profile; the callback's Unit becomes the result.
        11 -> (first as (CrossAuthProfile) -> Unit).invoke(second as CrossAuthProfile)
        // In this case focus is cleared with force set to true before tracking and sending the
        // reset email.
        12 -> {
            (first as FocusManager).clearFocus(true)
            (second as ForgotPasswordViewModel).apply {
                trackClickLocation(ClickLocation.FORGOT_PASSWORD_CONTINUE_BUTTON)
                sendResetPasswordEmail()
            }
            Unit
        }
        13 -> {
            (first as ForgotPasswordViewModel)
                .trackClickLocation(ClickLocation.CONTACT_SUPPORT_LINK)
            (second as NavigationHandler)
                .openUrl(url = GPMHelper.buildUrl(GPMUrlPathSetter(3)))
            Unit
        }
        14 -> {
            (first as LoginPasswordlessForkViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_ACCOUNT_BUTTON)
                (second as NavigationHandler).let {
                    // The remote flag decides the destination: the single-lane authentication
                    // screen when it is enabled, otherwise the create-profile options screen. Both
                    // go through the same navigator call.
                    if (it.remoteConfigDataSource.isSingleLaneAuthenticationEnabled()) it.navigator.g(SingleLaneAuthenticationScreen())
                    else it.navigator.g(CreateProfileOptionsScreen())
                }
            }
            Unit
        }
        15 -> {
            (first as ManageProfileViewModel)
                .trackClickLocation(ClickLocation.UPDATE_PROFILE_BUTTON)
            (second as Navigator).e(UpdateProfileScreen())
            Unit
        }
        16 -> {
            (first as ManageProfileViewModel)
                .trackClickLocation(ClickLocation.UPDATE_PASSWORD_BUTTON)
            (second as NavigationHandler).navigator.e(UpdatePasswordWithPasswordScreen())
            Unit
        }
        // The Boolean state is set to false before the click is tracked.
        17 -> {
            (second as MutableState<Boolean>).value = false
            (first as ManageProfileViewModel)
                .trackClickLocation(ClickLocation.DELETE_ACCOUNT_DIALOG_NO_BUTTON)
            Unit
        }
        // Closes with the AUTOMATIC reason, then resets the loading state to Idle. Because the
        // block ends in an assignment, it yields Unit.
        18 -> {
            (first as NavigationHandler)
                .close(reason = PlatformNavigation.CloseReason.AUTOMATIC)
            (second as MutableState<IdentityLoadingDialogState>)
                .value = IdentityLoadingDialogState.Idle
        }
        // True if either state is true; the second state is read only when the first is false.
        19 -> (first as State<Boolean>).value ||
                (second as State<Boolean>).value
        // Runs the captured lambda first, then tracks the click and submits the one-time code.
        20 -> {
            (first as () -> Unit).invoke()
            (second as OneTimeCodeAuthViewModel).apply {
                trackClickLocation(ClickLocation.LOGIN_BUTTON)
                submitOneTimeCode()
            }
            Unit
        }
        // Cases 21 and 22 take the same steps: force-clear focus, track, update the password. They
        // differ only in the view-model type.
        21 -> {
            (first as FocusManager).clearFocus(true)
            (second as UpdatePasswordWithPasswordViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_NEW_PASSWORD_CONTINUE_BUTTON)
                updatePassword()
            }
            Unit
        }
        22 -> {
            (first as FocusManager).clearFocus(true)
            (second as UpdatePasswordWithTokenViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_NEW_PASSWORD_CONTINUE_BUTTON)
                updatePassword()
            }
            Unit
        }
        23 -> {
            (first as UpdatePasswordWithTokenViewModel)
                .trackClickLocation(ClickLocation.CONTACT_SUPPORT_LINK)
            (second as NavigationHandler)
                .openUrl(url = GPMHelper.buildUrl(GPMUrlPathSetter(3)))
            Unit
        }
        24 -> {
            (first as FocusManager).clearFocus(false)
            (second as UpdateProfileViewModel).apply {
                trackClickLocation(ClickLocation.UPDATE_PROFILE_SUBMIT_BUTTON)
                save()
            }
            Unit
        }
        // Makes the same validation-or-required-opt-in check as cases 7 and 9, against the
        // update-profile helper.
        25 -> !(first as UpdateProfileViewModel)
            .dataInputHelper.validationErrors().isEmpty() ||
                (second as MutableState<OptInsViewModel.UIState>).value.optIns
                    .any { it.required }
        // Mirrors case 5 with the passkey error screen's pageName.
        26 -> {
            (second as CreatePasskeyErrorScreen).pageName
                .let {
                    (first as NavigationHandler)
                        .navigateNext(it, null, null)
                }
            Unit
        }
        27 -> {
            (first as CreatePasskeyViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_PASSKEY_CREATE_YOUR_PASSKEY_BUTTON)
                // The passkey handler is handed to initialize only after the click is tracked.
                initialize(passkeyHandler = second as PasskeyHandler)
            }
            Unit
        }
        28 -> {
            (first as CreateProfileEmailOnlySuccessViewModel).apply {
                trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_SUCCESS_LOGIN_BUTTON)
                // Requests the one-time code for the email held by the success screen.
                requestOneTimeCode(present = (second as CreateProfileEmailOnlySuccessScreen).email)
            }
            Unit
        }
        else -> {
            (first as CreateProfileEmailOnlySuccessViewModel)
                .trackClickLocation(ClickLocation.CREATE_PROFILE_EMAIL_ONLY_SUCCESS_MAYBE_LATER_BUTTON)
            (second as NavigationHandler)
                .close(reason = PlatformNavigation.CloseReason.CLOSE_BUTTON)
            // Ends the fallback branch. Every caseId not matched above, negative values included,
            // tracks the maybe-later click and closes with the CLOSE_BUTTON reason.
            Unit
        }
    }

}
