/*
 * Handles taps in two kinds of dialog, chosen by the action code, and casts the fragment to the
 * type each branch needs. Code 0 stores a new refresh interval for the settings screen; any other
 * code sends the user to this app's page in the system settings.
 */
package com.cylara.news.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cylara.news.old.weather.LocationSettingsDialogFragment
import com.veldato.nbcots.nbcphiladelphia.android.R

class DialogClickListener(private val fragment: Fragment, private val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            // The hosting fragment must be a SettingsFragment here; any other type throws
            // ClassCastException.
            0 -> {
                (fragment as SettingsFragment).run {
                    val context = binding.alertWeatherNotificationIntervalCurrent.context
                    // i is the tapped position in ongoing_notification_choices, so interval_times
                    // must list its values in the same order; tapping the second label stores
                    // intervals[1].
                    val intervals = context.resources.getIntArray(R.array.interval_times)
                    preferenceStorage.onGoingRefreshInterval = intervals[i]
                    // Read after the store, so the label reflects the newly chosen interval.
                    val label = intervalLabel
                    binding.alertWeatherNotificationIntervalCurrent.text = label
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.cylara.news.settings.SettingsActivity"))
                }
            }
            else -> {
                di?.dismiss()
                (fragment as LocationSettingsDialogFragment).run {
                    val intent =
                        Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null),
                        )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }
}
