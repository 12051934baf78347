package com.cylara.identity.network.api.model

/**
 * Per-request extras: headers added after the SDK's own.
 */
open class RequestOverrides(val headers: Map<String, String> = emptyMap())

/**
 * Overrides for the OAuth2 requests.
 */
class OAuthRequestOverrides(headers: Map<String, String> = emptyMap()) : RequestOverrides(headers)
