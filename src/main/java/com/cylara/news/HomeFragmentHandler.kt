package com.cylara.news

import android.content.Intent
import android.net.Uri
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.ui.model.BranchParams

/**
 * Class used to group all the template functions to be used in [HomeFragment]
 */
class HomeFragmentHandler(
    private val fragment: HomeFragment,
    private val templateType: Int
) : (Any?) -> Unit {
    /**
     * The template type picks the behaviour, and any value other than
     * TEMPLATE_ON_ALERT_DATA_CHANGE takes the deep-link branch.
     */
    override fun invoke(params: Any?) {
        when (templateType) {
            TEMPLATE_ON_ALERT_DATA_CHANGE -> {
                val map = params as Map<*, *>?
                map?.let {
                    // A null map skips both the change callback and the event reset.
                    fragment.onAlertDataChanged(it as Map<String, String>)
                    fragment.alertsViewModel.value.newAlertEvent.postValue(null)
                }
            }
            else -> {
                val branchParams = params as BranchParams?
                val binding = fragment.binding!! as FragmentHomeBinding
                // Posting to the content layout defers the deep-link work until the view has been
                // laid out. The binding must be non-null here or this throws.
                // a_2 case 12 inline (restore the call once androidx/work/impl/constraints/trackers/a_2.kt compiles).
                binding.contentLayout.post {
                    if (branchParams != null) {
                        fragment.activity?.intent = null
                        fragment.handleIntent(Intent().setData(Uri.parse(branchParams.navUrl)))
                    }
                }
            }
        }
    }

    companion object {
        const val TEMPLATE_ON_ALERT_DATA_CHANGE = 0
        const val TEMPLATE_ON_DEEP_LINK = 1
    }
}
