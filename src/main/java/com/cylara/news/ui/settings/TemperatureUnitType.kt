/*
 * Lists the two selectable temperature units, each tied to the string resource that labels it.
 */
package com.cylara.news.ui.settings

import androidx.annotation.StringRes
import com.veldato.nbcots.nbcphiladelphia.android.R

enum class TemperatureUnitType(@StringRes val resId: Int) {
    FAHRENHEIT(R.string.fahrenheit),
    CELSIUS(R.string.celsius)
}
