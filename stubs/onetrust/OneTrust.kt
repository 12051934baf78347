// Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which the registry
// does not serve: start-up and the consent status per purpose group. No consent server is reached;
// start-up reports success at once, and a group's status is the one stored on this device
// (1 given, 0 refused), or -1 while the user has not been asked.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)
    fun onFailure(otErrorResponse: OTResponse)
}

class OTPublishersHeadlessSDK(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The consent texts and groups from the consent server; none are downloaded here. */
    val domainGroupData: JSONObject get() = JSONObject()

    fun startSDK(
        storageLocation: String,
        domainIdentifier: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback,
    ) {
        callback.onSuccess(OTResponse("OTSuccess", 200, "$domainIdentifier started on this device", ""))
    }

    fun getConsentStatusForGroupId(groupId: String): Int = prefs.getInt(groupId, -1)

    /** The consent screens are not rebuilt: the preference centre has nothing to set up or show. */
    fun setupUI(activity: AppCompatActivity, uiType: Int) {}

    fun showPreferenceCenterUI(activity: FragmentActivity) {}

    companion object {
        private const val PREFS = "onetrust_consent"
    }
}
