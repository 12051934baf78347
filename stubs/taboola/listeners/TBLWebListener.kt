// Stand-in for the Taboola SDK's web unit listener (com.taboola.android.listeners.TBLWebListener),
// which the registry does not serve.
package com.taboola.android.listeners

open class TBLWebListener {
    open fun onRenderFailed(url: String?, error: String?) {}

    open fun onRenderSuccessful(url: String?, height: Int) {}
}
