/*
 * Sample column that runs DefaultPasswordValidator on fixed inputs and renders each result with
 * PasswordValidationList twice. The first rendering passes showError true, under a heading that
 * calls it focused, and the second passes false, under a heading that calls it not focused.
 * Headings and dividers separate the blocks.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.validator.DefaultPasswordValidator

val PasswordValidationSamples: @Composable () -> Unit
    get() = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Simple Fail - Focused")
            // Validates a short input and passes null as the second argument.
            PasswordValidationList(
                DefaultPasswordValidator.validate("arst", null),
                showError = true
            )

            Divider(modifier = Modifier.padding(vertical = 16.dp))
            Text("Simple Fail - Not focused")
            // The validation call is the same as above and only showError changes, so the two
            // blocks can be compared side by side.
            PasswordValidationList(
                DefaultPasswordValidator.validate("arst", null),
                showError = false
            )

            Divider(modifier = Modifier.padding(vertical = 16.dp))
            Text("Optional Fails - Focused")
            // The input contains the same text that is passed as the second argument, and it is
            // far longer than the short sample.
            PasswordValidationList(
                DefaultPasswordValidator.validate(
                    "<>&password--my@email.comwithtoomanycharacterstoexceed50digitsvalidation",
                    "my@email.com"
                ),
                showError = true
            )
            
            
            Divider(modifier = Modifier.padding(vertical = 16.dp))
            Text("Optional Fails - Not Focused")
            // The input matches the previous block again, so only the showError flag differs.
            PasswordValidationList(
                DefaultPasswordValidator.validate(
                    "<>&password--my@email.comwithtoomanycharacterstoexceed50digitsvalidation",
                    "my@email.com"
                ),
                showError = false
            )
        }
    }
