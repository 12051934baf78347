/*
 * Shows a radar timeline for a WSI map view: a seek bar over the active raster layer's frames,
 * start and end labels, and a play/pause button that switches the layer between looping and static
 * display. bind() supplies the map view and a RadarDelegate, and registers an inner layer listener
 * whose map callbacks set the seek bar's max, progress and now index, the labels and the stored
 * time display mode. A user seek pauses looping, moves the map to the chosen frame, then resumes
 * looping. Play/pause clicks and finished loops are tracked through AnalyticsManager. bind must
 * run before clicks, seeks or map callbacks, because they all use the lateinit map view.
 */
package com.cylara.news.weather.interactiveradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.AnalyticsManager
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.ConnectionUtils
import com.cylara.news.home.databinding.RadarTimeLineBinding
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML layout inflation
 * needs.
 */
class RadarTimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseRadarView(context, attrs, defStyle) {

    /**
     * Assigned only in bind; resetTimeline checks isInitialized, and the other methods assume bind
     * has run.
     */
    private lateinit var wsiMapView: WSIMapView
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * The first access happens in onFinishInflate; it inflates the layout and attaches it to this
     * view because attachToParent is true.
     */
    private val binding by lazy {
        RadarTimeLineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var listener: RadarDelegate? = null
    /**
     * This is the latest value from the tiles-frame callback and is null until then. While it is
     * null, isAtNowFrame returns false and the frame-time branch of updateIndicator leaves the
     * text unchanged.
     */
    private var loopTimes: WSIRasterLayerLoopTimes? = null
    private var tilesTimestamp = 0L
    // Set when a seek paused the loop, so looping resumes once the seek ends
    private var resumeAfterSeek = false
    // Set on a play/pause click; cleared once the loop completion is tracked
    private var awaitingCompletion = false
    /**
     * Starts true and is set true again on every layer change, so the next loop-times callback
     * refreshes the tiles time once. Later loop-times callbacks reset the frame to -1 instead.
     */
    private var loopTimesPending = true

    private val seekBarListener = SeekBarListener()
    private val layerListener = RadarMapEventHandler()

    public override fun onFinishInflate() {
        super.onFinishInflate()
        isClickable = true
        setRippleColorResource(R.color.transparent)
        binding.playButton.setOnClickListener {
            onPlayButtonClicked(it)
        }
        binding.timeline.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * Zero gives the placeholder string. Any other value is formatted as a 12-hour hh:mm time in
     * the default time zone, with no AM/PM marker.
     */
    private fun formatFrameTime(frameTime: Long): String =
        if (frameTime == 0L) {
            context.getString(R.string.time_00_00_am)
        } else {
            TIME_FORMATTER.format(Date(frameTime))
        }

    /**
     * Counts whole steps from loop start to the now frame. For example, a start of 0, a nowStart
     * of 3,600,000 and a step of 600,000 give 6. A zero step returns 0 to avoid dividing by zero.
     */
    private fun frameIndex(times: WSIRasterLayerLoopTimes): Int {
        val step = times.stepMilli
        return if (step == 0L) 0
        else ((times.nowStartMilli - times.startMilli) / step).toInt()
    }

    fun isAtNowFrame(): Boolean {
        val s = loopTimes ?: return false
        return binding.timeline.progress == frameIndex(s)
    }

    /**
     * The flag is set on both play and pause, so the next loop-end frame reports one completion
     * event. The tracked string joins the click type, the play-mode text and the layer label.
     */
    private fun onPlayButtonClicked(v: View) {
        awaitingCompletion = true
        val clickType = if (isLooping()) {
            showStaticFrame()
            WeatherClickType.PAUSE_RADAR
        } else {
            enableLooping()
            WeatherClickType.PLAY_RADAR
        }
        val playMode = getPlayModeTextForTracking()
        val label = RadarLabelUtils.getLayerLabel(
            context, "wsi_Layer",
            getSelectedLayer()
        )

        analyticsManager.track(
            ActionModule.WEATHER_CLICK,
            "$clickType $playMode radar - $label"
        )
    }

    private fun isLooping() =
        wsiMapView.wsiMap.activeRasterLayerDataDisplayMode == WSIMapRasterLayerDataDisplayMode.LOOPING

    private fun enableLooping() {
        wsiMapView.wsiMap.activeRasterLayerDataDisplayMode =
            WSIMapRasterLayerDataDisplayMode.LOOPING
    }

    /**
     * Works before bind: it stops looping only if the map view exists, then clears the seek bar
     * and sets both labels to the placeholder time.
     */
    fun resetTimeline() {
        if (::wsiMapView.isInitialized) {
            if (isLooping()) {
                showStaticFrame()
            }
        }
        binding.timeline.progress = 0
        binding.startLabel.text = context.getString(R.string.time_00_00_am)
        binding.endLabel.text = context.getString(R.string.time_00_00_am)
    }

    /**
     * Passes the current connection speed to the map's data manager and sets the frame-looping
     * limit to fixed values.
     */
    private fun configureLoopLimits() {
        val dataManager = wsiMapView.wsiMap.dataManager
        dataManager.isFastConnection = ConnectionUtils.isFastConnection(context)
        wsiMapView.wsiMapViewController.setRasterLayerFrameLoopingLimit(12, 5)
    }

    /**
     * Requests tiles for the current wall-clock time with FLOOR selection and records that time.
     */
    private fun refreshTilesTime() {
        tilesTimestamp = System.currentTimeMillis()
        wsiMapView.wsiMap.setActiveRasterLayerTilesTime(tilesTimestamp, WSIMapSelectMode.FLOOR)
    }

    /**
     * Restores the time display mode saved in preferences and requests frame -1, the same value
     * used after every mode change.
     */
    internal fun bind(wsiMapView: WSIMapView, listener: RadarDelegate) {
        this.wsiMapView = wsiMapView
        binding.timelineSelector.setWsiMapView(wsiMapView)
        this.listener = listener
        listener.addLayerListener(layerListener)
        this.wsiMapView.wsiMap.setActiveRasterLayerTimeDisplayMode(
            getSelectedPlayBackModeFromPreference()
        )
        this.wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(-1)
    }

    private fun showStaticFrame() {
        wsiMapView.wsiMap.setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC)
    }

    /**
     * Between the ends, the frame time is startMilli + (range / frameCount) × progress, with the
     * division done first. For example, a range of 7,200,000 with 12 frames and progress 3 gives
     * start + 1,800,000. Reaching the now frame shows the now text and stops looping.
     */
    private fun updateIndicator(atNow: Boolean) {
        if (atNow) {
            binding.timeline.indicatorText = context.getString(R.string.now)
            if (isLooping()) showStaticFrame()
        } else {
            val s = loopTimes ?: return
            val range = s.endMilli - s.startMilli
            val totalFrames = wsiMapView.wsiMap.frameCount
            val progress = binding.timeline.progress
            val frameTime = when (progress) {
                0 -> s.startMilli
                totalFrames -> s.endMilli
                else -> s.startMilli + (range / totalFrames * progress)
            }
            binding.timeline.indicatorText = formatFrameTime(frameTime)
        }
    }

    private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
            // Runs for programmatic changes too, so progress set by map callbacks also updates the
            // indicator.
            updateIndicator(isAtNowFrame())
        }

        /**
         * Looping is paused only if it was on; the flag lets onStopTrackingTouch restore it.
         */
        override fun onStartTrackingTouch(sb: SeekBar) {
            if (isLooping()) {
                resumeAfterSeek = true
                showStaticFrame()
            }
        }

        override fun onStopTrackingTouch(sb: SeekBar) {
            wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(sb.progress)
            if (resumeAfterSeek) {
                resumeAfterSeek = false
                enableLooping()
            }
        }
    }

    /**
     * Compares the string pastFutureMode with enum names, and any value other than PAST or FUTURE
     * is treated as PAST_FUTURE. It sets the map mode, saves it to preferences and writes hour
     * offsets. toHours truncates, so a start 2.5 hours ago shows "- 2 H".
     */
    private fun WSIRasterLayerLoopTimes.applyLoopTimes() {
        when {
            this.pastFutureMode == WSIMapRasterLayerTimeDisplayMode.PAST.name -> {
                wsiMapView.wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
                preferenceStorage.timeDisplayModeName =
                    WSIMapRasterLayerTimeDisplayMode.PAST.name
                binding.startLabel.text = "- " + TimeUnit.MILLISECONDS.toHours(
                    System.currentTimeMillis() - this.startMilli
                ) + " H"
                binding.endLabel.text = context.getString(R.string.now)
            }
            this.pastFutureMode == WSIMapRasterLayerTimeDisplayMode.FUTURE.name -> {
                wsiMapView.wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)
                preferenceStorage.timeDisplayModeName =
                    WSIMapRasterLayerTimeDisplayMode.FUTURE.name
                binding.startLabel.text = context.getString(R.string.now)
                binding.endLabel.text = "+ " + TimeUnit.MILLISECONDS.toHours(
                    this.endMilli - System.currentTimeMillis()
                ) + " H"
            }
            else -> {
                wsiMapView.wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
                preferenceStorage.timeDisplayModeName =
                    WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE.name
                binding.startLabel.text = "- " + TimeUnit.MILLISECONDS.toHours(
                    System.currentTimeMillis() - this.startMilli
                ) + " H"
                binding.endLabel.text = "+ " + TimeUnit.MILLISECONDS.toHours(
                    this.endMilli - System.currentTimeMillis()
                ) + " H"
            }
        }
        binding.timelineSelector.setWsiMapView(wsiMapView)
    }

    /**
     * A null or unknown stored name reports "past".
     */
    private fun getPlayModeTextForTracking() = when (preferenceStorage.timeDisplayModeName) {
        WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE.name -> "both"
        WSIMapRasterLayerTimeDisplayMode.FUTURE.name -> "future"
        else -> "past"
    }

    /**
     * The localized live-radar name is mapped to the fixed text "Live Radar" for tracking. A null
     * name becomes empty.
     */
    private fun getSelectedLayer() = if (preferenceStorage.getSelectedLayerName() == context.getString(R.string.live_radar)){
        "Live Radar"
    } else {
        preferenceStorage.getSelectedLayerName().orEmpty()
    }

    /**
     * A null or unknown stored name falls back to PAST, which matches the "past" tracking text.
     */
    private fun getSelectedPlayBackModeFromPreference(): WSIMapRasterLayerTimeDisplayMode {
        val modeName = preferenceStorage.timeDisplayModeName
        return when {
            modeName == WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE.name ->
                WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
            modeName == WSIMapRasterLayerTimeDisplayMode.FUTURE.name ->
                WSIMapRasterLayerTimeDisplayMode.FUTURE
            else -> WSIMapRasterLayerTimeDisplayMode.PAST
        }
    }

    private inner class RadarMapEventHandler : RadarLayerListener {
        /**
         * Stops looping, reapplies loop limits, updates the selector buttons, requests tiles for
         * now, and arms loopTimesPending for the loop-times callback that follows.
         */
        override fun onActiveRasterLayerChanged(newRasterLayer: WSIMapRasterLayer?) {
            showStaticFrame()
            configureLoopLimits()
            binding.timelineSelector.updateButtonVisibility(newRasterLayer)
            refreshTilesTime()
            loopTimesPending = true
        }

        override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) {
            // The icon shows the opposite action: pause while looping, play otherwise.
            val newMode = if (mode == WSIMapRasterLayerDataDisplayMode.LOOPING) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }
            binding.playButton.setImageResource(newMode)
        }

        override fun onActiveRasterLayerTilesFrameChanged(
            tileFrame: Int,
            tileCount: Int,
            tilesStart: Long,
            tilesEnd: Long,
            times: WSIRasterLayerLoopTimes?
        ) {
            // Max and progress are updated even when times is null. With null times it returns
            // early, leaving the now index and the labels unchanged.
            loopTimes = times
            binding.timeline.max = tileCount - 1
            binding.timeline.progress = tileFrame
            val newTime = times ?: return

            binding.timeline.setNowIndex(frameIndex(newTime))

            newTime.applyLoopTimes()

            // A loop counts as complete where its playback ends. In FUTURE mode that is the last
            // frame, in PAST mode the frame before the now index (now index 6 gives frame 5), and
            // in PAST_FUTURE mode the now index. Clearing awaitingCompletion limits reporting to
            // one event per click.
            when (wsiMapView.wsiMap.activeRasterLayerTimeDisplayMode) {
                WSIMapRasterLayerTimeDisplayMode.FUTURE -> {
                    if (tileFrame == tileCount - 1 && awaitingCompletion) {
                        awaitingCompletion = false
                        reportLoopComplete()
                    }
                }
                WSIMapRasterLayerTimeDisplayMode.PAST -> {
                    if (tileFrame == frameIndex(newTime) - 1 && awaitingCompletion) {
                        awaitingCompletion = false
                        reportLoopComplete()
                    }
                }
                else -> {
                    if (tileFrame == frameIndex(newTime) && awaitingCompletion) {
                        awaitingCompletion = false
                        reportLoopComplete()
                    }
                }
            }
        }

        /**
         * Stops looping and rewinds the seek bar, then requests fresh tiles and frame -1 for the
         * new mode.
         */
        override fun onActiveRasterLayerTimeDisplayModeChanged(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?) {
            if (isLooping()) {
                showStaticFrame()
            }
            binding.timeline.progress = 0
            refreshTilesTime()
            wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(-1)
        }

        /**
         * The first callback after a layer change refreshes the tiles time. Later callbacks only
         * request frame -1.
         */
        override fun onActveRasterLayerLoopTimesChanged(times: WSIRasterLayerLoopTimes?) {
            if (loopTimesPending) {
                refreshTilesTime()
                loopTimesPending = false
            } else {
                wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(-1)
            }
        }

        private fun reportLoopComplete() {
            val playMode = getPlayModeTextForTracking()
            val label = RadarLabelUtils.getLayerLabel(
                context,
                "wsi_Layer",
                getSelectedLayer()
            )
            analyticsManager.track(
                ActionModule.WEATHER_CLICK,
                "$playMode radar complete - $label"
            )
        }
    }

    /**
     * listener is null before bind, so attaching an unbound view does nothing. Detaching removes
     * the listener, and reattaching registers it again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.addLayerListener(layerListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.removeLayerListener(layerListener)
    }

    private companion object {
        /**
         * The hh pattern gives 12-hour times, and Locale.US fixes the digits and separators
         * regardless of device locale.
         */
        val TIME_FORMATTER = SimpleDateFormat("hh:mm", Locale.US)
    }
}
