package com.cylara.news.core.other

import android.content.Context
import android.net.Uri

import com.cylara.news.core.PreferenceStorage
import com.veldato.nbcots.nbcphiladelphia.android.R

public class UrlHelper(private val context: Context, private val preferenceStorage: PreferenceStorage) {
    /**
     * Each property builds its own value on first access (UrlLazy, by index).
     */
    public val firstUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage, 0) }
    public val secondUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage, 1) }
    public val thirdUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage, 2) }
    public val fourthUrl: Lazy<UrlProvider> = lazy { UrlLazy(context, preferenceStorage, 3) }
}

/** One of the values the web views read: a URL, a host or a basic-auth credential. */
public typealias UrlProvider = String

/**
 * The value at [index]: 0 the content server's base URL (the app's base_url setting), 1 its host,
 * 2 and 3 the basic-auth user and password for that host (empty: the config names none, so pages
 * load without them).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun UrlLazy(context: Context, preferenceStorage: PreferenceStorage, index: Int): UrlProvider {
    val baseUrl = context.getString(R.string.base_url)
    return when (index) {
        0 -> baseUrl
        1 -> Uri.parse(baseUrl).host.orEmpty()
        else -> ""
    }
}
