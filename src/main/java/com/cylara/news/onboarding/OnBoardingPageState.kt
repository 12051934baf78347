package com.cylara.news.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Hold data for onboarding page state. */
data class OnBoardingPageState(
    @DrawableRes
    val backgroundImage: Int?,
    @DrawableRes
    val playerImage: Int? = null,
    val pageNo: Int,
    @StringRes
    val header: Int,
    @StringRes
    val description: Int
)
