/*
 * Contract for deep-link helpers: creating share links, setting up with the home screen, handling
 * new intents and releasing references on destroy. Because it is sealed, implementations must live
 * in this module and package.
 */
package com.cylara.news.deeplink

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cylara.news.HomeActivity
import com.cylara.news.HomeViewModelMapper
import com.cylara.news.model.Article
import kotlinx.coroutines.Deferred

sealed interface DeeplinkAssist {
    fun createArticleLink(article: Article): Deferred<String>

    fun initialize(home: HomeActivity, intentCallback: HomeViewModelMapper)

    fun handleIntent(
        activity: FragmentActivity,
        intent: Intent,
        branchCallback: HomeViewModelMapper
    )

    fun onDestroy()
}
