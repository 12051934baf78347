package com.criteo.publisher

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cylara.news.settings.SettingsFragment
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

/**
 * Click listener shared by several call sites; [kind] selects the behaviour and [target] holds the
 * captured object. Kind 7: the settings screen's app version row opens the debug settings over it
 * (the debug screen's back pops it). A failure to navigate is only logged.
 */
class d(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 7 does anything; every other kind makes a click do nothing.
        when (kind) {
            7 -> {
                // Kind 7 must always capture a SettingsFragment; any other target throws
                // ClassCastException here, outside the try below.
                val fragment = target as SettingsFragment
                try {
                    // findNavController throws when the fragment has no NavController, and
                    // navigate throws for a destination it cannot reach; both are caught below.
                    fragment.findNavController().navigate(R.id.debugSettingsFragment)
                } catch (e: Exception) {
                    Timber.e(e, "Error launching debug settings")
                }
            }
        }
    }
}
