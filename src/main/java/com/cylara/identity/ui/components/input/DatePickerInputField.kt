package com.cylara.identity.ui.components.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager

import com.cylara.identity.ext.getFieldLabel
import com.cylara.identity.ext.getValidationError
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.ui.components.IdentityInputField
import com.cylara.identity.ui.components.IdentityInputFieldDefaults
import com.cylara.identity.ui.components.datePickerDialog
import com.cylara.identity.ui.providers.LocalDateFormatter
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.ValidationState

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.ranges.IntRange

// ═════════════════════════════════════════════════════════════════════════════
// DATE PICKER INPUT FIELD
// ═════════════════════════════════════════════════════════════════════════════

/**
 * Date picker field that wraps [IdentityInputField] with a [datePickerDialog].
 *
 * @param instant               The currently selected [Instant], or `null` if no date has been picked.
 * @param state                 The [ValidationState] carrying any errors, or `null`.
 * @param field                 The [FirstPartyDataInputField] this picker represents. Used for label and error resolution.
 * @param isRequired            Passed to the label resolution.
 * @param onDateSelected        Called when the user confirms a date in the dialog.
 * @param onError               Called with the resolved validation message.
 * @param yearRange             The years offered by the picker. Defaults to [DatePickerDefaults.YearRange].
 * @param selectableDates       Controls which calendar days can be selected.
 *                              Defaults to [DatePickerDefaults.AllDates].
 * @param clearFocus            When `true`, focus is cleared once the field gains it. Defaults to `false`.
 * @param modifier              Passed to the [IdentityInputField].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerInputField(
    instant: Instant?,
    state: ValidationState?,
    field: FirstPartyDataInputField,
    isRequired: Boolean,
    onDateSelected: (Instant?) -> Unit,
    onError: (String) -> Unit,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
    clearFocus: Boolean = false,
    modifier: Modifier,
) {
    // ── Strings / format / focus ──────────────────────────────────────────────
    val strings = LocalStrings.current
    // LocalDateFormatter supplies the display format, so the same selected day can render
    // differently per locale while the stored value stays an epoch-millisecond Instant.
    val formatDate = LocalDateFormatter.current
    val focusManager = LocalFocusManager.current

    // ── Local state ───────────────────────────────────────────────────────────
    /** `true` while the date-picker dialog is visible to the user. */
    val isDialogOpen = remember { mutableStateOf(false) }

    // ── Date picker states ────────────────────────────────────────────────────
    /**
     * [androidx.compose.material3.DatePickerState] controls the calendar grid displayed inside the dialog.
     * - initialSelectedDateMillis: pre-highlights the current date (if any).
     * - yearRange: the years the calendar offers.
     * - selectableDates: determines which days are interactive.
     */
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = instant?.toEpochMilliseconds(),
        yearRange = yearRange,
        selectableDates = selectableDates,
    )

    /** The selected date of [datePickerState], formatted with [LocalDateFormatter]. */
    val datePickerFormatter = remember {
        // derivedStateOf makes the text follow datePickerState.selectedDateMillis as the user taps
        // days in the dialog, even before commit. The field therefore shows the picker's selection
        // rather than the instant parameter, which is only read once, as the initial selection.
        derivedStateOf {
            // The millis are turned into a calendar date in UTC, not the device zone. A value of 0
            // reads as 1970-01-01 whatever the local offset; in a local zone west of UTC it would
            // read as the previous day. A null selection gives an empty string.
            datePickerState.selectedDateMillis
                ?.let { formatDate.format(Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date) }
                .orEmpty()
        }
    }

    // ── Validation ────────────────────────────────────────────────────────────
    /** Resolves the validation state into a single localised display string. */
    val supportingText = remember(state, field) { strings.getValidationError(state, field) }

    /** Test tag identifying this picker by its field serial name. */
    val testTag = "DatePickerInputField/" + field.inputFieldSerialName

    /** Forwards the validation message to the caller whenever it changes. */
    LaunchedEffect(supportingText) { supportingText?.let(onError) }

    // ── Visual state ──────────────────────────────────────────────────────────
    val label = strings.getFieldLabel(field, isRequired)
    // Reading .value here subscribes this composition, so the field recomposes whenever the
    // derived text changes.
    val value: String = datePickerFormatter.value
    val colors = IdentityInputFieldDefaults.colors()

    // ── Layout ────────────────────────────────────────────────────────────────
    IdentityInputField(
        label,
        value,
        {},
        supportingText,
        VisualTransformation.None,
        KeyboardOptions.Default,
        KeyboardActions.Default,
        1,
        1,
        colors,
        testTag,
        { DropDownIcon(datePickerState.selectedDateMillis == null, state, isDialogOpen.value, testTag) },
        false,
        true,
        Modifier
            .fillMaxWidth()
            // Focusing the field opens the dialog.
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // The field is never edited directly, so gaining focus is the only trigger for
                    // the dialog. Tapping an already-focused field sends no new focus event, so
                    // the dialog reopens only after focus is lost and regained.
                    isDialogOpen.value = true
                    // With clearFocus set, focus is dropped immediately so the next tap produces a
                    // fresh focus event. Otherwise focus is cleared when the dialog is
                    // dismissed or a date is committed.
                    if (clearFocus) focusManager.clearFocus()
                }
            },
        modifier,
    )

    // ── Date picker dialog ────────────────────────────────────────────────────
    datePickerDialog(
        showDialog = isDialogOpen.value,
        onDismiss = {
            isDialogOpen.value = false
            focusManager.clearFocus()
        },
        state = datePickerState,
        onDateSelected = { selected ->
            isDialogOpen.value = false
            focusManager.clearFocus()
            onDateSelected(selected?.let { Instant.fromEpochMilliseconds(it) })
        },
    )
}
