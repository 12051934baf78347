/*
 * Handles the two settings entries on the discover screen: each tap is logged, the nested settings
 * graph is pointed at the settings list (action 0) or at the alerts screen (any other action), and
 * the fragment then follows search_to_setting.
 */
package com.cylara.news.news.discover

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.veldato.nbcots.nbcphiladelphia.android.R

class DiscoverNavClickListener(private val fragment: DiscoverFragment, val action:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> {
                fragment.analyticsManager.trackTap("app settings")
                // The start destination is set on the live graph object, so it stays in place for
                // later entries until another tap changes it.
                fragment.findNavController().graph.apply {
                    this.findNode(R.id.settings_nav_graph)?.let {
                        if(it is NavGraph) {
                            it.setStartDestination(R.id.settingsFragment)
                        }
                    }
                }
                fragment.findNavController().navigate(R.id.search_to_setting)
            }
            else -> {
                fragment.analyticsManager.trackTap("customize alerts")
                // When the fragment isn't active, the start destination keeps whatever it was last
                // set to, yet the navigate below still runs.
                if(fragment.isFragmentActive()) {
                    fragment.findNavController().graph.apply {
                        this.findNode(R.id.settings_nav_graph)?.let {
                            if(it is NavGraph) {
                                it.setStartDestination(R.id.newsAlerts)
                            }
                        }
                    }
                }

                fragment.findNavController().navigate(R.id.search_to_setting)

            }
        }
    }
}
