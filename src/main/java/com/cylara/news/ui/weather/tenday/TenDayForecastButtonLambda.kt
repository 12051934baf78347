package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cylara.news.ui.compose.theme.captionStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

// Label of the "more details" button
val TenDayForecastButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.more_details), style = MaterialTheme.typography.captionStyle())
}
