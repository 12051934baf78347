package com.cylara.identity.model

/** An image, by its link. */
data class Image(val url: String)
