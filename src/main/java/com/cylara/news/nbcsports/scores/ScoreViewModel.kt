/*
 * Scores are loaded from a URL and published as LiveData, either grouped for today or as date
 * picker entries with scores grouped per date. getScoreBoard drives the flow: it fetches, builds
 * picker entries that may mark today's index, then replaces that index with the saved picker
 * choice. The chosen picker date is kept in SavedStateHandle under date_picker, and
 * getSavedDatePicker falls back to today. dateConfig should be set before loading, because isToday
 * reads it to choose the branch.
 */
package com.cylara.news.nbcsports.scores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.currentDate
import com.cylara.news.data.repository.ScoresRepository
import com.cylara.news.nbcsports.scores.utils.ScoresMapper
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.DatePickerItem
import com.cylara.news.network.model.GameInfo
import com.cylara.news.network.model.ScoreGroup
import com.cylara.news.network.model.ScoreItem
import com.cylara.news.network.model.config.DateConfig
import com.cylara.news.news.ui.model.DatePickerEntry
import com.cylara.news.news.ui.model.ListItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class ScoreViewModel(
    private val repository: ScoresRepository,
    private val savedStateHandle: SavedStateHandle,
    private val configUtils: ConfigUtils
) : ViewModel() {

    /**
     * Picker entries are only filled on the branch that is not today.
     */
    val scores = MutableLiveData<List<DatePickerEntry>>()
    var scoresByDate = MutableLiveData<HashMap<Date, ArrayList<ListItem>>>()
        private set
    var dateConfig: DateConfig? = null
    /**
     * Formats to the day only, so comparisons ignore the time of day.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    var lastUpdated: Long = 0L
    /**
     * -1 means no entry is selected; buildScoreItems sets it only while it is still -1.
     */
    var selectedIndex = -1

    var scoreboard: GameInfo? = null

    fun formatWeekday(date: Date): String =
        SimpleDateFormat("EEE", Locale.getDefault()).format(date)

    fun formatDayMonth(date: Date) =
        SimpleDateFormat("M/d", Locale.getDefault()).format(date)

    private fun buildScoreItems(scoresList: ArrayList<ScoreItem>?): MutableList<DatePickerEntry> {
        val scoreItems = mutableListOf<DatePickerEntry>()
        // Picker dates come from the date group keys of the first item, and only when that item is
        // a ScoreGroup; any other first item gives an empty list.
        val datesList = (scoresList?.firstOrNull() as? ScoreGroup)?.dateGroups?.keys
        if (datesList?.isNotEmpty() == true) {
            val today = dateFormat.format(currentDate())
            datesList?.forEachIndexed { index, date ->

                if (today == dateFormat.format(date) && selectedIndex == -1) {
                    selectedIndex = index
                }

                scoreItems.add(
                    DatePickerEntry(
                        DatePickerItem(
                            formatWeekday(date),
                            formatDayMonth(date), date
                        )
                    )
                )
            }
        }
        return scoreItems
    }

    /**
     * Returns an empty string when no config is set.
     */
    fun getDateText(): String = dateConfig?.date ?: ""

    fun getFormattedDate(): String =
        configUtils.formatDate(getDateText())


    fun getSavedDatePicker(): DatePickerItem {
        return savedStateHandle.get<DatePickerItem>("date_picker")
            ?: currentDate().let { date ->
                DatePickerItem(formatWeekday(date), formatDayMonth(date), date)
            }
    }

    fun getRefreshInterval(): Long = configUtils.getScoresRefreshInterval()

    fun isToday() = dateConfig?.type?.contains("today") == true

    // Offset of the given position from today's entry, or position + 1 when today is not listed
    fun positionRelativeToToday(position: Int): Int {
        val today = dateFormat.format(currentDate())
        // Example: with today at index 3, position 5 gives 2. If today is not listed, or no scores
        // are loaded, -1 is used, so position 5 gives 6. An entry with a null date throws.
        val todayPos = scores.value?.indexOfFirst {
            today == dateFormat.format(it.item.date!!)
        }
        return (todayPos ?: -1).let { position - it }
    }

    fun getScoreBoard(url: String) {
        viewModelScope.launch {
            // Failed results are ignored, so the earlier LiveData values stay in place.
            val result = repository.getScores(url)
            if (result is ApiResult.SuccessResult) {
                scoreboard = result.data.gameInfo
                val scoresList = result.data.scores?.items
                if (isToday()) {
                    scoresByDate.postValue(
                        ScoresMapper.groupTodayScores(
                            scoresList,
                            scoreboard,
                        )
                    )
                } else {
                    val scoreItems = buildScoreItems(scoresList)

                    val pickerDate = getSavedDatePicker()
                    // Matching uses the weekday and day/month labels, not full dates; the result
                    // is -1 when no entry shares both labels.
                    selectedIndex = scoreItems.indexOfFirst {
                        it.item.dayLabel == pickerDate.dayLabel && it.item.dateLabel == pickerDate.dateLabel
                    }

                    // postValue is used because this may run off the main thread.
                    scores.postValue(scoreItems)
                    scoresByDate.postValue(
                        ScoresMapper.groupScores(
                            scoresList,
                            scoreboard
                        )
                    )
                }
            }
        }
    }

    fun isNullOrEmpty(list: ArrayList<ListItem>?): Boolean {
        return list.isNullOrEmpty()
    }

    fun setDatePicker(datePicker: DatePickerItem?) {
        // Storing null clears the saved choice, so getSavedDatePicker falls back to today.
        savedStateHandle["date_picker"] = datePicker
    }
}
