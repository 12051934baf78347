package com.cylara.news.analytics.adobe.actions

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType

/**
 * Generic action to report events to Adobe. This is typically used
 * for most types of user actions with UI components on the screen.
 *
 */
class ClickAction : Action() {

    fun setContentId(id: String) = putValue("nbcuots.contentid", id, false)

    fun setContentTitle(title: String) = putValue("nbcuots.contenttitle", title, false)


    fun setContentType(type: ContentType) =
        putValue("nbcuots.contenttype", type.toString(), false)

    fun setActionModule(module: ActionModule) =
        putValue("nbcuots.actionmodule", module.toString(), false)

    /**
     * Only the action name is lowercased, using the device locale, so "Share" is stored as
     * "share".
     */
    fun setActionName(name: String) = putValue("nbcuots.actionname", name, true)

    /**
     * This throws when no action name has been set or when it was stored as null, because the cast
     * does not accept null.
     */
    fun getActionName(): String {
        return contextData["nbcuots.actionname"] as String
    }
}
