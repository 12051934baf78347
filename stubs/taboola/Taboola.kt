// Stand-in for the Taboola SDK entry points (com.taboola.android.Taboola, TBLPublisherInfo), which
// the registry does not serve; the rest of that SDK's pieces in the tree keep their own files.
package com.taboola.android

class TBLPublisherInfo(val publisherName: String)

object Taboola {
    var publisherInfo: TBLPublisherInfo? = null
        private set

    @JvmStatic
    fun init(publisherInfo: TBLPublisherInfo) {
        // Only records the publisher here; the SDK's init also sets the SDK up.
        this.publisherInfo = publisherInfo
    }

    @JvmStatic
    fun getWebPage() = com.taboola.android.tblweb.TBLWebPage()
}
