/*
 * Forwards each Ktor logging message to the Kermit logger at info level.
 */
package com.cylara.identity.network

import co.touchlab.kermit.Logger

internal class KtorHttpClientLogger(
    private val logger: Logger
) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        logger.i(message)
    }
}
