/*
 * Provides the trailing status icon for validated inputs. The stateful overload turns the input
 * value and its ValidationState into a valid, invalid or undecided result. AnimatedContent then
 * cross-fades between a check mark, a clickable cancel button that calls onClear, and an empty
 * placeholder. All three are 20 dp.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.validator.ValidationState

/**
 * Stateless overload: always a 20 dp cancel glyph tinted with the theme's error colour, with no
 * click handling or test tag.
 */
@Composable
fun ValidationIcon() {
    Icon(
        modifier = Modifier.size(20.dp),
        imageVector = Icons.Filled.Cancel,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error
    )
}

@Composable
internal fun ValidationIcon(
    value: String,
    state: ValidationState?,
    testTag: String,
    onClear: () -> Unit,
) {
    // An empty value always yields null, whatever the state. For example, "John" with a passing
    // state gives true, "John" with a failing state gives false, and "" or a null state gives
    // null.
    val valid = rememberUpdatedState(
        when {
            state != null && state.isValid() && value.isNotEmpty() -> true
            state != null && !state.isValid() && value.isNotEmpty() -> false
            else -> null
        }
    ).value
    // The fade-in lasts 220 ms while the outgoing icon fades out over 190 ms.
    AnimatedContent(
        targetState = valid,
        transitionSpec = {
            fadeIn(animationSpec = tween(220)) togetherWith
                fadeOut(animationSpec = tween(190))
        },
    ) { isValid ->

        when (isValid) {
            true -> {
                // The check mark is decorative and tinted with the primary colour.
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null, // decorative indicator
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("$testTag/ValidIcon"),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            false -> {
                // Only the invalid branch is interactive: tapping the cancel icon calls onClear.
                IconButton(
                    onClick = onClear,
                    modifier = Modifier
                        .size(20.dp)
                        .testTag("$testTag/InvalidIcon")
                ) {
                    Icon(
                        imageVector = Icons.Filled.Cancel,
                        contentDescription = null
                    )
                }
            }

            null -> {
                // An empty box of the same size keeps the trailing slot's footprint, so the layout
                // does not shift when an icon appears.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                )
            }
        }
    }
}
