// Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless), which the registry
// does not serve: start-up, the consent status per purpose group and the preference centre. No
// consent server is reached; start-up reports success at once, and a group's status is the one
// stored on this device (1 given, 0 refused), or -1 while the user has not been asked. The
// preference centre is a plain dialog with a switch for each group the app has read; a change is
// stored and broadcast as the SDK does (the group id as the action, the status in OTT_EVENT_STATUS).
package com.onetrust.otpublishers.headless.Public

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.Switch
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
        // Succeeds at once whatever the arguments; the SDK downloads its data first and can fail.
        callback.onSuccess(OTResponse("OTSuccess", 200, "$domainIdentifier started on this device", ""))
    }

    fun getConsentStatusForGroupId(groupId: String): Int {
        // Records the group for this stub's preference centre.
        prefs.edit().putStringSet(READ_GROUPS, prefs.getStringSet(READ_GROUPS, emptySet())!! + groupId).apply()
        return prefs.getInt(groupId, -1)
    }

    /** The SDK's own screens are not rebuilt: the plain preference centre needs no set-up. */
    fun setupUI(activity: AppCompatActivity, uiType: Int) {}

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        for (group in prefs.getStringSet(READ_GROUPS, emptySet())!!.sorted()) {
            list.addView(Switch(activity).apply {
                text = group
                isChecked = prefs.getInt(group, -1) != 0
                setOnCheckedChangeListener { _, checked ->
                    val status = if (checked) 1 else 0
                    prefs.edit().putInt(group, status).apply()
                    activity.sendBroadcast(Intent(group).putExtra("OTT_EVENT_STATUS", status).setPackage(activity.packageName))
                }
            })
        }
        AlertDialog.Builder(activity).setTitle("Privacy preference center").setView(list)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        private const val PREFS = "onetrust_consent"
        private const val READ_GROUPS = "read_groups"
    }
}
