package com.cylara.identity.network.api.model

/**
 * The identity service environment. Every environment reaches the service at the URL given by the
 * `identity.server.url` system property (the local stand-in), default http://127.0.0.1:8091/.
 */
enum class Environment {
    Prod,
    Stage,
    Local,
    ;

    /**
     * Every environment resolves to the same server URL, so the chosen value does not change where
     * requests go.
     */
    val url: String get() = serverUrl
    val identityServicesUrl: String get() = serverUrl
    val emailValidationUrl: String get() = serverUrl
    val paceUrl: String get() = serverUrl
    val gpmUrl: String get() = serverUrl + "gpm/"

    companion object {
        val serverUrl: String
            get() = System.getProperty("identity.server.url", "http://127.0.0.1:8091/").let {
                // A trailing slash is added, so "host:8091" becomes "host:8091/" and "gpm/"
                // appends cleanly.
                if (it.endsWith("/")) it else "$it/"
            }
    }
}
