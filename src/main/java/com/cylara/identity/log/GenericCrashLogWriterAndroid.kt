/*
 * A Kermit writer that accepts Info and above through the given FirebaseCrashReporter. It records
 * throwables logged at Warn or above with the shared FirebaseCrashlytics instance.
 */
package com.cylara.identity.log

import co.touchlab.kermit.DefaultFormatter
import co.touchlab.kermit.Severity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cylara.news.firebase.FirebaseCrashReporter

class GenericCrashLogWriterAndroid(
    val crashReporter: FirebaseCrashReporter
) : GenericCrashLogWriter(
    crashReporter,
    minSeverity = Severity.Info,
    minCrashSeverity = Severity.Warn,
    DefaultFormatter
) {
    override fun recordException(throwable: Throwable) {
        crashReporter?.let {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
