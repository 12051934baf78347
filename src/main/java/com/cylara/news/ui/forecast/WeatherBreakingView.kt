/*
 * Renders a tappable breaking-news card with an uppercase "breaking" label in the accent colour,
 * the article title capped at two lines, and the article's timestamp, stacked in a padded column.
 * A tap passes the hosting Activity, looked up from the composition's context, to the caller's
 * onClick. If no Activity is found, the tap does nothing.
 */
package com.cylara.news.ui.forecast

import android.app.Activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylara.news.extension.findActivity
import com.cylara.news.model.Article
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.monoStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun WeatherBreakingView(
    breakingContent: Article,
    onClick: (Activity) -> Unit,
    ) {
        // findActivity can yield null, so the click handler below runs onClick only inside let and
        // never with a null Activity.
        val activity = LocalContext.current.findActivity()
        // Merging descendant semantics makes accessibility services announce the three texts as
        // one clickable element. Clipping before clickable keeps the touch ripple inside the
        // rounded corners.
        BasicCard(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = {
                    activity?.let { onClick(it) }
                }),

            ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
                ) {
                // The string resource is uppercased at runtime, so the resource itself can stay in
                // normal case. Kotlin's uppercase() uses the root locale, not the device locale.
                Text(
                    text = stringResource(id = R.string.breaking_title).uppercase(),
                    color = colorResource(id = R.color.accentColor601),
                    style = MaterialTheme.typography.monoStyle(),
                    )
                // Long titles are cut after the second line with an ellipsis, which keeps the
                // card's height bounded.
                Text(
                    text = breakingContent.title,
                    color = colorResource(id = R.color.labelColorPrimary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.labelPrimaryStyle(),
                    )
                Text(
                    text = breakingContent.timeStamp,
                    color = colorResource(id = R.color.labelColorPrimary),
                    style = MaterialTheme.typography.captionStyle(),
                    )
            }
        }
}
