package com.cylara.identity.coordinators.auth

/**
 * A type-safe wrapper for an email address.
 */

@JvmInline
value class Email(val value: String?)
