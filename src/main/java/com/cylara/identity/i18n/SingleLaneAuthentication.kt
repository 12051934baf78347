/*
 * Pairs the title and submit button text of the single-lane authentication screen.
 */
package com.cylara.identity.i18n

internal data class SingleLaneAuthentication(
    val title: String,
    val submitButton: String
)
