/*
 * A Throwable whose message is always "Failed to launch the SDK".
 */
package com.cylara.identity.android.integration

class IdentitySDKException (errorType: IdentityResult.Error.ErrorType): Throwable("Failed to launch the SDK")
