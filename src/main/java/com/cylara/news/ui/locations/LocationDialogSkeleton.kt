/*
 * Draws grey placeholder shapes for a location dialog while its real content is loading.
 * LocationDialogSkeleton stacks a back header, a scrolling middle section and a fixed footer. The
 * middle section holds a weather card, a card of alert rows and a single centred bar; the footer
 * holds two button shapes. The expanded flag switches the dialog between a rounded, width-capped
 * floating panel and a square full-screen surface. Every helper takes its colours as parameters,
 * so the shades chosen in LocationDialogSkeleton decide which bars stand out from which cards.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.BasicCard
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Paints the card container in cardColor and every bar inside it in backgroundColor. The card
 * holds a short 68x15dp title bar followed by one AlertItemSkeleton per alert.
 */
@Composable
fun AlertSkeletonView(
    cardColor: Color,
    backgroundColor: Color
) {
    BasicCard(
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        body = {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .size(68.dp, 15.dp)
                        .background(
                            backgroundColor,
                            RoundedCornerShape(2.dp)
                        ),
                    verticalAlignment = Alignment.Top
                ) {}
                Spacer(Modifier.height(16.dp))
                // One placeholder row is drawn per entry in alerts, and only the count is
                // used, never the entries. An empty list leaves just the title bar and the 16dp
                // spacer.
                alerts.forEachIndexed { index, _ ->
                    AlertItemSkeleton(backgroundColor)
                    // Adds a 12dp gap only between rows, never after the last one. For example,
                    // three alerts have indices 0, 1 and 2, so gaps follow 0 and 1 only, giving
                    // two gaps in total.
                    if (alerts.size - 1 != index) {
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
    )
}

@Composable
fun ActionButtonsSkeleton(
    backgroundColor: Color,
    buttonColor: Color
) {
    // navigationBarsPadding comes before background, so the fill is drawn only inside the padded
    // area and does not extend under the navigation bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .background(backgroundColor, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        // The 100dp corner radius is larger than half of the 38dp height, so the corners are
        // clamped and both ends render as full semicircles, giving a pill shape.
        Row(
            modifier = Modifier
                .size(242.dp, 38.dp)
                .background(
                    buttonColor,
                    RoundedCornerShape(100.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {}
        Spacer(Modifier.height(dimensionResource(R.dimen.save_location_bottom_gap)))
        // This smaller 102x18dp bar sits below the pill. The gaps above and below it come from
        // dimension resources, so the footer height can differ by screen configuration.
        Row(
            modifier = Modifier
                .size(102.dp, 18.dp)
                .background(
                    buttonColor,
                    RoundedCornerShape(2.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {}
        Spacer(Modifier.height(dimensionResource(R.dimen.skip_to_forecast_bottom_gap)))
    }
}

/**
 * The column is at least 218dp tall, and spacedBy puts 6dp between each pair of children. Because
 * of that, the explicit 18dp spacer before the last bar produces a 6 + 18 + 6 = 30dp gap.
 */
@Composable
fun WeatherCardSkeleton(backgroundColor: Color) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = 11.dp
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = 218.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size call fixes the width from a dimension resource and the height at 24dp. The
        // horizontal padding is applied after size, so the painted bar is 10dp narrower than that
        // dimension.
        Row(
            modifier = Modifier
                .size(
                    dimensionResource(R.dimen.save_location_skeleton_city_text_size),
                    24.dp
                )
                .height(24.dp)
                .padding(horizontal = 5.dp)
                .background(backgroundColor, RoundedCornerShape(2.dp)),
            verticalAlignment = Alignment.Top
        ) {}
        Row(
            modifier = Modifier
                .size(177.dp, 80.dp)
                .background(backgroundColor, RoundedCornerShape(10.dp)),
            verticalAlignment = Alignment.Top
        ) {}
        // fillMaxWidth is applied before padding, so this bar spans the card width minus twice the
        // weather-padding dimension. Its height comes from a separate dimension.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.save_location_skeleton_weather_padding))
                .height(dimensionResource(R.dimen.save_location_skeleton_cloudy_text_size))
                .background(backgroundColor, RoundedCornerShape(2.dp)),
            verticalAlignment = Alignment.Top
        ) {}
        Row(
            modifier = Modifier
                .size(105.dp, 24.dp)
                .background(backgroundColor, RoundedCornerShape(2.dp)),
            verticalAlignment = Alignment.Top
        ) {}
        Spacer(Modifier.height(18.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.save_location_skeleton_sun_set_text_size))
                .background(backgroundColor, RectangleShape),
            verticalAlignment = Alignment.Top
        ) {}
    }
}

/**
 * Lays out one alert placeholder as two stacked text bars on the left and a 51x31dp rounded shape
 * on the right. The two sides are separated by 6dp.
 */
@Composable
fun AlertItemSkeleton(backgroundColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = true gives this column all the width left after the spacer and the
        // right-hand shape, so the right-hand shape stays pinned to the row's end.
        Column(
            modifier = Modifier
                .weight(1f, true)
        ) {
            Row(
                modifier = Modifier
                    .size(169.dp, 24.dp)
                    .background(backgroundColor, RoundedCornerShape(2.dp)),
                verticalAlignment = Alignment.Top
            ) {}
            Spacer(Modifier.height(2.dp))
            Row(
                modifier = Modifier
                    .size(254.dp, 40.dp)
                    .background(backgroundColor, RoundedCornerShape(2.dp)),
                verticalAlignment = Alignment.Top
            ) {}
        }
        Spacer(Modifier.width(6.dp))
        Row(
            modifier = Modifier
                .size(51.dp, 31.dp)
                .background(backgroundColor, RoundedCornerShape(16.dp)),
            verticalAlignment = Alignment.Top
        ) {}
    }
}

/**
 * The caller's modifier is applied to the inner column, not the Surface. Because of that, it can
 * size and position the content but cannot change the outer shape chosen from expanded.
 */
@Composable
fun LocationDialogSkeleton(
    modifier: Modifier,
    expanded: Boolean,
    onBack: () -> Unit
) {
    // The greyscale003 shade fills the cards and the footer background. The greyscale004 shade is
    // used for the bars inside the alert card and for the footer buttons.
    val cardColor = colorResource(R.color.greyscale003)
    val alertColor = colorResource(R.color.greyscale004)
    // When expanded, the surface wraps its content and has 10dp corners. Otherwise it fills the
    // screen and has square corners.
    Surface(
        modifier = if (expanded) Modifier.wrapContentSize()
        else Modifier.fillMaxSize(),
        shape = RoundedCornerShape(
            if (expanded) 10.dp else 0.dp
        )
    ) {
        Column(
            modifier = modifier.background(
                color = colorResource(R.color.greyscale002),
                shape = RectangleShape
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BackHeader(
                isExpanded = expanded,
                onClose = onBack,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.location_card_padding)))
            // weight(1f) gives this column whatever height the header and footer leave over, and
            // only this column scrolls. When expanded, its width is capped at 343dp; otherwise it
            // is unbounded.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.location_card_inside_padding)
                    )
                    .widthIn(max = if (expanded) 343.dp else Dp.Unspecified)
                    .weight(
                        1f
                    )
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                WeatherCardSkeleton(cardColor)
                Spacer(Modifier.height(32.dp))
                AlertSkeletonView(cardColor, alertColor)
                Spacer(
                    Modifier.height(
                        dimensionResource(
                            R.dimen.save_location_skeleton_alert_gap_size
                        )
                    )
                )
                // The outer full-width box centres an inner bar that is 20dp tall, with its width
                // taken from a dimension resource.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        Modifier
                            .size(
                                dimensionResource(R.dimen.save_location_skeleton_alert_text_size),
                                20.dp
                            )
                            .background(cardColor, RectangleShape),
                        contentAlignment = Alignment.TopStart
                    ) {

                    }
                }
            }
            // The footer sits outside the scrolling column, so it stays at the bottom of the
            // dialog while the middle section scrolls.
            ActionButtonsSkeleton(cardColor, alertColor)
        }
    }
}
