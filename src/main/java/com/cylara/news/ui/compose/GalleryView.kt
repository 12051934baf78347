/*
 * Draws one fixed-size gallery slide card with rounded corners. It shows a cropped thumbnail that
 * loads asynchronously, a transparent-to-dark gradient over it, and a bottom row with the caption
 * and a 32 dp icon. The whole card is one click target that hands back the position and gallery it
 * was given, so the caller can tell which slide was tapped without the card keeping any state.
 * Children of the Box are drawn in the order they are declared: the image at the bottom, the
 * gradient above it and the row on top.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cylara.news.model.GallerySlideUiModel
import com.cylara.news.network.model.Gallery
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Renders a single slide from mapData; position and mapGallery are not used for drawing and are
 * only handed to onClick when the card is tapped.
 */
@Composable
fun GallerySlideCard(mapData: GallerySlideUiModel, position: Int, onClick: (position: Int, currentMapGallery: Gallery?) -> Unit, mapGallery: Gallery?)
{
    // BottomStart alignment pins the caption row to the bottom edge of the card, over the darkest
    // part of the gradient.
    Box(
        modifier = Modifier
            .clickable {
                // Both values are passed through unchanged, so a null mapGallery reaches onClick
                // as null.
                onClick.invoke(position, mapGallery)
            }
            // The card is read as a single element described by its caption
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                // This replaces the semantics of every child, so the image description and the
                // Text are not announced separately; a screen reader hears the caption once for
                // the whole card.
                contentDescription = mapData.caption
            }
            .width(dimensionResource(id = R.dimen.map_card_width_size))
            .height(dimensionResource(id = R.dimen.map_card_height_size))
            .clip(RoundedCornerShape(4.dp)),
        Alignment.BottomStart
    )
    {

        // The placeholder drawable shows until the thumbnail loads, and Crop fills the card width,
        // trimming whatever overflows the fixed card height.
        AsyncImage(
            model = mapData.thumbnail,
            contentDescription = mapData.caption,
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            placeholder = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop
        )

        // Gradient overlay of the card
        val brush = Brush.linearGradient(
            listOf(
                Color.Transparent,
                Color(Color(0f, 0f, 0f, 0.8f).value)
            )
        )
        // matchParentSize sizes the overlay to the Box after the other children are measured, so
        // the gradient covers the card without enlarging it; with the default linearGradient
        // bounds it runs diagonally from top-left to bottom-right, reaching 80% black.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(brush)
        )

        // The caption takes weight 1f with fill, so it gets all the width left after the 32 dp
        // icon and its own 6 dp end padding; with softWrap off, a long caption stays on one line
        // and ends in an ellipsis.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Bottom
        ) {

            //text styles set based on device type
            var textStyle = if (MarketUtils.isTablet())
                // Tablets get labelPrimaryStyle and other devices get captionStyle; the choice is
                // re-evaluated on each recomposition.
                MaterialTheme.typography.labelPrimaryStyle()
            else
                MaterialTheme.typography.captionStyle()
            //Text
            Text(
                text = mapData.caption,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .weight(1f, true)
                    .align(alignment = Alignment.CenterVertically),
                color = colorResource(id = R.color.primaryDark),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
            //Expand\collapse Icon
            Image(
                painter = painterResource(id = R.drawable.ic_expand_map_gallery),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
