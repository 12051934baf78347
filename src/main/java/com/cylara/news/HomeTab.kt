/*
 * Turns the configured tab bar items into typed home tabs, each carrying its item, a menu id, a
 * fragment class and an icon. fromItems walks the items in order and makes exactly one tab per
 * item. The tab type comes from the first substring of the item's uri that matches, and a null uri
 * or a uri with no match falls back to NewsTab. Because the class is sealed, a when over HomeTab
 * can cover every subtype.
 */
package com.cylara.news

import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.dashboard.DashboardFragment
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.ui.PluginLandingFragment
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.reflect.KClass

/**
 * fragmentClass is unconstrained KClass<*>; the classes assigned in fromItems are NewsFragment,
 * PluginLandingFragment, WatchFragment and DashboardFragment.
 */
sealed class HomeTab(val item: TabBarItem, val tabId: Int, val fragmentClass: KClass<*>, val iconRes: Int) {

    /**
     * Only NewsTab fixes its own id, fragment and icon; the other subtypes take them from
     * fromItems.
     */
    class NewsTab(item: TabBarItem) : HomeTab(item,
            R.id.tabNews,
            NewsFragment::class,
            R.drawable.ic_home_selector)
    class WeatherTab(item: TabBarItem,
                     tabId: Int,
                     fragmentClass: KClass<*>,
                     iconRes: Int) : HomeTab(item, tabId, fragmentClass, iconRes)
    class ScoresTab(item: TabBarItem,
                    tabId: Int,
                    fragmentClass: KClass<*>,
                    iconRes: Int) : HomeTab(item, tabId, fragmentClass, iconRes)
    class VideosTab(item: TabBarItem,
                    tabId: Int,
                    fragmentClass: KClass<*>,
                    iconRes: Int) : HomeTab(item, tabId, fragmentClass, iconRes)
    class WatchTab(item: TabBarItem,
                   tabId: Int,
                   fragmentClass: KClass<*>,
                   iconRes: Int) : HomeTab(item, tabId, fragmentClass, iconRes)
    class AccountTab(item: TabBarItem,
                     tabId: Int,
                     fragmentClass: KClass<*>,
                     iconRes: Int) : HomeTab(item, tabId, fragmentClass, iconRes)

    companion object {
        /**
         * The result has the same size and order as the input, and duplicate items give duplicate
         * tabs; an empty list gives an empty list.
         */
        fun fromItems(items: ArrayList<TabBarItem>) : ArrayList<HomeTab> {
            val list = arrayListOf<HomeTab>()
            items.forEach {item ->
                list.add(when (item.uri) {
                    null -> NewsTab(item)
                    else -> {
                        // uri is read again here, and the "?: NewsTab" fallback covers a null
                        // result of that second read.
                        item.uri?.run {
                            when {
                                contains("://tab/news") -> NewsTab(item)
                                // Weather and scores both use PluginLandingFragment and differ
                                // only in tab id and icon.
                                contains("://tab/weather") -> WeatherTab(
                                        item,
                                        R.id.tabWeather,
                                        PluginLandingFragment::class,
                                        R.drawable.ic_weather_selector)
                                contains("://tab/scores") -> ScoresTab(
                                        item,
                                        R.id.tabScores,
                                        PluginLandingFragment::class,
                                        R.drawable.ic_score_tab)
                                // The video tab reuses NewsFragment under its own tab id.
                                contains("://tab/video") -> VideosTab(
                                        item,
                                        R.id.tabVideoHub,
                                        NewsFragment::class,
                                        R.drawable.ic_video_selector)
                                contains("://tab/watch") -> WatchTab(
                                        item,
                                        R.id.tabWatch,
                                        WatchFragment::class,
                                        R.drawable.ic_fast_selector)
                                contains("://tab/account") -> AccountTab(
                                        item,
                                        R.id.tabAccount,
                                        DashboardFragment::class,
                                        R.drawable.ic_login_selector)
                                else -> NewsTab(item)
                            }
                        } ?: NewsTab(item)
                    }
                })
            }
            // Every branch adds one tab, so no item is dropped.
            return list
        }
    }
}
