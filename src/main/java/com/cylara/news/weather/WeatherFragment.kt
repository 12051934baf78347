package com.cylara.news.weather

import androidx.fragment.app.Fragment

/** The weather tab's fragment that holds the location settings in a sheet it shows and hides. */
abstract class WeatherFragment : Fragment() {
    abstract fun updateSheetVisibility(visible: Boolean)
}
