/*
 * Wraps the payload that JWTDecoder.decode parsed; its constructor and payload are internal to the
 * module.
 */
package com.cylara.identity.jwt

class DecodedJWTObject internal constructor(
    token: String,
    internal val payload: JwtPayload?
)
