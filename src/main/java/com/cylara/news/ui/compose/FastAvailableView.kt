/*
 * Renders an "available on" section: a header line over one centred row of platform logos, each
 * loaded asynchronously from an image URL. showFastAvailable works out a per-logo width in dp from
 * the current screen width, with a cap for internal channels, and passes it to showPlatformLogo
 * for every sub item that has an image. Nothing is drawn when the item has no sub item list, and
 * internal channels also get a larger header font.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.SubItem
import com.cylara.news.ui.compose.theme.robotoFamily
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun showFastAvailable(fastAvailable: FastAvailableOn, isInternalChannel : Boolean) {
    // Reading the configuration here means the section recomposes with fresh widths when the
    // screen size changes, such as on rotation.
    val config = LocalConfiguration.current

    // Internal channels are capped at the fixed page width
    val screenWidth1 = if(isInternalChannel){
        // The dimension's value is in dp, so it is compared directly with the configuration's
        // screen width in dp.
        val pageWidthDP: Float = dimensionResource(id = R.dimen.fast_page_width).value
        if(config.screenWidthDp.toFloat() >= pageWidthDP){
            pageWidthDP
        }else{
            config.screenWidthDp.toFloat()
        }

    } else{
        config.screenWidthDp.toFloat()
    }

    // Each logo gets an equal share of the remaining width: six slots for internal channels, five otherwise
    val logoWidth: Float = ((screenWidth1 - 96) / if(isInternalChannel) 6 else 5)

    // When subItems is null the whole section, header included, is skipped. Width example for a
    // non-internal channel: a 400dp screen gives (400 - 96) / 5 = 60.8dp per logo. The 96 matches
    // the row's 16dp of side padding plus 16dp of padding around each of five logos.
    fastAvailable.subItems?.let { list ->
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The two styles differ only in font size (20sp against 14sp), and both keep a 20sp
            // line height.
            val headerTextStyle : TextStyle = if(isInternalChannel){
                TextStyle(
                    fontFamily = robotoFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    lineHeight = 20.sp
                )
            } else{
                TextStyle(
                    fontFamily = robotoFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }

            // The header shows whenever the list exists, even if it is empty or no entry has an
            // image.
            Text(
                text = stringResource(id = R.string.available_on),
                modifier = Modifier.padding(top = 40.dp, bottom = dimensionResource(id = R.dimen.available_on_text_bottom_padding)),
                color = colorResource(id = R.color.grey1),
                overflow = TextOverflow.Ellipsis,
                style = headerTextStyle,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                // Entries with a null or empty image are skipped and take no slot, so the
                // remaining logos stay centred in the row.
                list.forEachIndexed { _, platformItem ->
                    if (!platformItem.getImage().isNullOrEmpty()) {
                        showPlatformLogo(platformItem, logoWidth)
                    }
                }
            }
            Spacer(Modifier.height(30.dp))
        }
    }
}

/**
 * Draws one logo in a box of the given width and a fixed resource height, with 8dp of padding on
 * each side. The image fills that width and is scaled to fit without cropping.
 */
@Composable
fun showPlatformLogo(item: SubItem, logoWidth: Float) {

    Box(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(modifier = Modifier
            .width(logoWidth.dp)
            .height(dimensionResource(id = R.dimen.platform_logo_height)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            // A null title falls back to an empty content description.
            AsyncImage(
                model = item.getImage(),
                contentDescription = item.getTitle() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )

        }
    }
}
