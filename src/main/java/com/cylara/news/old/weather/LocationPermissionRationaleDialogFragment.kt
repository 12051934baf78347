/*
 * Shows an alert explaining why location access is needed and, from its positive button, asks the
 * parent LocationManagementDialogFragment to open app settings for either foreground or background
 * permission. The is_background argument is read in onCreate, before onCreateDialog uses it to
 * pick both the message text and which parent method the button calls.
 */
package com.cylara.news.old.weather

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cylara.news.utils.logScreenView
import com.veldato.nbcots.nbcphiladelphia.android.R

class LocationPermissionRationaleDialogFragment : DialogFragment() {

    /**
     * Defaults to false, so a missing argument bundle gives the foreground message and the
     * foreground settings request.
     */
    private var isBackground = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageRes = if (isBackground) {
            R.string.background_location_permission_rationale
        } else {
            R.string.location_permission_rationale_message
        }
        // If the parent is not a LocationManagementDialogFragment, the as? cast yields null and
        // the positive button only dismisses the dialog.
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.location_permission_rationale_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.configuration) { dialog, which ->
                if (isBackground) {
                    (parentFragment as? LocationManagementDialogFragment)
                        ?.requestLocationBackgroundPermissionFromAppSettings()
                } else {
                    (parentFragment as? LocationManagementDialogFragment)
                        ?.requestLocationPermissionFromAppSettings()
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreenView("LocationPermissionRationaleDialogFragment")
        isBackground = arguments?.getBoolean("is_background", false) ?: false
    }

    companion object
}
