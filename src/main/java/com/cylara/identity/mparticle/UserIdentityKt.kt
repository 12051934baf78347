@file:JvmName("UserIdentityKt")

package com.cylara.identity.mparticle

import com.cylara.identity.network.responses.ProfileModel

/**
* Convert a [ProfileModel] into a [UserIdentity].
* */

fun ProfileModel.toUserIdentity(): UserIdentity = UserIdentity(customerId = customerId, email =  email)
