/*
 * Starts the OneTrust headless SDK with an identifier chosen for the test or production
 * environment, the stored country code and the given language. After startSDK returns, it reads
 * the SPD_BG group consent status and sets Criteo's US privacy opt-out from it. A failure callback
 * retries the whole call a limited number of times. A success callback marks the manager
 * initialized, so later calls return immediately.
 */
package com.cylara.news.utils

import android.content.Context
import com.criteo.publisher.Criteo
import com.cylara.news.core.PreferenceStorage
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber

class OneTrustManager(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val language: String
) {
    /**
     * Set only in onSuccess, so calls made before that callback arrives start the SDK again.
     */
    private var initialized = false
    /**
     * Never reset, so retries are counted over the whole life of this manager.
     */
    private var retryCount = 0

    fun initializeOneTrust(identifier: String) {
        if (initialized) {
            return
        }

        val isTest = preferenceStorage.isTestEnvironment()

        // Strip any "-test" suffix, then append it again only in the test environment
        val finalIdentifier = identifier
            .removeSuffix("-test")
            .let { trimmedId ->
                if (isTest) "$trimmedId-test" else trimmedId
            }

        val env = if (preferenceStorage.isTestEnvironment()) "Test" else "Prod"

        Timber.d("Environment - %s, Identifier - %s", env, finalIdentifier)

        val callback = object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                Timber.d(otSuccessResponse.toString())
                initialized = true
            }

            override fun onFailure(otErrorResponse: OTResponse) {
                Timber.d(otErrorResponse.toString())
                // The post-increment lets values 0 and 1 pass. The first failure retries and
                // leaves the count at 1, the second retries and leaves it at 2, and the third
                // stops because 2 < 2 is false. That allows at most two retries.
                if (retryCount++ < 2) {
                    // The raw identifier is passed again, so the test suffix is re-derived on each
                    // retry.
                    initializeOneTrust(identifier)
                }
            }
        }

        // A null country code is sent as an empty string.
        OTSdkParams.SdkParamsBuilder()
            .setOTCountryCode(preferenceStorage.getCountryCode().orEmpty())
            .build()
            .let { params ->
                OTPublishersHeadlessSDK(context)
                    .run {
                        startSDK(
                            "cdn.cookielaw.org",
                            finalIdentifier,
                            language,
                            params,
                            callback
                        )

                        // Criteo's US privacy opt-out follows the SPD_BG consent group
                        val criteoGroupConsentStatus = getConsentStatusForGroupId("SPD_BG")

                        // A status of 0 sets the opt-out to true. Any other value sets it to
                        // false.
                        Criteo.getInstance()
                            .setUsPrivacyOptOut(criteoGroupConsentStatus == 0)

                    }
            }
    }

    companion object
}
