/*
 * Shows an IdentityErrorView with a 20dp top gap when an error message is given, and emits nothing
 * when the message is null, so callers can pass the current error straight through.
 */
package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.components.IdentityErrorView

object ComposableSingletonsCreateProfileOptionsScreenKt1 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        errorMessage: String?,
    ) {
        errorMessage?.let { error ->
            IdentityErrorView(
                text = error,
                modifier = Modifier.padding(top = 20.dp),
            )
        }
    }
}
