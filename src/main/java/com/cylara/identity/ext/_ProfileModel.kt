/*
 * Copies a ProfileModel into the public Profile type, field for field under the same names.
 */
package com.cylara.identity.ext

import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel

/**
 * Converts ProfileModel to externally facing Profile class.
 */
internal fun ProfileModel.toProfile(): Profile {
    // Each argument is taken straight from the model, with no change or default, so null and empty
    // values pass through exactly as stored.
    return Profile(
        _id = _id,
        _rev = _rev,
        userName = userName,
        mail = mail,
        gender = gender,
        birthYear = birthYear,
        birthMonth = birthMonth,
        birthDay = birthDay,
        episodeCount = episodeCount,
        givenName = givenName,
        sn = sn,
        telephoneNumber = telephoneNumber,
        postalAddress = postalAddress,
        address2 = address2,
        city = city,
        serviceZip = serviceZip,
        stateProvince = stateProvince,
        emailVerified = emailVerified,
        appleId = appleId,
        facebookId = facebookId,
        googleId = googleId,
        episodeArray = episodeArray
    )
}
