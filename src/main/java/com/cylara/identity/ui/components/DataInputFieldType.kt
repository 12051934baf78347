package com.cylara.identity.ui.components

/** The kinds of field a data-input form shows. */
enum class DataInputFieldType {
    FIRST_NAME,
    LAST_NAME,
    POSTAL_ADDRESS,
    ADDRESS2,
    CITY,
    STATE,
    ZIPCODE,
    TELEPHONE_NUMBER,
    GENDER,
    BIRTH_YEAR,
    BIRTH_DATE,
    ;

    /** The field's part of its input's test tag. */
    val tag: String get() = name
}
