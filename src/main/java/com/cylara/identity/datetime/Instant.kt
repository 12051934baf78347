/*
 * Wraps a kotlinx-datetime instant; ordering and text both come straight from the wrapped value.
 */
package com.cylara.identity.datetime

import kotlinx.datetime.Instant as KotlinInstant

class Instant(val value: KotlinInstant) : Comparable<Instant> {

    override fun compareTo(other: Instant): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()
}
