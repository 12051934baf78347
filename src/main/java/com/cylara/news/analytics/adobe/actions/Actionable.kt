package com.cylara.news.analytics.adobe.actions

/** Marks an analytics metric that is sent as an action (a tap or swipe), not a page view. */
interface Actionable
