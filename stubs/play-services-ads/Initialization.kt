// Stand-in for Google Mobile Ads initialization types (com.google.android.gms.ads.initialization),
// which the registry does not serve.
package com.google.android.gms.ads.initialization

/**
 * Adapter statuses are plain strings here; the library maps names to AdapterStatus objects.
 */
class InitializationStatus(val adapterStatusMap: Map<String, String>) {
    override fun toString(): String = "InitializationStatus(adapters=$adapterStatusMap)"
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
