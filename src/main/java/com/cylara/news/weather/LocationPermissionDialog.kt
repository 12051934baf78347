package com.cylara.news.weather

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Shown when location access was refused for good: explains why it is needed and opens the app's
 * system settings, where it can still be granted.
 */
class LocationPermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val background = requireArguments().getBoolean(ARGS_BACKGROUND)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.location_permission_rationale_title)
            .setMessage(if (background) R.string.background_location_permission_rationale else R.string.location_permission_rationale_message)
            .setPositiveButton(R.string.configuration) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        const val TAG = "LocationPermissionDialog"
        private const val ARGS_BACKGROUND = "args_background"

        fun newInstance(background: Boolean) = LocationPermissionDialog().apply { arguments = bundleOf(ARGS_BACKGROUND to background) }
    }
}
