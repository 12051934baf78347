package com.cylara.news.firebase

import android.util.Log
import com.cylara.identity.log.CrashReporterInterface

/** The app's crash reporter for the identity SDK: its log lines go to the crash log. */
class FirebaseCrashReporter : CrashReporterInterface {
    override fun log(message: String) {
        // Writes to Logcat at info level, under the Crashlytics tag.
        Log.i("Crashlytics", message)
    }
}
