/*
 * Lays out the top forecast card of the ten-day view inside a caller's column, reading every value
 * from the TenDayVM passed at construction. A header row pairs the date, sky text and high/low
 * temperatures on the left with a condition icon on the right. Below it come the day and night
 * narratives, separated by a divider. The whole card merges its descendants' semantics so
 * accessibility services treat it as one node, while the icon is hidden from them.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * The opt-in covers invisibleToUser, which Compose UI marks as experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class FullForecastLambda : Function3<ColumnScope, Composer, Int, Unit> {
    private val viewModel : TenDayVM

    constructor(viewModel: TenDayVM) {
        this.viewModel = viewModel
    }

    /**
     * Declared with a ColumnScope receiver to match the Function3 signature, so invoke can hand
     * the caller's scope through.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .padding(16.dp)
                    .semantics(
                        mergeDescendants = true
                    ) {},
            verticalArrangement =
                Arrangement.spacedBy(
                    4.dp
                ),
            horizontalAlignment =
                Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(
                        1.0f
                    ),
                verticalAlignment =
                    Alignment.Top,
                horizontalArrangement =
                    Arrangement.SpaceBetween
            ) {
                // Weight 1 with fill gives this text column all the row width the 62dp icon does
                // not take, so long text wraps instead of pushing the icon aside.
                Column(
                    modifier = Modifier
                        .weight(
                            1.0f, true
                        ),
                    verticalArrangement =
                        Arrangement.Top,
                    horizontalAlignment =
                        Alignment.Start,
                ) {
                    Text(
                        text =
                            viewModel.displayDate,
                        style =
                            MaterialTheme.typography.labelPrimaryStyle()
                    )

                    // The inner column has no spacing of its own, so this spacer supplies the gap:
                    // 4dp top plus 4dp bottom padding makes it 8dp tall with zero width.
                    Spacer(
                        Modifier
                            .padding(
                                vertical = 4.dp
                            )
                    )

                    Text(
                        text =
                            viewModel.skyText,
                        color =
                            LocalNBCUColors.current.androidLinkColor(),
                        style =
                            MaterialTheme.typography.labelPrimaryStyle()
                    )

                    Spacer(
                        Modifier
                            .padding(
                                vertical = 4.dp
                            )
                    )

                    // The 16dp bottom padding adds to the outer column's 4dp spacing, leaving 20dp
                    // between the temperatures and the day narrative.
                    Row(
                        modifier = Modifier.padding(
                            bottom = 16.dp
                        ),
                        verticalAlignment =
                            Alignment.Top,
                        horizontalArrangement =
                            Arrangement.spacedBy(10.dp)
                    ) {
                        // The label comes from resources and the value follows after one space:
                        // with a maximumTemperature of 72, the text is the resolved label, a
                        // space, then 72.
                        Text(
                            text =
                                stringResource(
                                    R.string.highTemp
                                ) + " " + viewModel.maximumTemperature,
                            color =
                                MaterialTheme.colorScheme.primary,
                            style =
                                MaterialTheme.typography.labelPrimaryStyle()
                        )

                        Text(
                            text =
                                stringResource(
                                    R.string.lowTemp
                                ) + " " + viewModel.minimumTemperature,
                            color =
                                MaterialTheme.colorScheme.secondary,
                            style =
                                MaterialTheme.typography.labelPrimaryStyle()
                        )
                    }
                }

                // An empty contentDescription plus invisibleToUser keeps the icon out of the
                // accessibility tree, so the merged card announces only its text.
                AsyncImage(
                    model =
                        viewModel.weatherConditionIcon, contentDescription =
                        "", modifier = Modifier
                        .size(62.dp)
                        .align(
                            Alignment.Top
                        )
                        .semantics {
                            invisibleToUser()
                        }
                )
            }

            labeledText(
                labelText = stringResource(
                    R.string.day
                ),
                detailText = viewModel.dayNarrative
            )

            // The 12dp vertical padding adds to the outer column's 4dp spacing, so each narrative
            // sits 16dp from the 1dp line.
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        vertical = 12.dp
                    ),
                thickness = 1.dp,
                color = LocalNBCUColors.current.themeGreyColor()
            )

            labeledText(
                labelText = stringResource(
                    R.string.night
                ),
                detailText = viewModel.nightNarrative
            )
        }
    }

    // Runs the composable content with the caller's scope and composer.
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        i: Int
    ) {
        // The composable lambda is invoked with scope, composer and change flags, so casting to
        // the three-argument type forwards all of them unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (ColumnScope, Composer, Int) -> Unit).invoke(columnScope, composer, i)
    }
}
