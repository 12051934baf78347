/*
 * A password entry field for Compose that adds validation feedback, a show/hide toggle and
 * autofill. Each public entry point passes a StateFlow of PasswordValidationState and a setter to
 * PasswordInputFieldContent. That function collects the flow and filters the state by focus
 * history. It then derives an error message, reports it through onError, and renders
 * TextDataInputFieldString with a validation list below it. Two remembered flags track focus:
 * hasFocus follows the current focus, and showError latches true after the field first loses
 * focus. VisibilityToggle only flips the local passwordVisible flag and reports the new value.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cylara.identity.ui.components.input

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.ext.autofill
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.PasswordValidationList
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.PasswordValidationState
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.views.PasswordInputViewModel

import kotlinx.coroutines.flow.StateFlow

/**
 * Passes the profile view model where a PasswordInputViewModel is expected, with the validation
 * list enabled, no placeholder and a clearError that does nothing.
 */
@Composable
internal fun CreateProfilePasswordInputField(
    model: CreateProfileFirstPartyViewModel,
    enabled: Boolean,
    keyboardType: KeyboardType = KeyboardType.Password,
    onSubmit: () -> Unit,
    onError: (String) -> Unit,
    label: String = LocalStrings.current.dataInput.password,
    type: AutofillType,
    onVisibilityChange: (Boolean) -> Unit = {},
    supportingText: String = "Password",
    modifier: Modifier = Modifier,
) {
    PasswordInputFieldForViewModel(
        model = model,
        enabled = enabled,
        showValidation = true,
        placeholder = null,
        keyboardType = keyboardType,
        onSubmit = onSubmit,
        clearError = {},
        onError = onError,
        label = label,
        type = type,
        onVisibilityChange = onVisibilityChange,
        supportingText = supportingText, // e.g. "Password"
        modifier = modifier,
    )
}

/**
 * Binds the view model's validation flow and its setPassword to the shared content, so each
 * keystroke and each autofill value goes into the model.
 */
@Composable
fun PasswordInputFieldForViewModel(
    model: PasswordInputViewModel,
    enabled: Boolean,
    showValidation: Boolean,
    placeholder: String?,
    keyboardType: KeyboardType = KeyboardType.Password,
    onSubmit: () -> Unit,
    clearError: () -> Unit,
    onError: (String) -> Unit,
    label: String = LocalStrings.current.dataInput.password,
    type: AutofillType = AutofillType.Password,
    onVisibilityChange: (Boolean) -> Unit = {},
    supportingText: String = "Password",
    modifier: Modifier,
) {
    PasswordInputFieldContent(
        label = label,
        passwordValidationState = model.passwordValidationState,
        enabled = enabled,
        showValidation = showValidation,
        placeholder = placeholder,
        keyboardType = keyboardType,
        onPasswordChanged = model::setPassword,
        onSubmit = onSubmit,
        clearError = clearError,
        onError = onError,
        type = type,
        onVisibilityChange = onVisibilityChange,
        supportingText = supportingText,
        modifier = modifier,
    )
}

/**
 * Shows the field, its error text and its validation list. Results only reach the caller through
 * the onPasswordChanged, onError, onSubmit and onVisibilityChange callbacks.
 */
@Composable
fun PasswordInputFieldContent(
    label: String,
    passwordValidationState: StateFlow<PasswordValidationState>,
    enabled: Boolean,
    showValidation: Boolean,
    placeholder: String?,
    keyboardType: KeyboardType = KeyboardType.Password,
    onPasswordChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    clearError: () -> Unit,
    onError: (String) -> Unit,
    type: AutofillType = AutofillType.Password,
    onVisibilityChange: (Boolean) -> Unit = {},
    supportingText: String = "Password",
    modifier: Modifier,
) {
    val strings = LocalStrings.current
    val focusManager = LocalFocusManager.current
    // Holds the message produced by the first LaunchedEffect; it stays null while the field is
    // focused or the state is valid.
    val currentError = remember {
        mutableStateOf<String?>(null)
    }
    // Set only in formFieldCb when focus moves away from the field; nothing here resets it, so it
    // stays true for the life of this composition.
    val showError = remember {
        mutableStateOf(false)
    }
    val hasFocus = remember {
        mutableStateOf(false)
    }

    // Only expose the validation state once the field has been focused or left
    val validation =
        passwordValidationState.collectAsStateWithLifecycle().value
            .takeIf {
                // A valid state always passes. An invalid state passes while the field is focused,
                // or once showError is set. For example, an invalid value before the field is
                // first focused becomes null, so no error styling shows; after focus it appears,
                // and after blur it stays.
                it.isValid() ||
                    (hasFocus.value && !it.isValid()) ||
                    (showError.value && (!it.isValid() || !hasFocus.value))
            }
    // Remembered once without keys; it reads hasFocus.value when called, so a stale capture is not
    // a concern.
    val formFieldCb = remember {
        { focusState: FocusState ->
            if (hasFocus.value && !focusState.isFocused) {
                // Only the change from focused to unfocused turns on showError; a first focus
                // event does not.
                showError.value = true
            }
            hasFocus.value = focusState.isFocused
        }
    }

    // Check if field has focus
    val hasFocusState = hasFocus.value

    // The focus-filtered state; it may be null even when the flow holds a value.
    val data = validation
    // The same flow collected without the filter, so the typed text and the validation list still
    // show while the filtered state is null.
    val passwordStateFlow = passwordValidationState.collectAsStateWithLifecycle()

    // Starts hidden, so the field first renders masked.
    val passwordVisible = remember { mutableStateOf(false) }

    // Keyed on the filtered state and the focus flag, so a change in focus alone also reruns this;
    // hasFocusState is the value captured at the composition that launched it.
    LaunchedEffect(data, hasFocusState) {
        // An error needs both a filtered, invalid state and no focus. For example, type "abc",
        // which is invalid, then leave the field: data is invalid and hasFocusState is false, so
        // the message is set. While the field is focused it is cleared.
        currentError.value = if (data?.isValid() == false && !hasFocusState) {
            strings.errors.passwordInvalid
        } else {
            null
        }
    }

    val error = currentError.value
    // Fires only when the message changes to a new non-null value. A return to null does not
    // notify the caller.
    LaunchedEffect(error) {
        if (error != null) {
            onError(error)
        }
    }

    // A current error replaces the caller's placeholder (an outside error, "" to mark the field
    // without a message); the field shows the message above itself, and null leaves it unmarked.
    val actualPlaceholder: String? = if (error != null) error else placeholder

    // The caller's modifier goes on the column holding the field and the list; the field itself
    // always fills the width.
    Column(modifier = modifier) {
        // Chooses plain text when the toggle is on and masked text otherwise.
        val passwordVisualTransformation =
            if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()

        // A disabled field is passed as read-only, not disabled. The IME shows Done, which
        // triggers onSubmit.
        TextDataInputFieldString(
            label = label,
            value = passwordStateFlow.value.password,
            onChange = onPasswordChanged,
            required = false,
            placeholder = actualPlaceholder,
            tag = supportingText,
            validationState = data,
            readOnly = !enabled,
            visualTransformation = passwordVisualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    onSubmit()
                },
                onNext = { focusManager.clearFocus() }
            ),
            modifier = Modifier.fillMaxWidth(),
            containerModifier = Modifier
                .onFocusChanged { focusState ->
                    if (!enabled && focusState.isFocused) {
                        // Focus that lands on a disabled field is dropped right away.
                        focusManager.clearFocus()
                    }
                    // The caller's error is cleared on focus only when a placeholder was passed,
                    // because that is how a caller marks an outside error.
                    if (focusState.isFocused && placeholder != null) {
                        clearError()
                    }
                    // Runs after the checks above, so hasFocus still holds the previous focus
                    // value during them.
                    formFieldCb(focusState)
                }
                .autofill(listOf(type)) { value -> onPasswordChanged(value) }
        )

        // Validation list with visibility toggle
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {

            // Validation list (animated)
            val showValidationList = showValidation &&
                (hasFocusState || data?.isValid() == false)
            // Shown while the field is focused, or whenever the filtered state is invalid. After
            // leaving an invalid field, the list therefore stays open. It renders the unfiltered
            // state and highlights failures only while focused.
            AnimatedContent(
                targetState = showValidationList,
                modifier = Modifier.fillMaxWidth(),
            ) { shouldShow ->
                if (shouldShow) {
                    PasswordValidationList(
                        validation = passwordStateFlow.value,
                        showError = hasFocusState,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                    )
                }
            }
            // The click handler is remembered per onVisibilityChange, so a new callback from the
            // caller swaps in a fresh lambda.
            VisibilityToggle(
                isVisible = passwordVisible.value,
                onClick = remember(onVisibilityChange) {
                    {
                        // The flag is flipped before the report, so the callback receives the new
                        // visibility: true means the password is now shown.
                        passwordVisible.value = !passwordVisible.value
                        onVisibilityChange(passwordVisible.value)
                    }
                }
            )
        }
    }
}

@Composable
fun PasswordInputFieldWithValidation(
    passwordValidationState: StateFlow<PasswordValidationState>,
    showValidation: Boolean,
    keyboardType: KeyboardType = KeyboardType.Password,
    onError: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    label: String,
    type: AutofillType = AutofillType.Password,
    onSubmit: () -> Unit = {},
    onVisibilityChange: (Boolean) -> Unit,
    supportingText: String,
    modifier: Modifier = Modifier,
) {
    PasswordInputFieldContent(
        label = label,
        passwordValidationState = passwordValidationState,
        enabled = true,
        showValidation = showValidation,
        placeholder = null,
        keyboardType = keyboardType,
        onPasswordChanged = onPasswordChanged,
        onSubmit = onSubmit,
        clearError = {},
        onError = onError,
        type = type,
        onVisibilityChange = onVisibilityChange,
        supportingText = supportingText,
        modifier = modifier,
    )
}

/**
 * A text-and-icon button that flips password visibility. The owner holds the state and passes it
 * in as isVisible.
 */
@Composable
internal fun VisibilityToggle(
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    val localStrings = LocalStrings.current
    // Removing the ripple and the minimum touch size keeps the surface no larger than its label
    // and icon.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null,
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .semantics(mergeDescendants = false) { }
                .testTag("PasswordVisibilityToggle"),
            color = Color.Transparent,
            content = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label names the action the tap will take, so "hide" shows while the
                    // password is visible.
                    Text(
                        text = if(isVisible) localStrings.dataInput.hidePassword else localStrings.dataInput.showPassword,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = IdentityTheme.colors.linkColor.color,
                        textDecoration = TextDecoration.Underline,
                    )

                    val transitionData = isVisible

                    // Cross-fades between the two icon states whenever isVisible changes.
                    AnimatedContent(
                        targetState = transitionData,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.Center,
                    ) { isVisible ->
                        PasswordVisibilityIcon(visiblePassword = isVisible)
                    }
                }
            }
        )
    }
}
