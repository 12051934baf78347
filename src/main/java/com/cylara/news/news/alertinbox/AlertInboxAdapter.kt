/*
 * Shows alert inbox rows in a RecyclerView and binds each row through data binding. The view type
 * is a layout resource id: getItemViewType supplies it, onCreateViewHolder inflates that layout
 * and picks an ad or alert holder, and onBindViewHolder fills the row with its model and the click
 * listener. The ad view is a shared field that callers set before or between list submissions.
 */
package com.cylara.news.news.alertinbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.cylara.news.adapter.ArticleDiffUtils
import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.news.ui.model.AlertMessage
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView
import com.veldato.nbcots.nbcphiladelphia.android.R

class AlertInboxAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()) {
    /**
     * Handed to the ad row on every bind, so the ad row receives null while this is unset.
     */
    var adView: NbcAdView? = null

    /**
     * The layout resource id is the view type, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int) = getItem(position).layoutRes

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = getItem(position)
        if (holder is AdViewHolder) {
            holder.setAdView(adView)
        } else {
            val itemHolder = holder as AlertBindingViewHolder
            itemHolder.binding.run {
                // The model's viewType doubles as the binding variable id under which the model is
                // set.
                setVariable(model.viewType, model)
                // binding variable id of the item click listener
                setVariable(11, onItemClickListener)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return if (viewType == R.layout.layout_box_ad) {
            AdViewHolder(binding as LayoutBoxAdBinding, lifecycleOwner)
        } else {
            AlertBindingViewHolder(binding, lifecycleOwner)
        }
    }

    interface OnItemClickListener {
        fun onAlertClicked(message: AlertMessage)
        fun onAlertDismissed(message: AlertMessage)
    }
}
