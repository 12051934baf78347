/*
 * Creates a new OnBoardingViewModel for one onboarding page each time it is invoked, taking the
 * title and button label from string resources and a drawable resource id for currentPage. The
 * fragment passed in must be the type that matches the kind.
 */
package com.cylara.news.onboarding

import androidx.fragment.app.Fragment

import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

// Kind 0 builds the news page, any other kind the video page.
class OnBoardingPageProvider(private val fragment: NbcFragment<*>, private val kind: Int) : () -> OnBoardingViewModel {

   override fun invoke(): OnBoardingViewModel {
      val viewModel: OnBoardingViewModel
      when (kind) {

        0 -> {
           viewModel = OnBoardingViewModel()
           // Throws ClassCastException when kind is 0 but the fragment is not an
           // OnBoardingNewsFragment.
           val newsFragment: Fragment = fragment as OnBoardingNewsFragment
           var title = newsFragment.getString(R.string.on_boarding_news_title)
           viewModel.title = title
           viewModel.notifyChange()
           // The description string goes into buttonLabel; these pages set no subtitle.
           title = newsFragment.getString(R.string.on_boarding_news_description)
           viewModel.buttonLabel = title
           viewModel.notifyChange()
           viewModel.currentPage = R.drawable.ic_onboarding_latest
           viewModel.notifyChange()
        }
            else -> {
               viewModel = OnBoardingViewModel()
               // Any other kind requires an OnBoardingVideoFragment, or this cast throws.
               val videoFragment: Fragment = fragment as OnBoardingVideoFragment
               var title = videoFragment.getString(R.string.on_boarding_video_title)
               viewModel.title = title
               viewModel.notifyChange()
               title = videoFragment.getString(R.string.on_boarding_video_description)
               viewModel.buttonLabel = title
               viewModel.notifyChange()
               viewModel.currentPage = R.drawable.ic_onboarding_videos
               viewModel.notifyChange()
            }
      }

      return viewModel
   }
}
