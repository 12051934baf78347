package com.cylara.identity.i18n

/**
 * Every localized text of the identity screens, one group per screen or component.
 */
internal data class Strings(
	val navigation: NavigationStrings,
	val errors: Errors,
	val dataInputErrors: DataInputErrors,
	val whatsIncluded: WhatsIncludedStrings,
	val loading: LoadingStrings,
	val dropoutDialog: DropoutDialog,
	val common: CommonStrings,
	val commonAuthentication: CommonAuthentication,
	val commonRegistration: CommonRegistration,
	val alternativeAuthentication: AlternativeAuthentication,
	val successStrings: SuccessStrings,
	val forgotPassword: ForgotPassword,
	val forgotPasswordSuccess: ForgotPasswordSuccess,
	val updateSuccess: UpdateSuccessStrings,
	val updatePasswordWithTokenScreen: UpdatePasswordWithToken,
	val manageProfile: ManageProfileStrings,
	val updateProfile: UpdateProfile,
	val login: Login,
	val loginWithPassword: LoginWithPassword,
	val loginPasswordlessFork: LoginPasswordlessFork,
	val oneTimeCodePasswordless: OneTimeCodePasswordless,
	val createProfileEmailOnly: CreateProfileEmailOnly,
	val createProfileEmailOnlySuccess: CreateProfileEmailOnlySuccess,
	val createProfile: CreateProfileFirstParty,
	val createProfileThirdParty: CreateProfileThirdParty,
	val addShippingAddress: AddShippingAddress,
	val completeProfile: CompleteProfile,
	val createPasskey: PasskeyStrings,
	val crossApp: LoginCrossApp,
	val dataInput: DataInput,
	val singleLaneAuthentication: SingleLaneAuthentication,
	val updatePasswordWithPassword: UpdatePasswordWithPassword,
	val createProfileOptions: CreateProfileOptions,
	val passkeyCreated: PasskeyStrings,
	val passkeyCreationError: PasskeyErrorReasons,
)

/** The create-passkey error screen's texts, by the reason the passkey could not be saved. */
internal data class PasskeyErrorReasons(
	val serverError: PasskeyStrings,
	val credentialExists: PasskeyStrings,
)
