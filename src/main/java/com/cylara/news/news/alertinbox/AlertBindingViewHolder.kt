/*
 * Holds a data-binding layout and its lifecycle owner for one non-ad row of the alert inbox list.
 */
package com.cylara.news.news.alertinbox

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.adapter.viewholder.BindingViewHolder

class AlertBindingViewHolder(
    val binding: ViewDataBinding,
    val lifecycleOwner: LifecycleOwner,
) : BindingViewHolder(binding, lifecycleOwner)
