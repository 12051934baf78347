/*
 * Supplies the rows of the news widget list from the feed held in the shared in-memory cache. The
 * host calls onCreate and onDataSetChanged to refill the post list, then getCount and getViewAt to
 * build each row. getViewAt waits for the single semaphore permit that loadPosts holds while it
 * replaces the list. Each row shows an eyebrow label, the title and a rounded image fetched with
 * Glide, and carries a fill-in intent that completes the click template set on the list.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.State
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NewsWidgetRemoteViewsFactory(
    private val context: Context,
    intent: Intent,
    private val inMemoryCache: InMemoryCache<String, NewsFeed>,
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Only logged; INVALID_APPWIDGET_ID when the binding intent lacks the extra.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )
    private val posts = mutableListOf<Post>()
    private val semaphore = Semaphore(1)
    private fun loadPosts() {
        // Items that are not Post are dropped, so 3 cached items with one non-Post give getCount
        // 2. With no feed cached, the earlier rows are kept.
        val items = (inMemoryCache.get("/apps/mobile/v14/widget/news") as? NewsFeed)?.data?.items?.filterIsInstance<Post>()
        if (items == null) {
            return
        }
        semaphore.acquire()
        posts.clear()
        posts.addAll(items)
        semaphore.release()
    }

    override fun onCreate() {
        Timber.d("onCreate: appWidgetId: $appWidgetId")
        loadPosts()
    }

    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged:")
        loadPosts()
    }

    override fun onDestroy() {
        posts.clear()
    }

    /**
     * Zero makes the list show the empty view set in NewsAppWidgetMedium.
     */
    override fun getCount(): Int = posts.size
    override fun getViewAt(position: Int): RemoteViews {
        // position will always range from 0 to getCount() - 1.

        // We construct a remote views item based on our widget item xml file, and set the
        // text based on the position.
        val view =  RemoteViews(context.packageName, R.layout.layout_app_widget_news_medium_feed_item)

        // Waits at most three seconds for loadPosts to finish replacing the list.
        semaphore.tryAcquire(3, TimeUnit.SECONDS)
        val post = try {
            // The list can be emptied after getCount was read; a blank row is returned in that
            // case.
            if (posts.isEmpty()) {
                return view
            }
            posts[position]
        } finally {
            semaphore.release()
        }

        val label: String?
        val labelColor: Int
        when (post.attributes?.state) {
            // Breaking states replace the post's eyebrow with the localized breaking label and
            // colour; other posts show their own eyebrow, which may be null and leave the text
            // empty.
            State.BREAKING, State.BREAKING_WITH_EYEBROW -> {
                label = context.getText(R.string.breaking).toString()
                labelColor = R.color.news_widget_eyebrow_breaking
            }
            else -> {
                label = post.eyebrow?.label
                labelColor = R.color.news_widget_medium_text_eyebrow
            }
        }
        view.setTextViewText(R.id.tv_news_widget_medium_eyebrow, label)
        view.setTextColor(R.id.tv_news_widget_medium_eyebrow, context.getColor(labelColor))
        view.setTextViewText(R.id.tv_news_widget_medium_body, post.title)

        // Next, we set a fill-intent which will be used to fill-in the pending intent template
        // which is set on the collection view in NewsAppWidgetMedium.
        val fillInIntent = Intent().apply {
            data = Uri.parse(post.uri)
            // Position is 1-based in the extras, so the top row reports 1.
            putExtra("com.cylara.news.appwidget.extras", bundleOf(
                "com.cylara,news.appwidget.widget.type" to "news",
                "com.cylara.news,appwidget.widget.size" to "m",
                "com.cylara.news.appwidget.widget.article.position" to (position + 1),
                "com.cylara.news.appwidget.widget.selected.article" to post
            ))
        }

        // Make it possible to distinguish the individual on-click
        // action of a given item
        view.setOnClickFillInIntent(R.id.rl_news_widget_medium_feed_item, fillInIntent)

        // Load the article image, falling back to the placeholder on failure.
        val urlStr      = post.featuredImage?.small
        val imageWidth  = context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_size)
        val imageHeight = context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_size)
        val radius      = context.resources.getDimensionPixelSize(R.dimen.app_widget_news_medium_article_image_corner_radius)
        try {
            // get() blocks until the bitmap is ready, which RemoteViewsFactory allows because it
            // builds rows synchronously. The timeout is in milliseconds, and width and height come
            // from the same dimension, so the image is square.
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(urlStr)
                .timeout(900000)
                .placeholder(R.drawable.app_widget_news_medium_img_loading)
                .error(R.drawable.app_widget_news_medium_img_loading)
                .override(imageWidth, imageHeight)
                .transform(RoundedCorners(radius))
                .submit()
                .get()
            view.setImageViewBitmap(R.id.iv_news_widget_medium_news_img, bitmap)
        } catch (e: Exception) {
            // Any failure, including the timeout, falls back to the loading drawable.
            view.setImageViewResource(R.id.iv_news_widget_medium_news_img, R.drawable.app_widget_news_medium_img_loading)
        }
        return view
    }

    /**
     * Shown in a row's place while its getViewAt is still running.
     */
    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_app_widget_news_medium_feed_loading_item)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The id is the row position, so the same index maps to the same id after each refill.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean = true
}
