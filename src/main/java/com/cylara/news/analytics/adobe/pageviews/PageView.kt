/*
 * Lets any screen view set content type, section, sponsor name and template in the inherited
 * context data. Each setter stores its value unchanged and overwrites any earlier value for the
 * same key.
 */
package com.cylara.news.analytics.adobe.pageviews

import com.cylara.news.analytics.adobe.AnalyticsMetric
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template

/**
 * Generic screen view type that can be used for any view.
 *
 */
open class PageView : AnalyticsMetric(), Viewable {

    fun setContentType(contentType: ContentType) {
        putValue("nbcuots.contenttype", contentType.toString(), false)
    }
    fun setSection(section: String) {
        putValue("nbcuots.section", section, false)
    }

    fun setSponsorName(sponsorName: String) {
        putValue("nbcuots.sponsorname", sponsorName, false)
    }

    fun setTemplate(template: Template) {
        putValue("nbcuots.template", template.toString(), false)
    }
}
