/*
 * Holds the options for opening the identity flow as a Parcelable, so they can travel as an Intent
 * extra.
 */
package com.cylara.identity.android.integration

import android.os.Parcelable
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.model.IdentityFlow
import com.cylara.identity.model.IdentitySDKLanguage
import com.cylara.identity.mparticle.params.OpenType
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so IdentityArgs() is valid, and the language default is read from
 * IdentityCommonConfig each time an instance is built.
 */
@Parcelize
data class IdentityArgs(
    val flow: IdentityFlow = IdentityFlow.LOGIN,
    val registrationReferrer: String = "NBC Login",
    val openType: OpenType = OpenType.Launch,
    val language: IdentitySDKLanguage = IdentityCommonConfig.language,
    val referringPage: String = "None"
) : Parcelable
