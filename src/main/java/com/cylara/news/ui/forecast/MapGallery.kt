/*
 * Draws the map gallery as a card with a title header, a divider and a horizontal row of slide
 * cards. Each slide card's click goes to a ContextBoundFactory kept per context, and scroll
 * progress is passed up through onScrolling.
 */
package com.cylara.news.ui.forecast

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cylara.identity.ContextBoundFactory
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.GallerySlideCard
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.forecast.hourly.isListScrolled
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun MapGalleryList(modifier: Modifier, mapGallery: GalleryUiModel, onScrolling:(Boolean)-> Unit) {
    // The context is read here, in composable scope, because the factory built inside the lazy row
    // needs it and LocalContext can only be read during composition.
    val context: Context = LocalContext.current

    // BasicCard passes a modifier as it to the header, and it is chained after the title's own
    // padding.
    BasicCard(
        modifier = modifier,
        content = {
            LabelText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp
                    )
                    .then(it),
                text = mapGallery.title,
                color = colorResource(id = R.color.labelColorPrimary)
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.map_title_bottom_space)))
        },
        showDivider = true,
        body = {
            val mapCardBottomPadding =
                dimensionResource(id = R.dimen.map_card_bottom_padding)

            var bottomPadding = mapCardBottomPadding
            val scrollerState = rememberLazyListState()

            if (scrollerState.isScrollInProgress) {
                // The check runs only while scrollerState reports a scroll in progress, so nothing
                // is reported when no scroll is in progress.
                val isListScrolled = isListScrolled(scrollerState)
                // Runs on every recomposition during a scroll, so the callback may receive the
                // same value many times.
                onScrolling(isListScrolled)
            }

            Spacer(modifier = Modifier.size(8.dp))
            LazyRow(
                modifier = Modifier.padding(bottom = bottomPadding)
            ) {
                // A copy is made each time the row's content lambda runs, and items are then read
                // from it by index.
                val slides = ArrayList(mapGallery.slides)
                items(slides.size) { index ->
                    if (index == 0) {
                        // Only the first item gets this leading space, so the row starts 16dp in
                        // from the card edge.
                        Spacer(modifier = Modifier.padding(end = 16.dp))
                    }
                    val cardData = slides[index]
                    // Keyed on context, the factory is rebuilt only when the context changes, not
                    // on every recomposition of the item.
                    val contextBoundFactory = remember(context) { ContextBoundFactory(context, 1) }
                    // The click lambda forwards the tapped position and the gallery to the
                    // factory.
                    GallerySlideCard(
                        mapData = cardData,
                        position = index,
                        onClick = { position, gallery -> contextBoundFactory(position, gallery) },
                        mapGallery = mapGallery.gallery,
                    )
                    // Cards are separated by 6dp, and the last one gets 16dp of trailing space.
                    // For example, with 3 slides, indexes 0 and 1 are followed by 6dp and index 2
                    // by 16dp.
                    val inBetweenSlidePadding = if (index != slides.lastIndex) {
                        6.dp
                    } else {
                        16.dp
                    }
                    // A Spacer with only end padding takes up exactly that padding as its width.
                    Spacer(
                        modifier = Modifier
                            .padding(
                                end = inBetweenSlidePadding
                            )
                    )
                }
            }
        }
    )
}
