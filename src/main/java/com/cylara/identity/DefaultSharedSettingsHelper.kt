/*
 * Persists sign-in state across two Settings stores. Tokens and the profile JSON go to
 * keychainSettings. Visit dates, the user UUID, opt-ins, brand images and flow statuses go to
 * plain settings. Construction writes an install key into plain settings. Most keychain reads and
 * token writes first call resetKeychain, which wipes keychainSettings when its copy of that key is
 * missing or differs, so leftovers from an earlier install are dropped. Token, profile and reset
 * events are forwarded to the optional crossAppHelper.
 */
package com.cylara.identity

import co.touchlab.kermit.Logger

import com.cylara.identity.crossapp.CrossAppSettingsHelper
import com.cylara.identity.datasource.DefaultTokenDataSource
import com.cylara.identity.datasource.OAuthDataSource
import com.cylara.identity.datasource.createOAuthDataSource
import com.cylara.identity.datetime.Clock
import com.cylara.identity.datetime.Instant
import com.cylara.identity.ext.toProfile
import com.cylara.identity.helpers.JWTHelper
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.responses.BrandLogo
import com.cylara.identity.network.responses.BrandLogoModel
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel
import com.russhwolf.settings.Settings

import kotlin.uuid.Uuid

/**
 * When crossAppHelper is null, no cross-app callbacks fire. keychainSettings keeps its own copy of
 * INSTALL_KEY, which isDataStale compares with the one in settings.
 */
@InternalIdentityApi
@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
class DefaultSharedSettingsHelper(
    private val logger: Logger,
    private val keychainSettings: Settings,
    private val settings: Settings,
    private val crossAppHelper: CrossAppSettingsHelper?,
) : SharedSettingsHelper {

    private val tokenDataSource = DefaultTokenDataSource(keychainSettings, logger)
    private val oAuthDataSource: OAuthDataSource = createOAuthDataSource(keychainSettings)
    /**
     * Fixed at construction: later calls return this value even if settings change.
     */
    private val firstVisitDate: Instant
    private val firstLaunch: Boolean

    /**
     * With no stored first visit date, this instance counts as the first launch and uses the
     * current time. The date is written back on every construction, so later instances read the
     * same value. A malformed stored value makes parse throw and fails construction.
     */
    init {
        val firstVisitDateValue = settings.getStringOrNull(FIRST_VISIT_DATE)
        val deviceIdDateValue = settings.getStringOrNull(DEVICE_ID_DATE)
        if (firstVisitDateValue == null) {
            firstLaunch = true
            firstVisitDate = Clock.now()
        } else {
            firstLaunch = false
            firstVisitDate = Instant(kotlinx.datetime.Instant.parse(firstVisitDateValue))
        }

        if (deviceIdDateValue == null) {
            settings.putString(DEVICE_ID_DATE, Uuid.random().toString())
        }
        settings.putString(FIRST_VISIT_DATE, firstVisitDate.value.toString())

        // we need to store the install key in regular settings, if it doesn't exist
        // as we will use this to detect if we need to reset the keychain settings
        if (!settings.hasKey(INSTALL_KEY)) {
            // Generated once and never overwritten here. If plain settings are wiped while
            // keychainSettings survives, a new value is made that no longer matches the keychain
            // copy.
            settings.putString(INSTALL_KEY, Uuid.random().toString())
        }
    }

    /**
     * A session token counts whatever its age, while access and refresh tokens count only if not
     * expired. resetKeychain is not called here first.
     */
    override fun isAuthenticated(): Boolean {
        val hasToken = tokenDataSource.getValue(TOKEN) != null
        return hasToken ||
                tokenDataSource.getValue(ACCESS_TOKEN)?.takeIf { !JWTHelper.isExpired(it) } != null ||
                tokenDataSource.getValue(REFRESH_TOKEN)?.takeIf { !JWTHelper.isExpired(it) } != null
    }

    override fun isFirstLaunch(): Boolean {
        return firstLaunch
    }

    /**
     * Resetting first means keychain data from an earlier install is never returned.
     */
    override fun getToken(): String? {
        resetKeychain()
        return tokenDataSource.getValue(TOKEN)
    }

    override fun getFirstVisitDate(): Instant {
        return firstVisitDate
    }

    override fun setToken(sessionToken: String) {
        resetKeychain()
        tokenDataSource.putValue(TOKEN, sessionToken)
        crossAppHelper?.onTokenSaved()
    }

    /**
     * A null idToken deletes any earlier id token, so an old one is not left beside the new access
     * token.
     */
    override fun saveTokens(accessToken: String, refreshToken: String, idToken: String?) {
        resetKeychain()
        tokenDataSource.putValue(ACCESS_TOKEN, accessToken)
        tokenDataSource.putValue(REFRESH_TOKEN, refreshToken)
        idToken?.let { tokenDataSource.putValue(ID_TOKEN, it) } ?: tokenDataSource.removeValue(ID_TOKEN)
    }

    override fun setOneTrustToken(value: String?) {
        resetKeychain()
        value?.let {
            tokenDataSource.putValue(ONE_TRUST_TOKEN, it)
        } ?: tokenDataSource.removeValue(ONE_TRUST_TOKEN)
    }

    override fun getOneTrustToken(): String? {
        resetKeychain()
        return tokenDataSource.getValue(ONE_TRUST_TOKEN)
    }

    /**
     * An expired token makes this return null, but the token stays stored until clearTokens runs.
     */
    override fun getAccessToken(): String? {
        resetKeychain()
        return tokenDataSource.getValue(ACCESS_TOKEN)?.takeIf { !JWTHelper.isExpired(it) }
    }

    override fun getRefreshToken(): String? {
        resetKeychain()
        return tokenDataSource.getValue(REFRESH_TOKEN)?.takeIf { !JWTHelper.isExpired(it) }
    }

    override fun getIdToken(): String? {
        resetKeychain()
        return tokenDataSource.getValue(ID_TOKEN)
    }

    override fun saveCustomerId(customerId: String) {
        settings.putString(USER_UUID, customerId)
    }

    /** Tokens another app handed over with a sign-in, kept per user for this process. */
    private val thirdPartyTokens = mutableMapOf<String, List<android.os.Parcelable>>()

    /**
     * Replaces any earlier list for the user. The map lives only in memory and is empty in each
     * new instance.
     */
    override fun saveThirdPartyToken(userId: String, tokens: List<android.os.Parcelable>) {
        thirdPartyTokens[userId] = tokens
    }

    /**
     * setProfile(null) also removes USER_UUID, so getOptins returns an empty list afterwards.
     * Opt-ins stored per user id are kept.
     */
    override fun clearTokens() {
        setProfile(null)
        tokenDataSource.removeValue(TOKEN)
        tokenDataSource.removeValue(ACCESS_TOKEN)
        tokenDataSource.removeValue(REFRESH_TOKEN)
        tokenDataSource.removeValue(ID_TOKEN)
        tokenDataSource.removeValue(ONE_TRUST_TOKEN)
        oAuthDataSource.clear()
    }

    override fun getUserUuid(): String? {
        return try {
            val userUuid = settings.getStringOrNull(USER_UUID)

            logger.d { "Getting user UUID: $userUuid" }
            userUuid
        } catch (e: Exception) {
            logger.e(e) { "Getting user UUID" }
            null
        }
    }

    /**
     * Encoding runs before any write, so an encoding failure changes nothing. Errors are logged
     * and swallowed. If the keychain write fails, the USER_UUID written just before it stays.
     */
    override fun setProfile(value: ProfileModel?) {
        try {
            val profileJson = value?.let { profileModel ->
                encodeToString<Profile>(profileModel.toProfile())
            }

            logger.d { "Setting profile $profileJson" }

            // Set to local settings only
            value?.userId?.let { settings.putString(USER_UUID, it) }
                ?: settings.remove(USER_UUID)

            profileJson?.let { keychainSettings.putString(PROFILE, it) }
                ?: keychainSettings.remove(PROFILE)

            // Trigger cross-app callback after successfully setting profile
            if (value != null) {
                crossAppHelper?.onProfileSaved()
            }
        } catch (e: Exception) {
            logger.e(e) { "Setting profile" }
        }
    }

    /**
     * Read failures and JSON that cannot be decoded both give null rather than throwing.
     */
    override fun getProfile(): Profile? {
        return try {
            resetKeychain()

            val profileJson = try {
                keychainSettings.getStringOrNull(PROFILE)
            } catch (e: Exception) {
                logger.e(e) { "Get encrypted value with key = $PROFILE" }
                null
            }

            logger.d { "Getting profile: $profileJson" }

            profileJson?.let { decodeFromString<Profile>(it).getOrNull() }
        } catch (e: Exception) {
            logger.e(e) { "Getting profile" }
            null
        }
    }

    /**
     * Merges into the stored list rather than replacing it. Does nothing when no user UUID is
     * stored.
     */
    override fun setOptins(value: List<String>) {
        getUserUuid()?.let { userUuid ->
            mergeOptins(userUuid, value)
        }
    }

    override fun getOptins(): List<String> {
        return getUserUuid()?.let { userUuid -> loadOptins(userUuid) } ?: emptyList()
    }

    override fun mergeOptins(userId: String, value: List<String>) {
        val existingItems = loadOptins(userId)

        // New values come first and duplicates are dropped: merging ["a"] into stored ["a","b"]
        // stores ["a","b"]. When both lists are empty nothing is written.
        val newItems = (value + existingItems).distinct().ifEmpty {
            return
        }

        // For userId "u1" the key is "optins:u1", the same key loadOptins reads.
        val itemsKey = "$OPTIN:$userId"
        val encodedList = encodeToString(newItems)
        settings.putString(itemsKey, encodedList)
    }

    /**
     * Written as a JSON array, which getBrandImages reads back as a List.
     */
    override fun setBrandImages(value: List<BrandLogoModel>) {
        val brandImages = value.map { BrandLogo(it.url, it.getAlt()) }
        val json = encodeToString(brandImages.toTypedArray())
        settings.putString(BRAND_IMAGES_JSON, json)
    }

    override fun getBrandImages(): List<BrandLogo> {
        val json = settings.getStringOrNull(BRAND_IMAGES_JSON)
        // A missing key decodes "[]" to an empty list. Malformed JSON also yields an empty list.
        return decodeFromString<List<BrandLogo>>(json ?: "[]").getOrNull() ?: emptyList()
    }

    /**
     * Written only by saveSession. Stored text that cannot be parsed throws here.
     */
    override fun getAuthenticationDateTime(): Instant? {
        return settings.getStringOrNull(AUTHENTICATION_DATE_TIME)?.let {
            Instant(kotlinx.datetime.Instant.parse(it))
        }
    }

    /**
     * Stores the enum name, e.g. the name of the passed FlowCompletionStatus constant.
     */
    override fun setCompleteProfileCompletionStatus(value: FlowCompletionStatus) {
        settings.putString(COMPLETE_PROFILE_COMPLETION_STATUS, value.name)
    }

    override fun setSignUpCompletionStatus(value: FlowCompletionStatus) {
        settings.putString(SIGN_UP_COMPLETION_STATUS, value.name)
    }

    /**
     * The timestamp is written before setToken, which may reset the keychain. The timestamp lives
     * in plain settings, so such a reset leaves it in place.
     */
    override fun saveSession(sessionToken: String) {
        settings.putString(AUTHENTICATION_DATE_TIME, Clock.now().value.toString())
        setToken(sessionToken)
    }

    /**
     * A stored value that fails to decode counts as no opt-ins, and the next mergeOptins
     * overwrites it.
     */
    fun loadOptins(userId: String): List<String> {
        val itemsKey = "$OPTIN:$userId"
        val json = settings.getStringOrNull(itemsKey) ?: return emptyList()

        return (decodeFromString<Array<String>>(json).getOrNull() ?: emptyArray()).toList()
    }

    /**
     * After clearing, the install key is copied back from settings so that the next isDataStale
     * returns false. If settings has no key, the keychain copy stays absent and every later call
     * clears again. Failures are logged and the caller goes on with whatever keychain data
     * remains.
     */
    fun resetKeychain() {
        try {
            if (isDataStale()) {
                logger.d { "Keychain data is stale. Resetting it." }
                keychainSettings.clear()

                settings.getStringOrNull(INSTALL_KEY)
                    ?.let { keychainSettings.putString(INSTALL_KEY, it) }
                    ?: keychainSettings.remove(INSTALL_KEY)

                crossAppHelper?.onKeychainReset()

                logger.d {"Successfully resetted keychain."}
            }
        } catch (e: Exception) {
            logger.e(e) { "Reset Keychain" }
        }
    }

    /**
     * Keychain "A" with settings "B" is stale. Both "A" is not. A missing keychain key is stale. A
     * read error returns false, so nothing is wiped.
     */
    fun isDataStale(): Boolean {
        return try {
            val keychainInstallUuid = keychainSettings.getStringOrNull(INSTALL_KEY)
            val settingsInstallUuid = settings.getStringOrNull(INSTALL_KEY)

            keychainInstallUuid == null || keychainInstallUuid != settingsInstallUuid
        } catch (e: Exception) {
            logger.e(e) { "Getting isDataStale" }
            false
        }
    }

    /**
     * Store key names. OPTIN is only a prefix, joined with a user id.
     */
    companion object {
        private const val OPTIN = "optins"
        private const val FIRST_VISIT_DATE = "FIRST_VISIT_DATE"
        private const val DEVICE_ID_DATE = "DEVICE_ID_DATE"
        private const val INSTALL_KEY = "INSTALL_KEY"
        private const val TOKEN = "TOKEN"
        private const val ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val ID_TOKEN = "ID_TOKEN"
        private const val ONE_TRUST_TOKEN = "ONE_TRUST_TOKEN"
        private const val USER_UUID = "USER_UUID"
        private const val PROFILE = "PROFILE"
        private const val BRAND_IMAGES_JSON = "BRAND_IMAGES_JSON"
        private const val AUTHENTICATION_DATE_TIME = "AUTHENTICATION_DATE_TIME"
        private const val COMPLETE_PROFILE_COMPLETION_STATUS = "COMPLETE_PROFILE_COMPLETION_STATUS"
        private const val SIGN_UP_COMPLETION_STATUS = "SIGN_UP_COMPLETION_STATUS"
    }
}
