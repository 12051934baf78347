package com.cylara.identity.ext

import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel

/**
 * Converts ProfileModel to externally facing Profile class.
 */
internal fun ProfileModel.toProfile(): Profile {
    // Every field is copied one for one. A field added to both classes must be added here too, or
    // it is silently dropped.
    return Profile(
        avatar = avatar,
        avatarSmall = avatarSmall,
        gender = gender,
        birthYear = birthYear,
        birthMonth = birthMonth,
        birthDay = birthDay,
        coppaDate = coppaDate,
        fname = fname,
        lname = lname,
        phone = phone,
        email = email,
        userId = userId,
        handle = handle,
        postalCode = postalCode,
        isComplete = isComplete,
        country = country,
        state = state,
        ccpaOptIn = ccpaOptIn,
        initialReferral = initialReferral,
        currentReferral = currentReferral,
        sourceApp = sourceApp,
        badges = badges
    )
}
