package com.cylara.news.analytics

import com.cylara.news.config.IConfigDataStore
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every queued or dispatched task receives this dispatcher as its argument, so tasks can call back
 * into it.
 */
class AnalyticsDispatcher(private val dataStore: IConfigDataStore) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val queue: MutableList<Function1<AnalyticsDispatcher, Unit>> = mutableListOf()
    var referrer = ""

    init {
        // Initializes the kit with the first loaded config, then stops collecting.
        CoroutineScope(Dispatchers.Default).launch {
            // collectLatest drops a pending init if a newer config arrives first; null configs are
            // skipped until a real one appears.
            dataStore.configFlow.collectLatest { config ->
                when {
                    config != null -> {
                        // Kit init runs on Main, and only if the kit already reports itself
                        // enabled when the task starts.
                        dispatch(CoroutineScope(Dispatchers.Main)) { AnalyticsLoggingKit.getLoggingKit()?.init(config) }
                        // Cancelling the launching coroutine ends collection, so later config
                        // changes never re-init the kit.
                        this@launch.cancel()
                    }
                }
            }
        }
    }

    /**
     * Runs the task on the given scope if analytics is enabled.
     *
     * @param task
     */
    fun dispatch(coroutineScope: CoroutineScope = this.scope, task: Function1<AnalyticsDispatcher, Unit>) {
        // Tasks launch concurrently, so two calls may run in either order.
        coroutineScope.launch {
            AnalyticsLoggingKit.getLoggingKit().let { kit ->
                when {
                    // A missing kit or a disabled one silently drops the task.
                    kit?.isEnabled() == true -> task(this@AnalyticsDispatcher)
                }
            }
        }
    }

    /** Adds a kit; the first kit added is the one tasks are run against. */
    fun addKit(kit: AnalyticsKit) {
        AnalyticsLoggingKit.addKit(kit)
    }

    fun reset() {
        dispatch { AnalyticsLoggingKit.getLoggingKit()?.resetVideo() }
    }

    /**
     * @param meta
     */
    fun updateMeta(meta: Meta?) {
        // The old url is captured before overwriting, so each page view reports the previous page
        // as its referrer.
        val previous = referrer

        // A null meta or url clears the referrer to empty for the next view.
        referrer = meta?.url ?: ""
        dispatch { AnalyticsLoggingKit.getLoggingKit()?.trackMetaPageView(meta, previous) }
    }

    /**
     * @param post
     */
    fun updatePost(post: Post?) {
        val previous = referrer
        referrer = post?.url ?: ""
        dispatch { AnalyticsLoggingKit.getLoggingKit()?.trackPostPageView(post, previous) }
    }
}
