/*
 * Groups the localized texts for the manage-profile screen into one immutable value: section
 * titles, edit and delete links, the verified label, the delete dialog, and progress and result
 * messages.
 */
package com.cylara.identity.i18n

data class ManageProfileStrings(
    val title: String,
    val personalDetailsSectionTitle: String,
    val accountInformationSectionTitle: String,
    val deleteMyProfileLink: String,
    val editLink: String,
    val verifiedLabel: String,
    val deleteProfileDialogTitle: String,
    val deletingProfileMessage: String,
    val profileDeletedMessage: String,
    val sendingEmailVerificationMessage: String,
    val emailVerificationEmailSentMessage: String
)
