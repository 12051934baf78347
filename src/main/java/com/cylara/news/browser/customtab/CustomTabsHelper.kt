package com.cylara.news.browser.customtab

import android.content.Context
import android.net.Uri
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Holds the package used for Custom Tabs and prepares uris opened in them.
 */
object CustomTabsHelper {
    @JvmField
    var preferredPackage: String? = null

    /**
     * Adds the "ref" query parameter to uris of the app's own site.
     *
     * @param uri the Uri to be opened.
     * @param context The host context.
     * @param buildUriFunction optional further changes to the uri builder.
     */
    @JvmStatic
    fun addRefParameter(
        uri: Uri,
        context: Context,
        buildUriFunction: ((Uri.Builder) -> Unit?)? = null
    ): Uri {
        var newUri = uri
        val baseUrl = context.getString(R.string.base_url)
        val domain = baseUrl.replace("https://www.", "")
        val host = uri.host
        // Hosts of other sites are returned unchanged and buildUriFunction is not invoked for
        // them.
        if (host != null && host.removePrefix("www.").startsWith(domain)) {
            val builder = Uri.parse(newUri.toString()).buildUpon()
            // add the "ref" query parameter if it is missing
            if (!newUri.queryParameterNames.contains("ref")) {
                builder.appendQueryParameter("ref", "app")
            }
            // Runs after the ref parameter is added, so callers see and may change it.
            buildUriFunction?.invoke(builder)
            newUri = builder.build()
        }
        return newUri
    }
}
