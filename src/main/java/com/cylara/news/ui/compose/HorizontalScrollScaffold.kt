/*
 * Lays out an optional section title with a two-part divider under it, followed by a horizontally
 * scrolling lazy row. The row's items come from the caller's LazyListScope lambda. The title and
 * divider appear together, and only when the title is non-empty; the row is always present. The
 * scroll state can be passed in, so a caller can keep or control the scroll position.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.compose.theme.titleStyle
import java.util.Locale

/**
 * Draws two 2 dp dividers side by side, inset 16 dp horizontally: an 86 dp accent segment in
 * linkColor, then a greyscale segment.
 */
@Composable
fun ScaffoldDividers() {
    // The colors come from a composition local, so they follow whatever the enclosing theme
    // provides.
    val colors = LocalNBCUColors.current
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Divider(
            modifier = Modifier.width(86.dp),
            thickness = 2.dp,
            color = colors.linkColor())
        // Inside the Row, fillMaxWidth takes only the width left after the 86 dp segment.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = colors.greyscaleColor())
    }
}

@Composable
fun HorizontalScrollScaffold(
    title: String,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    spacing: Float = 20f,
    content: LazyListScope.() -> Unit
) {
    // An empty title becomes null, so the let block below is skipped and neither the title nor the
    // dividers are drawn.
    val displayTitle = title.takeIf { it.isNotEmpty() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        displayTitle?.let { title ->
            val formattedTitle = title.uppercase(Locale.ROOT)
            Text(
                text = formattedTitle,
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleStyle()
            )
            ScaffoldDividers()
        }

        // Horizontal Scrolling List
        LazyRow(
            modifier = Modifier.padding(top = spacing.dp),
            state = state
        ) {
            // Items declared by content become lazily composed row items; spacing is applied as
            // top padding in dp (20 dp by default) even when no title is shown.
            content()
        }
    }
}
