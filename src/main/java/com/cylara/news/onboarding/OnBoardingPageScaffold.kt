/*
 * Draws one onboarding page as a column: a background image loaded from `state.backgroundImage`
 * fills the upper part, and a text block underneath shows the page number, header and description
 * over a tinted grain texture. The text block is sized first, and the image surface takes whatever
 * height remains. The layout changes with device type and orientation. On tablets the text block
 * gets a fixed width and is centred; on phones it fills the width inside side margins. Landscape
 * uses a shorter minimum height for the text block than portrait.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import com.cylara.news.extension.isTablet
import com.cylara.news.ui.compose.theme.NBCUDensity
import com.cylara.news.ui.compose.theme.arthouseFamily
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun OnBoardingPageScaffold(
    state: OnBoardingPageState,
    bitmap: ImageBitmap?,

) {

    val configuration = LocalConfiguration.current

    // Despite its name, this is used as the text block's minimum height, not as padding: 155dp in
    // landscape and 250dp otherwise.
    val bottomPadding = (if (configuration.orientation == ORIENTATION_LANDSCAPE)155 else 250).dp
    val context = LocalContext.current
    // This is non-null only on tablets; on phones the description's min-width below falls back to
    // 0dp.
    val descriptionMinWidth: Dp? =
        if (context.isTablet()) NBCUDensity().buttonTabletSize else null
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Because of weight(1f), the image gets only the height left after the text block is
        // measured, so raising the block's minimum height shrinks the image.
        Surface(
            modifier = Modifier
                .weight(1f),
            shadowElevation = 8.dp
        ) {
            AsyncImage(
                model = state.backgroundImage,
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Crop
            )
        }
        // The `!!` holds because `descriptionMinWidth` is non-null under the same `isTablet()`
        // check that chooses this branch.
        ConstraintLayout (
            modifier = if (context.isTablet()) Modifier
                .padding(top = 36.dp)
                .width(descriptionMinWidth!!)
                .defaultMinSize(minHeight = bottomPadding)
                .align(Alignment.CenterHorizontally)

            else Modifier
                .padding(top = 36.dp)
                .padding(horizontal = 40.dp)
                .defaultMinSize(minHeight = bottomPadding)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)

        ) {
            // Two references are created so the grain texture can be positioned relative to the
            // header column rather than the parent.
            val (image, header) = createRefs()
            // Grain texture placed behind the header text, offset up and to the start
            AsyncImage(
                model = R.drawable.ic_grain,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(image) {
                        // The texture's top-left sits 20dp before the header's start and 36dp
                        // above its top, which matches the 36dp top padding, so the texture
                        // extends up into that padded area.
                        start.linkTo(header.start, margin = (-20).dp)
                        top.linkTo(header.top, margin = (-36).dp)
                    }
                    .size(175.dp, 164.dp),
                colorFilter = ColorFilter.tint(Color.Blue)
            )
            // This column is declared after the texture, so it draws on top of it.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) {
                // The page number gets a leading zero: for pageNo 3 this shows "03".
                Text(
                    text = "0${state.pageNo}",
                    color = MaterialTheme.colorScheme.secondary,
                    fontFamily = arthouseFamily,
                    style = MaterialTheme.typography.headlineLarge
                )
                Text(
                    text = stringResource(id = state.header),
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = arthouseFamily,
                    style = MaterialTheme.typography.headlineLarge
                )
                // On tablets the minimum width equals the block's fixed width, so the description
                // spans the whole block; on phones 0dp imposes no minimum.
                Text(
                    text = stringResource(id = state.description),
                    modifier = Modifier.defaultMinSize(minWidth = descriptionMinWidth ?: 0.dp).padding(bottom = 8.dp),
                    style = MaterialTheme.typography.bodyLargeStyle()

                )
            }
        }
    }
}
