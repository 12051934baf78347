/*
 * Renders a full-width error view, padded 8dp above and below, for a non-null error. It takes the
 * caller's AnimatedContentScope together with the message.
 */
package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.components.IdentityErrorView

object ComposableSingletonsLoginPasswordlessForkScreenKt1 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        error: String?,
    ) {
        // When the error is null nothing is composed, leaving no empty gap where the banner would
        // be.
        error?.let { errorMessage ->
            IdentityErrorView(
                text = errorMessage,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
            )
        }
    }
}
