/*
 * Bundles the one-time-code passwordless texts, including the spam-folder hint, resend and
 * password-login fallback buttons, and code-sending status messages.
 */
package com.cylara.identity.i18n

data class OneTimeCodePasswordless(
    val title: String,
    val emailConfirmationLabel: String,
    val emailCheckSpamLabel: String,
    val resendCodeButton: String,
    val loginWithPasswordButton: String,
    val havingTroubleButton: String,
    val fieldHint: String,
    val sendingCode: String,
    val codeSendSuccessfully: String,
)
