package com.cylara.news.core.other

import android.content.Context

import com.cylara.news.core.PreferenceStorage

public class UrlHelper(private val context: Context, private val preferenceStorage: PreferenceStorage) {
    /**
     * Each property builds its own UrlLazy on first access; the four are separate instances built
     * from the same inputs.
     */
    public val firstUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage) }
    public val secondUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage) }
    public val thirdUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage) }
    public val fourthUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage) }
}
