package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.LabelText
import com.veldato.nbcots.nbcphiladelphia.android.R

// Padded ten day forecast header
val TenDayForecastLabelLambda: @Composable (Modifier) -> Unit = {
    LabelText(Modifier.padding(16.dp).then(it), stringResource(R.string.ten_day_forecast_lbl))
}
