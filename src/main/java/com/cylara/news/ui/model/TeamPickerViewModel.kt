/*
 * Data-binding observable holding the chosen Team, which is null until set.
 */
package com.cylara.news.ui.model

import androidx.databinding.BaseObservable
import com.cylara.news.network.model.config.Team

class TeamPickerViewModel : BaseObservable() {
    var team: Team? = null
}
