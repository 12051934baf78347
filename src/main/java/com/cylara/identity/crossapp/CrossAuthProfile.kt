package com.cylara.identity.crossapp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data model for storing user cross auth profile information.
 *
 * @param appPackage The package name of the app the profile comes from.
 * @param email A string representation of the user account's email.
 * @param name A string representation of the user account's display name.
 * @param authDatetime The auth datetime.
 */
@Parcelize
public data class CrossAuthProfile(
    val appPackage: String,
    val email: String,
    val name: String?,
    val authDatetime: Long,
) : Parcelable
