package com.cylara.identity.log

/** Where the SDK's log lines go so that crash reports carry them. */
interface CrashReporterInterface {
    /**
     * One line of text per call; there is no level or tag argument.
     */
    fun log(message: String)
}
