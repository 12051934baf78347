/*
 * Texts for changing a password where both the current and the new password are entered.
 */
package com.cylara.identity.i18n

internal data class UpdatePasswordWithPassword(
    val title: String,
    val currentPasswordLabel: String,
    val newPasswordLabel: String,
    val submitButton: String
)
