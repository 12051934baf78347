/*
 * Pairs a value of any type with a display title, and makes equality depend on both fields, so two
 * instances match only when their value and title are equal.
 */
package com.cylara.identity.ui.components.input

class DropDownValue<T>(val value: T, val title: String) {
    override fun toString(): String {
        return "DropDownValue(value=$value, title=$title)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DropDownValue<*>) {
            return false
        }
        if (value != other.value ) {
            return false
        }
        if (title != other.title) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so the hash stays consistent with equals.
        var result = value?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        return result
    }
}
