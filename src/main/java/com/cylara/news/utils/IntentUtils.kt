package com.cylara.news.utils

import android.content.Context
import android.content.Intent

/**
 * Intents the app starts itself with. Every screen link (main screen, tabs, deep links, web pages
 * with a "title" extra) goes to the home activity, which hands the intent to its screens; the
 * activity is named by class name so this file does not depend on it.
 */
object IntentUtils {
    private const val HOME_ACTIVITY = "com.cylara.news.HomeActivity"

    fun homeIntent(context: Context): Intent = Intent().setClassName(context, HOME_ACTIVITY)

    fun createMainIntent(context: Context): Intent = homeIntent(context)

    /** For a link the caller sets as the intent's data. */
    fun createLinkIntent(context: Context): Intent = homeIntent(context)

    /** For a web page the caller sets as the intent's data, with its "title" extra. */
    fun createWebViewIntent(context: Context): Intent = homeIntent(context)

    fun webViewIntent(context: Context): Intent = createWebViewIntent(context)

    fun createViewIntent(context: Context): Intent = createWebViewIntent(context)

    /** A share sheet for a link, with the title as the subject. */
    fun shareIntent(title: String?, url: String?): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        }
        return Intent.createChooser(send, title)
    }

    fun createShareIntent(title: String?, url: String?): Intent = shareIntent(title, url)
}
