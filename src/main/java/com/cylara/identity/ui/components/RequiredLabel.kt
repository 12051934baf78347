/*
 * Shows a bold, right-aligned, full-width localized "required" marker. It is drawn only when
 * required is true; otherwise nothing is emitted and no space is taken.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.providers.LocalStrings

@Composable
fun RequiredLabel(required: Boolean, modifier: Modifier = Modifier) {
    val strings = LocalStrings.current
    if (required) {
        val text = strings.dataInput.requiredLabel.value
        Text(
            text = text,
            modifier = Modifier
                .semantics { contentDescription = strings.dataInput.requiredLabel.accessibilityText }
                .fillMaxWidth()
                .then(modifier),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Right,
            lineHeight = 12.sp
        )
    }
}
