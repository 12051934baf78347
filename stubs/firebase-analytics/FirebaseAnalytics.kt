// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does
// not serve: the instance and the logEvent forms the app calls. Each event is written to the log
// with its parameters instead of being sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /**
     * Names and parameters go unchecked here, while Firebase Analytics drops invalid ones.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.get(it) }}")
    }

    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
