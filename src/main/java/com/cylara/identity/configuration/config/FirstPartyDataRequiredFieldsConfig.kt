package com.cylara.identity.configuration.config

/** Base of the remote settings that say which first-party data fields a profile needs. */
internal open class FirstPartyDataRequiredFieldsConfig
