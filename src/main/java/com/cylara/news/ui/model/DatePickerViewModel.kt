/*
 * Data-binding observable with no state of its own.
 */
package com.cylara.news.ui.model

import androidx.databinding.BaseObservable

class DatePickerViewModel : BaseObservable()
