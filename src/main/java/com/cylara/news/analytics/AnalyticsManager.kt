/*
 * Declares the app's analytics contract, with one method for each reportable event: lifecycle,
 * navigation, content views, video, swipes, weather and dashboard modules, login and search.
 * Callers pass enum values from the adobe package and model objects such as Post, Meta, Video and
 * Team, and the implementer turns them into reports. No method has a body, so an implementation
 * must supply every one of them. Every method returns Unit except getEventChannel.
 */
package com.cylara.news.analytics

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.DashboardActionName
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.LiveEvent
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Team
import kotlinx.coroutines.channels.Channel
import tv.freewheel.ad.AdResponse

interface AnalyticsManager {
    fun trackLaunch()
    fun trackSection(section:String)
    fun trackBack()
    fun trackClose()
    fun trackLink(pageName:String)
    /**
     * A caller that leaves out the last arguments gets a null chromecast flag and a buffer time of
     * 0. In Kotlin these defaults belong to the interface, and an override may not declare its
     * own.
     */
    fun trackVideoClick(action:VideoClickType,chromecast:Boolean? = null,bufferTime:Long = 0L)
    fun trackOpen()
    fun trackMetaView(meta:Meta)

    fun trackAction(
        moduleName:String,
        moduleType: Template,
        moduleLocation: ActionModule,
        postOrMetaUrl:String,
        postTitle:String,
        feedFormat:String,
        contentType: ContentType)

    fun trackPostAction(moduleLocation:ActionModule,post:Post)
    fun trackRefresh()
    fun trackTeam(meta:Meta,team: Team)

    fun trackEvent(
        action:String,
        postOrMetaUrl:String,
        postTitle:String,
        moduleType:Template,
        eventAction:ContentType)

    fun trackNavigation()
    /**
     * This takes the ad library's AdResponse type directly, so every implementer depends on that
     * library.
     */
    fun trackAdResponse(response:AdResponse)

    fun trackContent(type:ContentType,
                     moduleType:Template,
                     moduleName:String,
                     postorMetaUrl:String,
                     pageName:String,
                     postTitle:String)

    fun trackVideoPlay(video:Video,
                       playerType:VideoPlayerType,
                       moduleType:Template,
                       continuousPlay:ContinuousPlay,
                       contentType:ContentType)

    /**
     * Here moduleName takes the ActionModule and moduleLocation takes the Template, the reverse of
     * trackAction, so match arguments by type rather than by name.
     */
    fun trackSwipeAction(moduleName:ActionModule,
                         direction:SwipeDirection,
                         moduleLocation:Template,
                         section:String)

    fun trackLiveSwipe(direction: SwipeDirection,event:LiveEvent)
    fun trackPostView(post: Post)
    /**
     * The defaults are a page name of "weather", no subsection and highlightsTab false, so a
     * caller on any other page must pass pageName.
     */
    fun trackModuleAction(moduleName:ActionModule,section:String,pageName:String = "weather", subsection:String? = null,highlightsTab:Boolean = false)
    fun trackClick(moduleName: String, moduleType: Template,contentType:ContentType,postOrMetaUrl:String,clickAction: ClickAction)
    fun trackWeatherAction(moduleName:WeatherActionName, postOrMetaUrl:String)
    fun trackStart()
    /**
     * This is the only method that returns a value: a Channel typed Any, so a receiver must check
     * the type of each element.
     */
    fun getEventChannel(): Channel<Any>
    fun trackImpression(viewName: ContentType, moduleType: Template, moduleName: String, feedFormat: String)
    fun flush()
    fun trackIndexedAction(index:Int,viewName: String,contentType: ContentType,moduleType: Template)
    fun trackPageName(pageName: String)
    fun trackDismiss()
    fun trackPause()
    fun trackRating(rating:Double)
    fun trackStopVideo()
    fun trackError(errorDetails:String)
    fun trackCount(count:Int,viewType:String)
    fun trackStory(type: ContentType,order: Template,viewName: String,feedFormat: String,locationName:String,gameId:String)
    fun trackFastGuide(item: FastGuideItemModel)
    fun trackTap(viewName: String)
    fun trackMetaLoad(meta: Meta)
    fun trackBackground()
    fun trackDuration(start:Long,end:Long)
    fun trackSubmit(type: ContentType,view: Template,button: String,feedback: String)
    fun trackMetaShare(meta: Meta)
    fun trackSearchQuery(query: String)
    fun trackTemplate(template: Template)
    fun trackWeatherModule(section:ActionModule,name:WeatherActionName, template: Template? = null)
    /**
     * postOrMetaUrl here carries a DashboardActionName value, not a URL string, and
     * trackDashboardTap has the same parameter list.
     */
    fun trackDashboard(viewName:Template,activity:ActionModule,postOrMetaUrl:DashboardActionName)
    /**
     * order and feedFormat are nullable here, while trackContentTap and trackStory take them
     * non-null.
     */
    fun trackContentView(type: ContentType,order: Template?,viewName: String,feedFormat: String?)
    fun trackSkip()
    fun trackDashboardTap(viewName:Template,activity:ActionModule,postOrMetaUrl:DashboardActionName)
    fun trackLogin(action: String)
    fun trackLogout(action:String)
    fun trackMetaEngage(meta: Meta)
    fun trackGallery(viewName:String,gallery: Gallery,page:String)
    fun trackLiveEvent(event:LiveEvent)
    fun trackContentTap(type: ContentType, order: Template, viewName:String, feedFormat:String)
    fun trackTeamSelect(team:Team)
    fun trackForeground()
    fun trackVisit()
    fun trackVideo(video:Video)
    fun trackMetaLeave(meta:Meta)
    fun trackEnd()
}
