package com.cylara.identity.ui.components.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.cylara.identity.ext.getFieldLabel
import com.cylara.identity.ext.getValidationError
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.ui.components.BottomSheetPicker
import com.cylara.identity.ui.components.IdentityInputField
import com.cylara.identity.ui.components.IdentityInputFieldDefaults
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.icons.input.DropDownArrow
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.ValidationState

// ═════════════════════════════════════════════════════════════════════════════
// DROP-DOWN ICON
// ═════════════════════════════════════════════════════════════════════════════

/**
 * Trailing icon of the picker fields: a validation icon when the field is invalid and has
 * a value, otherwise a chevron arrow that is rotated by 180° while the picker is expanded.
 *
 * @param isValueEmpty  Whether the field currently has no value.
 * @param state         The [ValidationState] of the field, or `null`.
 * @param isExpanded    Whether the picker is currently open.
 * @param testTag       Test tag passed to the [ValidationIcon].
 */
@Composable
fun DropDownIcon(
    isValueEmpty: Boolean,
    state: ValidationState?,
    isExpanded: Boolean,
    testTag: String,
) {
    // An empty field never shows the error icon, even when invalid.
    val hasError = state != null && !state.isValid() && !isValueEmpty

    // Switching between the validation icon and the chevron animates only when hasError flips. A
    // change in rotation alone stays inside the chevron branch.
    AnimatedContent(
        targetState = hasError,
        transitionSpec = { expandIn() togetherWith shrinkOut() },
    ) { isError ->
        when (isError) {
            // Reaching this branch requires hasError, so state is non-null here even though the
            // parameter type allows null.
            true -> ValidationIcon(
                value = "-",
                state = state,
                testTag = testTag,
                onClear = {},
            )
            // Chevron arrow — rotates when the picker is open
            false -> {
                // The rotation animation lives inside the false branch, so it restarts from its
                // initial value each time the chevron is shown again after an error icon.
                val rotation by animateFloatAsState(if (isExpanded) 180f else 0f)
                // The null content description leaves the chevron out of accessibility; the field
                // label and text carry the meaning.
                IdentityLocalImage(
                    DropDownArrow,
                    Modifier
                        .size(20.dp)
                        .graphicsLayer { rotationZ = rotation },
                    null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

// ═════════════════════════════════════════════════════════════════════════════
// DROP-DOWN INPUT FIELD
// ═════════════════════════════════════════════════════════════════════════════

/**
 * **Drop-down input field** — wraps [IdentityInputField] with a
 * [BottomSheetPicker] that shows the selectable options.
 *
 * @param value         The currently selected option value, or `null` if nothing is selected.
 *                      Matched against [DropDownValue.value] of the entries in [options].
 * @param state         The [ValidationState] carrying the latest validation result for this field,
 *                      or `null`.
 * @param field         The [FirstPartyDataInputField] data model for this field.
 * @param isRequired    Passed to the label resolution.
 * @param options       The options shown in the picker.
 *                      Each entry's [DropDownValue.title] is the displayed text.
 * @param onValueChange Called with the value committed in the picker.
 * @param onError       Called with the resolved validation message.
 * @param clearFocus    When `true`, focus is cleared once the field gains it. Defaults to `false`.
 * @param modifier      Passed to the [IdentityInputField].
 *
 * @see DatePickerInputField For the parallel date-picker implementation.
 */
@Composable
fun DropDownInputField(
    value: Any?,
    state: ValidationState?,
    field: FirstPartyDataInputField,
    isRequired: Boolean,
    options: List<DropDownValue<*>>,
    onValueChange: (Any?) -> Unit,
    onError: (String) -> Unit,
    clearFocus: Boolean = false,
    modifier: Modifier,
) {
    // ── Strings & focus infrastructure ───────────────────────────────────────
    val strings = LocalStrings.current
    // The focus manager is captured at composition so the focus and dismiss callbacks can clear
    // focus later, outside composition.
    val focusManager = LocalFocusManager.current

    // ── Local state ───────────────────────────────────────────────────────────
    /** `true` while the [BottomSheetPicker] is being shown. */
    val isSheetExpanded = remember { mutableStateOf(false) }

    // ── Validation ────────────────────────────────────────────────────────────
    /** Resolves the validation state into a single localised display string. */
    val supportingText = remember(state, field) { strings.getValidationError(state, field) }

    /** Test tag identifying this field by its serial name. */
    val testTag = "DropDownInputField/" + field.inputFieldSerialName

    /** Forwards the validation message to the caller whenever it changes. */
    LaunchedEffect(supportingText) { supportingText?.let(onError) }

    // ── Derived display values ────────────────────────────────────────────────
    val label = strings.getFieldLabel(field, isRequired)

    /**
     * The display text for the current [value] — the [DropDownValue.title] of the matching
     * option in [options]. Empty string when no option matches.
     */
    val selectedTitle = options.firstOrNull { it.value == value }?.title.orEmpty()

    // Colors are resolved per composition from the current theme rather than remembered, so theme
    // changes apply at once.
    val colors = IdentityInputFieldDefaults.colors()

    // ── Input field ───────────────────────────────────────────────────────────
    IdentityInputField(
        label,
        selectedTitle,
        {},
        supportingText,
        VisualTransformation.None,
        KeyboardOptions.Default,
        KeyboardActions.Default,
        1,
        1,
        colors,
        testTag,
        {
            // The empty check is made on the raw value, not selectedTitle. A non-blank value that
            // matches no option counts as non-empty and can show the error icon while the field
            // text is empty. A value whose toString() is blank counts as empty.
            DropDownIcon(
                value == null || value.toString().isBlank(),
                state,
                isSheetExpanded.value,
                testTag,
            )
        },
        false,
        true,
        Modifier
            .fillMaxWidth()
            // Focusing the field opens the picker.
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // Like the date field, the sheet opens only on a focus gain. Without
                    // clearFocus, focus stays on the field after a commit, so reopening needs
                    // focus to move away first.
                    isSheetExpanded.value = true
                    // Clearing focus right after opening makes each later tap a new focus event
                    // that can reopen the sheet.
                    if (clearFocus) focusManager.clearFocus()
                }
            },
        modifier,
    )

    // ── BottomSheetPicker overlay ─────────────────────────────────────────────
    BottomSheetPicker(
        visible = isSheetExpanded.value,
        selectedValue = value,
        options = options,
        onDismiss = {
            isSheetExpanded.value = false
            focusManager.clearFocus()
        },
        onSelect = { selected ->
            isSheetExpanded.value = false
            onValueChange(selected)
        },
    )
}
