/*
 * Sets up the FreeWheel ad manager and ad context for a preroll ad view, then starts ad playback.
 * The manager is stored on the view before a new context is created from it. That context must
 * exist before the optional Open Measurement extension and its friendly obstructions are added,
 * and before the activity and display base are registered. The content path is split into
 * segments, and `playAdContent` is then launched on the main dispatcher with the remaining
 * parameters.
 */
package com.cylara.news.videoplayer.ads

import android.app.Activity
import android.view.View
import com.cylara.news.network.model.config.Advertising
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration

class PrerollPlayAdTask(
    private val adView: NbcPrerollAdView,
    private val trackObstructions: Boolean,
    private val path: String,
    private val autoPlay: Boolean,
    private val contentId: String,
    private val advertising: Advertising,
    private val startMuted: Boolean,
    private val title: String
) : Runnable {

    override fun run() {
        val config = adView.prerollConfig
        NbcPrerollAdView.log("Initializing Fw AdManager with - ${config.fwConfig}")
        // The instance is stored on the view first, because the next steps create the context from
        // `adView.fwAdManager` rather than from the local value.
        val adManager = AdManager.getInstance(adView.context.applicationContext).also { res ->
            adView.fwAdManager = res
        }
        adManager.setNetwork(config.fwConfig.network)
        adView.fwContext = adView.fwAdManager.newContext()
        val controlView: NbcPrerollControlView? = adView.controlView
        // When tracking, the ad control view and the `motionLayout` container are both declared as
        // friendly obstructions, so Open Measurement does not treat them as covering the ad.
        if (trackObstructions) {
            adView.fwContext.loadExtension("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension")
            adView.friendlyObstruction =
                FWOMSDKFriendlyObstructionConfiguration(controlView, IConstants.FWFriendlyObstructionPurpose.OTHER, "Ad Controls")
            // The view's context must be an `Activity` here and again below, or the cast throws.
            val mediaContainer = (adView.context as Activity).findViewById<View>(R.id.motionLayout)
            adView.friendlyObstructionSecondary =
                FWOMSDKFriendlyObstructionConfiguration(mediaContainer, IConstants.FWFriendlyObstructionPurpose.OTHER, "Watch and Read")
            adView.fwContext.apply {
                addFriendlyObstruction(adView.friendlyObstruction)
                addFriendlyObstruction(adView.friendlyObstructionSecondary)
            }
        }
        adView.fwContext.setActivity(adView.context as Activity)
        adView.fwContext.registerVideoDisplayBase(adView)
        controlView?.setFWContext(adView.fwContext)
        adView.constants = adView.fwContext.constants
        // The measured size is zero if the view has not been laid out yet.
        val videoDimension = Size(adView.measuredWidth, adView.measuredHeight)
        // Splitting drops empty segments, so `"/news/local/"` becomes `["news", "local"]`, and an
        // empty path gives an empty list.
        val paths = path.split("/").filter { it.isNotEmpty() }
        // `launch` returns at once, so `run` finishes before ad playback is set up on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            adView.playAdContent(
                videoDimension,
                autoPlay,
                contentId,
                paths,
                advertising,
                startMuted,
                title
            )
        }
    }
}
