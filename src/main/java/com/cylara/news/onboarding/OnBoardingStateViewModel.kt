package com.cylara.news.onboarding

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the onboarding tag preferences.
 */
@HiltViewModel
class OnBoardingStateViewModel @Inject constructor(
    private val uaTagsManager: PushNotificationTagsManager,
    private val dataStore: IConfigDataStore,
    private val context: Application
) : ViewModel() {

    var configurations: ArrayList<Team>? = null
    private val tagDao: TagDao = NbcRoomDatabase.getInstance().getTagDao()
    val tagsLiveData: MediatorLiveData<OnBoardingState>

    init {
        val tags = tagDao.observeAll()
        // Configurations are replaced on every emission of the config flow, and collection stops
        // when the view model is cleared.
        viewModelScope.launch {
            dataStore.configFlow.collect { config ->
                configurations = config?.configurations?.teams
            }
        }
        val mediator = MediatorLiveData<OnBoardingState>()
        // Every database emission becomes the alert list rows: a news header with the news tags,
        // then (news markets) a weather header with the weather tags, labels from the app's tags.
        // (app/dispatch/LambdaDispatcher case 20, inline while that dispatcher waits)
        mediator.addSource(tags) { tagList ->
            val listTags = ArrayList<DataIndex>()
            val groupTags = tagList.groupBy { it.name == "weather" }
            listTags.add(DataIndex(1, Tag().apply { label = context.getString(R.string.news) }))
            groupTags[false]?.forEach { tag ->
                tag.label = uaTagsManager.getTags().firstOrNull { it.tagId == tag.tagId }?.label.orEmpty()
                listTags.add(DataIndex(2, tag))
            }
            if (!MarketUtils.isRsnMarket()) {
                listTags.add(DataIndex(1, Tag().apply { label = context.getString(R.string.weather) }))
                groupTags[true]?.forEach { tag ->
                    tag.label = uaTagsManager.getTags().firstOrNull { it.tagId == tag.tagId }?.label.orEmpty()
                    listTags.add(DataIndex(2, tag))
                }
            }
            mediator.value = OnBoardingState(ApiResult.Success(listTags))
        }
        tagsLiveData = mediator
    }

    /**
     * Apply a tag preference change.
     *
     * @param tag     The tag being updated.
     * @param checked Whether the checkbox was checked or not.
     */
    fun onPreferenceChange(tag: Tag, checked: Boolean) {
        // This scope is not tied to the view model, so the preference write keeps running after
        // the screen is closed and is not cancelled with viewModelScope.
        CoroutineScope(Dispatchers.IO).launch {
            uaTagsManager.setTagPreference(tag, checked)
        }
    }
}
