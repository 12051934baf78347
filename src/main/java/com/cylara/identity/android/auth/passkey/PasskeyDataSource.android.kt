package com.cylara.identity.android.auth.passkey

import android.os.Build
import com.cylara.identity.helpers.PasskeyDataSource

/** Passkeys go through the Credential Manager, which offers them from Android 9 (API 28) on. */
fun createPasskeyDataSource(): PasskeyDataSource = object : PasskeyDataSource {
    // Below API 28 passkeys are reported unavailable, whatever the device itself offers.
    override fun isPasskeyAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
