// Stand-in for the Comscore analytics SDK (com.comscore:android-analytics), which the registry does
// not serve: the streaming analytics object and the persistent labels (consent) the app sets.
// Nothing is sent anywhere; labels are kept in memory for the process.
package com.comscore

object Analytics {
    private val configuration = Configuration()

    @JvmStatic
    fun getConfiguration(): Configuration = configuration
}

class Configuration {
    val persistentLabels: MutableMap<String, String> = HashMap()

    fun setPersistentLabel(name: String, value: String) {
        persistentLabels[name] = value
    }
}
