/*
 * Models one step of a profile-update request as a sealed hierarchy. Every variant names its
 * target field. The string and int variants add a caller-chosen operation type and a new value,
 * while deletion carries only the field.
 */
package com.cylara.identity.network.requests

import kotlinx.serialization.Serializable

@Serializable
sealed class UpdateProfileOperation {

    /**
     * Declared here so callers can read the target field of any variant without checking its
     * subtype.
     */
    abstract val field: UpdateProfileField

    @Serializable
    data class StringOperation(
        val operation: UpdateProfileOperationType,
        override val field: UpdateProfileField,
        val value: String
    ) : UpdateProfileOperation()

    @Serializable
    data class IntOperation(
        val operation: UpdateProfileOperationType,
        override val field: UpdateProfileField,
        val value: Int
    ) : UpdateProfileOperation()

    /**
     * Takes no value argument, and its operation is always REMOVE.
     */
    @Serializable
    data class DeleteOperation(
        override val field: UpdateProfileField
    ) : UpdateProfileOperation() {
        // Serialized, but not part of equals/hashCode/toString
        val operation: UpdateProfileOperationType = UpdateProfileOperationType.REMOVE
    }
}
