/*
 * Lazily supplies one of two objects for HomeActivity, chosen by type. Type 0 looks up the
 * NavHostFragment in homeContainer, and any other value builds an NBCInAppMessageDisplay.
 */
package com.cylara.news

import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.firebase.inAppMessage.NBCInAppMessageDisplay
import com.veldato.nbcots.nbcphiladelphia.android.R

class HomeLazyInitializer(private val activity: HomeActivity, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // The cast throws if homeContainer holds no NavHostFragment, so this must run
                // after the layout has added it.
                val navHostFragment: NavHostFragment = activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment
                navHostFragment
            }

            else -> {
                NBCInAppMessageDisplay(
                    activity,
                    activity.preferenceStorage,
                    activity.configUtils,
                )
            }
        }
    }
}
