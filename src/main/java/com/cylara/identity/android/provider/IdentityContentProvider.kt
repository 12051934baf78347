/*
 * Exposes the signed-in user's session to other apps through a single configured URI. Query waits
 * for the SDK to be ready, then returns a cursor with one profile row, or no rows when nobody is
 * signed in. Delete signs the user out, but only when the id in the URI path equals the hash of
 * the current user id. Query, getType and delete throw for every other URI, while insert and
 * update change nothing. Query and delete block the calling thread with runBlocking on the IO
 * dispatcher, polling readiness every 50 ms with no time limit.
 */
package com.cylara.identity.android.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.android.IdentitySDK
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.ext.authProfileColumns
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignOutType
import com.veldato.nbcots.nbcphiladelphia.android.BuildConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * A [ContentProvider] intended to provide access to sign out and fetch user session information.
 */
public class IdentityContentProvider : ContentProvider() {

    public companion object {
        public const val defaultFlags: Int = 0
    }

    /**
     * Built lazily on first use. It registers only the authority and path from build config under
     * code 1234, and every other URI yields NO_MATCH.
     */
    private val uriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(
                BuildConfig.id_identity_auth_content_provider,
                BuildConfig.id_identity_auth_content_provider_path,
                1234
            )
        }
    }

    /**
     * Does no setup here, because query and delete each wait for SDK readiness themselves.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        when (uriMatcher.match(uri)) {
            1234 -> Unit
            else -> throw IllegalStateException("Invalid Uri $uri")
        }
        // runBlocking holds this synchronous provider call until the coroutine finishes. The
        // readiness loop never times out.
        return runBlocking(Dispatchers.IO) {
            while (!IdentitySDK.isReady) {
                delay(50L)
            }
            // With no profile this is null and the cursor stays empty. A missing authentication
            // time makes requireNotNull throw.
            val profile = SharedIdentitySDK.profile?.let {
                CrossAuthProfile(
                    appPackage = requireNotNull(context).applicationContext.packageName,
                    authDatetime = requireNotNull(
                        SharedIdentitySDK.getUserAuthCoordinator().settings.getAuthenticationDateTime()
                    ).value.epochSeconds,
                    name = it.firstName?.takeIf { name -> name.isNotBlank() }
                        ?.trim()
                        ?.let { name ->
                            val lastName = it.lastName?.takeIf { name -> name.isNotBlank() }?.trim()
                            // Example: a first name of " Ann " and a last name of " Lee " give
                            // "Ann Lee", and a blank last name gives just "Ann". A null or blank
                            // first name gives a null name even when a last name exists.
                            if (lastName != null) "$name $lastName" else name
                        },
                    email = it.email
                )
            }
            // The row values must follow the column order of authProfileColumns. The initial
            // capacity is 1 or 0 to match the row count.
            MatrixCursor(
                authProfileColumns,
                if (profile != null) 1 else 0
            ).apply {
                profile?.let {
                    addRow(
                        arrayOf(
                            it.appPackage,
                            it.email,
                            it.name,
                            it.authDatetime
                        )
                    )
                }
            }
        }
    }

    override fun getType(uri: Uri): String? {
        when (uriMatcher.match(uri)) {
            1234 -> Unit
            else -> throw IllegalStateException("Invalid Uri $uri")
        }
        // The one valid URI always reports this MIME type.
        return "com.cylara.id/session"
    }

    /**
     * Inserts are ignored, and null tells the caller nothing was created.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        when (uriMatcher.match(uri)) {
            1234 -> Unit
            else -> throw IllegalStateException("Invalid Uri $uri")
        }
        return runBlocking(Dispatchers.IO) {
            // The first path segment is parsed as an Int. A missing segment returns 0, and a
            // non-numeric one makes toInt throw.
            val id = uri.pathSegments.firstOrNull()?.toInt()
                ?: return@runBlocking 0
            // The first selection argument is required, and it is later passed to logout as
            // referringPage.
            val authDateTime = selectionArgs?.firstOrNull()
                ?: return@runBlocking 0
            while (!IdentitySDK.isReady) {
                delay(50L)
            }
            // With no user id this is null, which never equals the Int id, so nothing is signed
            // out.
            val userId = SharedIdentitySDK.userId?.hashCode()
            if (userId != id) {
                return@runBlocking 0
            }
            // The sign-out is recorded as cross-authentication from an unknown page.
            val pageName = PageName.UNKNOWN
            val signOutType = SignOutType.CrossAuthentication
            IdentitySDK.ensureInitialized()
            SharedIdentitySDK.logout(
                pageName = pageName.pageEventName,
                pageType = pageName.pageType.pageTypeEventName,
                referringPage = authDateTime,
                signOutType = signOutType
            )
            // Returns 1 for the single session removed, while every rejected case above returns 0.
            return@runBlocking 1
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Updates are not supported, so zero rows are reported as affected.
        return 0
    }
}
