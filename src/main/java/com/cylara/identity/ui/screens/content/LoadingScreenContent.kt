/*
 * Shows a loading state: a spinner in the theme's primary color above a bold title and a smaller
 * subtitle, the three stacked and centered as one group in the available space.
 */
package com.cylara.identity.ui.screens.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.i18n.LoadingStrings
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.IdentityLoadingIndicator

/**
 * Content composable for the loading screen: a centered loading indicator with a title and message.
 */
@Composable
fun LoadingScreenContent(strings: LoadingStrings) {
    // Filling the whole space with centered arrangement and alignment places the group in the
    // middle in both directions.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IdentityLoadingIndicator(color = IdentityTheme.colors.primaryColor)

        Text(
            text = strings.title,
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // Width is capped at 70% of the column, so a long subtitle wraps into a narrower centered
        // block than the title, which only gets 16 dp of side padding.
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(0.7f),
            text = strings.subtitle,
            textAlign = TextAlign.Center,
        )
    }
}
