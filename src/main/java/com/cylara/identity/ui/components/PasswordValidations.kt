/*
 * Renders a checklist of password rules. PasswordValidationList goes through the validation
 * state's conditions in order and emits one row for each. Each row takes its localized label from
 * LocalStrings by condition type and picks one of two lazily built vector icons from the passed
 * flag. The icon and the text follow one colour rule: primary when the condition passed; error
 * only when showError is set and the type is the letter, number or ten-character rule;
 * onSurfaceVariant otherwise. A CANNOT_BE_EMPTY condition draws no row, though its spacer still
 * appears.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.icons.helpers.addIdentityPath
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.validator.Condition
import com.cylara.identity.validator.ConditionType
import com.cylara.identity.validator.PasswordValidationState

/**
 * Built on first access and then reused by every row. The 9x11 viewport equals the default size,
 * so path units map one-to-one to dp before the row's size modifier scales the icon.
 */
private val validPasswordIcon by lazy {
    ImageVector.Builder(
        name = "IdentityValidPassword",
        defaultWidth = 9.0.dp,
        defaultHeight = 11.0.dp,
        viewportWidth = 9.0f,
        viewportHeight = 11.0f,
        autoMirror = false,
    ).apply {
        addIdentityPath(
            PathParser().parsePathString(
                "M3.476,11c1.11,-3.478 2.016,-5.906 2.717,-7.283C6.895,2.341 7.83,1.152 9,0.152 8.545,0.051 8.162,0 7.853,0c-0.583,0 -1.05,0.153 -1.403,0.46 -0.353,0.307 -0.755,0.905 -1.206,1.794 -0.815,1.632 -1.486,3.36 -2.014,5.18 -0.464,-0.854 -0.85,-1.434 -1.154,-1.738 -0.305,-0.305 -0.653,-0.457 -1.045,-0.457 -0.319,0 -0.662,0.162 -1.031,0.486 0.646,0.642 1.268,1.456 1.864,2.442l0.273,0.442 0.362,0.601c0.228,0.382 0.553,0.978 0.977,1.79z"
            ).toNodes()
        )
    }.build()
}

/**
 * Built the same way on the same 9x11 viewport as the valid icon. It is shown for any condition
 * whose passed flag is false.
 */
private val invalidPasswordIcon by lazy {
    ImageVector.Builder(
        name = "IdentityInvalidPassword",
        defaultWidth = 9.0.dp,
        defaultHeight = 11.0.dp,
        viewportWidth = 9.0f,
        viewportHeight = 11.0f,
        autoMirror = false,
    ).apply {
        addIdentityPath(
            PathParser().parsePathString(
                "m1.15 11 3.327-4.853L7.76 11H9L5.097 5.361 8.788 0h-1.15l-3.16 4.606L1.421 0H.212l3.66 5.33L0 11z"
            ).toNodes()
        )
    }.build()
}

@Composable
fun PasswordConditionRow(
    condition: Condition,
    showError: Boolean
) {

    val strings = LocalStrings.current
    // This when has no else branch, so it compiles only while it names every ConditionType. A new
    // type must be given a label, or null, here.
    val text = when (condition.type) {
        ConditionType.MUST_CONTAIN_AT_LEAST_TEN_CHARS -> strings.dataInput.passwordValidations.atLeastTenChars
        // Null falls into the elvis below and returns early, so an empty-password condition never
        // gets a row.
        ConditionType.CANNOT_BE_EMPTY -> null
        ConditionType.MUST_CONTAIN_NUMBER -> strings.dataInput.passwordValidations.containsNumber
        ConditionType.MUST_CONTAIN_LETTER -> strings.dataInput.passwordValidations.containsLetter

        ConditionType.CANNOT_CONTAIN_EMAIL -> strings.dataInput.passwordValidations.cannotContainEmail
        ConditionType.CANNOT_CONTAIN_PASSWORD -> strings.dataInput.passwordValidations.cannotContainPassword
        ConditionType.CANNOT_CONTAIN_FORBIDDEN_CHAR -> strings.dataInput.passwordValidations.cannotContainForbiddenChars
        ConditionType.CANNOT_EXCEED_MAX_LENGTH -> strings.dataInput.passwordValidations.fewerThanFifthChars
    } ?: return
    val icon = if (condition.passed) validPasswordIcon else invalidPasswordIcon
    // The 8dp start padding is applied first, then a 12dp square that the 9x11 icon is fitted
    // into.
    val iconModifier = Modifier.padding(start = 8.dp).size(12.dp)
    val theme = MaterialTheme.colorScheme
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IdentityLocalImage(
            icon,
            iconModifier,
            null,
            Alignment.Center,
            ContentScale.Fit,
            if (condition.passed) theme.primary

            else if (showError) when (condition.type) {
                // Error colour is kept for the three requirement rules. For example, a failing
                // CANNOT_CONTAIN_EMAIL condition stays onSurfaceVariant even when showError is
                // true.
                ConditionType.MUST_CONTAIN_LETTER,
                ConditionType.MUST_CONTAIN_NUMBER,
                ConditionType.MUST_CONTAIN_AT_LEAST_TEN_CHARS -> theme.error

                else -> theme.onSurfaceVariant
            }
            else theme.onSurfaceVariant
        )

        Text(
            text,
            color = if (condition.passed) theme.primary
            else if (showError) when (condition.type) {
                // Same choice as the icon colour, so the icon and the label always match. Change
                // both branches together.
                ConditionType.MUST_CONTAIN_LETTER,
                ConditionType.MUST_CONTAIN_NUMBER,
                ConditionType.MUST_CONTAIN_AT_LEAST_TEN_CHARS -> theme.error
                else -> theme.onSurfaceVariant
            }
            else theme.onSurfaceVariant,
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 14.sp,
            lineHeight = 18.sp
        )
    }
}

@Composable
fun PasswordValidationList(
    validation: PasswordValidationState,
    showError: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to the column; each row sets its own padding.
    Column(
        modifier = modifier
    ) {
        // Conditions appear in the order the state lists them. A 4dp spacer comes before each one,
        // including the first.
        validation.conditions.forEach { condition ->
            Spacer(modifier = Modifier.size(4.dp))
            PasswordConditionRow(condition = condition, showError = showError)
        }
    }
}
