/*
 * Each invoke produces either the push tags held by the fragment's uaTagsManager or a fresh
 * OnBoardingViewModel filled from the fragment's alert-page string resources.
 */
package com.cylara.news.onboarding

import com.cylara.news.OnBoardingViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

// Kind 0 supplies the push tags, any other kind the view model of the alert page.
class OnBoardingAlertFactory(private val fragment: OnBoardingAlertFragment, private val kind: Int) : () -> Any? {

   /**
    * Returning Any? lets one function type serve both kinds: a tag collection or an
    * OnBoardingViewModel.
    */
   override fun invoke(): Any? {
      val viewModel: Any?
      when (kind) {

            0 -> viewModel = fragment.uaTagsManager.getTags()

         else -> {
            val model = OnBoardingViewModel()
            var title = fragment.getString(R.string.on_boarding_alert_title)
            model.title = title
            model.notifyChange()
            title = fragment.getString(R.string.on_boarding_alert_subtitle)
            model.subtitle = title
            model.notifyChange()
            title = fragment.getString(R.string.on_boarding_alert_description)
            model.buttonLabel = title
            model.notifyChange()
            // This page stores zero here, whereas the news and video pages store a drawable
            // resource id in currentPage.
            model.currentPage = 0
            model.notifyChange()
            viewModel = model
         }
      }

      return viewModel
   }

}
