/*
 * Keeps an insertion-ordered cache map that lives as long as this ViewModel.
 */
package com.cylara.news.ui.compose

import androidx.lifecycle.ViewModel

class ComposeViewModel : ViewModel() {
    val cache = LinkedHashMap<Any, Any>()
}
