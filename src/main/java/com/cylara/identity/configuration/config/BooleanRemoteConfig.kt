package com.cylara.identity.configuration.config

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.RemoteConfigProvider

/**
 * Implementers supply only key and defaultValue; every read goes through the provider with that
 * default as fallback.
 */
@InternalIdentityApi
internal interface BooleanRemoteConfig : RemoteConfig<Boolean> {

    /**
     * Function to return the value of the config from the provider
     * @param remoteConfigProvider: The provider to read the value from. If it has no value for
     * the key, the default value will be returned.
     * @return The enabled / disabled state of the config
     */

    fun getValueOrDefault(remoteConfigProvider: RemoteConfigProvider): Boolean {
        return remoteConfigProvider.getBoolean(key, defaultValue)
    }
}
