// The build-time constants class the Android build generates in the app's namespace.
package com.veldato.nbcots.nbcphiladelphia.android;

public final class BuildConfig {
    public static final String FLAVOR = "philly";
    /** Authority of the identity session provider: the sibling apps query {@code <package>.identity.auth}. */
    public static final String id_identity_auth_content_provider = "com.veldato.nbcots.nbcphiladelphia.android.identity.auth";
    /** One path segment: {@code session} to read, the hash of the user id to sign out. */
    public static final String id_identity_auth_content_provider_path = "*";
}
