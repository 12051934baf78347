/*
 * Wraps a text field's content in a vertically centered column and shows an animated error line
 * above it. Test tags for the column and the message are built from testId.
 */
package com.cylara.identity.ui.components.helpers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.modifier.testTag

@Composable
internal fun IdentityTextFieldContainer(
    testId: String,
    colors: TextFieldColors,
    errorMessage: String?,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.testTag("$testId/Container"),
        verticalArrangement = Arrangement.Center
    ) {
        // The error message is only shown above the content when it is not blank
        AnimatedVisibility(errorMessage.isNullOrBlank().not()) {
            // While the exit animation runs, errorMessage may already be null, so orEmpty keeps
            // the fading Text non-null. The message uses the field's error indicator colour.
            Text(
                text = errorMessage.orEmpty(),
                color = colors.errorIndicatorColor,
                modifier = Modifier.testTag("$testId/ErrorMessage"),
                lineHeight = 14.sp,
                fontSize = 12.sp
            )
        }
        // The field content always renders, below any error line.
        content()
    }
}
