// Stand-in for OneTrust's headless consent SDK (not served): no consent has been collected
// here, so every group reports -1 (not collected).
package com.onetrust.otpublishers.headless.Public

import android.content.Context

class OTPublishersHeadlessSDK(context: Context) {
    fun getConsentStatusForGroupId(groupId: String): Int = -1
}
