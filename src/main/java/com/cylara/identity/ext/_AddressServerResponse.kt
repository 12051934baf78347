package com.cylara.identity.ext

import com.cylara.identity.network.responses.AddressServerResponse
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.ServerResponseData
import com.cylara.identity.network.responses.ServerResultData

/** An address answer as the service's error result (its status and message). */
internal fun AddressServerResponse.toApiError(): ServerResponse =
    ServerResponseData(ServerResultData(code = status, message = getMessage()))
