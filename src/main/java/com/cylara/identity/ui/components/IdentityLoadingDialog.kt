/*
 * Shows a blocking progress dialog whose visibility and status line follow an
 * IdentityLoadingDialogState. A LaunchedEffect keyed on the state turns each new state into two
 * remembered values, whether the dialog is shown and its text, which the composable reads to draw.
 * Loading opens the dialog and Error closes it at once. Success swaps the indicator for an
 * applause Lottie, waits for it to finish, then closes, and both closing paths then call
 * onDismiss.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.cylara.identity.sdk_shared_ui_components.generated.resources.Res
import io.github.alexzhirkevich.compottie.JsonString
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieAnimatable
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import io.github.alexzhirkevich.compottie.resetToBeginning

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdentityLoadingDialog(
    state: IdentityLoadingDialogState,
    showLottie: Boolean = true,
) {
    // Kept apart from state, so the dialog stays open through Idle and stays up while the success
    // animation plays.
    val showDialogState = remember { mutableStateOf(false) }
    // Error never updates this, and null renders as an empty line.
    val currentStatusState = remember { mutableStateOf<String?>(null) }
    val lottieComposition by rememberLottieComposition {
        LottieCompositionSpec.JsonString(Res.readBytes("files/applause.json").decodeToString())
    }
    val applauseLottieAnimatable = rememberLottieAnimatable()

    if (showDialogState.value) {
        // onDismissRequest does nothing and both dismiss flags are off, so only the effect below
        // can close the dialog.
        BasicAlertDialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Column(
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp)
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keyed on a Boolean, so only entering or leaving Success animates; with
                // showLottie false the indicator stays even on Success.
                AnimatedContent(targetState = state is IdentityLoadingDialogState.Success) { isSuccess ->
                    if (isSuccess && showLottie) {
                        val painter = rememberLottiePainter(
                            composition = lottieComposition,
                            progress = { applauseLottieAnimatable.progress }
                        )
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(56.dp)
                        )
                    } else {
                        IdentityLoadingIndicator(modifier = Modifier.height(56.dp))
                    }
                }
                AnimatedContent(targetState = currentStatusState.value) { statusText ->
                    Text(text = statusText.orEmpty())
                }
            }
        }
    }

    // Each new state restarts this block and cancels a run still in progress, so a Success
    // replaced mid-animation never hides the dialog or calls its onDismiss.
    LaunchedEffect(state) {
        when (state) {
            // Leaves visibility and text as they were.
            IdentityLoadingDialogState.Idle -> Unit
            is IdentityLoadingDialogState.Loading -> {
                currentStatusState.value = state.message
                if (!showDialogState.value) showDialogState.value = true
            }
            is IdentityLoadingDialogState.Error -> {
                // The Error message is not shown anywhere.
                showDialogState.value = false
                state.onDismiss()
            }
            is IdentityLoadingDialogState.Success -> {
                currentStatusState.value = state.message
                // The dialog closes only after the success animation has played.
                applauseLottieAnimatable.resetToBeginning()
                // Suspends until the animation ends, which holds back the two lines below.
                applauseLottieAnimatable.animate(lottieComposition, initialProgress = 0f)
                showDialogState.value = false
                state.onDismiss()
            }
        }
    }
}
