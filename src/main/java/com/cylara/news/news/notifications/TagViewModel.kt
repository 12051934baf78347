/*
 * Observable binding model holding one tag, which must be set before the layout reads it.
 */
package com.cylara.news.news.notifications

import androidx.databinding.BaseObservable
import com.cylara.news.data.room.model.Tag
import com.cylara.news.onboarding.OnBoardingActionListener

class TagViewModel(val listener: OnBoardingActionListener?) : BaseObservable() {
    lateinit var tag: Tag

}
