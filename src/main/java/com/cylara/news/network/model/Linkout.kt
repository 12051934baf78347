package com.cylara.news.network.model

import android.os.Parcelable

/**
 * The only constructor is protected, so instances come from subclasses or reflective
 * deserialization, never direct construction.
 */
class Linkout protected constructor() : Post(null), Parcelable {
}
