/*
 * Renders the one-line hint for the city search field, using the search_city_hint string, the
 * secondary label color and the theme's hint text style, and ellipsizes text that does not fit.
 * Because it is an object with a composable invoke, callers write SearchViewPlaceholderText() like
 * a function.
 */
package com.cylara.news.ui.locations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.cylara.news.ui.compose.theme.hintTextStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

object SearchViewPlaceholderText {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.search_city_hint),
            color = colorResource(id = R.color.labelColorSecondary),
            style = MaterialTheme.typography.hintTextStyle(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
