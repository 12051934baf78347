package com.cylara.news.weather.settings

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.cylara.news.weather.WeatherFragment

/**
 * A fragment whose view is inflated from [layoutId]. Inside the weather tab it is held by the
 * WeatherFragment's sheet; elsewhere (settings) it is a screen of its own.
 */
abstract class LayoutBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    /**
     * Only the direct parent is checked. A WeatherFragment higher up the tree does not count.
     */
    fun isInWeatherTab(): Boolean = parentFragment is WeatherFragment
}
