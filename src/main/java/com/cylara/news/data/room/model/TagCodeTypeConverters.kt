package com.cylara.news.data.room.model

/** Type converters named for the tag code column; the code is stored as plain text. */
class TagCodeTypeConverters
