// Stand-in for Airship's FCM push provider (com.urbanairship.android:urbanairship-fcm), which the
// registry does not serve: names the provider pushes and tokens come from.
package com.urbanairship.push.fcm

import com.urbanairship.push.PushProvider

class FcmPushProvider : PushProvider
