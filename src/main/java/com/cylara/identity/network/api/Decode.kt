package com.cylara.identity.network.api

import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.ServerResponse
import kotlinx.serialization.serializer

/**
 * Reads the body as [D] and returns it as [R]; a missing or unreadable body throws ParseException,
 * an answer whose result code is not 200 throws ApiException.
 */
internal inline fun <reified D : R, R : ServerResponse> IdentityHttpResponse.decode(): R {
    // A null body becomes a ParseException whose message is "Response body missing".
    val text = body ?: throw ParseException(null)
    val parsed = try {
        decodeFromString(serializer<D>(), text)
    } catch (t: Throwable) {
        // Every decoding failure is wrapped, so callers only have to catch one type.
        throw ParseException(t)
    }
    // A body that decodes can still be a failure; the result code decides.
    if (parsed.result.code != 200) throw ApiException.fromResponse(parsed)
    return parsed
}
