/*
 * Adds nothing to Post; it is built from a Parcel through Post's constructor.
 */
package com.cylara.news.network.model

import android.os.Parcel
import android.os.Parcelable

class Linkout(parcel: Parcel) : Post(parcel), Parcelable {
}
