/*
 * Shows a full-width error view with 8dp vertical padding when an error message exists. It takes
 * the caller's AnimatedContentScope together with the nullable message.
 */
package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.components.IdentityErrorView

object ComposableSingletonsSingleLaneAuthenticationScreenKt1 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        errorMessage: String?,
    ) {
        // A null message skips the error view entirely, so no space is reserved for it.
        errorMessage?.let { error ->
            IdentityErrorView(
                text = error,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
            )
        }
    }
}
