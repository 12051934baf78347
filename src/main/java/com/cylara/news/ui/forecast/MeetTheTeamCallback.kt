/*
 * Handles a tap on a weather team author: it records a content click for the weather experts
 * module, then opens the author's link in a custom tab through the given controller.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.viewmodel.ComposeWeatherViewModel

/** A tap on an author of the weather team card: tracked, then the author's page opens in a custom tab. */
class MeetTheTeamCallback(
    private val activity: Activity?,
    private val model: ComposeWeatherViewModel,
    private val team: MeetTheTeam,
    private val controller: CustomTabServiceController
) : (Author) -> Unit {
    override fun invoke(author: Author) {
        // Without a link or an activity the tap is ignored and nothing is tracked, because both
        // checks come before the analytics call.
        val url = author.url ?: return
        val context = activity ?: return
        model.analyticsManager.trackWeatherModule(ActionModule.CONTENT_CLICK, WeatherActionName.WEATHER_EXPERTS)
        controller.launchCustomTab(context, CustomTabsIntent.Builder().build(), Uri.parse(url))
    }
}
