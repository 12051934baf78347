/*
 * Holds only the kotlinx serializer chosen for a config object of type T.
 */
package com.cylara.identity.configuration.config

import kotlinx.serialization.KSerializer

internal class ObjectRemoteConfig <T>(
    val serializer: KSerializer<T>
) {}
