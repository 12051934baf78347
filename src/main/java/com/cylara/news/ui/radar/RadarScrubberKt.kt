/*
 * Builds the radar playback control: a rounded card showing the current frame time, a play/pause
 * icon, a timeline slider with tick marks and edge labels, and a row of time-frame toggle buttons.
 * radarScrubber derives the slider's range, position and a start index from RasterLayerInfo, then
 * hands them to TimelineSlider, which puts a Material3 Slider over a custom track stacking Track,
 * drawTimelineTicks and drawEdgeLabels. Playback, seeking and mode changes all go back out through
 * callbacks, so the caller owns every piece of state. The composables only remember interaction
 * sources, a Paint and draw lambdas.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.news.ui.radar

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.Thumb
import com.cylara.news.ui.Track
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.RasterLayerInfo
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@Composable
fun radarScrubber (
    rasterLayerInfo: RasterLayerInfo,
    labels: List<String>,
    modes: List<TimeFrame>,
    selectedMode: TimeFrame,
    isPlaying : Boolean,
    onProgressChange : (range: Float, value: Float, index: Float) ->Unit,
    onTimeDisplayModeChanged: (mode: TimeFrame) -> Unit,
    onPlaying : (Boolean) -> Unit
){
    // Created on every recomposition, so it follows the current default locale.
    val formatter = SimpleDateFormat("EEE h:mm a", Locale.getDefault()) // e.g. Sun 5:30 PM
    // Counts whole steps from loop start to the "now" start, e.g. startMilli 0, nowStartMilli
    // 3_600_000, stepMilli 600_000 gives 6; integer division truncates, a zero step avoids a Long
    // divide-by-zero exception, and null loopTimes yields 0.
    val startIndex = rasterLayerInfo.loopTimes?.let{
        if (it.stepMilli == 0L) 0 else ((it.nowStartMilli - it.startMilli) / it.stepMilli).toInt()
    }?:0
    // Outermost container
    Box(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.radar_scrubber_horizontal_padding),
                end = dimensionResource(R.dimen.radar_scrubber_horizontal_padding),
                top = dimensionResource(R.dimen.radar_scrubber_top_padding)

            ),
        contentAlignment = Alignment.Center
    )

    {

        // Padding comes last in the chain, so it insets the content inside the rounded background
        // rather than shrinking the background.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .height(dimensionResource(R.dimen.radar_scrubber_height))
                .background(
                    color = colorResource(R.color.greyscale001),
                    shape = RoundedCornerShape(20)
                ).shadow(
                    elevation = 40.dp,
                    ambientColor = Color(0x1A000000),
                    spotColor =  Color(0x1A000000)

                )
                // Internal padding for inner layout
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val formattedTime = formatter.format(Date(rasterLayerInfo.playTimeMillis))
            Text(
                text = formattedTime,
                style = if (MarketUtils.isTablet()) {
                    MaterialTheme.typography.labelPrimaryStyle()
                } else {
                    MaterialTheme.typography.captionStyle()
                },
                color = colorResource(R.color.labelColorPrimary)
            )
            Row(
                modifier = Modifier.padding(
                    top = 3.dp,
                    bottom = 8.dp
                ),
                verticalAlignment = Alignment.CenterVertically // vertically centered
            ) {
                // The icon shows the current playing state, and a tap sends its negation to
                // onPlaying, so the flag only changes when the caller feeds a new isPlaying back
                // in.
                val icon = if (isPlaying) R.drawable.ic_radar_pause else R.drawable.ic_radar_play

                // A null indication with a remembered interaction source makes the icon clickable
                // without a ripple.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(

                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onPlaying.invoke(!isPlaying) })
                )

                // The slider spans step indices 0 to totalSteps - 1, e.g. totalSteps 12 gives
                // 0f..11f, with the thumb at currentIndex.
                TimelineSlider(

                    range = 0f..(rasterLayerInfo.totalSteps - 1).toFloat(),
                    value = rasterLayerInfo.currentIndex.toFloat(),
                    labels = labels,
                    onValueChange = onProgressChange,
                    index = startIndex
                )
                // While playing, each recomposition reports the current index to the caller with
                // the same (range end, value, start index) triple that a user drag produces, so
                // both paths reach one handler.
                if (isPlaying) {
                    onProgressChange(
                        (rasterLayerInfo.totalSteps - 1).toFloat(),
                        rasterLayerInfo.currentIndex.toFloat(),
                        startIndex.toFloat()
                    )
                }
            }
            timeFrameToggles(
                availableTimeFrames = modes,
                selectedMode = selectedMode,
                onModeSelected = { onTimeDisplayModeChanged(it) }
            )
        }
    }
}

/**
 * Wraps a continuous Material3 Slider (steps = 0) whose change callback adds range.endInclusive
 * and index (as a Float) to each new value, so callers get the same three arguments radarScrubber
 * sends during playback.
 */
@Composable
fun TimelineSlider(
    range : ClosedFloatingPointRange<Float>,
    value: Float,
    labels: List<String>,
    onValueChange:  (range: Float, value: Float, index: Float)->Unit,
    index: Int,
) {
    // Logs on every recomposition of the slider.
    Timber.d("RadarScrubber====>:$range, $value")
    Box(
        modifier = Modifier
            .height(36.dp),
        contentAlignment = Alignment.Center
    ) {

        // Tick colors are transparent, so the tick marks that show come from drawTimelineTicks,
        // not the Slider.
        val colors = SliderDefaults.colors(
            thumbColor = colorResource(android.R.color.white),
            activeTrackColor = colorResource(R.color.linkColor),
            activeTickColor = colorResource(R.color.transparent),
            inactiveTrackColor = colorResource(R.color.greyscale003),
            inactiveTickColor = colorResource(R.color.transparent)
        )

        // Thumb diameter in dp: 14 on tablets, 12 otherwise.
        val trackDimension = if (MarketUtils.isTablet()) 14f else 12f
        Slider(
            value = value,
            onValueChange = { value : Float-> onValueChange(range.endInclusive,value,index.toFloat()) },
            valueRange = range,
            steps = 0,
            colors = colors,
            thumb = {
                Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    colors = colors,
                    modifier = Modifier.offset(1.dp, 1.dp),
                    activeSize = DpSize(trackDimension.dp, trackDimension.dp)
                )
            },
            track = { sliderState ->
                Box(
                    modifier = Modifier.height(36.dp),
                ){
                    // Track, the tick canvas and the label canvas share one 36dp Box and are drawn
                    // in this order, so labels and ticks paint over the 4dp centered bar.
                    Track(
                        sliderState = sliderState,
                        colors = colors,
                        trackStrokeWidth = 4.dp,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .height(4.dp)

                    )
                    // Ticks are computed from the full value range and the start index, not from
                    // the moving thumb value.
                    drawTimelineTicks(
                        range,
                        index
                    )
                    drawEdgeLabels(
                        labels = labels
                    )
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Lays out a pill-shaped row of toggles and forwards a tapped frame to onModeSelected.
 */
@Composable
private fun timeFrameToggles(
    availableTimeFrames: List<TimeFrame>,
    selectedMode: TimeFrame,
    onModeSelected: (TimeFrame) -> Unit
) {
    Box(
        modifier = Modifier
            .height(dimensionResource(R.dimen.radar_scrubber_time_toggles_height))
            .background(
                color = colorResource(R.color.greyscale002),
                shape = RoundedCornerShape(100)
            )
    )
    {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {

            // Iterates every TimeFrame entry, not just availableTimeFrames, so the row always
            // shows all entries in enum order; an entry missing from the list renders disabled,
            // and only the one equal to selectedMode is highlighted.
            TimeFrame.entries.forEach { timeFrame ->

               timeFrameButton(
                    modifier = Modifier.width(dimensionResource(timeFrame.widthResId)),
                    frame = timeFrame,
                    isEnabled = availableTimeFrames.contains(timeFrame),
                    isSelected = selectedMode == timeFrame,
                    onTimeFrameChange = {onModeSelected(it)}
            )
        }
        }

    }
}

/**
 * Renders one toggle: a 32dp pill filled with e2_color when selected (transparent otherwise) under
 * two stacked soft shadows, holding a tinted icon and label.
 */
@Composable
private fun timeFrameButton(modifier: Modifier, frame: TimeFrame, isEnabled: Boolean, isSelected: Boolean, onTimeFrameChange: (TimeFrame)-> Unit) {
    val labelStyle = MaterialTheme.typography.labelStyle()
    // Icon tint and text share this color: labelColorPrimary when enabled, labelColorFour when
    // disabled, whatever the selection.
    val unselectedFontColor = if (isEnabled)  R.color.labelColorPrimary else R.color.labelColorFour
    val box = Modifier.height(32.dp).background(color = colorResource(if (isSelected) R.color.e2_color else R.color.transparent), shape = RoundedCornerShape(100)).shadow(4.dp, ambientColor = Color(0x1A000000), spotColor = Color(0x1A000000)).shadow(10.dp, ambientColor = Color(0x0F000000), spotColor = Color(0x0F000000))
    Box(modifier = box, contentAlignment = Alignment.Center) {
        // The click target is the inner Row sized by the caller's width modifier; enabled =
        // isEnabled makes taps on unavailable frames do nothing.
        val rowModifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null, // No ripple effect
            enabled = isEnabled,

            onClick = { onTimeFrameChange(frame) },

        )
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically, // vertically centered
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val icon = frame.iconResId
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp),
                colorFilter = ColorFilter.tint(colorResource(unselectedFontColor))
            )
            Text(
                text = stringResource(frame.labelResId),
                style = labelStyle,
                color = colorResource(unselectedFontColor)
            )
        }
    }
}
/**
 * Draws the first label flush left and the last flush right, both with a baseline 12dp from the
 * top; an empty list draws nothing, and a one-item list draws the same text at both edges.
 */
@Composable
private fun drawEdgeLabels(labels: List<String>) {
    if (labels.isEmpty()) return
    val density = LocalDensity.current
    val context = LocalContext.current
    // The Paint is remembered without keys, so its color, 14dp text size and font are resolved
    // once on first composition.
    val paint = remember {
        Paint().apply {
            color = context.getColor(R.color.labelColorSecondary)
            textSize = with(density) { 14.dp.toPx() }
            typeface = context.resources.getFont(R.font.arthouse_owned_medium_normal)
        }
    }
    // Recomputed only when the labels list changes.
    val (first, last) = remember(labels) { labels.first() to labels.last() }
    Canvas(
        modifier = Modifier
            .height(36.dp).fillMaxWidth(),
        onDraw = remember(first,paint,last) {
            {
                drawContext.canvas.nativeCanvas.apply {
                    drawText(first, 0f, 12.dp.toPx(), paint)
                    // Right-aligns the last label by its measured width, e.g. a 300px-wide canvas
                    // and a 40px label start drawing at x = 260.
                    val w = paint.measureText(last)
                    drawText(last, size.width - w, 12.dp.toPx(), paint)
                }
            }
        }
    )
}

/**
 * Converts the 16dp tick height and 2dp stroke to pixels and passes them with the grey5 color,
 * index and range to RadarGridLineDrawer, which serves as the canvas draw lambda.
 */
@Composable
private fun drawTimelineTicks(
    range : ClosedFloatingPointRange<Float>,
    index: Int,
) {
    val density = LocalDensity.current
    val tickHeight = with(density) { 16.dp.toPx() }
    val strokeWidth = with(density) { 2.dp.toPx() }
    val greyColor = colorResource( id = R.color.grey5)

    Canvas(
        modifier = Modifier
            .height(36.dp).fillMaxWidth(),
        onDraw = remember(index, range, tickHeight, greyColor, strokeWidth) {
            RadarGridLineDrawer(index, range , tickHeight, greyColor, strokeWidth)
        }
    )
}
