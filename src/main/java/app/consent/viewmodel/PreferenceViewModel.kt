/*
 * Holds a preference profile in LiveData and resolves display text from it, preferring non-empty
 * theme style values over the profile's plain text. The nested factory picks the SharedPreferences
 * store that the view model receives. When the multi-profile check on the SDK preferences passes,
 * the default-user store is wrapped in EncryptedPreferences keyed by the active profile id.
 * Otherwise the plain default-user store is used as is.
 */
package app.consent.viewmodel

import app.consent.sdk.internal.data.storage.EncryptedPreferences
import app.consent.sdk.internal.data.storage.SdkPreferences
import app.consent.sdk.internal.ui.model.PreferenceProfile
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.b_2
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class PreferenceViewModel(
    application: Application,
    val sdk: OTPublishersHeadlessSDK,
    val preferences: SharedPreferences
) : AndroidViewModel(application) {

    val profileLiveData = MutableLiveData<PreferenceProfile>()
    val profile = profileLiveData

    fun getPrimaryText(): String? {
        // Falls back to primaryText when the profile, theme, style or value is null or when the
        // value is empty.
        return profileLiveData.value?.theme?.primaryTextStyle?.value
            .takeIf { it?.isNotEmpty() == true }
            ?: profileLiveData.value?.primaryText
    }

    fun getSecondaryText(): String? {
        // Unlike getPrimaryText, a present profile with a null theme throws here because of the
        // non-null assertion.
        return profileLiveData.value?.let { it.theme!!.buttonStyle }?.value
            .takeIf { it?.isNotEmpty() == true }
            ?: profileLiveData.value?.secondaryText
    }

    class PreferenceViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val preferences = application
                .getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
            val preferences2 = SdkPreferences(application, 0).preferences

            val prefs = if (b_2.y(false, preferences2, "OT_ENABLE_MULTI_PROFILE")) {
                EncryptedPreferences(
                    application,
                    preferences,
                    preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                )
            } else {
                preferences
            }

            val sdk = OTPublishersHeadlessSDK(application)
            return PreferenceViewModel(application, sdk, prefs) as T
        }
    }
}
