package com.cylara.identity

/** Marks SDK members meant for the SDK's own modules. */
annotation class InternalIdentityApi

/** Marks members shared with the login bridge. */
annotation class InternalLoginBridgeApi
