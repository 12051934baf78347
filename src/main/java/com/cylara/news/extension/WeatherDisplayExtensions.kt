package com.cylara.news.extension

import android.content.Context
import com.veldato.nbcots.nbcphiladelphia.android.R

/** Whether this market's weather views show the high and low beside the current temperature. */
fun Context.showCombinedTemps(): Boolean = resources.getBoolean(R.bool.show_combined_temps)
