/*
 * Feeds a RecyclerView with in-app messages. Articles are shown in InAppMessageView cards and a
 * LiveGames entry in a LiveGameCardView. Each article's kind and type map to a view type, which
 * picks the layout, decides DiffUtil identity and chooses where a dismissal is saved. Positions
 * and counts come from the adapter's own items list. Closing a card removes the article from that
 * list and submits a copy to ListAdapter.
 */
package com.cylara.news.news.topnews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.ui.atoms.LiveGameCardView
import com.cylara.news.news.ui.model.LiveGames
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

class InAppMessageAdapter(
    val preferenceStorage: PreferenceStorage,
    private val listener: InAppMessageListener
) : ListAdapter<ListItemModel, RecyclerView.ViewHolder>(DiffUtils()) {

    companion object {
        /**
         * Kind.valueOf and BreakingType.valueOf throw IllegalArgumentException for strings
         * matching no constant. Example: kind BREAKING with type WAR_TOP gives 101, with type
         * EXCLUSIVE gives 102, and kind BROADCAST gives 103. Kinds not listed fall back to 101.
         */
        fun viewTypeFor(article: Article): Int {
            return when (Kind.valueOf(article.kind)) {
                Kind.BREAKING   -> {
                    when (BreakingType.valueOf(article.type)) {
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.WAR_TOP,
                        BreakingType.SPECIAL_REPORTS -> TYPE_BREAKING
                        BreakingType.EXCLUSIVE,
                        BreakingType.EXCLUSIVE_EYEBROW -> TYPE_EXCLUSIVE
                    }
                }
                Kind.BROADCAST  -> TYPE_LCB
                Kind.LIVE_EVENTS -> TYPE_LIVE_EVENTS
                else            -> TYPE_BREAKING
            }
        }
        const val TYPE_BREAKING = 101
        const val TYPE_EXCLUSIVE = 102
        const val TYPE_LCB = 103
        const val TYPE_LIVE_EVENTS = 104
    }

    /**
     * Counts, view types and binding all read this list. ListAdapter's own list only receives
     * copies of it through submitList.
     */
    var items: ArrayList<ListItemModel> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any non-article item is taken to be a live-events row, so it must be a LiveGames for the
     * cast in onBindViewHolder to hold.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Article) {
            viewTypeFor(item)
        } else {
            TYPE_LIVE_EVENTS
        }
    }

    /**
     * The holder's class, not the item, picks the cast, so the item at each position must match
     * the view type its holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            (items[position] as Article).also {
                holder.article = it
                holder.view.setArticle(it)
            }
        } else if (holder is LiveEventsViewHolder) {
            val liveGame = (items[position] as LiveGames)
            holder.liveGameCardView.setLiveGames(liveGame.items)
        }

    }

    class DiffUtils : DiffUtil.ItemCallback<ListItemModel>() {
        /**
         * Articles compare by equality and LiveGames by their inner lists; mixed pairs never
         * match.
         */
        override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
            return if ((oldItem is Article) && (newItem is Article)) oldItem == newItem
            else if ((oldItem is LiveGames) && (newItem is LiveGames)) {
                oldItem.items == newItem.items
            } else false

        }

        /**
         * Two articles count as the same item when they share a view type, so identity is per
         * type, not per article; any two LiveGames entries match.
         */
        override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
            return if ((oldItem is Article) && (newItem is Article)) {
                viewTypeFor(oldItem) == viewTypeFor(newItem)
            } else oldItem is LiveGames && newItem is LiveGames
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TYPE_EXCLUSIVE has no branch and reaches the else, so exclusive articles reuse the
        // breaking layout.
        return when(viewType){
            TYPE_BREAKING -> ViewHolder(inflater.inflate(R.layout.layout_inapp_message_view, parent, false))
            TYPE_LCB -> ViewHolder(
                inflater.inflate(
                    R.layout.layout_inapp_message_lcb_card_view,
                    parent,
                    false
                )
            )
            TYPE_LIVE_EVENTS ->{

                // The root of this layout must be a LiveGameCardView, or the cast throws.
                LiveEventsViewHolder(inflater.inflate(R.layout.layout_live_events, parent, false)).apply {
                    liveGameCardView = itemView as LiveGameCardView
                }
            }
            else -> {
                ViewHolder(inflater.inflate(R.layout.layout_inapp_message_view, parent, false))
                }
        }
    }

    interface InAppMessageListener {
        fun onArticleClick(article: Article)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener , InAppMessageView.OnMessageCloseListener {

        val view = itemView as InAppMessageView
        /**
         * Set on each bind and read by both callbacks, which rely on a bind having happened first.
         */
        var article: Article? = null

        init {
            view.setOnClickListener(this)
            view.setOnMessageClosedListener(this)
        }

        override fun onClick(v: View) {
            listener.onArticleClick(article!!)
        }

        /**
         * Saves the dismissal in the store matching the article's view type; live events are never
         * saved. It then drops the article from items and submits a fresh copy, so DiffUtil sees a
         * new list instance.
         */
        override fun onMessageClose() {
            if(viewTypeFor(article!!) == TYPE_BREAKING){
              preferenceStorage.saveDismissedBreakingId(article!!.itemId)
            }else if (viewTypeFor(article!!) == TYPE_EXCLUSIVE) {
                preferenceStorage.saveDismissedExclusiveId(article!!.itemId)
            }else if (viewTypeFor(article!!) == TYPE_LCB){
                preferenceStorage.saveDismissedBroadcastId(article!!.itemId)
            }
            items.remove(article!!)
            submitList(items.toList())
        }
    }

    inner class LiveEventsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var liveGameCardView: LiveGameCardView
    }
}
