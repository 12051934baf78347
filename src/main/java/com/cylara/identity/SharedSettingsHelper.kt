/*
 * Declares the storage contract for the signed-in session, with no behaviour of its own. The
 * profile and brand-logo setters take the network model types ProfileModel and BrandLogoModel,
 * while the matching getters return Profile and BrandLogo. The token getters are all nullable.
 */
package com.cylara.identity

import com.cylara.identity.datetime.Instant
import com.cylara.identity.model.FlowCompletionStatus
import com.cylara.identity.network.responses.BrandLogo
import com.cylara.identity.network.responses.BrandLogoModel
import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel

/**
 * The SDK's stored session: tokens, profile, opt-ins and first-visit data.
 */
@InternalIdentityApi
interface SharedSettingsHelper {
    fun isAuthenticated(): Boolean
    fun isFirstLaunch(): Boolean
    fun getToken(): String?
    fun getFirstVisitDate(): Instant
    fun setToken(sessionToken: String)
    /**
     * Access and refresh tokens are required here; the ID token may be absent.
     */
    fun saveTokens(accessToken: String, refreshToken: String, idToken: String?)
    fun setOneTrustToken(value: String?)
    fun getOneTrustToken(): String?
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getIdToken(): String?
    fun saveCustomerId(customerId: String)
    /**
     * The third-party tokens are Android Parcelables, which ties this contract to the Android
     * platform.
     */
    fun saveThirdPartyToken(userId: String, tokens: List<android.os.Parcelable>)
    fun clearTokens()
    fun getUserUuid(): String?
    fun setProfile(value: ProfileModel?)
    fun getProfile(): Profile?
    fun setOptins(value: List<String>)
    fun getOptins(): List<String>
    /**
     * Unlike setOptins, this takes the user id along with the opt-in list.
     */
    fun mergeOptins(userId: String, value: List<String>)
    fun setBrandImages(value: List<BrandLogoModel>)
    fun getBrandImages(): List<BrandLogo>
    fun getAuthenticationDateTime(): Instant?
    fun setCompleteProfileCompletionStatus(value: FlowCompletionStatus)
    fun setSignUpCompletionStatus(value: FlowCompletionStatus)
    fun saveSession(sessionToken: String)
}
