/*
 * Shows the recommended-videos list from a shared items array and can hide its first entry as a
 * lead item. Every position is shifted through getItem. View types are layout resource ids that
 * onCreateViewHolder inflates directly. Box ads get an ad holder whose view one shared load
 * listener shows or hides.
 */
package com.cylara.news.news.detail.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener
import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.core.extensions.dp
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

class RecommendedVideosAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<BindingViewHolder>() {
    var items = ArrayList<ListItemModel>()
    /**
     * When true, the first entry of items is skipped: with 5 items getItemCount returns 4 and
     * position 0 reads items[1].
     */
    var hasLeadItem: Boolean = false

    override fun onViewRecycled(holder: BindingViewHolder) {
        holder.onRecycled()
    }

    private fun getItem(position: Int): ListItemModel {
        return items[if (hasLeadItem) position + 1 else position]
    }

    override fun getItemCount(): Int {
        var count = items.size
        if (hasLeadItem && count > 0) {
            count--
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Without a lead item, the first row takes the lead text layout, yet it is still bound
        // with items[0].
        if (position == 0 && !hasLeadItem) {
            return R.layout.video_detail_lead_video_text
        }

        return getItem(position).layoutRes
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is AdViewHolder) {
            // Ad holders are made only for the box ad layout, so the item at that row is cast to
            // GoogleAd.
            val ad = item as GoogleAd
            val nbcAdView = ad.nbcAdView
            // One listener object serves all ads: it adds 16 dp of vertical padding when an ad
            // loads and collapses the view to GONE when it fails.
            nbcAdView.addAdListener(adListener)
            holder.setAdView(nbcAdView)
        } else
            holder.bind(item, onItemClickListener)
    }

    private val adListener = object : NbcAdView.NBCAdListener {
        override fun onAdLoaded(adView: NbcAdView) {
            Timber.d("onAdLoaded")
            adView.setPadding(0, 16.dp, 0, 16.dp)
            adView.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(adView: NbcAdView) {
            Timber.d("onAdFailed")
            adView.setPadding(0, 0, 0, 0)
            adView.visibility = View.GONE
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        holder.onDetachedFromWindow()
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        holder.onAttachedToWindow()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The view type is itself a layout id, so it is inflated as given, without attaching to
        // the parent.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )

        return when (viewType) {
            R.layout.layout_box_ad -> AdViewHolder(
                binding as LayoutBoxAdBinding,
                lifecycleOwner
            )
            else -> BindingViewHolder(binding, lifecycleOwner)
        }
    }
}
