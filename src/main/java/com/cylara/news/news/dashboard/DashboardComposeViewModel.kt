/*
 * Backs the dashboard screen by exposing login state, logo and URL as LiveData, exposing bookmark
 * state as StateFlows, and launching auth and bookmark work in viewModelScope so that work is
 * cancelled with the view model. Bookmark toggling keeps a set of in-flight item ids. Each add or
 * toggle checks this set first, and each toggle clears its id in a finally block, so repeated taps
 * on one item do not start a second request while the first runs. Each completed toggle reports a
 * save or unsave action to analytics. The dashboard URL is built on demand from the loaded
 * navigation config and the current access token.
 */
package com.cylara.news.news.dashboard

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.auth.AuthRepository
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.BookmarkRepository
import com.cylara.news.model.Article
import com.cylara.news.network.sync.SyncManager
import com.cylara.news.network.sync.SyncResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DashboardComposeViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    val urlHelper: UrlHelper,
    private val configUtils: ConfigUtils,
    bookmarkSyncManager: SyncManager<BookmarkRepository>,
    private val authRepository: AuthRepository,
    val bookmarkRepository: BookmarkRepository,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    val loggedIn = authRepository.isLoggedIn
    val mutableUrl = MutableLiveData<String>()
    val url = mutableUrl

    val context: Context get() = applicationContext
    val config: ConfigUtils get() = configUtils
    val analytics: AnalyticsManager get() = analyticsManager

    /** The station logo for the bar above the dashboard, set by the screen for the current theme. */
    val mutableLogo = MutableLiveData<String>()
    val logo: LiveData<String> = mutableLogo

    /**
     * Each of these hooks builds a one-off action object from this view model and a numeric code,
     * then invokes it immediately.
     */
    fun onResume() = DashboardClickAction(this, 0)()

    fun onLoggedOut() = DashboardClickAction(this, 1)()

    fun onSignInPrompted() = DashboardClickAction(this, 2)()

    fun onManageProfile(context: Context) = DashboardProfileAction(0, this, context)()

    /** Refreshes the signed-in user's profile from the identity service. */
    fun syncUserProfile() {
        // Returns without launching anything when there is no signed-in user id.
        val userId = authRepository.getUserId() ?: return
        viewModelScope.launch { authRepository.syncUserProfile(userId) }
    }

    fun logout() {
        viewModelScope.launch { authRepository.signOut() }
    }

    fun manageProfile(context: Context) {
        viewModelScope.launch { authRepository.openDashboard(context) }
    }
    
    private val mutableDashboardUrl = MutableStateFlow<String?>(null)
    val dashboardUrlFlow = mutableDashboardUrl.asStateFlow()

    private val mutableBookmarkIds = MutableStateFlow<Set<String>>(emptySet())
    val bookmarkIds: StateFlow<Set<String>> = mutableBookmarkIds

    /**
     * Upstream collection starts with the first subscriber and stops 5000 ms after the last one
     * leaves, so a brief gap such as a configuration change does not restart it; until the
     * repository emits, readers see an empty set.
     */
    val bookmarks = bookmarkRepository.bookmarks
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptySet()
        )

    /**
     * Looks up the navigation item whose uri contains "://tab/account" only when config is loaded,
     * then sets the URL fragment to unifiedToken with the current access token, replacing any
     * fragment the base URL already had.
     */
    suspend fun getDashboardUrl(): String {
        val baseUrl =
            if (configUtils.isConfigLoaded()) configUtils.getNavigationItems()?.find { it.uri?.contains(
                    "://tab/account") == true }?.url
            else null
        return Uri.parse(baseUrl.orEmpty()).buildUpon().encodedFragment("unifiedToken=${authRepository.getAccessToken()}").build().toString()
    }
    

    fun addBookmark(itemId: String) {
        // Skips ids whose toggle is still in flight.
        if (bookmarkIds.value.contains(itemId)) return
        viewModelScope.launch {
            bookmarkRepository.addBookmark(itemId)
        }
    }

    fun toggleBookmark(
        article: Article,
        actionName: String,
        template: Template,
        contentType: ContentType,
    ) {
        val networkObjectId = article.networkObjectId
        // A second tap on the same article while its first toggle is still running is ignored.
        if (bookmarkIds.value.contains(networkObjectId)) return

        viewModelScope.launch {
            try {
                // Marks the id as in flight before the repository calls suspend, so the guards
                // above see it for the whole operation.
                mutableBookmarkIds.value += networkObjectId
                val isBookmarked = bookmarkRepository.isBookmarked(networkObjectId)

                // The current saved state decides the direction: a saved article is removed and
                // reported as an unsave, and any other article is added and reported as a save.
                val (actionModule, result) = if (isBookmarked) {
                    ActionModule.ITEM_UNSAVE_BAR to bookmarkRepository.removeBookmark(networkObjectId)
                } else {
                    ActionModule.ITEM_SAVE_BAR to bookmarkRepository.addBookmark(networkObjectId)
                }

                // Analytics is sent once the repository call returns, whether it returned success
                // or an error result.
                reportAction(
                    article.path,
                    template,
                    actionModule,
                    actionName,
                    article.resolvedSyndicateId,
                    article.title,
                    contentType
                )

                if (result is SyncResult.Error) {
                    mutableDashboardUrl.value = result.exception.message
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception toggling bookmark for $networkObjectId")
            } finally {
                // Runs after success, an error result or an exception, so the id never stays
                // blocked; the subtraction builds a new set, so StateFlow collectors see the
                // change.
                mutableBookmarkIds.value = mutableBookmarkIds.value - networkObjectId
            }
        }
    }

    /**
     * Forwards its arguments unchanged and in the same order to trackAction; toggleBookmark
     * supplies the article path, resolved syndicate id and title.
     */
    fun reportAction(
        path: String,
        template: Template,
        actionModule: ActionModule,
        actionName: String,
        contentId: String,
        contentTitle: String,
        contentType: ContentType,
    ) {
        analyticsManager.trackAction(
            path,
            template,
            actionModule,
            actionName,
            contentId,
            contentTitle,
            contentType
        )
    }
}
