/*
 * Draws a horizontal strip of fixed-size schedule cards, one per guide item. FastGuideView hands
 * each item to FastGuideItem and marks only the first one as live. A live card gets a gradient
 * background, a blinking red dot and an uppercase "on now" label. It also gets a
 * ScheduleTimeTracker: a red line topped by a ScheduleDot triangle that slides across the card
 * until the remaining time runs out. The ItemWidth and ItemHeight constants size the cards and
 * also scale the tracker's travel.
 */
package com.cylara.news.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.ui.compose.theme.body_2
import com.cylara.news.ui.compose.theme.body_3
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale

/**
 * Card width in dp. It also converts progress into the tracker's x offset: a progress of 0.5 puts
 * the marker at 78.5 dp.
 */
const val ItemWidth = 157f
const val ItemHeight = 90f

@Composable
fun FastGuideView(
    items: List<FastGuideItemModel>
) {
    // The spacing is 0, so the gap between cards comes only from the spacer added after each card.
    HorizontalScrollScaffold("", spacing = 0f) {
        items(items.size) { index ->
            val model = items[index]
            // Only position 0 is treated as live, whatever the model holds, so reordering the list
            // changes which card shows the live state.
            FastGuideItem(Modifier.animateItem(), model, index == 0)
            Row {
                // Padding of 2 dp on every side of an empty spacer gives a 4 dp wide gap.
                Spacer(modifier = Modifier.padding(2.dp))
            }
        }
    }
}

@Composable
fun FastGuideItem(
    modifier: Modifier,
    model: FastGuideItemModel,
    isOnNow: Boolean
) {
    val backgroundColor = if (isOnNow) {
        Brush.linearGradient(listOf(Color(0xFF19305E), Color(0x7A19305E)))
    } else {
        // A null theme resolves the colour without theme attributes.
        val resources = LocalContext.current.resources
        SolidColor(
            Color(resources.getColor(R.color.grey8, null))
        )
    }
    // Every card builds this transition, but only a live card reads the resulting alpha.
    val infiniteTransition =
        rememberInfiniteTransition(label = "blinker")
    // The alpha fades from 1 to 0 over 500 ms and then reverses, so one full blink takes one
    // second.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ), label = "blinker_dot"
    )
    Box(
        modifier = modifier
            .background(backgroundColor)
            .width(ItemWidth.dp)
            .height(ItemHeight.dp)
    ) {
        // The tracker is drawn before the text column, so the title and label paint on top of the
        // moving line.
        if (isOnNow) {
            // The remaining time, truncated to Int, becomes the animation duration, so the marker
            // reaches its end when that time runs out.
            ScheduleTimeTracker(model.remainingMillis.toInt(), model.progress * ItemWidth)
        }
        Column(modifier = Modifier.padding(10.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                if (isOnNow) {
                    Image(
                        painter = painterResource(id = R.drawable.red_dot),
                        contentDescription = stringResource(id = R.string.on_now),
                        modifier = Modifier
                            .size(6.dp)
                            .alpha(alpha)
                            .align(Alignment.CenterVertically)
                    )
                }
                val time = if (isOnNow) {
                    // Uses the device's default locale, so the casing rules follow the user's
                    // language.
                    stringResource(R.string.on_now).uppercase(Locale.getDefault())
                } else {
                    model.startTimeText
                }
                val color = if (isOnNow) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.secondary
                }
                Text(
                    text = time,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .align(Alignment.CenterVertically),
                    color = color,
                    fontWeight = if (isOnNow) FontWeight.Black else FontWeight.W800,
                    style = MaterialTheme.typography.body_2
                )
            }
            // Filling the space left under the time row keeps the title vertically centred in the
            // rest of the card.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                FastGuideItemTitle(model = model)
            }
        }
    }
}

@Composable
fun ScheduleTimeTracker(millis: Int, initialOffset: Float) {
    // The state is remembered, so it keeps the offset from the first composition and ignores later
    // initialOffset values. The float is already in dp units because ItemWidth is a dp figure.
    val progressPx = remember { mutableStateOf(initialOffset.dp) }

    // With a negative duration nothing is drawn and the LaunchedEffect below is never launched.
    if (millis < 0) return

    // Moves linearly from the current value to the target over millis milliseconds.
    val animatedProgress = animateDpAsState(
        targetValue = progressPx.value,
        animationSpec = tween(millis, easing = LinearEasing),
        label = "progress"
    )

    // The holder is 8 dp wide so the 1 dp line and the 8 dp triangle share the same centre.
    Box(
        modifier = Modifier
            .width(8.dp)
            .offset(x = animatedProgress.value),
        contentAlignment = Alignment.TopCenter
    ) {
        // The first width, 1 dp, takes precedence over fillMaxSize, so only the height stretches
        // and the line spans the card.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .fillMaxSize()
                .background(Color.Red, shape = RectangleShape)
        )
        ScheduleDot(color = Color.Red, modifier = Modifier.size(width = 8.dp, height = 6.dp))
    }

    // Start animation when composition occurs
    LaunchedEffect(true) {
        // Runs once when the tracker enters composition. It moves the target from the initial
        // offset to 147 dp (157 − 10), which starts the animation.
        progressPx.value = (ItemWidth - 10).dp
    }
}

@Composable
fun FastGuideItemTitle(
    modifier: Modifier = Modifier,
    model: FastGuideItemModel
) {
    // Long titles wrap to at most three lines and then end with an ellipsis.
    Text(
        text = model.title,
        modifier = modifier,
        color = Color.White,
        fontSize = 13.sp,
        lineHeight = 17.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = MaterialTheme.typography.body_3
    )
}

@Composable
fun ScheduleDot(color: Color, modifier: Modifier = Modifier) {
    // The 72 dp size comes after the caller's modifier, so a size set by the caller, such as 8×6
    // dp, wins and 72 dp applies only when none is given.
    Box(
        modifier = modifier
            .size(72.dp)
            .run {
                // Clips the box to a downward triangle with the full width along the top and the
                // tip at the bottom centre.
                clip(
                    GenericShape { size, _ ->
                        moveTo(0f, 0f)
                        lineTo(size.width, 0f)
                        lineTo(size.width / 2, size.height)
                        lineTo(0f, 0f)
                    }
                )
            }
            .background(color = color, shape = RectangleShape)
    )
}
