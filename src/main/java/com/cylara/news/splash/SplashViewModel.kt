/*
 * Holds the splash screen's storage, config access and navigation LiveData, and on creation
 * updates stored flags based on the saved version name.
 */
package com.cylara.news.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.getVersionName
import com.cylara.news.config.ConfigUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    val preferenceStorage: PreferenceStorage,
    val configUtils: ConfigUtils
) : ViewModel() {

    init {
        Timber.d("SplashViewModel - init")
        val versionName = preferenceStorage.getVersionName()
        // Example: "6.3.0" splits to "6", which gives 6, below 7, so the flag is set. A null or
        // empty name skips this.
        if (!versionName.isNullOrEmpty() && versionName.split(".").firstOrNull()?.toInt() != null) {
            // the major version is the first part of the version name
            val majorVersion = versionName.split(".").firstOrNull()?.toInt()!!
            // flag installs whose app version is prior to 7
            if (majorVersion < 7) {
                preferenceStorage.setInstalledVersionPriorTo7(true)
            }
        }
        // Dismissed content ids are cleared whenever the stored version name differs from this
        // fixed string.
        if (preferenceStorage.getVersionName() != "8.4.1") {
            preferenceStorage.clearDismissedContentIds()
        }
    }

    val navigationEvents: MutableLiveData<Int> = MutableLiveData()
}
