/*
 * The first test builds the article detail view model over the test API client and config, asks
 * for story 1002 and waits until the result is no longer loading. It then checks that the feed
 * holds exactly one Post with the expected title and id. The second test lays out an expandable
 * caption 480 px wide and taps it twice. It checks maxLines during and after the collapse.
 */
package com.cylara.news.news

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.core.ui.view.ExpandableTextView
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.deeplink.BranchDelegate
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.veldato.nbcots.nbcphiladelphia.android.R
import io.branch.referral.Branch
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.runMainLooper
import org.robolectric.annotation.Config as RoboConfig

/** Article detail: opening a story by its id loads that story from the content server. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class ArticleDetailTest {

    @Test
    fun openingAnArticleByIdLoadsItsContent() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        val context = TestApp.context
        // The Branch delegate gets Branch's auto instance and a new channel.
        val viewModel = ArticleDetailViewModel(
            NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils,
            BranchDelegate(context, api, Branch.getAutoInstance(context), Channel()), ArticleMapper(context)
        )

        viewModel.downloadContent("1002")
        // Waiting ends on any non-loading result, including an error; an error then fails at the
        // !! below.
        TestApp.waitFor { viewModel.resultLiveData.value.let { it != null && it !is ApiResult.Loading } }

        val feed = viewModel.resultLiveData.value!!.dataOrNull<NewsFeed>()!!
        // single() also fails if the feed holds no items or more than one.
        val article = feed.data!!.items.single() as Post
        assertEquals("Council approves longer hours for the Alder Falls library", article.title)
        assertEquals("1002", article.localID)
    }

    /** A caption expanded by a tap, tapped again, keeps its full text while it shrinks and ends on two lines. */
    @Test
    fun tappingAnExpandedCaptionCollapsesItAtTheEndOfTheAnimation() {
        // The app theme is applied so the view's styled attributes resolve.
        val caption = ExpandableTextView(ContextThemeWrapper(TestApp.context, R.style.Theme_App))
        // Ten lines of text, so a collapsed caption must cut some off.
        caption.text = "Maples at the boat launch at sunrise.\n".repeat(10)
        val parent = FrameLayout(caption.context).apply { addView(caption) }
        // Width is exactly 480 px. Height spec 0 is UNSPECIFIED, so the caption takes the height
        // its text needs, and the frame is laid out at that height. Running it again picks up the
        // height after expanding.
        fun layout() = parent.run { measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 480, measuredHeight) }
        layout()
        caption.performClick()
        // Lets the expand animation run before the new layout.
        runMainLooper(600)
        layout()

        caption.performClick()
        // Right after the second tap maxLines is still unlimited, so the whole text stays while
        // the caption shrinks.
        assertEquals(Int.MAX_VALUE, caption.maxLines)
        runMainLooper(600)
        // Once the animation has run, maxLines is 2.
        assertEquals(2, caption.maxLines)
    }
}
