/*
 * Shows the same location rationale alert as the permission dialog, but its positive button asks
 * the parent LocationManagementDialogFragment to open location settings rather than app settings.
 * The is_background argument, read in onCreate, only chooses the message text here, and the button
 * action is the same either way. When a view is created, a LifecycleAnalytics observer is attached
 * to the view lifecycle.
 */
package com.cylara.news.old.weather

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cylara.news.utils.LifecycleAnalytics
import com.cylara.news.utils.logScreenView
import com.veldato.nbcots.nbcphiladelphia.android.R

class LocationSettingsDialogFragment : DialogFragment() {

    private var isBackground = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageRes = if (isBackground) {
            R.string.background_location_permission_rationale
        } else {
            R.string.location_permission_rationale_message
        }
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.location_permission_rationale_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.configuration) { _, _ ->
                (parentFragment as? LocationManagementDialogFragment)?.requestLocationSettings()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreenView("LocationSettingsDialogFragment")
        isBackground = arguments?.getBoolean("is_background", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing the view lifecycle rather than the fragment's own ties the observer to each
        // view instance.
        with(viewLifecycleOwner) {
            lifecycle.addObserver(LifecycleAnalytics(lifecycle))
        }
    }

    companion object
}
