/*
 * Base dialog fragment whose subclasses show a bottom sheet on phones and a framework dialog on
 * tablets, both with the DialogWithStatusBar theme. The dismiss methods are final and run
 * checkBottomSheetBehavior only when the current dialog is a bottom sheet, then hand off to the
 * framework dismissal.
 */
package com.cylara.news

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cylara.news.extension.isTablet
import com.veldato.nbcots.nbcphiladelphia.android.R

abstract class NbcDialogFragment : DialogFragment() {

    /**
     * Assigned only inside checkBottomSheetBehavior, so reading it before that throws for an
     * uninitialized lateinit property.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    final override fun dismiss() {
        when (dialog) {
            is BottomSheetDialog -> {
                checkBottomSheetBehavior()
                super.dismiss()
            }

            else -> {
                super.dismiss()
            }
        }
    }

    /**
     * Like dismiss, this calls checkBottomSheetBehavior only for bottom sheet dialogs, so it is
     * safe when no dialog exists.
     */
    final override fun dismissAllowingStateLoss() {
        if (dialog is BottomSheetDialog) checkBottomSheetBehavior()
        super.dismissAllowingStateLoss()
    }

    final override fun getTheme(): Int = R.style.DialogWithStatusBar

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Phones get a bottom sheet, and tablets get the default dialog built with the theme from
        // getTheme.
        return if (!context.isTablet()) {
            return BottomSheetDialog(requireContext(), R.style.DialogWithStatusBar)
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    fun checkBottomSheetBehavior() {
        // The !! throws when no dialog exists, so callers other than the dismiss methods should
        // call this only while a dialog is present.
        when (val dialog = dialog!!) {
            is BottomSheetDialog -> {
                bottomSheetDialog = dialog
                val behavior = bottomSheetDialog.behavior
                if (behavior.isDraggable) {
                    check(::bottomSheetDialog.isInitialized)
                }
            }

            else -> {
                // no-op
            }
        }
    }
}
