/*
 * Asks another app for a cross-app token by launching its activity with a VIEW intent on a fixed
 * cross-app-request URI. The intent carries this app's package name and label.
 */
package com.cylara.identity.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylara.identity.android.integration.IdentityCrossAppContract
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.ext.appLabel

class CrossAppRequestSender(
    private val context: Context,
) : CrossAppTokenRequester {

    override fun requestToken(profile: CrossAuthProfile) {
        val packageName = profile.appPackage
        val uri = Uri.parse("nbc://cross-app-request")

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            val crossAppMessage = IdentityCrossAppContract.CrossAppMessage(
                packageName = context.applicationContext.packageName,
                appName = context.appLabel(),
            )

            putExtra("EXTRA-REQUEST-APP-DATA", crossAppMessage)

            // NO_HISTORY keeps the launched activity off the back stack, and REORDER_TO_FRONT
            // reuses an instance that is already running.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            // Limits resolution to the profile's app; if that package has no matching activity,
            // startActivity throws ActivityNotFoundException.
            setPackage(packageName)
        }

        context.startActivity(intent)
    }
}
