/*
 * Turns the remote list of first-party data input fields into the ordered field settings for one
 * page. The remote list is read on first access and the result is cached. Entries are sorted by a
 * fixed rank, filtered by page, and given visible and required flags from this helper's own lists.
 */
package com.cylara.identity.model

import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.model.FirstPartyDataInputField.*
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.network.responses.ProfileModel

internal class DataInputHelper(
    private val pageName: PageName,
    private val profile: ProfileModel?,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    /**
     * Lazy, so the check runs once per helper and the result is then reused.
     */
    val enabled: Boolean by lazy {
        // On when the remote config shows any first-party data field.
        remoteConfigDataSource.dataInputFields.any { it.visible }
    }

    /** The stored profile, whose values pre-fill the demographic inputs. */
    val placeholder by lazy { profile }

    /**
     * Holds every field except UNKNOWN, so each entry kept in fields comes out visible whatever
     * the remote config said.
     */
    private val visibleFields: List<FirstPartyDataInputField> by lazy {
        listOf(
            FirstPartyDataInputField.BIRTH_YEAR,
            FirstPartyDataInputField.BIRTH_DATE,
            FirstPartyDataInputField.TELEPHONE_NUMBER,
            FirstPartyDataInputField.GENDER,
            FirstPartyDataInputField.STATE,
            FirstPartyDataInputField.FIRST_NAME,
            FirstPartyDataInputField.LAST_NAME,
            FirstPartyDataInputField.ZIPCODE,
        )
    }

    /**
     * Only birth year is marked required; the remote required flag is not read.
     */
    val requiredFields: List<FirstPartyDataInputField> by lazy {
        listOf(
            FirstPartyDataInputField.BIRTH_YEAR,
        )
    }

    /**
     * Example: remote [ZIPCODE, FIRST_NAME, UNKNOWN] on ADD_EMAIL sorts to FIRST_NAME, ZIPCODE,
     * UNKNOWN and yields only ZIPCODE, visible and not required.
     */
    val fields: List<DataInputFieldConfiguration> by lazy {
        remoteConfigDataSource
            .dataInputFields
            .sortedBy { fieldIndex(it) }
            .mapNotNull {

                // UNKNOWN falls to the else branch, so it is always dropped.
                val field = when (it.field) {
                    BIRTH_YEAR -> it
                    BIRTH_DATE -> it
                    TELEPHONE_NUMBER -> it
                    // Name fields are dropped on the add-email page only.
                    FIRST_NAME -> if (pageName != PageName.ADD_EMAIL) it else null
                    LAST_NAME -> if (pageName != PageName.ADD_EMAIL) it else null
                    GENDER -> it
                    ZIPCODE -> it
                    STATE -> it
                    else -> null
                }

                // A null here removes the entry through mapNotNull.
                field?.let {
                    DataInputFieldConfiguration(
                        field = it.field,
                        visible = it.field in visibleFields,
                        required = it.field in requiredFields,
                    )
                }
            }
    }

    /**
     * The rank puts names first and telephone last. sortedBy is stable, so duplicates keep their
     * remote order. The when must cover every entry, so a new enum value needs a rank here.
     */
    private fun fieldIndex(configuration: DataInputFieldConfiguration): Int {
        return when (configuration.field) {
            FIRST_NAME -> 0
            LAST_NAME -> 1
            BIRTH_DATE -> 2
            BIRTH_YEAR -> 3
            GENDER -> 4
            ZIPCODE -> 5
            STATE -> 6
            TELEPHONE_NUMBER -> 7
            UNKNOWN -> 8
        }
    }
}
