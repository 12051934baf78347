package com.cylara.identity.configuration.config

/** A remote setting: its key and the value used when the provider has none. */
internal interface RemoteConfig<T> {
    /**
     * Each flag object implements this with a constant key.
     */
    val key: String
    val defaultValue: T
}
