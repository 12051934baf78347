/*
 * Builds the ten-day weather detail screen as a composable body: a vertically scrolling column
 * that first calls fullForecast with the view model, then shows the days through conditionsList.
 * On tablets the days split across two equal-width columns, with the first five on the left and
 * the rest on the right. Otherwise all days go in one padded column. The view model and day list
 * are fixed at construction and read each time the content runs.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylara.news.utils.MarketUtils

internal class DetailBodyImpLambda : Function2<Composer, Int, Unit> {
    private val viewModel : TenDayVM
    private val days : List<WeatherTenDayViewData>

    constructor(viewModel: TenDayVM, days: List<WeatherTenDayViewData>) {
        this.viewModel = viewModel
        this.days = days
    }

    private val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .verticalScroll(
                    (rememberScrollState())
                ),
            verticalArrangement = (Arrangement.Top),
            horizontalAlignment = (Alignment.CenterHorizontally)
        ) {
            fullForecast(viewModel)

            if (MarketUtils.isTablet()) {
                Row(
                    modifier = Modifier
                        .padding(
                            (16.dp)
                        ),
                    verticalAlignment = (Alignment.Top),
                    horizontalArrangement = (Arrangement.spacedBy(
                        (16.dp)
                    ))
                ) {
                    // Both halves use weight 1 with fill, so they split equally whatever row width
                    // is left after the 16dp gap.
                    Column(
                        modifier = (Modifier
                            .weight(
                                1.0f, true
                            )),
                        verticalArrangement = (Arrangement.Top),
                        horizontalAlignment = (Alignment.Start)
                    ) {
                        conditionsList(
                            days
                                .take(5)
                        )
                    }
                    Column(
                        modifier = (Modifier
                            .weight(
                                1.0f, true
                            )),
                        verticalArrangement = (Arrangement.Top),
                        horizontalAlignment = (Alignment.Start)
                    ) {
                        // drop(5) pairs with take(5) above: 10 days give 5 and 5, and 7 days give
                        // 5 and 2. With 5 or fewer days, this right column stays empty.
                        conditionsList(
                            days.drop(5)
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .padding(
                            (16.dp)),
                    verticalArrangement = (Arrangement.Top),
                    horizontalAlignment = (Alignment.Start)
                ) {
                    conditionsList(days)
                }
            }
        }
    }

    // Runs the composable content with the caller's composer.
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // A composable lambda is invoked with the composer and the change-flags int, so the cast
        // lets invoke pass both arguments straight through.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, i)
    }
}
