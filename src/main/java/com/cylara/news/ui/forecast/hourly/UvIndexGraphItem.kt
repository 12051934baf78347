/*
 * Draws one hour's column in a UV-index strip from a HourlyUiModel: a title, a tinted UV icon, the
 * numeric index and an uppercased description, centred in a 64dp square. The column merges its
 * children's semantics so accessibility services read it as one item, while the title replaces its
 * visible text with titleContentDesc.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.text.MediumHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.monoStyle
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale

@Composable
fun UvIndexGraphItem(
    uiModel: HourlyUiModel
) {
    // mergeDescendants makes the title description, the value and the description text one
    // focusable node instead of four separate stops.
    Column(
        modifier = Modifier
            .size(64.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The current hour uses SecondaryLabelText in the primary label colour, and every other
        // hour uses MediumHeader in the secondary colour, so the current hour stands apart from
        // its neighbours.
        if (uiModel.isCurrentHourCondition) {
            SecondaryLabelText(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription =
                        uiModel.titleContentDesc
                },
                text = uiModel.title,
                color = colorResource(R.color.labelColorPrimary)
            )
        } else {
            MediumHeader(
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription =
                        uiModel.titleContentDesc
                },
                text = uiModel.title,
                color = colorResource(R.color.labelColorSecondary)
            )
        }
        // Both the drawable and its tint are resource ids read from the model, so the model alone
        // decides the icon's shape and colour for each UV level.
        Image(
            painter = painterResource(id = uiModel.uvIndexIcon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(
                colorResource(
                    uiModel.uvIndexIconTint
                )
            )
        )
        CaptionHeader(
            text = uiModel.uvIndexValue,
            color = colorResource(id = R.color.labelColorPrimary)
        )
        // Locale.ROOT keeps the uppercasing independent of the device locale; for example, a
        // Turkish locale would otherwise turn "i" into a dotted capital İ.
        Text(
            text = stringResource(id = uiModel.uvIndexDescResId).uppercase(Locale.ROOT),
            color = colorResource(id = R.color.labelColorSecondary),
            style = MaterialTheme.typography.monoStyle(),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
