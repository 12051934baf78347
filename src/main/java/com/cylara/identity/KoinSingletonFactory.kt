package com.cylara.identity

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin `single {}` definitions, one per [kind].
 */
class KoinSingletonFactory(
    val kind: Int,
) : (Scope, ParametersHolder) -> Any {

    /**
     * Creates the instance for the definition selected by [kind].
     */
    @Suppress("LongMethod")
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (kind) {
        // Kinds 0, 2 and the fallback resolve Context from the Koin scope, so a Context must be
        // registered before these definitions are used.
        0 -> AndroidDeviceContext(p1.get<Context>())

        1 -> OkHttp.create()

        // Encrypted settings store keyed by an AES256-GCM master key in the Android keystore
        2 -> SharedPreferencesSettings(
            EncryptedSharedPreferences.create(
                p1.get<Context>(),
                "IDM_SDK_SETTINGS_ENCRYPTED_V4",
                MasterKey.Builder(p1.get<Context>())
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        )

        else -> SharedPreferencesSettings.Factory(p1.get<Context>()).create("IDM_SDK_SETTINGS_V4")
    }
}
