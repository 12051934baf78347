/*
 * Function object that binds an already-inflated view to FragmentWeatherBinding. bind throws if
 * required views are missing.
 */
package com.cylara.news.weather

import android.view.View
import com.cylara.news.home.databinding.FragmentWeatherBinding

internal object WeatherBindingFunction : (View) -> FragmentWeatherBinding {
    override fun invoke(p1: View): FragmentWeatherBinding = FragmentWeatherBinding.bind(p1)
}
