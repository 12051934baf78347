/*
 * Handles timeline scrub events by showing the frame under the left offset on the map. It latches
 * a flag once the scrub counts as tracked. When a completion flag is set and the offsets meet, it
 * returns a stopped map to static data at the current time and reports radar completion for the
 * selected time frame.
 */
package com.cylara.news.ui.forecast

import androidx.compose.runtime.MutableState
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView

class TimeFrameChangeHandler(
    private val isPlaying: MutableState<Any?>,
    private val viewModel: MapViewModel,
    private val mapViewState: MutableState<WSIMapView?>,
    private val hasTracked: MutableState<Any?>,
    private val completionState: MutableState<Any?>,
    private val timeFrameState: MutableState<Any?>
) : Function3<Float, Float, Float, Unit> {

    override fun invoke(itemWidth: Float, leftOffset: Float, rightOffset: Float) {
        // Truncates toward zero, so a left offset of 3.7 selects frame 3.
        val frame = leftOffset.toInt()
        val wsiMap = mapViewState.value?.wsiMap
        wsiMap?.setActiveRasterLayerTilesFrame(frame)

        // Once true, the flag stays set until the reset below clears it.
        if (hasTracked.value != true) {
            // For example, with itemWidth 10 and rightOffset 4, which is below the width, the flag
            // becomes leftOffset > 4. With rightOffset 12 it becomes leftOffset == 0.
            hasTracked.value =
                if (rightOffset == 0f || rightOffset < itemWidth) leftOffset > rightOffset else leftOffset == 0f
        }
        if (completionState.value == true && rightOffset == leftOffset) {
            // The reset runs only when playback is stopped. It snaps the layer to static display
            // at the current wall-clock time, using floor selection.
            if (isPlaying.value != true && hasTracked.value == true) {
                hasTracked.value = false
                completionState.value = false
                val map = mapViewState.value?.wsiMap
                map?.setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC)
                val map2 = mapViewState.value?.wsiMap
                map2?.setActiveRasterLayerTilesTime(System.currentTimeMillis(), WSIMapSelectMode.FLOOR)
            }
            // Tracking fires whenever the outer condition holds, even if the reset is skipped. It
            // requires a non-null time frame, or the !! throws.
            val trackingName = (timeFrameState.value as TimeFrame?)!!.trackingValue
            viewModel.analyticsManager.trackWeatherAction(WeatherActionName.COMPLETE_RADAR, trackingName.value)
        }
    }
}
