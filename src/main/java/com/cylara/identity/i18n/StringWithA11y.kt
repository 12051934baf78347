/*
 * Keeps a displayed string and its separate accessibility text together so both always travel as
 * one value.
 */
package com.cylara.identity.i18n

internal data class StringWithA11y(val value: String, val accessibilityText: String)
