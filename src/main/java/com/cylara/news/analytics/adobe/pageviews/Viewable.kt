package com.cylara.news.analytics.adobe.pageviews

/** Marks an analytics metric that is sent as a page view. */
interface Viewable
