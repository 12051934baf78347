/*
 * Two overloads of one composable input field wrap a Material3 OutlinedTextField inside
 * IdentityTextFieldContainer: one works on TextFieldValue, which carries selection and composition
 * along with the text, and one on plain String. Both build the field the same way. The same colors
 * go to both the container and the field. errorText is handed to the container as its error
 * message and also sets the field's error state. Tags for tests come from a single prefix.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import com.cylara.identity.ui.components.helpers.IdentityTextFieldContainer
import com.cylara.identity.ui.modifier.testTag

// singleLine only picks the default line limit; the field itself keeps its default singleLine.
@Composable
internal fun IdentityInputField(
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    errorText: String?,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = IdentityInputFieldDefaults.colors(),
    testTagPrefix: String,
    leadingIcon: (@Composable () -> Unit)?,
    enabled: Boolean,
    readOnly: Boolean,
    modifier: Modifier,
    containerModifier: Modifier,
) {
    // The container is tagged with the bare prefix, while the inner field gets the prefix plus
    // "/TextField", so tests can target either one. For example, a prefix of "Login" gives "Login"
    // and "Login/TextField".
    IdentityTextFieldContainer(
        testId = testTagPrefix,
        colors = colors,
        errorMessage = errorText,
        modifier = containerModifier,
    ) {
        // The tag is chained after the caller's modifier, so any modifiers the caller supplies run
        // before it. containerModifier only styles the wrapper, not the field.
        val fieldModifier = modifier
            .testTag("$testTagPrefix/TextField")

        // The label is held to one line with an ellipsis, so long labels don't wrap. isError is
        // true for any non-null errorText, which keeps the field's error styling in step with the
        // message shown by the container.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            label = {
                Text(
                    text = label,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            placeholder = {
                Text(
                    text = "",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            leadingIcon = leadingIcon,
            isError = errorText != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            minLines = minLines,
            colors = colors,
        )
    }
}

/**
 * This is the String overload, and every option except label, value and onValueChange has a
 * default. It has no singleLine flag, so maxLines defaults to unlimited unless the caller caps it.
 * Its default tag prefix is "IdentityInputField".
 */
@Composable
internal fun IdentityInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = IdentityInputFieldDefaults.colors(),
    testTagPrefix: String = "IdentityInputField",
    leadingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
) {
    IdentityTextFieldContainer(
        testId = testTagPrefix,
        colors = colors,
        errorMessage = errorText,
        modifier = containerModifier,
    ) {
        // The tag is built the same way as in the TextFieldValue overload, so tests see the same
        // tag shape from either one.
        val fieldModifier = modifier
            .testTag("$testTagPrefix/TextField")

        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            label = {
                Text(
                    text = label,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            placeholder = {
                Text(
                    text = "",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            leadingIcon = leadingIcon,
            isError = errorText != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            minLines = minLines,
            colors = colors,
        )
    }
}

/**
 * This object supplies the default colors used by both overloads.
 */
object IdentityInputFieldDefaults {
    /**
     * colors is composable because OutlinedTextFieldDefaults.colors reads the current Material
     * theme, so it can only be called during composition, such as in a default parameter value.
     */
    @Composable
    fun colors(): TextFieldColors = OutlinedTextFieldDefaults.colors()
}
