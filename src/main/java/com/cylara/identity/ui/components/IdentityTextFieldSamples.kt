/*
 * Sample that stacks three IdentityInputField calls sharing the arguments "Name", an empty string
 * and a no-op callback, separated by 20 dp spacers.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The getter builds a new lambda on each access instead of storing one.
 */
val IdentityTextFieldSamples: @Composable () -> Unit
    get() = {
        Column(verticalArrangement = Arrangement.Top) {
            IdentityInputField(
                "Name",
                "",
                {}
            )
            Spacer(Modifier.size(20.dp))
            // Differs from the first call only by a fourth argument carrying a message text.
            IdentityInputField(
                "Name",
                "",
                {},
                "Please enter a valid name"
            )
            Spacer(Modifier.size(20.dp))
            // Here the fourth argument is given as an empty string, whereas the first call leaves
            // it out.
            IdentityInputField(
                "Name",
                "",
                {},
                ""
            )
        }
    }
