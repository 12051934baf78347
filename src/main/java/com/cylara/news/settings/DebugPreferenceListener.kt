/*
 * Routes taps and value changes on debug preference rows to a behaviour chosen by the integer
 * given at construction, so one class can serve several rows. For clicks, code 2 shares the files
 * in the app's log folder, and code 0 and every code other than 0 to 2 open debug activities found
 * by class name at run time. Any exception is logged and the click is reported as unhandled. For
 * changes, code 4 switches crash reporting, and any other code treats the new value as an
 * onboarding flag and shows an explanatory dialog when it turns on.
 */
package com.cylara.news.settings

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.preference.Preference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylara.news.core.extensions.toPx
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber
import java.io.File

class DebugPreferenceListener(private val fragment: DebugPreferenceFragment, private val action: Int) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Returning true marks the click as handled; each branch returns false only when its try block
     * throws.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (action) {
            0 -> {
                try {
                    // Class.forName throws ClassNotFoundException when the named class is not in
                    // the build, which lands in the catch below and returns false instead of
                    // crashing.
                    val intent = Intent(fragment.context, Class.forName("com.cylara.news.debug.ui.activity.StyleGuideActivity"))
                    fragment.startActivity(intent)
                    true
                } catch (e: Exception) {
                    Timber.e(e, "Error launching style guide activity")
                    false
                }
            }
            1 -> {
                try {
                    fragment.requireContext()
                    fragment.startActivity(Intent())
                    true
                } catch (e: Exception) {
                    Timber.e(e, "Error launching network debug screen")
                    false
                }
            }
            2 -> {
                try {
                    // The folder sits under the app's private files directory; shareLogFiles does
                    // nothing when it is missing or holds no plain files.
                    val folder = File(fragment.requireContext().filesDir, "app_logs")
                    shareLogFiles(fragment.requireContext(), folder)
                    true
                } catch (e: Exception) {
                    Timber.e(e, "Error launching share intent")
                    false
                }
            }
            else -> {
                // Every action value other than 0, 1 and 2 lands here.
                try {
                    val intent = Intent(fragment.context, Class.forName("com.cylara.news.debug.ui.activity.AuthenticatedLiveStreamActivity"))
                    fragment.startActivity(intent)
                    true
                } catch (e: Exception) {
                    Timber.e(e, "Error launching authenticated live stream screen")
                    false
                }
            }
        }
    }

    /**
     * Returning true lets the preference keep the new value, and both branches always return true.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return when (action) {
            4 -> {
                // The cast throws ClassCastException if this listener is attached to a preference
                // whose value is not a Boolean.
                fragment.crashEnabled = newValue as Boolean
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(fragment.crashEnabled == true)
                true
            }
            else -> {
                val isOnBoarding = newValue as Boolean
                // Turning the flag off shows nothing, but the change is still accepted below.
                if (isOnBoarding) {
                    val alert = AlertDialog.Builder(fragment.requireContext())
                    alert.setMessage(fragment.getString(R.string.show_onboarding_description))
                    alert.setPositiveButton("Ok", null)
                    val title = TextView(fragment.requireContext())
                    title.text = fragment.getString(R.string.show_onboarding_title)
                    title.gravity = Gravity.CENTER
                    title.setPaddingRelative(0, 24.toPx(), 0, 0)
                    title.setTextColor(fragment.requireContext().getColor(R.color.labelColorPrimary))
                    title.textSize = 20f
                    alert.setCustomTitle(title)
                    // The message view and the positive button exist only once show() has built
                    // the dialog, so their styling has to come after this call.
                    val show = alert.show()
                    // Despite the variable name, this is the dialog's message view, which gets
                    // centred, smaller text.
                    val alertTitle = show.findViewById<TextView>(android.R.id.message)
                    alertTitle.gravity = Gravity.CENTER
                    alertTitle.textSize = 12f
                    val button = show.getButton(AlertDialog.BUTTON_POSITIVE)
                    button.setBackgroundColor(Color.TRANSPARENT)
                    button.setTextColor(fragment.requireContext().getColor(R.color.labelColorLink))
                }
                true
            }
        }
    }
}
