/*
 * A composable header row with a centred title. When showBack is true, it also shows a tinted
 * chevron at the top left that calls onBackClicked when tapped. The fixed height and padding leave
 * a content area 24dp tall, the same size as the icon.
 */
package com.cylara.news.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun TitleBar(showBack: Boolean, onBackClicked: () -> Unit, title: String) {
    // height is applied before padding, so the 16dp padding sits inside the 56dp. That leaves 56 −
    // 32 = 24dp for content.
    Box(
        modifier = Modifier
            .height(56.dp)
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        if (showBack) {
            // Clickable back icon without a ripple indication
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(R.drawable.ic_chevron_left),
                contentDescription = stringResource(R.string.back_accessibility),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onBackClicked),

                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
        }

        // The title is centred in the padded box on its own, so showing or hiding the back icon
        // does not shift it.
        Text(title,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.labelPrimaryStyle(),
            textAlign = TextAlign.Center
        )
    }
}
