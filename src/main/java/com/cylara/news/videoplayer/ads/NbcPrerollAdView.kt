/*
 * Hosts a FreeWheel preroll break inside a view and drives it through the ad context's events.
 * playAdRequest registers this view for request completion. On success, run fetches the preroll
 * slots and subscribes to slot and impression events. playNextSlot then plays the slots one at a
 * time, each slot end starting the next, until finishAds reports COMPLETED or FAILED to the
 * listener. Adding or removing the SDK's VideoAdView child attaches or detaches the route callback
 * and the control overlay.
 */
package com.cylara.news.videoplayer.ads

import android.content.Context
import android.media.MediaRouter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tv.freewheel.ad.AdContext
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.IEventListener
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration
import tv.freewheel.renderers.temporal.VideoAdView

@AndroidEntryPoint
class NbcPrerollAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Hilt_NbcPrerollAdView(context, attrs, defStyleAttr, defStyleRes), IEventListener {

    /**
     * Like prerollConfig and fwContext, it must be assigned before playAdRequest runs or any event
     * arrives; reading it uninitialized throws.
     */
    lateinit var fwConstants: IConstants
    lateinit var prerollConfig: PrerollConfig
    var listener: PrerollAdListener? = null
    /**
     * Pending preroll slots. playNextSlot consumes them from the front, so once the break starts
     * this holds only the slots not yet played.
     */
    private var slots: MutableList<ISlot>? = null
    /**
     * Set on slot start and cleared on slot end; pauseAd and resumeAd do nothing while it is null.
     */
    private var currentSlot: ISlot? = null
    private var totalSlotDuration = 0.0
    /**
     * Set by an impression event and reset by finishAds and playAdRequest; finishAds uses it to
     * choose between COMPLETED and FAILED.
     */
    internal var adImpressed = false
    private var mediaRouter: MediaRouter? = null
    /**
     * Assigned from outside. adVolume, isFwContextInitialized, setAdVolume and finishAds check
     * isInitialized first; the other members assume it is set.
     */
    lateinit var fwContext: IAdContext
    private lateinit var adManager: IAdManager
    internal var mediaControlPanel: NbcPrerollControlView? = null
    private var progressPanel: ProgressBar? = null

    private var friendlyObstruction: FWOMSDKFriendlyObstructionConfiguration? = null
    private var friendlyObstructionSecondary: FWOMSDKFriendlyObstructionConfiguration? = null

    /**
     * A single instance, so the same object can be added to and removed from the router on pause,
     * resume and child changes.
     */
    private val mediaRouterCallback = MediaRouterCallback(this)
    val adVolume: Float
        get() = if (this::fwContext.isInitialized) {
            fwContext.adVolume
        } else {
            0.0f
        }
    internal val isFwContextInitialized: Boolean
        get() = this::fwContext.isInitialized
    /**
     * Truncates toward zero, for example 45500.7 becomes 45500.
     */
    val totalDuration: Long
        get() = totalSlotDuration.toLong()

    interface PrerollAdListener {
        fun onReadyChanged(isReady: Boolean)
        fun onStateChanged(state: PreRollState)
        fun onMuteChanged(isMuted: Boolean)
        fun onAdResponse(adResponse: AdResponse)
        fun onVisibilityChanged(isOpen: Boolean)
    }

    /**
     * The slot and impression listeners are added only after a successful request, so before that
     * only request completion reaches this method.
     */
    override fun run(e: IEvent) {
        logD("Ad event ${e.type}")
        if (e.type == fwConstants.EVENT_REQUEST_COMPLETE()) {
            // The flag is read through its string form, so a missing value becomes "null" and
            // takes the failure branch.
            if ("${e.data[fwConstants.INFO_KEY_SUCCESS()]}".toBoolean()) {
                logD("Request completed successfully. Ads are expected to return.")
                slots = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)
                logD("Request Complete - Received ${slots?.size ?: 0} slots with total duration of ${computeTotalDuration()}")

                fwContext.addEventListener(fwConstants.EVENT_SLOT_STARTED(), this)
                fwContext.addEventListener(fwConstants.EVENT_SLOT_ENDED(), this)
                fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION(), this)

                // Must run before playNextSlot, which removes the first slot from the list. For
                // example, slots of 15.0 and 30.0 give 45000.0.
                totalSlotDuration = computeTotalDuration()

                playNextSlot()
            } else {
                logD("Freewheel Request failed. Playing main content.")
                finishAds(true)
            }
        } else if (e.type == fwConstants.EVENT_SLOT_STARTED()) {
            val customId = e.data[fwConstants.INFO_KEY_SLOT_CUSTOM_ID()] as String?
            currentSlot = fwContext.getSlotByCustomId(customId)
            logD("Playing slot: $customId of duration ${currentSlot!!.getTotalDuration()}")
        } else if (e.type == fwConstants.EVENT_SLOT_ENDED()) {
            val customId = e.data[fwConstants.INFO_KEY_SLOT_CUSTOM_ID()] as String?
            val slot = fwContext.getSlotByCustomId(customId)
            // An end event whose id matches no slot is ignored, and the break does not advance.
            if (slot != null) {
                currentSlot = null
                logD("Finished slot: $customId of duration ${slot.getTotalDuration()}")
                playNextSlot()
            }
        } else if (e.type == fwConstants.EVENT_AD_IMPRESSION()) {
            val customId = e.data[fwConstants.INFO_KEY_SLOT_CUSTOM_ID()] as String?
            val adId = e.data[fwConstants.INFO_KEY_AD_ID()] as Int

            if (e.type == "defaultImpression") {
                // This flag is what lets finishAds later report COMPLETED instead of FAILED.
                adImpressed = true
                val adResponse = (fwContext as AdContext).adResponse
                listener?.onAdResponse(adResponse!!)
                listener?.onStateChanged(PreRollState.PLAYING)
            }
            logD("Ad event: ${e.type}, slot customId: $customId, adId: $adId")
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        logD("View Removed: ${child.javaClass.simpleName}")
        if (child is VideoAdView) {
            // Removing the VideoAdView stops route volume tracking; the posted call hides the
            // overlay on a later pass of the message queue.
            mediaRouter?.removeCallback(mediaRouterCallback)
            post { leaveFullscreen() }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        logD("View Added: ${child.javaClass.simpleName}")
        // Posted for every child, including the panel itself. On the first VideoAdView the panel
        // does not exist yet, so nothing happens until setupMediaControls adds the panel and this
        // runs again for it.
        post { enterFullscreen() }
        if (child is VideoAdView) {
            mediaRouter?.addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                mediaRouterCallback,
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
            )
            post { setupMediaControls() }
        }
    }

    fun setAdConfig(adConfig: PrerollConfig) {
        prerollConfig = adConfig
    }

    private fun setupMediaControls() {
        // Prevents a second overlay when another VideoAdView is added later.
        if (mediaControlPanel == null) {
            val controlPanel = NbcPrerollControlView(context)
            mediaControlPanel = controlPanel
            addView(
                controlPanel,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        progressPanel?.visibility = GONE
    }

    private fun enterFullscreen() {
        mediaControlPanel?.let { controlPanel ->
            progressPanel?.visibility = VISIBLE
            // Keeps the panel above the video view that was added before it.
            controlPanel.bringToFront()
            controlPanel.visibility = VISIBLE
        }
    }

    private fun leaveFullscreen() {
        mediaControlPanel?.visibility = GONE
        progressPanel?.visibility = GONE
    }

    fun pauseAd() {
        listener?.onStateChanged(PreRollState.PAUSED)
        // While paused, route volume changes are no longer applied to the ad.
        mediaRouter?.removeCallback(mediaRouterCallback)
        currentSlot?.pause()
    }

    fun resumeAd() {
        listener?.onStateChanged(PreRollState.RESUMED)
        mediaRouter?.addCallback(
            MediaRouter.ROUTE_TYPE_USER,
            mediaRouterCallback,
            MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
        )
        currentSlot?.resume()
    }

    fun finishAds(isError: Boolean) {
        (parent as? ViewGroup)?.removeView(this)

        if (!this::fwContext.isInitialized) {
            return
        }

        fwContext.removeEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), this)
        fwContext.removeEventListener(fwConstants.EVENT_SLOT_STARTED(), this)
        fwContext.removeEventListener(fwConstants.EVENT_SLOT_ENDED(), this)
        fwContext.removeEventListener(fwConstants.EVENT_SLOT_IMPRESSION(), this)

        // All slots ending after an impression gives COMPLETED. A failed request, or slots ending
        // without any impression, gives FAILED.
        val state = if (!isError && adImpressed) {
            PreRollState.COMPLETED
        } else {
            PreRollState.FAILED
        }
        listener?.onStateChanged(state)
        adImpressed = false
    }

    private fun computeTotalDuration(): Double {
        var sum = 0.0
        slots?.forEach { slot: ISlot ->
            sum += slot.totalDuration
        }
        // With no slots, or a null list, the result is 0.0.
        return sum * 1000
    }

    // Takes the next pending slot off the list; once none are left the main video continues.
    private fun playNextSlot() {
        // Yields null both for an empty list and when no slots were received, and either case ends
        // the break.
        val slot = slots?.removeFirstOrNull()
        if (slot != null) {
            slot.play()
        } else {
            logD("Finished all preroll slots. Playing main video")
            friendlyObstruction?.let {
                fwContext.removeFriendlyObstruction(it)
            }

            friendlyObstructionSecondary?.let {
                fwContext.removeFriendlyObstruction(it)
            }
            // Reached only with an empty list, so the reported state depends on adImpressed.
            finishAds(false)
        }
    }

    fun setAdVolume(volume: Float) {
        // Ignored before the context exists; unlike the route callback, this path does not call
        // onMuteChanged.
        if (this::fwContext.isInitialized) {
            fwContext.adVolume = volume
            mediaControlPanel?.updateVolumeButton()
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        // Has no effect until setupMediaControls has created the panel.
        mediaControlPanel?.isFullScreen = isFullScreen
    }

    companion object {
        private const val TAG = "PrerollAdView"
    }


    private fun logD(message: String) {
        Timber.tag(TAG).d(message)
    }
}
