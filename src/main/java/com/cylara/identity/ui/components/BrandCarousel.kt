/*
 * Shows brand logos as a paged grid with a row of page dots beneath it. Logos are split into rows
 * of 4 and pages of 3 rows. BrandCarousel works out one logo size from the available width, then
 * derives the row width and pager height from that size, and passes each page to CarouselPage,
 * which lays out rows of circular BrandLogoItem cells. PagerIndicator reads the same PagerState to
 * pick the highlighted dot, and it draws dots only when there are at least two pages.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylara.identity.network.responses.BrandLogoModel
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker

// ── Constants ─────────────────────────────────────────────────
val BrandSurface = Color(0xFFD7D7D7)
/**
 * Used both to divide the available width among logos and to size each row.
 */
private const val CAROUSEL_LOGOS_PER_ROW = 4
/**
 * Rows per page, which also multiplies the row height to give the pager height.
 */
private const val CAROUSEL_LOGOS_PER_PAGE = 3

/**
 * Worked example: 10 logos give rows of 4, 4 and 2, which fit on one page, while 13 logos give
 * rows of 4, 4, 4 and 1, which make two pages.
 */
@Composable
fun BrandCarousel(logos: List<BrandLogoModel>) {
    // Logos split into rows, rows grouped into pages
    val pages by derivedStateOf { logos.chunked(CAROUSEL_LOGOS_PER_ROW).chunked(CAROUSEL_LOGOS_PER_PAGE) }

    // Holds the pager height, which starts at 0dp, so the first layout has no height until the
    // LaunchedEffect below writes the measured value.
    val carouselHeight = remember { mutableStateOf<Dp>(0.dp) }

    // The count lambda reads pages, so the pager follows changes to the logo list, and an empty
    // list gives 0 pages.
    val pagerState =
        rememberPagerState(
            pageCount = { pages.size }
        )

    BoxWithConstraints(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .height(carouselHeight.value),
    ) {
        // Width of a single item changes with linear scaling and is capped at 56dp max width
        val itemWidth =
            remember(this) {
                // Takes 16dp per logo off the width for the 8dp padding on each side in
                // BrandLogoItem, then splits the rest evenly: a 240dp maxWidth gives (240-64)/4 =
                // 44dp, while 360dp gives 74dp, which the cap cuts to 56dp.
                val computedWidth = ((maxWidth.value - CAROUSEL_LOGOS_PER_ROW * 16) / CAROUSEL_LOGOS_PER_ROW)
                // Only set carousel logo width at 56dp max
                minOf(computedWidth, 56f).dp
            }

        // Row width: every logo plus its 8dp horizontal padding on both sides
        val itemSpacing =
            remember(itemWidth) {
                // With 56dp logos, (56+16)*4 = 288dp.
                val rowSpacing = ((itemWidth.value + 16) * CAROUSEL_LOGOS_PER_ROW).dp

                rowSpacing
            }

        // Set measured height to pager
        LaunchedEffect(itemWidth) {
            // Counts each row as itemWidth plus the 16dp top padding from CarouselPage, so 56dp
            // logos give 72*3 = 216dp; this is a full page's height even when the last page has
            // fewer rows.
            val totalHeight = ((itemWidth.value + 16) * CAROUSEL_LOGOS_PER_PAGE).dp
            carouselHeight.value = totalHeight
        }

        // With no logos, the box still takes the computed height but holds no pager, and the
        // indicator draws no dots because pageCount is 0.
        if (logos.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize().testTag("WhatsIncluded/Pager"),
            ) { pageIndex ->
                CarouselPage(
                    itemWidth = itemWidth,
                    itemSpacing = itemSpacing,
                    page = pages[pageIndex],
                    index = pageIndex
                )
            }
        }
    }

    // Emitted as a sibling after the carousel box and shares its pagerState, so a swipe changes
    // which dot is selected.
    PagerIndicator(pagerState = pagerState)
}

@Composable
fun CarouselPage(
    itemWidth: Dp,
    itemSpacing: Dp,
    page: List<List<BrandLogoModel>>,
    index: Int,
) {
    // Rows have a fixed width and are centred, while logos inside start at the left, so a short
    // last row lines up under the full rows above it.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .testTag("WhatsIncluded/Pager/$index"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This 16dp top padding is the +16 per row that the pager height in BrandCarousel allows
        // for.
        page.forEach { row ->
            Row(
                modifier = Modifier
                    .width(itemSpacing)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { logo ->
                    BrandLogoItem(
                        itemWidth = itemWidth,
                        logo = logo
                    )
                }
            }
        }
    }
}

@Composable
fun BrandLogoItem(itemWidth: Dp, logo: BrandLogoModel) {
    // The padding comes before size, so each cell takes itemWidth+16 across, which matches the row
    // width built from itemSpacing.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 8.dp)
                .size(itemWidth)
                .clip(CircleShape)
                .background(color = BrandSurface, shape = CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The image fills the circle less an 8dp inset, and the parent's clip keeps the cropped
        // image inside the circle.
        IdentityLocalImage(
            imageUrl = logo.url,
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            null,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PagerIndicator(pagerState: PagerState) {
    val isGradientSurface = LocalGradientSurfaceChecker.current
    // Remembered with no keys, so the colours are picked on the first composition and are not
    // re-picked if the gradient flag changes later.
    val colors: Pair<Color, Color> = remember {
        if (isGradientSurface) {
            // Gradient surface -> selected dot: white, other dots: light gray
            Pair(Color.White, BrandSurface)
        } else {
            // Plain surface -> selected dot: dark gray, other dots: light gray
            Pair(Color.DarkGray, BrandSurface)
        }
    }

    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .heightIn(min = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Indicator requires at least 2 pages to exist
        if (pagerState.pageCount >= 2) {
            // Each dot animates its own size (8dp selected, 6dp otherwise) and colour whenever
            // currentPage changes.
            repeat(pagerState.pageCount) { index ->
                val isSelected = index == pagerState.currentPage
                val dotSize by animateDpAsState(
                    targetValue = if (isSelected) 8.dp else 6.dp,
                )
                val dotColor by animateColorAsState(
                    targetValue = if (isSelected) colors.first else colors.second,
                )

                // The 8dp vertical padding around an 8dp dot gives 24dp, which matches the row's
                // minimum height.
                Box(
                    modifier =
                        Modifier
                            .padding(horizontal = 5.dp, vertical = 8.dp)
                            .size(dotSize)
                            .clip(CircleShape)
                            .background(color = dotColor, shape = CircleShape),
                )
            }
        }
    }
}
