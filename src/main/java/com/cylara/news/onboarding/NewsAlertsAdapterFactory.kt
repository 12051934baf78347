/*
 * Builds a new NewsAlertsTagListAdapter on each call, giving it an OnBoardingActionListener made
 * from the onboarding alert fragment passed in at construction.
 */
package com.cylara.news.onboarding

import androidx.lifecycle.LifecycleOwner

import com.cylara.news.news.notifications.NewsAlertsTagListAdapter

class NewsAlertsAdapterFactory(private val fragment: OnBoardingAlertFragment) : (LifecycleOwner) -> NewsAlertsTagListAdapter {

   override fun invoke(it: LifecycleOwner): NewsAlertsTagListAdapter {
      return NewsAlertsTagListAdapter(OnBoardingActionListener(fragment))
   }
}
