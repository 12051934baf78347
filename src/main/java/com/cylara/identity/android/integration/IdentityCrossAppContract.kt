package com.cylara.identity.android.integration

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlinx.parcelize.Parcelize

object IdentityCrossAppContract {
    fun sendResultToApp(
        activity: FragmentActivity,
        result: CrossAppResult,
        targetApplicationPackage: String,
    ) {
        val resultIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("nbc://cross-app-result")
        ).apply {
            putExtra("EXTRA-RESULT-APP-DATA", result)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // setPackage limits resolution to the target package, so no other app can take the
            // result.
            setPackage(targetApplicationPackage)
        }
        activity.startActivity(resultIntent)
        // finish is called after startActivity, so this screen leaves the back stack once the
        // result is sent.
        activity.finish()
    }

    /**
     * Result sent back to the calling app.
     */
    sealed class CrossAppResult : Parcelable {
        @Parcelize
        data class Success(val token: String) : CrossAppResult()

        @Parcelize
        object Failure : CrossAppResult()

        companion object
    }

    @Parcelize
    data class CrossAppMessage(val packageName: String, val appName: String) : Parcelable
}
