/*
 * Holds a composable lambda that draws the video forecast heading as a label, using the
 * video_forecast string and the primary label color.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.LabelText

/**
 * The caller's modifier comes first, so the 16dp side and top and 8dp bottom padding are added
 * after anything the caller set.
 */
internal val videoForecastTitle:
        @Composable (Modifier) -> Unit =
                { modifier: Modifier ->
                    LabelText(
                        modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                        stringResource(
                            com.veldato.nbcots.nbcphiladelphia.android.R.string.video_forecast
                        ),
                        colorResource(
                            com.veldato.nbcots.nbcphiladelphia.android.R.color.labelColorPrimary
                        )
                    )
                }
