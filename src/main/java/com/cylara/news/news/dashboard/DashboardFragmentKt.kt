/*
 * Lays out the dashboard as a column with a logo bar above the content, which receives the view
 * model and its URL helper. The logo bar picks a light or dark asset URL from the config and
 * assigns it to mutableLogo on every recomposition. The image itself draws whatever the observed
 * logo state currently holds.
 */
package com.cylara.news.news.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cylara.news.extension.isDarkMode
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

// Compose screen

@Composable
fun DashboardScreen(model: DashboardComposeViewModel) {
    Column(modifier = Modifier) {
        DashboardLogoBar(model)
        DashboardContent(model, model.urlHelper)
    }
}

@Composable
fun DashboardLogoBar(model: DashboardComposeViewModel) {
    // observeAsState starts from logo's current value, which can be null, so AsyncImage may first
    // get a null model.
    val image = model.logo.observeAsState()
    val isRsnMarket = MarketUtils.isRsnMarket()
    // The result is "light" only when the device is not in dark mode and isRsnMarket is false. A
    // dark-mode device, or any market where isRsnMarket is true, gives "dark".
    val modeTheme = if (!model.context.isDarkMode() && !isRsnMarket) "light" else "dark"
    val logoUrl = model.config.buildAssetUrl(modeTheme)
    // This assignment is a side effect that runs during composition, so it repeats on every
    // recomposition of the bar.
    model.mutableLogo.value = logoUrl

    val bgColor = if (isRsnMarket) colorResource(R.color.grey10) else colorResource(R.color.greyscale001)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor, shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bar height is 11 dp + 36 dp image + 10 dp = 57 dp, plus the 1 dp divider, 58 dp in
        // all.
        Spacer(modifier = Modifier.size(11.dp))
        AsyncImage(
            model = image.value,
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Spacer(modifier = Modifier.size(10.dp))
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.greyscale004))
    }
}
