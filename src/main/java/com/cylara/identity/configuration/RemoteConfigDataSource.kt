package com.cylara.identity.configuration

import com.cylara.identity.configuration.models.ValuePropsConfigRow
import com.cylara.identity.model.DataInputFieldConfiguration
import com.cylara.identity.model.ShippingAddressVisibility
import com.cylara.identity.model.SuccessScreenLinkConfiguration

/**
 * A data source for accessing values fetched from the remote configuration service.
 */
internal interface RemoteConfigDataSource {
    /**
     * Used to flag whether or not the OTC authentication flow is enabled.
     */
    val isOtcAuthenticationFlowEnabled: Boolean

    /**
     * Used to flag whether the new email only registration flow is enable or disabled
     */
    val isEmailOnlyRegistrationEnabled: Boolean

    /**
     * Used to flag whether or not zeroBounce is used to verify email addresses
     */
    val isZeroBounceEnabled: Boolean

    /**
     * Used to flag whether the new email only authentication flow is enable or disabled.
     */
    val isEmailOnlyAuthenticationEnabled: Boolean

    /**
     * Used to flag whether to display optional fields during
     * registration flows
     */
    val shouldShowOptionalFieldsDuringRegistration: Boolean

    /**
     * Used to determine whether the Apple Registration Flow is enabled
     * @return Boolean
     */
    val isAppleRegistrationEnabled: Boolean

    /**
     * Used to determine whether the Native Password Reset feature is enabled
     * @return Boolean
     */
    val isNativePasswordResetScreenEnabled: Boolean

    /**
     * Used to determine whether the Manage Profile feature is enabled
     * @return Boolean
     */
    val isManageProfileEnabled: Boolean

    /**
     * Used to determine how long before token expiration the token should be refreshed
     */
    val accessTokenExpirationThreshold: Int

    /**
     * Used to track whether the 'success screen' should be displayed
     * @return Boolean
     */
    val shouldDisplaySuccessScreen: Boolean

    /**
     * Used to flag whether or not OTC's code screen should automatically submit
     * once the code is input correctly.
     */
    val isOtcAutoSubmissionEnabled: Boolean

    /**
     * Used to configure whether the front end should display a shipping address field;
     * object representing the visibility of a user's shipping address.
     */
    val shouldDisplayShippingAddress: ShippingAddressVisibility

    /**
     * Flag representing whether the SMS consent view should be presented
     */
    val isSmsConsentEnabled: Boolean

    /**
     * Used to track whether the profile should prompt for any [DataInputFieldConfiguration]
     * @return If any [DataInputFieldConfiguration.visible] is true returns true else false
     */
    val anyFirstPartyDataFieldRequired: Boolean

    /**
     * Used to enable/disable Google identity update feature
     * @return Boolean
     */
    val isGoogleIdentityUpdateEnabled: Boolean

    /**
     * Used to determine whether the Google Registration Flow is enabled
     * @return Boolean
     */
    val isGoogleRegistrationEnabled: Boolean

    /**
     * Used to determine whether the Google Authentication Flow is enabled
     * @return Boolean
     */
    val isGoogleAuthenticationEnabled: Boolean

    /**
     * Used to determine whether the Apple Authentication Flow is enabled
     * @return Boolean
     */
    val isAppleAuthenticationEnabled: Boolean

    /**
     * The success screen external link configuration.
     * @return configuration or null if not in remote config or decoding fails.
     */
    val successScreenExternalLink: SuccessScreenLinkConfiguration?

    /**
     * Data input fields used to ask for first party data. When a birth date field is configured,
     * the birth year field is dropped if the birth date is visible, otherwise the birth date is dropped.
     */
    val dataInputFields: Array<DataInputFieldConfiguration>

    /**
     * Flag which determines whether or not the value proposition view should be displayed
     */
    val isValuePropViewEnabled: Boolean

    /**
     * Single lane authentication.
     */
    val isSingleLaneEnabled: Boolean

    /**
     * Value indicating whether or not the OTC view should display a numeric input.
     */
    val isOtcNumericInputEnabled: Boolean

    /**
     * Value indicating the "Create your profile" copy displayed on the registration flow.
     */
    val createYourProfileHeading: String

    /**
     * Configuration, provided by Remote Config, for the Value Props view.
     */
    val valuePropsConfiguration: Array<ValuePropsConfigRow>

    /**
     * Determine whether or not Passkey registration and authentication is enabled remotely.
     */
    val isPasskeyFlowEnabled: Boolean

    /**
     * Gets data input first party fields to be used on email only registration
     */
    val emailOnlyDataInputFields: Array<DataInputFieldConfiguration>
}
