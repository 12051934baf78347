package com.cylara.news.analytics.adobe.pageviews

/** Page view of a content detail screen (article, gallery, video). */
class DetailPageView : PageView()
