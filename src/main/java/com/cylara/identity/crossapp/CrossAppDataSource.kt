package com.cylara.identity.crossapp

import android.content.Context
import android.net.Uri
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ext.readCrossAuthProfiles
import kotlinx.coroutines.coroutineScope

/** The sign-in shared with the brand's other apps. */
interface CrossAppDataSource {
    val isSignedIn: Boolean

    suspend fun signOut(userId: String)

    /** The profiles signed in to the other apps, newest first, one per email. */
    suspend fun getCredentials(): List<CrossAuthProfile>
}

/**
 * Reads and ends the sessions of the brand's other apps through their identity content providers
 * (authority `<package>.identity.auth`, one path segment: the
 * session, or the hash of the user id to sign out).
 */
class AndroidCrossAppDataSource(val context: Context) : CrossAppDataSource {
    /** The packages that answered the last query; null until the first one. */
    var cachedPackages: List<String>? = null

    /**
     * From config, this app's own package is dropped so it never queries itself. Once
     * cachedPackages is set it is used as it is.
     */
    private val otherPackages: List<String>
        get() = cachedPackages ?: IdentityMobileConfig.crossAppInfos.value
            .map { it.androidPackageName }
            .filter { it != context.applicationContext.packageName }

    /**
     * Stops at the first package that returns a profile; a failed query counts as signed out.
     */
    override val isSignedIn: Boolean
        get() = otherPackages.any { queryAuthContract(it).getOrNull().orEmpty().isNotEmpty() }

    fun queryAuthContract(packageName: String): Result<List<CrossAuthProfile>> = runCatching {
        // runCatching turns a missing provider or a failed query into a failure Result instead of
        // throwing.
        context.contentResolver.query(sessionUri(packageName), null, null, null, null).readCrossAuthProfiles()
    }

    override suspend fun getCredentials(): List<CrossAuthProfile> = coroutineScope { fetchCredentials(this@AndroidCrossAppDataSource) }

    override suspend fun signOut(userId: String) {
        for (packageName in otherPackages) {
            // Packages with no profile, or whose query fails, are skipped.
            val profile = queryAuthContract(packageName).getOrNull()?.firstOrNull() ?: continue
            // A failed delete is ignored, so the remaining apps are still signed out.
            runCatching {
                // The path segment is the user id's String.hashCode in decimal ("a" gives 97); the
                // only selection argument is that app's auth time.
                context.contentResolver.delete(
                    authorityUri(packageName, userId.hashCode().toString()),
                    null,
                    arrayOf(profile.authDatetime.toString()),
                )
            }
        }
    }

    private fun sessionUri(packageName: String): Uri = authorityUri(packageName, "session")

    private fun authorityUri(packageName: String, segment: String): Uri = Uri.parse("content://$packageName.identity.auth/$segment")
}
