package com.cylara.news.onboarding

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager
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

    var configurations: ArrayList<*>? = null
    private val tagDao: TagDao = NbcRoomDatabase.getInstance().getTagDao()
    val tagsLiveData: MediatorLiveData<List<Tag>>

    init {
        val tags = tagDao.observeAll()
        // Configurations are replaced on every emission of the config flow, and collection stops
        // when the view model is cleared.
        viewModelScope.launch {
            dataStore.configFlow.collect { config ->
                configurations = config?.configurations?.teams
            }
        }
        val mediator = MediatorLiveData<List<Tag>>()
        // The mediator forwards every database emission unchanged, giving observers a single
        // LiveData they can read without touching the DAO.
        mediator.addSource(tags) { mediator.value = it }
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
