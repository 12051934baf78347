/*
 * Exposes remote configuration values as typed properties by reading from the injected
 * RemoteConfigProvider on every property access, without caching anything. Boolean flags are
 * handed to config objects, while a few properties read raw keys. JSON-valued keys are decoded
 * with decodeFromString inside runCatching, so malformed JSON falls back to a default or null
 * instead of throwing. The data-input-field properties also reshape the decoded list, and
 * anyFirstPartyDataFieldRequired is built on dataInputFields.
 */
package com.cylara.identity.configuration

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.config.EmailOnlyFirstPartyDataFieldsConfig
import com.cylara.identity.configuration.config.GoogleIdentityUpdate
import com.cylara.identity.configuration.config.IsAppleAuthenticationEnabled
import com.cylara.identity.configuration.config.IsAppleRegistrationEnabled
import com.cylara.identity.configuration.config.IsEmailOnlyAuthenticationEnabled
import com.cylara.identity.configuration.config.IsEmailOnlyRegistrationEnabled
import com.cylara.identity.configuration.config.IsGoogleAuthenticationEnabled
import com.cylara.identity.configuration.config.IsGoogleRegistrationEnabled
import com.cylara.identity.configuration.config.IsManageProfileEnabled
import com.cylara.identity.configuration.config.IsNativePasswordResetScreenEnabled
import com.cylara.identity.configuration.config.IsOTCAuthenticationFlowEnabled
import com.cylara.identity.configuration.config.IsOTCAutoSubmissionEnabled
import com.cylara.identity.configuration.config.IsOTCNumericInputEnabled
import com.cylara.identity.configuration.config.IsPasskeyFlowEnabled
import com.cylara.identity.configuration.config.IsSMSConsentEnabled
import com.cylara.identity.configuration.config.IsSingleLaneEnabled
import com.cylara.identity.configuration.config.IsValuePropViewEnabled
import com.cylara.identity.configuration.config.IsZeroBounceEnabled
import com.cylara.identity.configuration.config.ShouldDisplaySuccessScreen
import com.cylara.identity.configuration.config.ShouldShowOptionalFieldsDuringRegistration
import com.cylara.identity.configuration.config.ValuePropsConfig
import com.cylara.identity.configuration.models.ValuePropsConfigRow
import com.cylara.identity.model.DataInputFieldConfiguration
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.ShippingAddressVisibility
import com.cylara.identity.model.SuccessScreenLinkConfiguration
import com.cylara.identity.network.parser.decodeFromString

@InternalIdentityApi
internal class DefaultRemoteConfigDataSource(
    val remoteConfigProvider: RemoteConfigProvider
) : RemoteConfigDataSource {
    /**
     * Each Boolean flag passes the provider to its config object's getValueOrDefault, so the key
     * name and fallback value are kept in that object rather than here.
     */
    override val isOtcAuthenticationFlowEnabled: Boolean
        get() = IsOTCAuthenticationFlowEnabled.getValueOrDefault(remoteConfigProvider)

    override val isEmailOnlyRegistrationEnabled: Boolean
        get() = IsEmailOnlyRegistrationEnabled.getValueOrDefault(remoteConfigProvider)

    override val isZeroBounceEnabled: Boolean
        get() = IsZeroBounceEnabled.getValueOrDefault(remoteConfigProvider)

    override val isEmailOnlyAuthenticationEnabled: Boolean
        get() = IsEmailOnlyAuthenticationEnabled.getValueOrDefault(remoteConfigProvider)

    override val shouldShowOptionalFieldsDuringRegistration: Boolean
        get() = ShouldShowOptionalFieldsDuringRegistration.getValueOrDefault(remoteConfigProvider)

    override val isAppleRegistrationEnabled: Boolean
        get() = IsAppleRegistrationEnabled.getValueOrDefault(remoteConfigProvider)

    override val isNativePasswordResetScreenEnabled: Boolean
        get() = IsNativePasswordResetScreenEnabled.getValueOrDefault(remoteConfigProvider)

    override val isManageProfileEnabled: Boolean
        get() = IsManageProfileEnabled.getValueOrDefault(remoteConfigProvider)

    /**
     * The value 15 is passed to getInt as the default.
     */
    override val accessTokenExpirationThreshold: Int
        get() = remoteConfigProvider.getInt(key = "accessTokenExpirationThreshold", defaultValue = 15)

    override val shouldDisplaySuccessScreen: Boolean
        get() = ShouldDisplaySuccessScreen.getValueOrDefault(remoteConfigProvider)

    override val isOtcAutoSubmissionEnabled: Boolean
        get() = IsOTCAutoSubmissionEnabled.getValueOrDefault(remoteConfigProvider)

    override val shouldDisplayShippingAddress: ShippingAddressVisibility
        get() {
            val config = remoteConfigProvider.getString("shippingAddressConfiguration")
            // A missing key or a decode failure both yield a default-constructed
            // ShippingAddressVisibility, so callers never get null.
            return config?.runCatching { decodeFromString<ShippingAddressVisibility>() }
                ?.getOrNull() ?: ShippingAddressVisibility()
        }

    override val isSmsConsentEnabled: Boolean
        get() = IsSMSConsentEnabled.getValueOrDefault(remoteConfigProvider)

    /**
     * This goes through dataInputFields, so the birth date and birth year pruning happens before
     * the check. It checks visible, not required, and is false for an empty field list.
     */
    override val anyFirstPartyDataFieldRequired: Boolean
        get() = dataInputFields.any { it.visible }

    override val isGoogleIdentityUpdateEnabled: Boolean
        get() = GoogleIdentityUpdate.getValueOrDefault(remoteConfigProvider)

    override val isGoogleRegistrationEnabled: Boolean
        get() = IsGoogleRegistrationEnabled.getValueOrDefault(remoteConfigProvider)

    override val isGoogleAuthenticationEnabled: Boolean
        get() = IsGoogleAuthenticationEnabled.getValueOrDefault(remoteConfigProvider)

    override val isAppleAuthenticationEnabled: Boolean
        get() = IsAppleAuthenticationEnabled.getValueOrDefault(remoteConfigProvider)

    override val successScreenExternalLink: SuccessScreenLinkConfiguration?
        get() {
            // Unlike the shipping address, this property has no fallback object: a missing key or
            // undecodable JSON gives null.
            return remoteConfigProvider.getString("successScreenExternalLinkConfig")
                ?.let { rawJson ->
                    runCatching { rawJson.decodeFromString<SuccessScreenLinkConfiguration>() }
                        .getOrNull()
                }
        }

    override val dataInputFields: Array<DataInputFieldConfiguration>
        get() {
            // Both an absent key and a decode failure give an empty array, so the pruning below
            // always has a non-null list.
            val result = remoteConfigProvider.getString("firstPartyDataFieldsConfiguration")
                ?.runCatching { decodeFromString<Array<DataInputFieldConfiguration>>() }
                ?.getOrElse { arrayOf() }
                ?: arrayOf()

            // Only the first BIRTH_DATE entry decides which branch runs if the list holds more
            // than one.
            val birthDate = result.find { it.field == FirstPartyDataInputField.BIRTH_DATE }

            if (birthDate != null) {
                // For example, decoding [BIRTH_DATE visible=true, BIRTH_YEAR] returns
                // [BIRTH_DATE], and with visible=false it returns [BIRTH_YEAR]. The filter removes
                // every entry of the dropped field, including duplicates.
                return if (birthDate.visible) {
                    result.filter { it.field != FirstPartyDataInputField.BIRTH_YEAR }.toTypedArray()
                } else {
                    result.filter { it.field != FirstPartyDataInputField.BIRTH_DATE }.toTypedArray()
                }
            }

            // With no BIRTH_DATE entry, any BIRTH_YEAR entry is kept and the decoded order is
            // preserved.
            return result
        }

    override val isValuePropViewEnabled: Boolean
        get() = IsValuePropViewEnabled.getValueOrDefault(remoteConfigProvider)

    override val isSingleLaneEnabled: Boolean
        get() = IsSingleLaneEnabled.getValueOrDefault(remoteConfigProvider)

    override val isOtcNumericInputEnabled: Boolean
        get() = IsOTCNumericInputEnabled.getValueOrDefault(remoteConfigProvider)

    /**
     * getStringWithDefault gives a non-null String, unlike the getString calls used for the JSON
     * keys.
     */
    override val createYourProfileHeading: String
        get() = remoteConfigProvider.getStringWithDefault(key = "createYourNBCUniversalProfileHeading", defaultValue = "")

    override val valuePropsConfiguration: Array<ValuePropsConfigRow>
        get() {
            // Only rows whose text and icon src are both blank are dropped. For example, three
            // rows with one fully blank row give two rows, each rebuilt through
            // ValuePropsConfigRow(it). If every row is blank, the result is an empty array rather
            // than ValuePropsConfig.value, because the fallback only applies when the key is
            // absent or decoding fails.
            return remoteConfigProvider.getString("valuePropsConfig")
                ?.runCatching { decodeFromString<Array<ValuePropsConfigRow>>() }
                ?.getOrNull()
                ?.filterNot { it.text.isBlank() && it.icon.src.isBlank() }
                ?.map { ValuePropsConfigRow(it) }
                ?.toTypedArray() ?: ValuePropsConfig.value
        }

    override val isPasskeyFlowEnabled: Boolean
        get() = IsPasskeyFlowEnabled.getValueOrDefault(remoteConfigProvider)

    /**
     * The remote value here is a JSON array of field serial names rather than full field
     * configurations, so the visible and required settings are fixed in code.
     */
    override val emailOnlyDataInputFields: Array<DataInputFieldConfiguration>
        get() {
            val fieldList = remoteConfigProvider.getString("emailOnlyRegistrationFirstPartyDataConfiguration")
            // The bundled default is used when the key is absent or cannot be decoded; a present
            // but empty array yields no fields.
            if (fieldList == null) return EmailOnlyFirstPartyDataFieldsConfig.value

            // Like the other JSON values, a decode failure here is caught, so malformed JSON
            // falls back to the default list.
            val firstPartyDataFields = fieldList.runCatching { decodeFromString<Array<String>>() }
                .getOrElse { return EmailOnlyFirstPartyDataFieldsConfig.value }
                .map { FirstPartyDataInputField.fromSerialName(it) }

            // Every listed field becomes visible and optional, so the remote list controls only
            // which fields appear and in what order.
            return firstPartyDataFields.map { firstPartyDataField ->
                DataInputFieldConfiguration(
                    firstPartyDataField,
                    visible = true,
                    required = false
                )
            }.toTypedArray()
        }
}
