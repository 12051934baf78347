/*
 * Extends FirstPartyDataRequiredFieldsConfig with a shared remote config for an array of data
 * input field settings, each element handled by DataInputFieldConfigurationSerializer.
 */
package com.cylara.identity.configuration.config

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.model.DataInputFieldConfiguration
import com.cylara.identity.serializers.DataInputFieldConfigurationSerializer
import kotlinx.serialization.builtins.ArraySerializer

@InternalIdentityApi
internal class FirstPartyDataInputConfiguration: FirstPartyDataRequiredFieldsConfig()
{
    companion object {
        /**
         * Lives in the companion, so one instance is shared by every
         * FirstPartyDataInputConfiguration.
         */
        val dataInputFieldsConfig: ObjectRemoteConfig<Array<DataInputFieldConfiguration>> =
            ObjectRemoteConfig(
                ArraySerializer(DataInputFieldConfiguration::class,
                    DataInputFieldConfigurationSerializer
                )
            )
    }
}
