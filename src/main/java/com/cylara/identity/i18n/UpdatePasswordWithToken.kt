/*
 * Texts for the token-based password update, which has a new-password label but no
 * current-password label.
 */
package com.cylara.identity.i18n

internal data class UpdatePasswordWithToken(
    val title: String,
    val newPasswordLabel: String,
    val submitButton: String
)
