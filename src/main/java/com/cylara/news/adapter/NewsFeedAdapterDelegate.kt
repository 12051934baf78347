/*
 * Creates and binds the feed's view holders by layout. The layout id chosen at creation fixes the
 * holder class, and the bind, recycle and attach calls then dispatch on that class. Ad, HTML and
 * video carousel rows get special binding of a view or shared pool carried by the model. Every
 * other layout goes through generic data binding. The model passed to bind must match the kind of
 * holder created for its layout.
 */
package com.cylara.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.adapter.viewholder.ComposeViewHolder
import com.cylara.news.adapter.viewholder.CustomHtmlViewHolder
import com.cylara.news.adapter.viewholder.VideoCarouselViewHolder
import com.cylara.news.shared.databinding.ComposeViewBinding
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBinding
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.shared.databinding.LayoutWebviewBinding
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.VideoCarousel
import com.veldato.nbcots.nbcphiladelphia.android.R

class NewsFeedAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val itemClickListener: NewsFeedAdapter.OnItemClickListener
) {

    // Shared by all video carousels of the feed
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType is a layout resource id. The view is inflated unattached, as RecyclerView adds
        // it itself, and each binding cast below relies on that layout generating the named
        // binding class.
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false, null
        ).let { itemBinding ->
            when (viewType) {
                R.layout.compose_view -> {
                    // Podcast taps from the Compose content are forwarded to onPodcastItemClick.
                    ComposeViewHolder(
                        binding = itemBinding as ComposeViewBinding,
                        owner = lifecycleOwner,
                        callback = { itemClickListener.onPodcastItemClick(it) }
                    )
                }
                R.layout.layout_box_ad -> {
                    AdViewHolder(itemBinding as LayoutBoxAdBinding, lifecycleOwner)
                }
                R.layout.layout_webview -> {
                    CustomHtmlViewHolder(itemBinding as LayoutWebviewBinding, lifecycleOwner)
                }
                R.layout.content_card_video_carousel -> {
                    VideoCarouselViewHolder(itemBinding as ContentCardVideoCarouselBinding, lifecycleOwner)
                }
                else -> {
                    // Any other layout keeps the generic holder, bound through binding variables.
                    BindingViewHolder(itemBinding, lifecycleOwner)
                }
            }
        }
    }

    fun bind(holder: BindingViewHolder, model: ListItemModel?) {
        // A null model leaves the holder as it was.
        if (model == null) return

        when (holder) {
            is AdViewHolder -> {
                // The cast throws ClassCastException if a model other than GoogleAd sits on the ad
                // layout.
                model as GoogleAd
                holder.setAdView(model.nbcAdView)
            }

            is CustomHtmlViewHolder -> {
                model as CustomHtmlUiModel
                // The model must already carry a web view; a null one throws here.
                holder.setWebView(model.nbcWebView!!)
            }

            is VideoCarouselViewHolder -> {
                model as VideoCarousel
                // Passing the delegate's single pool lets carousels reuse each other's inner item
                // views.
                holder.bindCarousel(model, recycledViewPool, itemClickListener)
            }

            else -> {
                holder.bind(model, itemClickListener)
            }
        }
    }

    fun onRecycled(holder: BindingViewHolder) {
        // Both branches make the same virtual call, so each holder's own override runs.
        when (holder) {
            is VideoCarouselViewHolder -> holder.onRecycled()
            else -> holder.onRecycled()
        }
    }

    fun onAttachedToWindow(holder: BindingViewHolder) {
        when (holder) {
            is AdViewHolder -> holder.onAttachedToWindow()
            is CustomHtmlViewHolder -> holder.onAttachedToWindow()
            else -> holder.onAttachedToWindow()
        }
    }

    fun onDetachedFromWindow(holder: BindingViewHolder) {
        when (holder) {
            is AdViewHolder -> holder.onDetachedFromWindow()
            is CustomHtmlViewHolder -> holder.onDetachedFromWindow()
            else -> holder.onDetachedFromWindow()
        }
    }
}
