/*
 * Models the fields of a data-input form. Each subclass pairs a field type and a required flag
 * with mutable state flows that hold the entered value, plus a read-only validation flow. The
 * subclass fixes the shape of the value: three nullable ints, a nullable gender, a nullable int or
 * a non-null string.
 */
package com.cylara.identity.ui.components

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The class is abstract rather than sealed, so a when over its subclasses is not exhaustive
 * without an else branch.
 */
public  abstract class DataInputField(public  val type: com.cylara.identity.ui.components.DataInputFieldType, public  val required: Boolean) {
    /**
     * The birth date is three separate year, month and day flows, each editable on its own.
     */
    public  class BirthDateInputField(type: com.cylara.identity.ui.components.DataInputFieldType, public  val birthDate: kotlin.Triple<MutableStateFlow<Int?>, MutableStateFlow<Int?>, MutableStateFlow<Int?>>, public  val validation: StateFlow<com.cylara.identity.validator.ValidationState>, required: Boolean) : com.cylara.identity.ui.components.DataInputField(type, required)
    /**
     * The value is nullable so that no gender chosen stays distinct from any selected gender.
     */
    public  class GenderDataInputField(type: com.cylara.identity.ui.components.DataInputFieldType, public  val value: MutableStateFlow<com.cylara.identity.model.Gender?>, public  val validation: StateFlow<com.cylara.identity.validator.ValidationState>, required: Boolean) : com.cylara.identity.ui.components.DataInputField(type, required)
    /**
     * A null value can stand for a number that has not been entered, kept apart from any real
     * value such as 0.
     */
    public  class IntDataInputField(type: com.cylara.identity.ui.components.DataInputFieldType, public  val value: MutableStateFlow<kotlin.Int?>, public  val validation: StateFlow<com.cylara.identity.validator.ValidationState>, required: Boolean) : com.cylara.identity.ui.components.DataInputField(type, required)
    /**
     * The string flow is non-null, so the absence of input has to be expressed as an empty string
     * rather than null.
     */
    public  class StringDataInputField(type: com.cylara.identity.ui.components.DataInputFieldType, public  val value: MutableStateFlow<kotlin.String>, public  val validation: StateFlow<com.cylara.identity.validator.ValidationState>, required: Boolean) : com.cylara.identity.ui.components.DataInputField(type, required)
}
