/*
 * Hosts DebugPreferenceFragment on a screen with a toolbar. The back arrow pops this fragment off
 * the parent's back stack, and the preference fragment is placed into debugContainer through the
 * child fragment manager.
 */
package com.cylara.news.settings

import android.os.Bundle
import android.view.View
import com.cylara.news.NbcFragment
import com.cylara.news.home.databinding.FragmentDebugSettingsBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

class DebugSettingsFragment : NbcFragment<FragmentDebugSettingsBinding>(FragmentDebugSettingsBinding::inflate) {
    /**
     * The same instance is put back into the container each time onViewCreated runs.
     */
    val debugPreferenceFragment = DebugPreferenceFragment()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.debugContainer, debugPreferenceFragment, null)
            .commit()

        // A literal version string fills the feedback_app_version format.
        binding.appVersionView.text =
            getString(
                R.string.feedback_app_version,
                "8.4.1",
            )
    }
}
