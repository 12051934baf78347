/*
 * Chooses which installed app should open a web link as a Custom Tab and launches it there, or
 * opens the link in BrowserActivity when no such app is found. The chosen package is cached in
 * CustomTabsHelper.preferredPackage, so the package-manager lookup runs only while that field is
 * null, and a failed lookup leaves it null so the next call tries again. Before launching, the uri
 * passes through CustomTabsHelper.addRefParameter.
 */
package com.cylara.news.browser.customtab

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import com.cylara.news.browser.BrowserActivity
import javax.inject.Inject
import timber.log.Timber

/**
 * Controller class that decides whether or not to use Chrome Custom Tabs to launch the
 * URL clicked by the user.
 */
class CustomTabServiceController @Inject constructor() : ServiceConnectionCallback {

    interface ConnectionCallback
    interface ChromeCustomTabFallback

        /**
         * Resolves the package that supports Custom Tabs and opens the uri in it, falling back
         * to the in-app browser when no such package exists.
         */
        fun launchCustomTab(context: Context,
                            intent: CustomTabsIntent, uri: Uri) {
            // A cached value skips the whole lookup, and every caller shares it through the
            // CustomTabsHelper object.
            var packageName = CustomTabsHelper.preferredPackage
            if (packageName == null) {
                val packageManager = context.packageManager
                // A generic web VIEW intent lists the apps that can open http links, and the same
                // intent is reused for the default-handler and specialized-handler queries.
                val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
                val defaultViewHandlerPackageName =
                    if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null

                // collect the browsers that provide a Custom Tabs service
                val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
                val packagesSupportingCustomTabs = ArrayList<String>()
                for (info in resolvedActivityList) {
                    val serviceIntent = Intent()
                    // An app counts as Custom Tabs capable only if it resolves a service for this
                    // action, and browsers without one are skipped.
                    serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                    serviceIntent.setPackage(info.activityInfo.packageName)
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                    }
                }

                // With no matches the cache stays empty and the in-app browser is used; a single
                // match is taken without ranking.
                if (packagesSupportingCustomTabs.isEmpty()) {
                    CustomTabsHelper.preferredPackage = null
                } else if (packagesSupportingCustomTabs.size == 1) {
                    CustomTabsHelper.preferredPackage = packagesSupportingCustomTabs[0]
                } else {
                    var useDefaultViewHandler = false
                    // With two or more candidates, the default handler wins only if it supports
                    // Custom Tabs and no app registers a filter narrowed to hosts and paths for
                    // this link.
                    if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                        // the default handler is only used when no app handles specific data paths
                        var hasSpecializedHandler = false
                        try {
                            val handlers = context.packageManager.queryIntentActivities(
                                activityIntent,
                                PackageManager.GET_RESOLVED_FILTER
                            )
                            if (handlers.size != 0) {
                                for (handler in handlers) {
                                    val filter = handler.filter
                                    // A handler is specialized only when its filter lists at least
                                    // one data authority and at least one data path and it has
                                    // activity info.
                                    if (filter == null || filter.countDataAuthorities() == 0
                                        || filter.countDataPaths() == 0 || handler.activityInfo == null
                                    ) {
                                        continue
                                    }
                                    hasSpecializedHandler = true
                                    break
                                }
                            }
                        } catch (e: RuntimeException) {
                            // A lookup failure is logged and treated as no specialized handler.
                            Timber.d("Runtime exception while getting specialized handlers")
                        }
                        // Example: the candidates are the default browser and com.android.chrome,
                        // and there is no specialized handler, so the default browser is kept. If
                        // the default handler is not in the list, the Chrome checks below decide.
                        useDefaultViewHandler = !hasSpecializedHandler &&
                            packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
                    }
                    // Otherwise the Chrome packages are tried in fixed order. If none is
                    // installed, preferredPackage stays null and the in-app browser is used.
                    if (useDefaultViewHandler) {
                        CustomTabsHelper.preferredPackage = defaultViewHandlerPackageName
                    } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                        CustomTabsHelper.preferredPackage = "com.android.chrome"
                    } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                        CustomTabsHelper.preferredPackage = "com.chrome.beta"
                    } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                        CustomTabsHelper.preferredPackage = "com.chrome.dev"
                    } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                        CustomTabsHelper.preferredPackage = "com.google.android.apps.chrome"
                    }
                }
                packageName = CustomTabsHelper.preferredPackage
            }

            // skip Chrome Custom Tab if a package name is not defined
            if (packageName == null) {
                // On this path the tab intent is unused and no ref parameter is added.
                context.startActivity(BrowserActivity.buildIntent(context, uri.toString()))
                return
            }

            // Pinning the intent to the chosen package keeps the system from offering another app.
            intent.intent.setPackage(packageName)
            // Use the uri from this service for the custom tabs after adding the ref url param
            intent.launchUrl(context, CustomTabsHelper.addRefParameter(uri, context))
        }
}
