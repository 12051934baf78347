/*
 * Holds one message string per password rule; it carries display text only and checks no password
 * itself.
 */
package com.cylara.identity.i18n

internal data class PasswordValidations(
    val atLeastTenChars: String,
    val containsLetter: String,
    val containsNumber: String,
    val fewerThanFifthChars: String,
    val cannotContainPassword: String,
    val cannotContainForbiddenChars: String,
    val cannotContainEmail: String
)
