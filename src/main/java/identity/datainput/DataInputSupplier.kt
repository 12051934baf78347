package identity.datainput

import com.cylara.identity.ext.getFieldValue
import com.cylara.identity.ext.isCompleteProfilePage
import com.cylara.identity.model.DataInputHelper
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.VisibleFieldsComparator
import com.cylara.identity.mparticle.params.PageName

/**
 * Value supplier for the lazily computed state of [DataInputHelper].
 *
 * [kind] selects which value is computed; every call reads the helper's current state.
 */
class DataInputSupplier(
    val helper: DataInputHelper,
    val kind: Int,
) : () -> Any? {

    companion object {
        private const val KIND_VISIBLE_FIELDS: Int = 0
        private const val KIND_REQUIRED: Int = 1
        private const val KIND_SHIPPING_VISIBILITY: Int = 2
    }

    /**
     * The return type is Any?, so each caller must cast the result to the type its kind produces.
     */
    override operator fun invoke(): Any? =
        when (kind) {
            KIND_VISIBLE_FIELDS -> {
                // The filter below reads helper.pageName again for each field, so every read goes
                // through the helper's current state and nothing is cached.
                val currentPageName = helper.pageName
                // The page at ordinal 11 uses its own field list.
                val fields = when (currentPageName.ordinal) {
                    11 -> helper.remoteConfigDataSource.emailOnlyDataInputFields
                    else -> helper.remoteConfigDataSource.dataInputFields
                }
                val allFields = fields.filter { field ->
                    val pageForField = helper.pageName
                    val fieldVisible = if (pageForField.isCompleteProfilePage()) {
                        // Completing a profile only asks for values the profile is still missing.
                        val currentProfile = helper.profile
                        if (field.field == FirstPartyDataInputField.TELEPHONE_NUMBER) {
                            val phoneMissing = currentProfile?.getFieldValue(field.field) == null
                            // The phone number is also asked for when the SMS consent opt-in requires it.
                            val smsOptInRequired = if (helper.optInsConfig.enabledOptIns.contains("sms_consent")) {
                                helper.optInsConfig.optIns.firstOrNull { it.id == "sms_consent" }?.required == true
                            } else {
                                false
                            }
                            // A disabled phone field stays hidden even when the SMS opt-in
                            // requires it.
                            field.enabled && (phoneMissing || smsOptInRequired)
                        } else {
                            field.enabled && currentProfile?.getFieldValue(field.field) == null
                        }
                    } else if (pageForField !in setOf(
                            PageName.CREATE_PROFILE_FIRST_PARTY,
                            PageName.CREATE_PROFILE_THIRD_PARTY_APPLE,
                            PageName.CREATE_PROFILE_THIRD_PARTY_GOOGLE,
                        ) || helper.shouldShowOptionalFieldsDuringRegistration
                    ) {
                        field.enabled
                    } else {
                        // Registration pages show only the required fields unless optional ones are allowed.
                        field.enabled && field.required
                    }
                    fieldVisible
                }
                // Sorting happens after filtering, so the comparator sees only the visible fields.
                allFields.sortedWith(VisibleFieldsComparator(helper))
            }

            KIND_REQUIRED -> {
                // This depends on the visible-fields state, so a field that is required but
                // filtered out never appears in this list.
                helper.visibleFields
                    .filter { it.required }
                    .map { it.field }
            }

            KIND_SHIPPING_VISIBILITY -> {
                helper.remoteConfigDataSource.addressConfig.shippingAddressVisibility
            }

            else -> {
                helper.remoteConfigDataSource.shouldShowOptionalFieldsDuringRegistration
            }
        }
}
