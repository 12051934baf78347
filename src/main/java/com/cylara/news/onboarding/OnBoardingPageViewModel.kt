package com.cylara.news.onboarding

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel

/**
 * Shared by the onboarding Compose pages: holds the grain bitmap so it is decoded once.
 */
class OnBoardingPageViewModel : ViewModel() {
    /**
     * Null until the first page decodes the bitmap; it is kept as long as the view model's owner.
     */
    var cachedImage: ImageBitmap? = null
}
