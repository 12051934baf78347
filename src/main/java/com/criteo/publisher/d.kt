package com.criteo.publisher

import android.view.View
import com.cylara.news.settings.SettingsFragment
import timber.log.Timber

/**
 * Click listener shared by several call sites; [kind] selects the behaviour and [target] holds the
 * captured object. Kind 7: the settings screen's app version row opens the debug settings over it
 * (the debug screen's back pops this transaction). Like the debug screen's own entries, it is looked
 * up by name, so a build without it only logs the failure.
 */
class d(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> {
                val fragment = target as SettingsFragment
                try {
                    val manager = fragment.parentFragmentManager
                    val debug = manager.fragmentFactory.instantiate(
                        fragment.requireContext().classLoader,
                        "com.cylara.news.settings.DebugSettingsFragment",
                    )
                    manager.beginTransaction().replace(fragment.id, debug).addToBackStack(null).commit()
                } catch (e: Exception) {
                    Timber.e(e, "Error launching debug settings")
                }
            }
        }
    }
}
