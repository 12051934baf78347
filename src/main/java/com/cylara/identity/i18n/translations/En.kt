/*
 * Builds the English set of every text the identity screens show, as one Strings value with one
 * nested constructor call per screen or component. The Spanish language has its own separate set.
 * The four passkey screens share the PasskeyStrings shape, and two of them sit under
 * passkeyCreationError, keyed by the reason the passkey could not be saved. Only passkeyCreated
 * passes null for altButton. Month names come from the kotlinx-datetime MonthNames.ENGLISH_FULL
 * constant rather than from literals here.
 */
package com.cylara.identity.i18n.translations


import com.cylara.identity.i18n.AddShippingAddress
import com.cylara.identity.i18n.AlternativeAuthentication
import com.cylara.identity.i18n.BottomSheetPicker
import com.cylara.identity.i18n.CommonAuthentication
import com.cylara.identity.i18n.CommonRegistration
import com.cylara.identity.i18n.CommonStrings
import com.cylara.identity.i18n.CompleteProfile
import com.cylara.identity.i18n.CreateProfileEmailOnly
import com.cylara.identity.i18n.CreateProfileEmailOnlySuccess
import com.cylara.identity.i18n.CreateProfileFirstParty
import com.cylara.identity.i18n.CreateProfileOptions
import com.cylara.identity.i18n.CreateProfileThirdParty
import com.cylara.identity.i18n.DataInput
import com.cylara.identity.i18n.DataInputErrors
import com.cylara.identity.i18n.DataInputGender
import com.cylara.identity.i18n.DropoutDialog
import com.cylara.identity.i18n.Errors
import com.cylara.identity.i18n.ForgotPassword
import com.cylara.identity.i18n.ForgotPasswordSuccess
import com.cylara.identity.i18n.LoadingStrings
import com.cylara.identity.i18n.Login
import com.cylara.identity.i18n.LoginCrossApp
import com.cylara.identity.i18n.LoginCrossAppDialog
import com.cylara.identity.i18n.LoginPasswordlessFork
import com.cylara.identity.i18n.LoginWithPassword
import com.cylara.identity.i18n.ManageProfileStrings
import com.cylara.identity.i18n.NavigationStrings
import com.cylara.identity.i18n.OneTimeCodePasswordless
import com.cylara.identity.i18n.PasskeyErrorReasons
import com.cylara.identity.i18n.PasskeyStrings
import com.cylara.identity.i18n.PasswordValidations
import com.cylara.identity.i18n.SingleLaneAuthentication
import com.cylara.identity.i18n.StringWithA11y
import com.cylara.identity.i18n.Strings
import com.cylara.identity.i18n.SuccessStrings
import com.cylara.identity.i18n.UpdatePasswordWithPassword
import com.cylara.identity.i18n.UpdatePasswordWithToken
import com.cylara.identity.i18n.UpdateProfile
import com.cylara.identity.i18n.UpdateSuccessStrings
import com.cylara.identity.i18n.WhatsIncludedStrings

import kotlinx.datetime.format.MonthNames

/**
 * stateOptions lines up index by index with StateProvinceUtils.states: both hold 59 entries in the
 * same order, so index 0 is Armed Forces Americas and AA, and index 2 is Alabama and AL. Adding,
 * removing or reordering a name here without the same change there breaks that alignment.
 * crossApp.confirm keeps {email} as literal text inside the string. dialogStrings.title is a
 * function, not a fixed text: it builds its sentence from the appName and appLabel passed at call
 * time.
 */
internal val englishStrings = Strings(
    navigation = NavigationStrings(backButton = "Back", closeButton = "Close"),
    errors = Errors(
        unknownError = "An error occurred. Please try again later.",
        networkError = "The internet connection is unavailable. Connect to the internet and try again.",
        profileAlreadyExists = "A profile already exists for this email. Use the link below to log in or use a different email to create your profile.",
        profileNotFound = "No profile is associated with that email. Use another email or the link below to create a profile.",
        profileNotFoundOTC = "We could not find a profile with the email provided. Please try again or create a new profile.",
        invalidEmailAddress = "Please enter a valid email address.",
        passwordInvalid = "Please enter a valid password.",
        authenticationFailed = "Incorrect email or password. Please try again later.",
        authenticationFailedOTC = "This code is invalid or has expired, please use the link below to resend the email.",
        authenticationFailedPasskey = "Oops! We could not log you in with the passkey. Please try again or explore the other login options below.",
        invalidOTCCode = "This code has expired, please use the link below to resend the email.",
        accountLocked = "Too many login attempts have been made. Please try again later.",
        unauthorized = "The password is not correct. Please try again."
    ),
    dataInput = DataInput(
        requiredLabel = StringWithA11y(
            value = "*required",
            accessibilityText = "All fields labeled \"required\" must be completed"
        ),
        password = "Password",
        showPassword = "Show Password",
        hidePassword = "Hide Password",
        passwordValidations = PasswordValidations(
            atLeastTenChars = "At least 10 characters",
            containsLetter = "At least one letter",
            containsNumber = "At least one number",
            fewerThanFifthChars = "Cannot exceed 50 characters",
            cannotContainPassword = "Cannot contain \"password\"",
            cannotContainForbiddenChars = "Cannot contain <>& or spaces",
            cannotContainEmail = "Your email cannot be your password"
        ),
        firstName = "First Name",
        lastName = "Last Name",
        birthDate = "Date of Birth",
        birthYear = "Year of Birth",
        gender = "Gender",
        phoneNumber = "Phone Number",
        address = "Street Address",
        address2 = "Apt, Suite, Unit, Building",
        city = "City",
        state = "State",
        zipCode = "Zip Code",
        genderOptions = DataInputGender(
            man = "Man", woman = "Woman", preferNotToSay = "Prefer not to say", noneAbove = "None of the above"
        ),
        monthNames = MonthNames.ENGLISH_FULL,
        stateOptions = listOf(
            "Armed Forces Americas", "Armed Forces Europe", "Alabama", "Armed Forces Pacific", "Alaska", "American Samoa", "Arizona",
            "Arkansas", "California", "Colorado", "Connecticut", "Delaware", "District of Columbia", "Florida", "Georgia", "Guam", "Hawaii", "Idaho",
            "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota",
            "Mississippi", "Missouri", "Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico", "New York",
            "North Carolina", "North Dakota", "Northern Mariana Islands", "Ohio", "Oklahoma", "Oregon", "Pennsylvania", "Puerto Rico",
            "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah", "Vermont", "Virgin Islands", "Virginia", "Washington",
            "West Virginia", "Wisconsin", "Wyoming",
        ),
        bottomSheetPicker = BottomSheetPicker(confirm = "Confirm", cancel = "Cancel")
    ),
    dataInputErrors = DataInputErrors(
        cannotContainInvalidCharacters = "This field cannot contain special characters or numbers.",
        invalidFirstName = "Please enter a valid first name.",
        invalidLastName = "Please enter a valid last name.",
        invalidStreetAddress = "Please enter a valid street address.",
        invalidAddressLine2 = "Please enter a valid apt, suite, unit, building.",
        invalidCity = "Please enter a valid city.",
        invalidZipCode = "Please enter a valid zip code.",
        invalidTelephoneNumber = "Please enter a valid phone number.",
        invalidBirthYear = "Select a year of birth.",
        invalidBirthDate = "Select a valid date of birth.",
        invalidGender = "Select a gender.",
        invalidState = "Select a state.",
        phoneNumberCanOnlyContainDigits = "Phone numbers can only contain digits.",
        phoneNumberMustBeTenChars = "Phone numbers must contain ten characters."
    ),
    whatsIncluded = WhatsIncludedStrings(
        subtitle = "We are always adding new content and platforms. Check back to learn more!",
        benefits = listOf(
            "Stay up to date on all your Northwind shows and content.",
            "Connect your devices to watch anywhere, anytime.",
            "Credits for premium and exclusive content and special perks.",
        ),
        brandImageTemplate = "Northwind brands:",
        loggedInButtonText = "EXPLORE NORTHWIND",
        loggedOutButtonText = "CREATE PROFILE"
    ),
    loading = LoadingStrings(
        title = "One moment please…",
        subtitle = "We are processing your request. Thank you for your patience."
    ),
    dropoutDialog = DropoutDialog(
        title = "Ready to leave this page?",
        description = "You will be leaving your Northwind profile session and your changes may not be saved.",
        positiveButton = "Leave",
        negativeButton = "Not Yet"
    ),
    common = CommonStrings(
        yes = "Yes",
        contactSupportPrefix = "Can't remember the email you used?",
        contactSupportLink = "Contact Support"
    ),
    commonAuthentication = CommonAuthentication(
        dontHaveAProfile = "Don't have a Northwind profile?",
        createProfile = "Create profile",
        forgotPassword = "Forgot password?",
    ),
    singleLaneAuthentication = SingleLaneAuthentication(
        title = "Log in or create your\nNorthwind profile",
        submitButton = "CONTINUE WITH YOUR EMAIL"
    ),
    loginPasswordlessFork = LoginPasswordlessFork(
        title = "Log in or create your\nNorthwind profile",
        submitButton = "CONTINUE WITH YOUR EMAIL"
    ),
    createProfileEmailOnlySuccess = CreateProfileEmailOnlySuccess(
        title = "Thanks for signing up!\nYour profile is ready",
        subtitle = "You will now get the latest on your favorite shows and movies!",
        primaryButton = "LOG IN NOW",
        secondaryButton = "Maybe later"
    ),
    alternativeAuthentication = AlternativeAuthentication(
        google = "Continue with Google",
        apple = "Continue with Apple",
        passkey = "Continue with a passkey",
        orGroupDivider = "Or"
    ),
    successStrings = SuccessStrings(
        title = "Welcome to Northwind!\nExplore content across platforms.",
        whatsIncludedLink = "What is a Northwind Profile?",
        actionButton = "EXPLORE NORTHWIND"
    ),
    forgotPassword = ForgotPassword(
        title = "Reset password",
        subtitle = "Enter your email and we will send you\ninstructions to create a new password.",
        continueButton = "Continue",
        footer = "Can't remember the email you used? \n Contact Support",
    ),
    forgotPasswordSuccess = ForgotPasswordSuccess(
        title = "Check your email",
        subtitle = "We have sent the password reset request to",
        body = "If a profile has been created with that email, you will receive a link to reset your password. The link expires in 30 minutes.",
        logInButton = "LOG IN",
    ),
    updateSuccess = UpdateSuccessStrings(
        title = "Success",
        subtitle = "Your password has been reset and you can now log in.",
        actionButton = "Back to Northwind"
    ),
    updatePasswordWithTokenScreen = UpdatePasswordWithToken(
        title = "Create Your New Password", newPasswordLabel = "Password", submitButton = "CONTINUE"
    ),
    updatePasswordWithPassword = UpdatePasswordWithPassword(
        title = "Create Your New Password",
        currentPasswordLabel = "Current Password",
        newPasswordLabel = "New Password",
        submitButton = "Update password"
    ),
    manageProfile = ManageProfileStrings(
        title = "Manage Account",
        personalDetailsSectionTitle = "Personal Details",
        accountInformationSectionTitle = "Profile Information",
        deleteMyProfileLink = "Delete My Profile",
        editLink = "Edit",
        verifiedLabel = "Verified",
        deleteProfileDialogTitle = "Are you sure you want to delete your profile?",
        deletingProfileMessage = "Deleting Profile",
        profileDeletedMessage = "Profile Deleted",
        sendingEmailVerificationMessage = "Verification Email Sent",
        emailVerificationEmailSentMessage = "Email Sent"
    ),
    updateProfile = UpdateProfile(title = "Personal Details", submitButton = "UPDATE"),
    login = Login(title = "Log in to your\nNorthwind profile", submitButton = "LOG IN"),
    loginWithPassword = LoginWithPassword(
        title = "Log in with password",
        submitButton = "LOG IN",
        otherLoginOptions = "OTHER LOGIN OPTIONS"
    ),
    oneTimeCodePasswordless = OneTimeCodePasswordless(
        title = "Log in to your\nNorthwind profile",
        emailConfirmationLabel = "Enter the temporary code that was sent to",
        emailCheckSpamLabel = "If you could not find our email,\nplease check your spam folder.",
        resendCodeButton = "Resend code",
        loginWithPasswordButton = "LOG IN WITH PASSWORD",
        havingTroubleButton = "Having trouble logging in?",
        fieldHint = "Enter code",
        sendingCode = "Sending a temporary code",
        codeSendSuccessfully = "A new code has been sent to your email.",
    ),
    createProfileEmailOnly = CreateProfileEmailOnly(
        title = "Stay up to date with your favorite shows!",
        subtitle = "Want the latest and greatest sent straight to your inbox? Use your email to create a Northwind Profile - no password needed! - and join our list.",
        submitButton = "SIGN ME UP!"
    ),
    commonRegistration = CommonRegistration(alreadyHaveAProfile = "Already have a Northwind profile?", login = "Log in"),
    createProfile = CreateProfileFirstParty(title = "Create your\nNorthwind Profile", submitButton = "CREATE PROFILE"),
    createProfileThirdParty = CreateProfileThirdParty(
        appleTitle = "Create Profile with Apple",
        googleTitle = "Create Profile with Google",
        emailConfirmationLabel = "You are creating a Northwind profile using:",
        submitButton = "CREATE PROFILE"
    ),
    createProfileOptions = CreateProfileOptions(
        title = "Create your\nNorthwind Profile", whatsIncludedLink = "What is a Northwind Profile?", createProfileWithEmailButton = "CREATE YOUR PROFILE WITH EMAIL"
    ),
    addShippingAddress = AddShippingAddress(
        title = "Add A Shipping Address\nTo Your Profile",
        subtitle = "Now you can enjoy a faster checkout by adding your shipping address to your profile!",
        submitButton = "SAVE AND CONTINUE",
        altButton = "Maybe later"
    ),
    completeProfile = CompleteProfile(title = "Complete Your\nNorthwind Profile", submitButton = "COMPLETE MY PROFILE"),
    createPasskey = PasskeyStrings(
        title = "Create a passkey for logging in to your Northwind profile",
        primaryButton = "CONTINUE",
        subtitle = "Setting up your passkey lets you log in to your Northwind profile without a password (for example, using your fingerprint, face or screen lock instead)\n\nPlease note that if this is a shared device,\nyou should not create a new passkey.",
        altButton = "Maybe later"
    ),
    passkeyCreated = PasskeyStrings(
        title = "Your passkey has been created!",
        primaryButton = "CONTINUE",
        subtitle = "You can log in to your profile with your fingerprint, face or screen lock.",
        altButton = null
    ),
    passkeyCreationError = PasskeyErrorReasons(
        serverError = PasskeyStrings(
            title = "Your passkey could not be saved",
            primaryButton = "TRY AGAIN",
            subtitle = "Oops, something went wrong!\nPlease try again or create your passkey later.",
            altButton = "Maybe later",
        ),
        credentialExists = PasskeyStrings(
            title = "You already created a passkey using this device",
            primaryButton = "CONTINUE",
            subtitle = "A passkey already exists on your current device. You can create a passkey using another device.",
            altButton = "Use another device",
        )
    ),
    crossApp = LoginCrossApp(
        title = "Continue with your\nNorthwind profile",
        subtitle = "Use the same Northwind profile you are logged in with to get access to every brand of the Northwind family!",
        continueButton = "CONTINUE",
        noThanksButton = "NO, THANKS",
        confirm = "Do you want to access Northwind as {email}?",
        permissionDeniedError = "To complete the authentication, you must first enable session sharing.",
        dialogStrings = LoginCrossAppDialog(
            continueButton = "Continue",
            cancelButton = "Cancel",
            subtitle = "This lets the site and the app share your information.",
            title = { appName, appLabel -> "$appName wants to log in with your $appLabel profile" },
        )
    )
)
