package com.cylara.identity.android.auth.passkey.ext

import android.util.Base64

import io.ktor.util.encodeBase64

// Converts URL-safe unpadded Base64 into standard Base64
internal fun String.reencodeBase64(): String {
    // The result is standard Base64 with padding, as built by ktor's encodeBase64.
    val bytes = Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    return bytes.encodeBase64()
}
