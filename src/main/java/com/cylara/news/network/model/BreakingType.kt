package com.cylara.news.network.model

/** Kind of banner a breaking item is shown as. */
enum class BreakingType { BREAKING, BREAKING_EYEBROW, EXCLUSIVE, EXCLUSIVE_EYEBROW, SPECIAL_REPORTS, WAR_TOP }
