/*
 * Hooks a composable into Compose autofill. It registers an autofill node for the given types in
 * the autofill tree and keeps the node's window bounds updated on each layout pass. It requests
 * autofill when the element gains focus and cancels it when focus is lost.
 */
package com.cylara.identity.ext

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

// Implementation based on the pre-release Android Autofill APIs.
@OptIn(ExperimentalComposeUiApi::class)
internal fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit)
): Modifier = composed {
    val autofill = LocalAutofill.current
    @Suppress("OPT_IN_USAGE")
    val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)

    // The node is stored under its own id, so a later registration with the same id replaces the
    // earlier one.
    LocalAutofillTree.current.children[autofillNode.id] = autofillNode

    this
        .onGloballyPositioned {
            autofillNode.boundingBox = it.boundsInWindow()
        }
        .onFocusChanged { focusState ->
            @Suppress("OPT_IN_USAGE")
            autofill?.run {
                // When no autofill service is present, autofill is null, the run block is skipped
                // and focus changes do nothing.
                if (focusState.isFocused) {
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}
