/*
 * Composable pieces for a profile management screen. The account section shows the email, a masked
 * password row with an edit action, and a delete action. The personal details section lists the
 * field and value pairs held in the view model's UI state. A yes/no dialog confirms deletion.
 * Every row goes through profileAttribute, which formats values by type, and headings go through
 * sectionTitle. Text comes from the LocalStrings composition local, and all actions go back to the
 * caller through callbacks, so nothing here holds state.
 */
@file:JvmName("ManageProfileScreenKt")

package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ext.getFieldLabel
import com.cylara.identity.ext.getGenderLabel
import com.cylara.identity.ext.toLocalDate
import com.cylara.identity.model.Gender
import com.cylara.identity.network.responses.SimpleDate
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalDateFormatter
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.ManageProfileViewModel

/**
 * Declared on ColumnScope so it sits inside a caller's Column, where AnimatedVisibility resolves
 * to the ColumnScope overload, with the default enter and exit replaced by plain fades.
 */
@Composable
fun ColumnScope.AccountInformationSection(
    state: ManageProfileViewModel.UIState,
    message: String?,
    onEditPassword: () -> Unit,
    onDeleteProfile: () -> Unit
) {
    val strings = LocalStrings.current
    val manageProfileStrings = strings.manageProfile
    sectionTitle(
        title = manageProfileStrings.accountInformationSectionTitle,
        modifier = Modifier
            .padding(top = 8.dp)
            .padding(horizontal = 20.dp)
    )
    // While the fade-out runs, the content is still composed after message turns null, so the
    // elvis fallback keeps a non-null text.
    AnimatedVisibility(visible = message != null, enter = fadeIn(), exit = fadeOut()) {
        IdentityErrorView(
            text = message ?: "", modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp)
                .fillMaxWidth()
        )
    }
    val dataInputStrings = strings.dataInput
    profileAttribute(
        label = "Email",
        value = state.profile.email,
        testTagPrefix = "ManageProfileScreen/ProfileAttribute/email",
        modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 4.dp)
    )
    // The password row is shown only when none of the linked account ids is set
    if (listOf(
            state.profile.facebookId,
            state.profile.googleId,
            state.profile.appleId
        ).all { it == null }
    ) {
        // SpaceBetween puts the masked value at the start and the edit button at the end of the
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .padding(start = 20.dp, end = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            profileAttribute(
                label = dataInputStrings.password,
                value = "••••••••••"
            )
            IdentityTertiaryButton(
                text = manageProfileStrings.editLink,
                onClick = onEditPassword,
                modifier = Modifier.testTag("ManageProfileScreen/AccountInformation/EditPassword")
            )
        }
    }
    // Unlike the password row, the delete action has no condition and is always shown.
    IdentityTertiaryButton(
        text = manageProfileStrings.deleteMyProfileLink,
        onClick = onDeleteProfile,
        modifier = Modifier
            .testTag("ManageProfileScreen/AccountInformation/DeleteProfile")
            .padding(horizontal = 6.dp, vertical = 4.dp)
    )
}

/**
 * The dialog has no visibility state of its own, so the caller decides when to compose it. The
 * "No" button and a dismiss request such as a back press or outside tap both call onDismiss.
 */
@Composable
fun DeleteProfileDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val strings = LocalStrings.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(strings.manageProfile.deleteProfileDialogTitle)
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(strings.common.yes)
            }
        },
        modifier = Modifier.testTag("DeleteProfileDialog"),
        dismissButton = {
            TextButton(onClick = onDismiss) {
                val commonStrings = strings.common
                Text(commonStrings.no)
            }
        },
    )
}

@Composable
fun personalDetailsSection(state: ManageProfileViewModel.UIState, onEditProfile: () -> Unit) {
    // When the state says to hide personal details, nothing is emitted: no header, rows or
    // divider.
    if (!state.shouldShowPersonalDetails) return
    val strings = LocalStrings.current
    Row(
        modifier = Modifier
            .padding(start = 20.dp, end = 6.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        sectionTitle(strings.manageProfile.personalDetailsSectionTitle)
        IdentityTertiaryButton(
            text = strings.manageProfile.editLink,
            onClick = onEditProfile,
            modifier = Modifier.testTag("ManageProfileScreen/PersonalDetails/EditProfile")
        )
    }

    // Each entry is destructured into a field and its value. The test tag suffix comes from the
    // field's inputFieldSerialName, so rows get distinct tags when those names differ.
    state.fieldsWithValue.forEach { (field, value) ->
        val fieldLabel = strings.getFieldLabel(field, false)
        profileAttribute(
            label = fieldLabel,
            value = value,
            testTagPrefix = "ManageProfileScreen/ProfileAttribute/${field.inputFieldSerialName}",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)
        )
    }

    // The divider closes the section after the last row, even when fieldsWithValue is empty.
    Divider(
        Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 0.dp),
        color = DividerDefaults.color
    )
}

@Composable
fun profileAttribute(
    label: String,
    value: Any?,
    testTagPrefix: String = "ManageProfile/ProfileAttribute",
    modifier: Modifier = Modifier,
) {
    // The column's own vertical padding and tag come first, and the caller's modifier is appended
    // with then. For example, the email row ends up with 4.dp vertical padding followed by its
    // 12.dp top and 4.dp bottom padding.
    Column(
        modifier = Modifier.padding(vertical = 4.dp)
            .testTag(testTagPrefix)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Child tags extend the prefix, for example
        // "ManageProfileScreen/ProfileAttribute/email/Title" and ".../email/Value".
        Text(
            text = label,
            modifier = Modifier.testTag("$testTagPrefix/Title"),
            fontSize = 12.sp,
        )
        // Values are formatted by type: null gives "-", Gender gives the localized label,
        // SimpleDate gives formatted text, and anything else uses toString, so 42 becomes "42".
        val stringValue = when (value) {
            null -> "-"
            is Gender -> {
                val strings = LocalStrings.current
                strings.dataInput.genderOptions.getGenderLabel(value)
            }
            is SimpleDate -> {
                val dateFormatter = LocalDateFormatter.current
                // The SimpleDate is converted to a local date, then formatted with the formatter
                // from the LocalDateFormatter composition local.
                value.toLocalDate().let { dateFormatter.format(it) }
            }
            else -> value.toString()
        }
        Text(
            text = stringValue,
            modifier = Modifier.testTag("$testTagPrefix/Value"),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )
    }
}

@Composable
fun sectionTitle(title: String, modifier: Modifier = Modifier) {
    // At 20.sp bold, headings sit above attribute labels at 12.sp and values at 16.sp bold.
    Text(text = title, modifier = modifier, fontWeight = FontWeight.Bold, fontSize = 20.sp)
}
