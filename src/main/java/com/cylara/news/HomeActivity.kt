/*
 * Hosts the home screen. It forwards new intents to the NbcFragment instances inside the
 * navigation host, records a story analytics event when the activity is opened from the news app
 * widget, and binds the view model to its lifecycle. The navigation host and the in-app message
 * display are built lazily by HomeLazyInitializer, selected by index. onResume applies the in-app
 * messaging preference, onStart queues widget reloads and starts the deeplink helper, and
 * onDestroy tears down the view model, the in-app display and the deeplink helper, in that order.
 */
package com.cylara.news

import com.cylara.news.core.PreferenceStorage
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.firebase.inAppMessage.NBCInAppMessageDisplay
import com.cylara.news.home.databinding.ActivityHomeBinding
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Post
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.viewModels
import javax.inject.Inject

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var configUtils: ConfigUtils
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    private val viewModel: HomeViewModel by viewModels()
    private val binding: ActivityHomeBinding? by ActivityBindingPropertyDelegate(this, ActivityHomeBinding::inflate)
    /**
     * Built on first read by HomeLazyInitializer with index 0; handleNewIntent casts the value to
     * NavHostFragment.
     */
    private val navHostLazy = lazy(HomeLazyInitializer(this, 0))
    /**
     * Built by HomeLazyInitializer with index 1 and cast to NBCInAppMessageDisplay; onDestroy
     * reads it, so it is created there if onResume never did.
     */
    private val inAppDisplayLazy = lazy(HomeLazyInitializer(this, 1))

    /**
     * Null when the binding is null.
     */
    override fun getContentView(): View? {
        return this.binding?.homeContainer
    }

    override fun handleNewIntent(intent: Intent) {
        // setIntent makes later getIntent calls return the new intent; analytics are then tracked
        // from it.
        intent?.let { setIntent(it) }
        intent?.let { trackWidgetIntent(it) }

        (navHostLazy.value as NavHostFragment).childFragmentManager.fragments.forEach {
            if (it is NbcFragment<*>) {
                it.handleNewIntent(intent)
            }
        }
    }

    private fun trackWidgetIntent(intent: Intent) {
        // Nothing is tracked when the intent has no widget extras bundle.
        intent.extras?.getBundle("com.cylara.news.appwidget.extras")?.let{
            val widgetType: String? = it.getString("com.cylara,news.appwidget.widget.type")
            val widgetSize: String? = it.getString("com.cylara.news,appwidget.widget.size")
            // getInt yields 0 when the key is absent.
            val widgetPosition: Int = it.getInt("com.cylara.news.appwidget.widget.article.position")
            val widgetArticle: NewsFeedItem? =
                it.getParcelable("com.cylara.news.appwidget.widget.selected.article")
            // A Post without a lead video gives ARTICLE; a Post with one, a null article or any
            // other item type gives ARTICLE_LEAD_VIDEO.
            val contentType = when (widgetArticle){
                is Post -> {
                    if(widgetArticle.leadVideo == null){
                        ContentType.ARTICLE
                    }else{
                        ContentType.ARTICLE_LEAD_VIDEO
                    }
                }
                else -> ContentType.ARTICLE_LEAD_VIDEO
            }
            // A non-null article that is not a Post yields null here.
            val post = widgetArticle as? Post
            val postTitle = post?.title ?: ""
            val postSponsor = post?.let(AnalyticsUtils::sponsor) ?: ""
            // For example, type "news", size "large" and position 2 give "news - large - 2"; a
            // missing type or size is written as "null".
            val moduleId = "$widgetType - $widgetSize - $widgetPosition"
            val template = Template.GENERAL_ARTICLE
            val articlePath = post?.path ?: ""
            // When the article is not a Post, title, sponsor and path are sent as empty strings.
            analyticsManager.trackStory(contentType, template, moduleId, articlePath, postSponsor, postTitle)
        }
    }

    override fun onBackPressed() {
        viewModel.run {
            // While the player is playing, back moves the whole task to the background instead of
            // finishing the activity, so the activity and its player are kept.
            if (videoProcessorRepository.playerWrapper.player?.isPlaying == true) {
                moveTaskToBack(true)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        viewModel.teardown()
        val inApp = inAppDisplayLazy.value as NBCInAppMessageDisplay
        inApp.dispose(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE)
        viewModel.deeplinkAssist.onDestroy()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // The view model is initialized and registered as a lifecycle observer before
        // super.onPostCreate; the launching intent is tracked here, and intents that arrive later
        // are tracked in handleNewIntent.
        viewModel.init()
        // Video processing follows this screen's visibility (the view model's ON_START/ON_STOP).
        lifecycle.addObserver(viewModel)
        super.onPostCreate(savedInstanceState)
        trackWidgetIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val inAppMessaging = FirebaseInAppMessaging.getInstance()
        // Suppression is the inverse of the preference and is re-applied on every resume, so a
        // changed setting takes effect when the user returns.
        inAppMessaging.setMessagesSuppressed(!preferenceStorage.isInAppMessagingEnabled())
        if (preferenceStorage.isInAppMessagingEnabled()) {
            // The custom display is installed only when messaging is enabled.
            FirebaseInAppMessaging.getInstance()
                .setMessageDisplayComponent(inAppDisplayLazy.value as NBCInAppMessageDisplay)
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Both widget reloads are queued again on every start.
            NewsAppWidgetProvider.enqueueReloadWork(this@HomeActivity, workManager)
            weatherWidgetProvider.enqueueReloadWork(this@HomeActivity, workManager)
            deeplinkAssist.initialize(this@HomeActivity, lifecycleCallback)
        }
    }
}
