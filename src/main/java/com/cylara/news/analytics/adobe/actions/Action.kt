/*
 * Gives UI actions setters that write section, subsection and template into the inherited context
 * data map under fixed keys, keeping the values as given without lowercasing.
 */
package com.cylara.news.analytics.adobe.actions

import com.cylara.news.analytics.adobe.AnalyticsMetric
import com.cylara.news.analytics.adobe.Template

/**
 * Base class for actions typically reported from user interface components.
 *
 */
abstract class Action : AnalyticsMetric(), Actionable {
    fun setSection(section: String) = putValue("nbcuots.section", section, false)
    fun setSubSection(subSection: String) =
        putValue("nbcuots.subsection", subSection, false)


    fun setTemplate(template: Template) = putValue("nbcuots.template", template.toString(), false)
}
