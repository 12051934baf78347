package com.cylara.news.network.model

/** Card size a feed item asks for. */
enum class Size { MEDIUM, LARGE, XLARGE }
