/*
 * Renders the weather settings screen: a close icon, a header, then a scrolling list of rows built
 * from menu items. SettingsMenu lays out the top area and hands the list to SettingsMenuItem,
 * passing on the same flags and callback. The close icon and every row report through the one
 * onMenuSelected callback: null means close, and an item means that row was tapped. filterHidden
 * decides which rows are kept before drawing, while hideOnboarding only toggles a badge on the
 * onboarding row.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylara.news.extension.prepareContext
import com.cylara.news.ui.compose.text.LargeHeader
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.bodyMediumStyle
import com.cylara.news.utils.AnalyticsEffect
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun SettingsMenu(
    menuListItems: List<SettingsMenuListItem>,
    filterHidden: Boolean,
    hideOnboarding: Boolean,
    onMenuSelected: (item: SettingsMenuListItem?) -> Unit
) {
    // Both calls sit in the composable body, so they run again on each recomposition of this
    // function.
    LocalContext.current.prepareContext()
    AnalyticsEffect("Weather - SettingsMenu")
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close_content_description),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onMenuSelected(null) }
            )
            // The weighted spacer takes the rest of the row's width, keeping the close icon pinned
            // at the start.
            Spacer(modifier = Modifier.weight(1f, true))
        }
        LargeHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 40.dp, bottom = 17.dp),
            text = stringResource(id = R.string.weather_settings),
            color = colorResource(id = R.color.labelColorPrimary)
        )

        SettingsMenuItem(menuListItems, filterHidden, hideOnboarding, onMenuSelected)
    }
}

@Composable
fun SettingsMenuItem(
    menuListItems: List<SettingsMenuListItem>,
    filterHidden: Boolean,
    hideOnboarding: Boolean,
    onMenuSelected: (item: SettingsMenuListItem?) -> Unit
) {
    // The filtered list is rebuilt on every recomposition, because it is not remembered.
    val tempList: ArrayList<SettingsMenuListItem> = arrayListOf()
    for (it in menuListItems) {
        // With filterHidden false, every item is kept. With it true, the Reorder and
        // WeatherOnboarding rows are dropped, so [A, Reorder, WeatherOnboarding] becomes [A].
        if (!filterHidden ||
            !(it.detail == WeatherSettingsDetail.Reorder ||
                    it.detail == WeatherSettingsDetail.WeatherOnboarding)
        ) {
            tempList.add(it)
        }
    }

    LazyColumn {
        items(tempList) { item: SettingsMenuListItem ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        color = if (item.selected) {
                            // Only a selected row gets the theme's greyscale fill. Others stay
                            // transparent, so the parent background shows through.
                            LocalNBCUColors.current.greyscaleColor()
                        } else {
                            Color.Transparent
                        },
                        shape = RectangleShape
                    )
                    .clickable { onMenuSelected(item) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(item.drawableId),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp, end = 6.dp)
                        .size(32.dp)
                )
                // The weighted text fills the free width, which pushes the optional badge and the
                // arrow to the row's end.
                Text(
                    text = stringResource(item.title),
                    modifier = Modifier
                        .weight(1f, true)
                        .align(alignment = Alignment.CenterVertically),
                    color = colorResource(id = R.color.labelColorPrimary),
                    style = MaterialTheme.typography.bodyMediumStyle()
                )
                // The badge appears only on the onboarding row, and only while hideOnboarding is
                // false. When filterHidden is true, that row has already been removed, so no badge
                // is shown.
                if (item.detail == WeatherSettingsDetail.WeatherOnboarding && !hideOnboarding) {
                    Image(
                        painter = painterResource(R.drawable.ic_new_weather_onboarding),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 7.dp)
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_settings_right_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(16.dp)
                )
            }
            // The divider is skipped for the row whose detail is the last declared
            // WeatherSettingsDetail entry. This depends on enum order, not on the row's position
            // in the list.
            if (item.detail != WeatherSettingsDetail.entries.last()) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 54.dp, end = 32.dp),
                    color = colorResource(id = R.color.greyscale003)
                )
            }
        }
    }
}
