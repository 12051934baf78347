/*
 * Sends every logged message, formatted, to a crash reporter. When a throwable is present and the
 * severity reaches minCrashSeverity, it also passes that throwable to the subclass's
 * recordException. isLoggable accepts only severities at or above minSeverity.
 */
package com.cylara.identity.log

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Message
import co.touchlab.kermit.MessageStringFormatter
import co.touchlab.kermit.Severity
import co.touchlab.kermit.Tag

abstract class GenericCrashLogWriter(
    val reporter: CrashReporterInterface,
    private val minSeverity: Severity,
    private val minCrashSeverity: Severity?,
    private val formatter: MessageStringFormatter,
) : LogWriter() {
    init {
        // A null minCrashSeverity turns off exception recording. Otherwise it must not sit below
        // minSeverity: Info with Warn is accepted, and Error with Warn throws.
        if (minCrashSeverity != null && minSeverity > minCrashSeverity) {
            throw IllegalArgumentException("minSeverity ($minSeverity) cannot be greater than minCrashSeverity ($minCrashSeverity)")
        }
    }

    override fun isLoggable(tag: String, severity: Severity): Boolean {
        return severity >= minSeverity
    }

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        reporter.log(formatter.formatMessage(severity, Tag(tag), Message(message)))
        // The message is always reported first, and recording the exception comes in addition to
        // it.
        if (throwable != null && minCrashSeverity != null && severity >= minCrashSeverity) {
            recordException(throwable)
        }
    }

    /**
     * Called for a logged throwable whose severity reaches minCrashSeverity.
     */
    abstract fun recordException(throwable: Throwable)
}
