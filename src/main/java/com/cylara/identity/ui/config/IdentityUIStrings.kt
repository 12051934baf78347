/*
 * Carries the identity UI's text for success, profile-creation and link screens. Every label may
 * be null, while valueProps is a required list.
 */
package com.cylara.identity.ui.config

/**
 * No defaults are declared, so every field, nulls included, must be passed when constructing.
 */
data class IdentityUIStrings(

	val successTitle: String?,
	val exploreButtonText: String?,
	val whatsIncludedLink: String?,
	val createProfileFirstPartyTitle: String?,
	val createProfileFirstPartyButton: String?,
	val completeProfileScreenTitle: String?,
	val completeProfileSubmitButton: String?,
	val whatsIncludedCreateProfileButton: String?,
	val createProfileThirdPartyButton: String?,
	val createProfileEmailOnlyTitle: String?,
	val createProfileEmailOnlySubtitle: String?,
	val createProfileEmailOnlySuccessTitle: String?,
	val createProfileEmailOnlySuccessSubtitle: String?,
	val createProfileOptionsTitle: String?,
	val createProfileWithEmailButton: String?,
	val valueProps: List<String>,
) {
	companion object
}
