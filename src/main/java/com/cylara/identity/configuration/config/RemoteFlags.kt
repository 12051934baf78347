/*
 * Names each boolean feature flag of the identity flows as a singleton that pairs its provider key
 * with a fallback. Callers therefore pass an object rather than a raw string, and a key is spelled
 * in one place only. There are twenty flags and every fallback is false. The last two objects are
 * fallbacks for array-valued settings, and they hold plain arrays, not flags.
 */
package com.cylara.identity.configuration.config

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.models.ValuePropsConfigRow
import com.cylara.identity.model.DataInputFieldConfiguration

// Remote feature flags read by DefaultRemoteConfigDataSource. Each key is the flag's name in
// lower camel case; a flag the provider does not have is off.

@InternalIdentityApi
internal object GoogleIdentityUpdate : BooleanRemoteConfig {
    /**
     * The only key here that starts with neither "is" nor "should".
     */
    override val key = "googleIdentityUpdate"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsNativeManageProfileEnabled : BooleanRemoteConfig {
    /**
     * This is a separate key from isManageProfileEnabled, and the two are read independently.
     */
    override val key = "isNativeManageProfileEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsAppleAuthenticationEnabled : BooleanRemoteConfig {
    /**
     * Apple sign-in and Apple sign-up are separate flags, so either can be enabled without the
     * other.
     */
    override val key = "isAppleAuthenticationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsAppleRegistrationEnabled : BooleanRemoteConfig {
    override val key = "isAppleRegistrationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsEmailOnlyAuthenticationEnabled : BooleanRemoteConfig {
    /**
     * Sign-in and registration are split for email-only as well; each key is looked up on its own.
     */
    override val key = "isEmailOnlyAuthenticationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsEmailOnlyRegistrationEnabled : BooleanRemoteConfig {
    override val key = "isEmailOnlyRegistrationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsGoogleAuthenticationEnabled : BooleanRemoteConfig {
    /**
     * Google sign-in and sign-up are likewise split into two independent flags.
     */
    override val key = "isGoogleAuthenticationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsGoogleRegistrationEnabled : BooleanRemoteConfig {
    override val key = "isGoogleRegistrationEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsManageProfileEnabled : BooleanRemoteConfig {
    override val key = "isManageProfileEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsNativePasswordResetScreenEnabled : BooleanRemoteConfig {
    override val key = "isNativePasswordResetScreenEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsOTCAuthenticationFlowEnabled : BooleanRemoteConfig {
    /**
     * The key must match the provider's name character for character, including the capitals in
     * "OTC".
     */
    override val key = "isOTCAuthenticationFlowEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsOTCAutoSubmissionEnabled : BooleanRemoteConfig {
    /**
     * This is one of three one-time-code flags; each is a separate key with its own false
     * fallback.
     */
    override val key = "isOTCAutoSubmissionEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsOTCNumericInputEnabled : BooleanRemoteConfig {
    override val key = "isOTCNumericInputEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsPasskeyFlowEnabled : BooleanRemoteConfig {
    override val key = "isPasskeyFlowEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsSMSConsentEnabled : BooleanRemoteConfig {
    /**
     * As with "OTC", the capitals in "SMS" must match the provider's key exactly.
     */
    override val key = "isSMSConsentEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsSingleLaneEnabled : BooleanRemoteConfig {
    override val key = "isSingleLaneEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsValuePropViewEnabled : BooleanRemoteConfig {
    override val key = "isValuePropViewEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object IsZeroBounceEnabled : BooleanRemoteConfig {
    override val key = "isZeroBounceEnabled"
    override val defaultValue = false
}

@InternalIdentityApi
internal object ShouldDisplaySuccessScreen : BooleanRemoteConfig {
    override val key = "shouldDisplaySuccessScreen"
    override val defaultValue = false
}

@InternalIdentityApi
internal object ShouldShowOptionalFieldsDuringRegistration : BooleanRemoteConfig {
    override val key = "shouldShowOptionalFieldsDuringRegistration"
    override val defaultValue = false
}

/** Value-prop rows used when the provider has none: none are bundled. */
internal object ValuePropsConfig {
    /**
     * The array is non-null, so code that iterates it without a remote value sees zero rows rather
     * than null.
     */
    val value: Array<ValuePropsConfigRow> = emptyArray()
}

/** Email-only registration fields used when the provider has none: none are bundled. */
internal object EmailOnlyFirstPartyDataFieldsConfig {
    /**
     * As with the value-prop rows, the fallback is an empty array, never null.
     */
    val value: Array<DataInputFieldConfiguration> = emptyArray()
}
