/*
 * Handles the toolbar close button and the share button of GalleryFragment; the constructor's
 * actionType picks the action. Sharing reads the fragment's gallery, title and analytics manager,
 * logs a share event, then starts a share intent.
 */
package com.cylara.news.gallery

import android.view.View
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.network.model.Post
import com.cylara.news.utils.IntentUtils

// actionType 0 closes the screen, any other value shares the gallery
class GalleryActionListener(private val fragment: GalleryFragment, private val actionType: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // The activity is null when the fragment is detached, so the click then does nothing.
            0 -> fragment.activity?.finish()
            else -> {
                // Set before the share screen opens so that the fragment's next onResume, on
                // return from sharing, does not log the gallery view again. onResume clears the
                // flag after one use.
                fragment.skipNextResume = true
                val context = fragment.requireContext()
                (fragment.gallery as? Post)?.url?.let {
                    // Only a gallery that is a Post with a non-null url is logged and shared. Any
                    // other gallery produces no event and no intent.
                    fragment.analyticsManager.trackEvent(
                        AnalyticsUtils.postSponsor(fragment.gallery as Post).orEmpty(),
                        fragment.title,
                        fragment.gallery?.path.orEmpty(),
                        Template.GALLERY,
                        ContentType.GALLERY
                    )
                    context.startActivity(IntentUtils.shareIntent(fragment.title, it))
                }
            }
        }
    }
}
