/*
 * Draws grey shimmering placeholders sized like the weather screen's cards. Most of them pass a
 * sized or full-width Modifier to ShimmerBasicCard, which wraps BasicCard in a greyscale
 * container, and fill it with a Box whose Modifier is the result of applyShimmer followed by a
 * greyscale background. ShimmerWeatherScreen stacks these in a Column and picks a phone or tablet
 * arrangement through MarketUtils.isTablet. ShimmerGrid and ShimmerColumnCards build their shimmer
 * boxes on BasicCard directly.
 */
package com.cylara.news.ui.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.BasicDivider
import com.cylara.news.ui.compose.applyShimmer
import com.cylara.news.ui.compose.theme.NBCUColors
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Draws a full-width bar inset 28dp on each side, with square card corners. isPageHSolid picks the
 * 250dp block that closes the screen or the 50dp strip used in the phone layout.
 */
@Composable
fun ShimmerIndicator(isPageHSolid: Boolean = false) {
    ShimmerBasicCard(
        modifier = Modifier
            .padding(horizontal = 28.dp)
            .height(height = if (isPageHSolid) 250.dp else 50.dp)
            .fillMaxWidth(1f),
        cornerRadius = 0f,
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                // The background is added after the Modifier that applyShimmer returns. `also`
                // then hands the same Modifier on unchanged, so its result is dropped once the Box
                // is drawn.
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

/**
 * Sets no height of its own, unlike the fixed-height placeholders further down.
 */
@Composable
fun ShimmerHeader() {
    ShimmerBasicCard(
        modifier = Modifier
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

@Composable
fun ShimmerDetails() {
    ShimmerBasicCard(
        modifier = Modifier
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

/**
 * Fills whatever space the caller's modifier allows, because the caller's modifier comes first in
 * the chain. isDay picks greyscale003 when true and greyscale002 when false.
 */
@Composable
fun ShimmerRow(
    modifier: Modifier = Modifier,
    isDay: Boolean = false
) {
    applyShimmer(modifier = modifier.fillMaxSize()).let {
        if (isDay)
            it
                .background(colorResource(R.color.greyscale003))
        else
            it
                .background(colorResource(R.color.greyscale002))
    }.also { Box(it) }
}

/**
 * A 343dp-tall placeholder that both the phone and the tablet arrangements of ShimmerWeatherScreen
 * use.
 */
@Composable
fun ShimmerDailyRow() {
    ShimmerBasicCard(
        modifier = Modifier
            .height(height = 343.dp)
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

/**
 * wrapContentHeight lets the card take its content's height, and the fill is greyscale002 rather
 * than greyscale003.
 */
@Composable
fun ShimmerDivider() {
    ShimmerBasicCard(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale002))
            }.also { Box(it) }
        }
    )
}

/**
 * The same 384dp height as ShimmerAlerts, but filled with greyscale002 instead of greyscale003.
 */
@Composable
fun ShimmerChart() {
    ShimmerBasicCard(
        modifier = Modifier
            .height(height = 384.dp)
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale002))
            }.also { Box(it) }
        }
    )
}

/**
 * 303dp tall; only the phone arrangement of ShimmerWeatherScreen uses it.
 */
@Composable
fun ShimmerWind() {
    ShimmerBasicCard(
        modifier = Modifier
            .height(height = 303.dp)
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale002))
            }.also { Box(it) }
        }
    )
}

/**
 * Forwards modifier and cornerRadius (8f by default) to BasicCard, fixes the container colour to
 * NBCUColors.greyscaleColor() and draws content as the card body.
 */
@Composable
fun ShimmerBasicCard(
    modifier: Modifier,
    cornerRadius: Float = 8f,
    content: @Composable () -> Unit,
) {
    LocalNBCUColors.current
    BasicCard(
        modifier = modifier,
        cornerRadius = cornerRadius,
        colors = CardDefaults.cardColors(containerColor = NBCUColors.greyscaleColor()),
        body = {
            content()
        }
    )
}

/**
 * Adds a 622dp height after the caller's modifier instead of replacing it.
 */
@Composable
fun ShimmerHourlyForecast(modifier: Modifier) {
    ShimmerBasicCard(
        modifier = modifier
            .height(622.dp),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

/**
 * Emits three cards into the receiving Column with weights 1, 2 and 1, so leftover height is split
 * 1:2:1; with 400dp to share they get 100dp, 200dp and 100dp. The caller's modifier comes before
 * each card's own width fraction and weight.
 */
@Composable
fun ColumnScope.ShimmerColumnCards(modifier: Modifier = Modifier) {
    BasicCard(
        modifier = modifier
            .fillMaxWidth(0.5f)
            .weight(1f),
        body = {
            Box(
                modifier = applyShimmer(
                    modifier = Modifier.background(colorResource(R.color.greyscale002))
                )
            )
        }
    )
    Spacer(modifier = Modifier.width(4.dp))
    BasicCard(
        modifier = modifier
            .fillMaxWidth(1f)
            .weight(2f),
        body = {
            Box(
                modifier = applyShimmer(
                    modifier = Modifier.background(colorResource(R.color.greyscale002))
                )
            )
        }
    )
    Spacer(modifier = Modifier.width(4.dp))
    // Takes 18 percent of the available width, compared with 50 and 100 percent for the first two
    // cards.
    BasicCard(
        modifier = modifier
            .fillMaxWidth(0.18f)
            .weight(1f),
        body = {
            Box(
                modifier = applyShimmer(
                    modifier = Modifier.background(colorResource(R.color.greyscale002))
                )
            )
        }
    )
}

/**
 * 384dp tall like ShimmerChart, but filled with greyscale003.
 */
@Composable
fun ShimmerAlerts() {
    ShimmerBasicCard(
        modifier = Modifier
            .height(height = 384.dp)
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

@Composable
fun ShimmerRadar() {
    ShimmerBasicCard(
        modifier = Modifier
            .fillMaxWidth(1f),
        content = {
            applyShimmer(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))).let {
                it
                    .background(colorResource(R.color.greyscale003))
            }.also { Box(it) }
        }
    )
}

/**
 * BasicDivider is emitted before the Column, as a sibling in the caller's layout, and is not
 * inside the padded Column. Inside the Column, children are 16dp apart and 16dp from each edge.
 */
@Composable
fun ShimmerWeatherScreen() {
    BasicDivider()
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(all = 16.dp)
    ) {
        ShimmerDetails()
        ShimmerHeader()
        ShimmerRadar()
        // Tablets show the remaining cards in a grid instead of a single column
        if (!MarketUtils.isTablet()) {
            // The phone arrangement shows the short 50dp indicator and the wind block; the daily
            // row appears in both branches.
            ShimmerIndicator(isPageHSolid = false)
            ShimmerDailyRow()
            ShimmerWind()
        } else {
            ShimmerDailyRow()
            ShimmerGrid()
        }
        // Both arrangements end with the 250dp indicator block and then the divider placeholder.
        ShimmerIndicator(isPageHSolid = true)
        ShimmerDivider()
    }
}

/**
 * Two fixed columns with 16dp gaps in both directions hold 21 identical shimmer cards. Each card's
 * height is IntrinsicSize.Min, and its box is 96dp wide and between 32dp and 100dp tall, with 8dp
 * padding added after clipping to the 8dp rounded shape.
 */
@Composable
fun ShimmerGrid() {
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        verticalItemSpacing = 16.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(21) {
                BasicCard(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    body = {
                        applyShimmer(
                            modifier = Modifier
                                .heightIn(32.dp, 100.dp)
                                .width(96.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .padding(8.dp)
                        ).let {
                            it.background(colorResource(R.color.greyscale003))
                        }.also { Box(it) }
                    }
                )
            }
        }
    )
}
