/*
 * Shows a swipeable pager of article pages inside the bottom sheet of DetailActivity, with close,
 * share, save and text-size buttons. onCreate builds the page list from the arguments: a single
 * article, the list that articleMapper makes from it, or nothing yet when a deep link carries only
 * a content id. In that last case the download result reaches bookmarkObserver, which adds the
 * story and then builds or refreshes the pager. setupViewPager attaches the adapter, page callback
 * and indicators. On each page selection, pageChangeListener prepares the share URL, tracks the
 * swipe and rebinds the save icon to the bookmark flow. currentPosition is shared by
 * setupViewPager and the listener, and it always holds the previously selected page until the
 * listener updates it.
 */
package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityContract
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.databinding.FragmentDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.news.dashboard.DashboardComposeViewModel
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.article.ArticleViewPagerAdapter
import com.cylara.news.news.detail.article.TextSize
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DetailFragment :
  Hilt_DetailFragment<FragmentDetailBinding>(FragmentDetailBinding::inflate),
  View.OnClickListener {
  @Inject
  lateinit var customTabServiceController: CustomTabServiceController

  @Inject
  lateinit var preferenceStorage: PreferenceStorage

  @Inject
  lateinit var analyticsManager: AnalyticsManager

  /**
   * The article from the arguments. It is null for a deep link that carries only a content id.
   * When there are several pages, setupViewPager uses its itemId to pick the starting page.
   */
  private var article: Article? = null

  /**
   * The pages shown by the pager. onCreate fills it or replaces it, and bookmarkObserver replaces
   * it when downloaded content arrives.
   */
  private var articles = arrayListOf<Article>()
  /**
   * Empty when no "contentId" argument was given. onResume treats an empty id together with a null
   * article as nothing to show.
   */
  private var contentId = ""

  private val _articleDetailViewModel by activityViewModels<ArticleDetailViewModel>()
  private val _dashboardViewModel by viewModels<DashboardComposeViewModel>()

  /**
   * Null whenever the pager's current item is outside the list, for example while the list is
   * still empty.
   */
  val currentArticle
    get() = articles.getOrNull((binding as FragmentDetailBinding).articleViewPager.currentItem)

  /**
   * NO_POSITION until the first page is set. Until the page listener updates it, it points at the
   * previous page, so the listener can find that page's fragment and work out the swipe direction.
   */
  private var currentPosition = RecyclerView.NO_POSITION

  /**
   * The Activity Result API requires this registration at construction time. The login result is
   * ignored here.
   */
  private val loginLauncher = registerForActivityResult(IdentityContract()) { }
  val dashboardViewModel: DashboardComposeViewModel get() = _dashboardViewModel

  @Inject
  lateinit var articleMapper: IArticleMapper

  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // Fills the share URL cache that the share click reads by networkObjectId, so the URL is
      // ready before the user taps share.
      articleDetailViewModel.generateShareUrl(articles[position])

      // ViewPager2's FragmentStateAdapter tags its pages "f" + position
      (childFragmentManager.findFragmentByTag("f$position") as? ArticleDetailFragment)?.let {
        it.taboolaUnit?.fetchContent()
      }

      (binding as FragmentDetailBinding).articleViewPager.requestLayout()

      (childFragmentManager.findFragmentByTag("f$currentPosition") as? DetailBaseFragment<*>)?.let {
        it.removePlayerFragment(it)
      }

      // Going from page 2 to page 1 gives SWIPE_RIGHT, and going from 1 to 2 gives SWIPE_LEFT. The
      // first selection after NO_POSITION gives null and is not tracked. Reselecting the position
      // already stored by setupViewPager is also not tracked.
      if (currentPosition != position) {
        val swipeDirection = when {
          currentPosition == RecyclerView.NO_POSITION -> null
          currentPosition > position -> SwipeDirection.SWIPE_RIGHT
          else -> SwipeDirection.SWIPE_LEFT
        }

        currentPosition = position

        if (swipeDirection != null) {
          val article = articles[position]
          analyticsManager.trackSwipeAction(
            ActionModule.PAGE_SWIPE,
            swipeDirection,
            Template.GENERAL_ARTICLE,
            article.path
          )
        }
      }

      // Cancelling the old collection means that only the page now shown drives the save icon.
      bookmarkJob?.cancel()
      // The collection checks whether this article's networkObjectId is in the current bookmark
      // set. collectLatest drops stale values, and the icon change is moved to Main because views
      // may only be touched there.
      bookmarkJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        currentArticle?.let { currentArticle ->
          dashboardViewModel.bookmarks.map { currentArticle.networkObjectId in it }.collectLatest { isSaved ->
            withContext(Dispatchers.Main) {
              (binding as FragmentDetailBinding).saveButton.setImageResource(if (isSaved) R.drawable.ic_saved else R.drawable.ic_unsaved)
            }
          }
        }
      }

      val currentArticle = articles[position]
      val articleBottomView = (binding as FragmentDetailBinding).articleBottomView
      // Pages whose kind is exactly "VIDEO" hide the bottom bar. Every other kind shows it.
      articleBottomView.isVisible = currentArticle.kind != "VIDEO"
    }

    override fun onPageScrollStateChanged(state: Int) {
      (binding as FragmentDetailBinding).articleViewPager.requestLayout()
    }
  }
  /**
   * Only a Success result is used. It takes the first Post among the feed items and maps it with
   * empty extra strings. Any other result, or a feed with no Post, changes nothing. The mapped
   * article replaces an equal entry, or it becomes the only page when the list is empty. If the
   * pager already has an adapter, it is notified; otherwise setupViewPager builds the pager.
   */
  private val bookmarkObserver = Observer<ApiResult<NewsFeed>> { result ->
    when (result) {
      is ApiResult.Success -> result.data?.data?.items?.filterIsInstance<Post>()?.firstOrNull()?.let { articleMapper.mapPost(it, "", "") }
      else -> null
    }?.let { data ->
      // A deep link by content id starts with no pages: the downloaded story is its page.
      articles = articles.map { if (it == data) data else it }.ifEmpty { arrayListOf(data) } as ArrayList<Article>
      (binding as FragmentDetailBinding).articleViewPager.adapter?.notifyDataSetChanged() ?: setupViewPager()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      @Suppress("DEPRECATION")
      article = it.getParcelable("args_article")
      contentId = it.getString("contentId") ?: ""
      // Articles in the "VIDEOS" or "LATEST_VIDEO" state, and deep-linked articles, get a single
      // page. Any other article is expanded into the list that the mapper returns.
      article?.let { article ->
        if (article.state == "VIDEOS" || article.state == "LATEST_VIDEO" || it.getBoolean(
            "isDeepLink"
          )
        ) {
          articles.add(article)
        } else {
          articles = articleMapper.mapArticle(article)
        }
      }

      // A download is started only when there is no article, the content id is non-empty and the
      // link is a deep link. Its result arrives through bookmarkObserver.
      if (article == null && contentId.isNotEmpty() && it.getBoolean("isDeepLink")) {
        articleDetailViewModel.downloadContent(contentId)
      }
    }
  }

  private fun setupViewPager() {
    // Does nothing until there is at least one page. bookmarkObserver calls this again once
    // downloaded content arrives.
    if (articles.size <= 0)
      return

    with((binding as FragmentDetailBinding)) {
      articleViewPager.apply {
        setPageTransformer(MarginPageTransformer(25.dpToPx))
        // ViewPager2 keeps its pages in an inner RecyclerView child. Nested scrolling is turned
        // off on that child.
        children.firstOrNull { it is RecyclerView }?.isNestedScrollingEnabled = false
        registerOnPageChangeCallback(pageChangeListener)
        // The adapter is created only once, so later calls keep the existing one.
        if (adapter == null) {
          adapter = ArticleViewPagerAdapter(this@DetailFragment, articles = articles)
        }
      }

      when (articles.size > 1) {
        true -> {
          pullIndicator.isVisible = false
          pageIndicator.isVisible = true
          pageIndicator.attachViewPager(articleViewPager)
          // If the argument article is not in the list, indexOfFirst returns -1 and the coercion
          // moves it to 0, the first page. Jumping without animation selects that page directly.
          article?.let { article ->
            currentPosition = articles
              .indexOfFirst { it.itemId == article.itemId }
              .coerceAtLeast(0)
            articleViewPager.setCurrentItem(currentPosition, false)
          }
        }
        else -> {
          // A single page shows the pull indicator instead of the page indicator.
          currentPosition = 0
          pullIndicator.isVisible = true
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The observer is bound to the view lifecycle, so results are not delivered while the view is
    // gone.
    articleDetailViewModel.resultLiveData.observe(viewLifecycleOwner, bookmarkObserver)

    // Covers the case where the mapper returned an empty list for the argument article.
    if (article != null && articles.isEmpty()) {
      articles.add(article!!)
    }

    setupViewPager()
    with(binding as FragmentDetailBinding) {
      closeButton.setOnClickListener(this@DetailFragment)
      shareButton.setOnClickListener(this@DetailFragment)
      saveButton.setOnClickListener(this@DetailFragment)
      resetSizeButton.setOnClickListener(this@DetailFragment)
      // Retrying repeats the content-id download. Its result comes back through bookmarkObserver.
      retryView.setListener {
        articleDetailViewModel.downloadContent(contentId)
      }
    }
  }

  override fun onClick(view: View) {
    when (view.id) {
      // Closing hides the host's bottom sheet. The cast requires the host activity to be a
      // DetailActivity.
      R.id.closeButton -> (activity as DetailActivity).bottomSheetBehavior.state =
        BottomSheetBehavior.STATE_HIDDEN
      // Sharing flags the host activity's isExitPending and tracks the event. It then shares the
      // cached URL, or falls back to the article's own url when no URL is cached yet.
      R.id.share -> currentArticle?.let { currentArticle ->
        (activity as DetailActivity).isExitPending = true

        analyticsManager.trackEvent(
          action = currentArticle.resolvedSyndicateId,
          postTitle = currentArticle.title,
          postOrMetaUrl = currentArticle.path,
          moduleType = Template.GENERAL_ARTICLE,
          eventAction = getContentType(currentArticle)
        )

        startActivity(
          IntentUtils.shareIntent(
            currentArticle.title,
            articleDetailViewModel.shareUrlCache[currentArticle.networkObjectId]
              ?: currentArticle.url
          )
        )
      }
      // Saving builds an action key of the form "article-" plus the syndicate id. When loggedIn is
      // true, the bookmark is toggled in a coroutine. Otherwise the attempt is reported and the
      // login screen is opened.
      R.id.save -> currentArticle?.let { currentArticle ->
        val key = "article-${currentArticle.resolvedSyndicateId}"
        val useBlocking = dashboardViewModel.loggedIn.value

        if (useBlocking) {
          viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.toggleBookmark(
              article = currentArticle,
              actionName = key,
              template = Template.GENERAL_ARTICLE,
              contentType = getContentType(currentArticle),
            )
          }
        } else {
          dashboardViewModel.reportAction(
            path = currentArticle.path,
            template = Template.GENERAL_ARTICLE,
            actionModule = ActionModule.ITEM_SAVE_LOGIN_BAR,
            actionName = key,
            contentId = currentArticle.resolvedSyndicateId,
            contentTitle = currentArticle.title,
            contentType = getContentType(currentArticle),
          )

          loginLauncher.launch(IdentityArgs())
        }
      }
      // A stored size that matches no TextSize counts as MEDIUM. The stored value then moves to
      // nextSize, and the new size is sent as the tracked module name.
      R.id.resetSize -> {
        val textSize = preferenceStorage.getTextSize()
        val newSize = (TextSize.values().find { textSize == it.size } ?: TextSize.MEDIUM)
          .nextSize().size

        preferenceStorage.setTextSize(newSize)

        currentArticle?.also {
          val articleType = getContentType(it)
          analyticsManager.trackClick(
            moduleName = newSize.toString(),
            moduleType = Template.GENERAL_ARTICLE,
            contentType = articleType,
            postOrMetaUrl = it.path,
            clickAction = ClickAction().apply {
              setContentId(it.resolvedSyndicateId)
              setContentTitle(it.title)
            }
          )
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // When there is neither an article nor a content id, the home screen is started.
    if (contentId.isEmpty() && article == null) {
      startActivity(IntentUtils.homeIntent(requireContext()))
    }
  }

  companion object {
    @JvmStatic
    fun getContentType(article: Article): ContentType {
      return when {
        article.leadVideoUri.isEmpty() -> {
          ContentType.ARTICLE
        }
        else -> {
          ContentType.ARTICLE_LEAD_VIDEO
        }
      }
    }
  }

  val articleDetailViewModel: ArticleDetailViewModel get() = _articleDetailViewModel

    /**
     * Holds the current save-icon collection. It is replaced on each page selection and cleared
     * when the view is destroyed.
     */
    private var bookmarkJob: Job? = null

    override fun onDestroyView() {
        // Stops the collection before the view goes away, since it writes to the binding's
        // saveButton.
        bookmarkJob?.cancel()
        bookmarkJob = null

        super.onDestroyView()
    }
}
