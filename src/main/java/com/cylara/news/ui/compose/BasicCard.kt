/*
 * Draws a full-width Material card with rounded corners whose column stacks an optional header
 * slot, an optional divider and then the body. The divider helper draws a divider in a fixed
 * resource colour.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun BasicCard(
    modifier: Modifier = Modifier,
    cornerRadius: Float = 8f,
    content: (@Composable (Modifier) -> Unit)? = null,
    showDivider: Boolean = false,
    colors: CardColors = CardDefaults.cardColors(contentColor = MaterialTheme.colorScheme.onPrimary),
    body: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(cornerRadius),
        colors = colors
    ) {
        Column {
            // A null content takes the run branch and draws only body, so showDivider has an
            // effect only when content is given.
            content?.let {
                // The header gets a fresh semantics modifier, not the card's modifier, so size or
                // padding given to BasicCard never reaches it.
                it(Modifier.semantics(mergeDescendants = false) {})
                if (showDivider) {
                    BasicDivider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    )
                }
                body()
            } ?: kotlin.run {
                body()
            }
        }
    }
}

@Composable
fun BasicDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.greyscale003)
    )
}
