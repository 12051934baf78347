/*
 * Holds the onboarding screen's pager, button, page indicator and layout as lateinit fields; each
 * must be assigned before it is read, or access throws UninitializedPropertyAccessException.
 */
package com.cylara.news.onboarding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator

class BindingFacade {
    lateinit var viewPager: ViewPager2
    lateinit var button: Button
    lateinit var pageIndicator: ArticlePageIndicator
    lateinit var constraintLayout: ConstraintLayout
}
