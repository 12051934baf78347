// Stand-in for the Branch deep-linking SDK (io.branch.sdk.android:library), which the registry does
// not serve: the instance, session start with its callback, request metadata and short links. No
// Branch service is reached: a session reports an open without a Branch link, and a short link is
// the content's own URL.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class BranchError(val message: String, val errorCode: Int) {
    override fun toString(): String = message
}

class Branch private constructor(val context: Context) {

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    val requestMetadata = JSONObject()

    fun setRequestMetadata(key: String, value: String) {
        requestMetadata.put(key, value)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity?) {
        private var data: Uri? = null
        private var callback: BranchReferralInitListener? = null

        fun withData(uri: Uri): InitSessionBuilder = apply { data = uri }

        fun withCallback(listener: BranchReferralInitListener): InitSessionBuilder = apply { callback = listener }

        fun init() {
            // Callback runs at once, ignoring data and activity; Branch reports it asynchronously.
            callback?.onInitFinished(JSONObject().put("+clicked_branch_link", false), null)
        }

        fun reInit() = init()
    }

    companion object {
        private var instance: Branch? = null
        var delayedSessionInitialization: Boolean = false
            private set

        @JvmStatic
        fun getAutoInstance(context: Context): Branch =
            instance ?: Branch(context.applicationContext).also { instance = it }

        @JvmStatic
        fun expectDelayedSessionInitialization(expectDelayedInit: Boolean) {
            delayedSessionInitialization = expectDelayedInit
        }

        @JvmStatic
        fun sessionBuilder(activity: Activity?): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
