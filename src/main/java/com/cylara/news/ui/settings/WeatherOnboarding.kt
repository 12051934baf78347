/*
 * Draws a full-screen weather onboarding carousel: a background image with a gradient overlay, a
 * close button, a horizontal pager built from a list of WeatherOnboardingItem, and a bottom
 * navigation bar. WeatherOnboarding owns the pager state and a coroutine scope. It passes the
 * pager's current page into OnboardingNavigation, whose back and next callbacks launch animated
 * scrolls one page down or up. Each pager page calls OnboardingPage with its index and the whole
 * list, which reads the drawable, title and description resource ids from that entry.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.headlineStyle
import com.cylara.news.utils.AnalyticsEffect
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.launch

/**
 * Stateless bottom bar driven only by pageCount and currentPage; it never moves the pager itself
 * but reports taps through the two callbacks.
 */
@Composable
fun OnboardingNavigation(
    pageCount: Int,
    currentPage: Int,
    onBackSlide: () -> Unit,
    onNextSlide: () -> Unit,
) {
    // Center places the single start button in the middle on the first page; SpaceBetween pushes
    // back and next to the edges with the dot indicator between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 16.dp, end = 16.dp, bottom = 42.dp)
            .height(48.dp),
        horizontalArrangement = if (currentPage == 0) Arrangement.Center else Arrangement.SpaceBetween,
    ) {
        if (currentPage == 0) {
            // On page 0 only one wide pill is shown and it calls onNextSlide, so no back action is
            // offered where there is no earlier page.
            Box(
                modifier = Modifier
                    .width(279.dp)
                    .fillMaxHeight(1f)
                    .background(
                        colorResource(id = R.color.linkLight),
                        shape = RoundedCornerShape(24.dp),
                    )
                    .clickable(onClick = onNextSlide),
                contentAlignment = Alignment.Center,
            ) {
                SecondaryLabelText(
                    text = stringResource(id = R.string.start),
                    color = colorResource(id = android.R.color.white),
                )
            }
        } else {
            // White-outlined back button, 105dp wide like the next button, so under SpaceBetween
            // the two equal side slots leave the dots centred.
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = colorResource(id = android.R.color.white),
                        shape = RoundedCornerShape(24.dp),
                    )
                    .clickable(onClick = onBackSlide)
                    .height(48.dp)
                    .width(105.dp),
                contentAlignment = Alignment.Center,
            ) {
                LabelText(
                    text = stringResource(id = R.string.back),
                    color = colorResource(id = android.R.color.white),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // The ratio of current page to last index picks which dot gets the small size. For
                // pageCount 4: page 1 gives 0.33, outside 0.6..1.0, so activeDot is 3; page 2
                // gives 0.67 and page 3 gives 1.0, so activeDot is 1.
                val activeDot = if ((currentPage / (pageCount - 1).toFloat()).toDouble() in 0.6..1.0) {
                    1
                } else {
                    pageCount - 1
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Draws one dot for each page after the first, so pageCount 4 yields three
                    // dots for pages 1 to 3.
                    for (i in 0 until pageCount) {
                        // The first page has no indicator dot
                        if (i == 0) continue
                        // Colour follows currentPage directly, white for the shown page and grey5
                        // otherwise, independent of the size chosen through activeDot.
                        val color =
                            if (i == currentPage) {
                                colorResource(id = android.R.color.white)
                            } else {
                                colorResource(id = R.color.grey5)
                            }

                        // The dot whose index equals activeDot is 2dp and every other dot is 6dp.
                        Box(
                            modifier = Modifier
                                .size(if (activeDot == i) 2.dp else 6.dp)
                                .background(
                                    color = color,
                                    shape = CircleShape,
                                ),
                        )
                    }
                }
            }
            // On the last page the next button is made fully transparent rather than removed, so
            // its 105dp slot stays and the back button and dots do not shift.
            Box(
                modifier = Modifier
                    .alpha(if (currentPage == pageCount - 1) 0f else 1f)
                    .clickable(onClick = onNextSlide)
                    .background(
                        color = colorResource(id = R.color.linkLight),
                        shape = RoundedCornerShape(24.dp),
                    )
                    .height(48.dp)
                    .width(105.dp),
                contentAlignment = Alignment.Center,
            ) {
                LabelText(
                    text = stringResource(id = R.string.next_page),
                    color = colorResource(id = android.R.color.white),
                )
            }
        }
    }
}

/**
 * Right-aligned, 16dp from the edge and 24dp below the top, a small pill that calls onClose when
 * tapped.
 */
@Composable
fun CloseButton(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // Remembered so the same interaction source survives recomposition; with indication set to
        // null no ripple or press highlight is drawn on tap.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.overlay20),
                    shape = RoundedCornerShape(24.dp),
                )
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClose)
                .height(30.dp)
                .width(75.dp),
            contentAlignment = Alignment.Center,
        ) {
            SecondaryLabelText(
                text = stringResource(id = R.string.close_page),
                color = colorResource(id = android.R.color.white),
            )
        }
    }
}

/**
 * Receives the whole list plus an index instead of one item; index must be within the list's
 * bounds or the lookups throw IndexOutOfBoundsException.
 */
@Composable
fun OnboardingPage(
    index: Int,
    item: List<WeatherOnboardingItem>,
) {
    // Merging descendants makes the image and both texts one accessibility node, so a screen
    // reader announces the page as a single unit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(item[index].drawableId),
            contentDescription = "",
            modifier = Modifier
                .height(211.dp)
                .fillMaxWidth(),
        )
        // Fixed 82dp gap between the 211dp illustration and the text block.
        Spacer(modifier = Modifier.height(82.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and description are both centred white text across the full width, differing
            // only in typography style.
            Text(
                text = stringResource(id = item[index].title),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = android.R.color.white),
                style = MaterialTheme.typography.headlineStyle(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = item[index].description),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = android.R.color.white),
                style = MaterialTheme.typography.bodyLargeStyle(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Entry composable for the flow: onboardingItems sets both the page count and the content, and
 * onClose is only forwarded to the close button.
 */
@Composable
fun WeatherOnboarding(
    onboardingItems: List<WeatherOnboardingItem>,
    onClose: () -> Unit,
) {
    // Page count is given as a lambda, so the pager reads the list size when it needs it; an empty
    // list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { onboardingItems.size })
    // Scope is tied to this composition, so scroll animations launched from the navigation
    // callbacks are cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    AnalyticsEffect(key = "WeatherOnboarding")
    // Children are stacked in declaration order: background image, gradient, the pager column, and
    // finally the navigation bar on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_background_weather),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        GradientBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CloseButton(onClose)
            // Inside each page, spacers weighted 1 and 2 split the free vertical space so the
            // content sits one third of the way down.
            HorizontalPager(state = pagerState) { page ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    OnboardingPage(page, onboardingItems)
                    Spacer(modifier = Modifier.weight(2f))
                }
            }
        }
        // Reading pagerState.currentPage here makes the bar recompose when the pager's current
        // page changes, whether through swipes or through these buttons.
        OnboardingNavigation(
            pageCount = onboardingItems.size,
            currentPage = pagerState.currentPage,
            onBackSlide = {
                scope.launch {
                    // Back targets one page lower; the back button exists only when currentPage is
                    // above 0.
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            },
            onNextSlide = {
                scope.launch {
                    // Next targets one page higher from whatever page is current when the tap
                    // happens.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            },
        )
    }
}

/**
 * Full-size overlay drawn above the background image; linearGradient with default offsets runs
 * from the top-left corner, fully transparent, to the bottom-right, at 90% alpha of the second
 * colour.
 */
@Composable
fun GradientBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFFFFFFFF).copy(alpha = 0.0f),
                        Color(0xFF436F92).copy(alpha = 0.9f),
                    ),
                ),
            ),
    )
}
