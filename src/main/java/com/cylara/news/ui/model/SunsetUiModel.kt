/*
 * Notice model built either from the config's modal or from explicit values. It serves as a list
 * item with the sunset activity layout and as its click handler. When dismissibleRoadblock is set,
 * a click finishes a hosting SunsetActivity. Otherwise a click opens sunsetUrl through an
 * ACTION_VIEW intent.
 */
package com.cylara.news.ui.model

import android.content.Intent
import android.net.Uri
import android.view.View
import com.cylara.news.SunsetActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.model.config.Modal
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

data class SunsetUiModel(
    val headLine: String?,
    val description: String?,
    val buttonText: String?,
    val sunsetUrl: String?,
    val backgroundImage: String?,
    val stationLogo: String?,
    val dismissibleRoadblock: Boolean,
) : ListItemModel, View.OnClickListener {

    /** The notice the config's modal describes (SunsetActivity); its button opens the modal's link. */
    constructor(configUtils: ConfigUtils) : this(configUtils.getConfig().configurations?.modal)

    /**
     * Maps modal fields onto the primary constructor. A null modal gives all-null text, and this
     * path always sets dismissibleRoadblock to false.
     */
    private constructor(modal: Modal?) : this(modal?.headline, modal?.secondaryText, modal?.buttonText,
        modal?.modalAssets?.url, modal?.background, modal?.logo, false)

    override val layoutRes: Int = R.layout.activity_sunset
    override val viewType: Int = 18

    override fun onClick(v: View) {
        try {
            // In the dismissible case the method returns early: it finishes a SunsetActivity
            // context and does nothing in any other context.
            val uri = when (dismissibleRoadblock) {
                true -> when (v.context) {
                    is SunsetActivity -> return (v.context as SunsetActivity).finish()
                    else -> return
                }
                else -> Uri.parse(sunsetUrl)
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            v.context.startActivity(intent)
        } catch (ex: Exception) {
            // Any exception, such as an ActivityNotFoundException when no app handles the intent,
            // is logged and not rethrown.
            Timber.e(ex, "Error opening the Sunset url")
        }
    }
}
