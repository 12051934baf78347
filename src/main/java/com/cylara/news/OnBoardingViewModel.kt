/*
 * Bindable holder for an onboarding page's texts and page index.
 */
package com.cylara.news

import androidx.databinding.BaseObservable

class OnBoardingViewModel: BaseObservable() {
   var title: String=""
   var subtitle: String=""
   var buttonLabel: String=""
   var currentPage = -1
}
