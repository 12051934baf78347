// Stand-in for Firebase Performance's URL connection instrumentation
// (com.google.firebase:firebase-perf, not served by the registry): the connection is returned as it
// is, without timing.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
