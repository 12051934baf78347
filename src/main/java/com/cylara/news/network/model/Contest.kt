package com.cylara.news.network.model

import android.os.Parcel

/** A contest entry page, shown like a post. */
class Contest(parcel: Parcel) : Post(parcel)
