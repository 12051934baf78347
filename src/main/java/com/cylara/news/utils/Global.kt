package com.cylara.news.utils

import android.location.Address

/** App-wide state: the device's last resolved address, which ad targeting prefers when set. */
object Global {
    var location: Address? = null
}
