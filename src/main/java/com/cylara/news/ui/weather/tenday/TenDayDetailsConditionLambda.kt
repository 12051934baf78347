/*
 * Composes a single precipitation condition with a fixed value inside a row.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.veldato.nbcots.nbcphiladelphia.android.R

// Sample precipitation condition in a row
val TenDayDetailsConditionLambda: @Composable () -> Unit = {
    Row {
        // The label comes from string resources and can change with the locale, while the 50%
        // value stays the same in every locale.
        TenDayCondition(
            TenDayConditionVM(
                stringResource(R.string.precipitation),
                R.drawable.ic_precipitation,
                AnnotatedString("50%"),
                null,
                condition = Condition.CONDTYPE_PRECIP
            )
        )
    }
}
