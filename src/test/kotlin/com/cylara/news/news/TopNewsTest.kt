/*
 * The first test loads the top-news page through its view model and binds every resulting item
 * with NewsFeedAdapter, outside any RecyclerView. It then checks that each Article title appears
 * as the text of some bound view. Other tests check that the paged adapter resumes a shown custom
 * HTML row's web view, and how ArticleMapper maps a deescalating item and an exclusive post. The
 * last test checks that LifecycleAwareLazy fails on every read after the fragment's view is
 * destroyed.
 */
package com.cylara.news.news

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylara.news.TestApp
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.browser.NbcWebView
import com.cylara.news.core.binding.setTextOrResource
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.model.Deescalating
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Post
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.ListItemModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import com.veldato.nbcots.nbcphiladelphia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/** News tab: the top-news page of the news tab's first top-nav item loads, and the feed adapter binds each card with its title. */
@RunWith(AndroidJUnit4::class)
@RoboConfig(application = Application::class)
class TopNewsTest {

    @Test
    fun topNewsPageIsBoundAsCards() {
        val api = TestApp.apiClient()
        val configUtils = TestApp.configUtils(api)
        // Takes the navigation item whose uri contains "://tab/news" and uses its first top-nav
        // entry; first() and !! throw if the config lacks either.
        val topNews = configUtils.getNavigationItems()!!.first { it.uri?.contains("://tab/news") == true }.topNav!!.first()
        val viewModel = TopNewsViewModel(NewsRepository(api, NewsFeedCache.instance, configUtils), configUtils, ArticleMapper(TestApp.context))

        viewModel.getHomePage(topNews)
        // Only a Success ends the wait; pageMeta is then expected to be set.
        TestApp.waitFor { viewModel.homePageResult.value is ApiResult.Success }
        assertTrue(viewModel.pageMeta != null)

        // The cards' thumbnails are Fresco views, which NbcNews.onCreate makes ready.
        Fresco.initialize(TestApp.context)
        // Keeps only the page entries that are ListItemModel.
        val items = ((viewModel.homePageResult.value as ApiResult.Success).data as List<*>).filterIsInstance<ListItemModel>()
        val adapter = NewsFeedAdapter(null, object : NewsFeedAdapter.OnItemClickListener {
            override fun onItemClick(item: ListItemModel) = Unit
            override fun onItemSecondaryClick(item: ListItemModel) = Unit
        })
        adapter.submitList(items)
        val parent = FrameLayout(ContextThemeWrapper(TestApp.context, R.style.Theme_App))
        // For each position, a new holder of that position's view type is created and bound
        // directly, and all its texts are collected.
        val texts = (0 until adapter.itemCount).flatMap { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            textsOf(holder.itemView)
        }
        val articles = items.filterIsInstance<Article>()
        // Requires at least one Article, so an empty page cannot pass. Each title must equal the
        // whole text of one TextView.
        assertTrue(articles.isNotEmpty() && articles.all { it.title in texts })
    }

    /** A paged feed (section, latest, search) resumes a custom HTML row's web view once the row is on screen. */
    @Test
    fun pagedFeedResumesTheWebViewOfAShownRow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val webView = NbcWebView(activity)
        val adapter = PagedNewsFeedAdapter(activity, object : NewsFeedAdapter.OnItemClickListener {
            override fun onItemClick(item: ListItemModel) = Unit
            override fun onItemSecondaryClick(item: ListItemModel) = Unit
        })
        // The linear layout manager lets the list lay out rows once data arrives.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // One custom HTML row that carries the web view, submitted under the activity's lifecycle.
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(CustomHtmlUiModel(CustomHtml(1, "Poll", "", "<p>Vote</p>"), webView))))
        // Waits until at least one row is attached to the list.
        TestApp.waitFor { list.childCount > 0 }

        // Robolectric's shadow records whether the web view's onResume ran.
        assertTrue(shadowOf(webView).wasOnResumeCalled())
    }

    @Test
    fun aDeescalatingItemKeepsItsHeaderInTheFeed() {
        // A deescalating item holding one Header parsed by Gson, with only a title.
        val deescalating = Deescalating().apply { items = arrayListOf(Gson().fromJson("""{"title":"Storm coverage"}""", Header::class.java)) }

        val mapped = ArticleMapper(TestApp.context).mapNewsFeedItem(deescalating, null, null, "news", null)

        // single() also checks that the item maps to exactly one entry.
        assertEquals("Storm coverage", (mapped.single() as DeescalatingHeader).title)
    }

    /** An exclusive story's card shows "Exclusive" as its eyebrow. */
    @Test
    fun anExclusivePostShowsTheExclusiveEyebrow() {
        // Gson builds a post whose attributes.state is EXCLUSIVE.
        val post = Gson().fromJson("""{"title":"Scoop","attributes":{"state":"EXCLUSIVE"}}""", Post::class.java)
        val eyebrowView = TextView(TestApp.context)

        // The eyebrow may be text or a resource; setTextOrResource resolves it on the view.
        setTextOrResource(eyebrowView, ArticleMapper(TestApp.context).mapPost(post, "news", "news").eyebrow)

        assertEquals("Exclusive", eyebrowView.text.toString())
    }

    /** The page's view-lifecycle lazy (as for its feed adapter): read after the view is destroyed, it fails each time and keeps nothing. */
    @Test
    fun aViewLazyReadAfterTheViewIsDestroyedFailsEachTime() {
        val fragment = LazyReadingFragment()
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        // Each transaction is committed at once, so the fragment's view is created and then
        // destroyed before the assertion.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        manager.beginTransaction().remove(fragment).commitNow()

        // Both reads made during onDestroyView failed.
        assertEquals(listOf(true, true), fragment.reads.map { it.isFailure })
    }

    class LazyReadingFragment : Fragment() {
        private val lazyValue = LifecycleAwareLazy(this) { Any() }
        val reads = mutableListOf<Result<Any>>()

        /**
         * A plain view is returned so the fragment has a view lifecycle to destroy.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)

        override fun onDestroyView() {
            // Two reads are made before super.onDestroyView, each wrapped in runCatching so a
            // failure is recorded instead of thrown. The second read shows the first failure left
            // nothing cached.
            repeat(2) { reads += runCatching { lazyValue.value } }
            super.onDestroyView()
        }
    }

    /**
     * Collects texts depth-first; TextView subclasses count as text, and any other non-group view
     * adds nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
