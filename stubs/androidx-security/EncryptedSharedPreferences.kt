// Stand-in for androidx.security:security-crypto (not served by the registry; its keystore-backed
// encryption can't run under Robolectric either): the preferences are a plain SharedPreferences
// file of the given name, not encrypted.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    @JvmStatic
    fun create(
        context: Context,
        fileName: String,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}

/** The key the preferences would be encrypted with; here only its scheme is kept. */
class MasterKey private constructor(val keyScheme: KeyScheme) {
    enum class KeyScheme { AES256_GCM }

    class Builder(context: Context) {
        private var keyScheme = KeyScheme.AES256_GCM

        fun setKeyScheme(keyScheme: KeyScheme): Builder = apply { this.keyScheme = keyScheme }

        fun build(): MasterKey = MasterKey(keyScheme)
    }
}
