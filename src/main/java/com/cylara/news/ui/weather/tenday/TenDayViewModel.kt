/*
 * Turns the forecast stream of a supplied ComposeWeatherViewModel into ten-day detail items, which
 * the UI observes through detailsFlow. No items appear until setWeatherViewModel is called,
 * because that call starts the background collection. Each forecast becomes one TenDayDetailsVM
 * per ten-day entry, paired with the condition order for the device.
 */
package com.cylara.news.ui.weather.tenday

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.network.dataOrNull
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class TenDayViewModel @Inject constructor(
    @ApplicationContext appcontext: Context,
    val preference: PreferenceStorage): ViewModel() {

    val appContext : Context = appcontext

    private lateinit var weatherVM: ComposeWeatherViewModel

    private val mutableDetails =  MutableStateFlow(emptyList<TenDayDetailsVM>())
    val detailsFlow: StateFlow<List<TenDayDetailsVM>> = mutableDetails

    fun setWeatherViewModel(viewModel: ComposeWeatherViewModel) {
        // Calling again with the same instance starts no second collector. The isInitialized check
        // must come first, because reading an unset lateinit property throws.
        if (!::weatherVM.isInitialized || weatherVM != viewModel) {

            this.weatherVM = viewModel
            viewModelScope.launch(Dispatchers.IO) {
             weatherVM.forecastFlow.collectLatest { early ->
                 val list =
                     early.dataOrNull()?.tenDayConditionVM?.map { tenDayVM ->
                     // Tablets show the conditions in a fixed order
                     val configs = if(!MarketUtils.isTablet()) Condition.values().asList() else
                         listOf(
                             Condition.CONDTYPE_PRECIP,
                             Condition.CONDTYPE_FEELSLIKE,
                             Condition.CONDTYPE_SUNSET,
                             Condition.CONDTYPE_HUMIDITY,
                             Condition.CONDTYPE_WIND,
                             Condition.CONDTYPE_AD,
                             Condition.CONDTYPE_UV,
                             Condition.CONDTYPE_MOON
                         )
                     TenDayDetailsVM(tenDayVM, configs)
                 } ?: emptyList()
                // collectLatest drops an older forecast's mapping when a newer one arrives. A
                // forecast without data or ten-day entries emits an empty list.
                mutableDetails.emit(list)
            } } }
    }


}
