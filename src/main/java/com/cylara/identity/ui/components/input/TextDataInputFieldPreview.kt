/*
 * Preview that stacks three TextDataInputFieldString rows labelled "First name", each with a
 * different NameValidationState: empty input with IsEmpty(false), the value "John" with IsName,
 * and empty input with ExceededLength.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cylara.identity.validator.NameValidationState

@Preview
@Composable
internal fun TextDataInputFieldPreview() {
    // All rows share the same label, callbacks and full-width modifier, so they differ only in
    // value, error text and state.
    Column {
        val isEmpty = NameValidationState.IsEmpty(false)
        TextDataInputFieldString("First name", "", {}, false, null, "", validationState = isEmpty, modifier = Modifier.fillMaxWidth())

        val isName = NameValidationState.IsName
        TextDataInputFieldString("First name", "John", {}, false, null, "", validationState = isName, modifier = Modifier.fillMaxWidth())

        val exceededLength = NameValidationState.ExceededLength
        TextDataInputFieldString(
            "First name",
            "",
            {},
            false,
            "Invalid first name",
            "",
            validationState = exceededLength,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
