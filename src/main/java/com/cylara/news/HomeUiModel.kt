package com.cylara.news

import androidx.databinding.BaseObservable
import com.cylara.news.network.model.config.Config

/**
 *  Observable UI state for the home screen.
 */
class HomeUiModel : BaseObservable() {
    /**
     * Null until a config has been loaded.
     */
    @JvmField
    var config: Config? = null
    @JvmField
    var visible = false
}
