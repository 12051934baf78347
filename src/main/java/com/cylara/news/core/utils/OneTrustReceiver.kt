/*
 * This broadcast receiver turns a consent status extra into a US privacy opt-out flag and passes
 * it to Criteo, to stored preferences and to ComScore. Hilt injects both fields inside
 * super.onReceive, so that call must run before either field is used.
 */
package com.cylara.news.core.utils

import android.content.Context
import android.content.Intent

import com.criteo.publisher.Criteo
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.core.PreferenceStorage

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OneTrustReceiver : Hilt_OneTrustReceiver() {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var comScoreManager: ComScoreManager

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)


        Timber.d("onReceive Call")
        if (intent == null) {
            Timber.d("intent == null")

            return
        }

        // A missing extra gives -1, which does not count as an opt-out.
        val value = intent.getIntExtra("OTT_EVENT_STATUS", -1)
        // A status of 0 is treated as an opt-out
        val optOut: Boolean = value == 0


        Criteo.getInstance()
            .setUsPrivacyOptOut(optOut)


        preferenceStorage.setPrivacyOptOut(if (optOut) 1 else 0)
        // The same flag picks one of two fixed privacy strings, so the stored number and string
        // always agree.
        preferenceStorage.setUsPrivacyString(if (optOut) "1YYN" else "1YNN")

        // ComScore gets the raw status, including -1 when the extra is absent.
        comScoreManager.updateConsent(value)

    }
}
