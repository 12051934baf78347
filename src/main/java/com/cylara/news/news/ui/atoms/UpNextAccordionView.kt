/*
 * Shows a collapsible vertical list of up-next items under a header whose text, colour and arrow
 * rotation follow the expanded flag. setArticles stores the caller's list and installs a fresh
 * adapter. Every setter ends in refresh, which hides the whole view when the list is empty and
 * otherwise hands the adapter up to two items when collapsed or up to five when expanded. Tapping
 * the expand icon toggles the flag, and only that flag survives recreation through SavedState.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.home.databinding.LayoutUpNextAccordionViewBinding
import com.cylara.news.home.databinding.UpNextVideoCardBinding
import com.cylara.news.news.ui.model.UpNextViewModel
import com.cylara.news.widget.DividerItemDecoration
import com.veldato.nbcots.nbcphiladelphia.android.R


class UpNextAccordionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout to this view, so its children become this layout's
     * children.
     */
    private val binding: LayoutUpNextAccordionViewBinding = LayoutUpNextAccordionViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both titles start from the same string resource, so the header text does not change on
     * expand until a setter supplies different titles.
     */
    private var collapsedTitle: String = context.getString(R.string.more_videos)
    private var expandedTitle: String = context.getString(R.string.more_videos)
    /**
     * Holds the caller's list reference rather than a copy, so changes the caller makes later show
     * up at the next refresh.
     */
    private var articles: ArrayList<UpNextViewModel> = arrayListOf()
    /**
     * Lazy, so it is created on the first setArticles call, after init has set VERTICAL, and one
     * instance is reused by every call.
     */
    private val itemDecoration by lazy { DividerItemDecoration(context, orientation) }

    /**
     * Writing this field directly does not update the header or the list; setExpanded does both.
     */
    @JvmField
    var expanded: Boolean = false

    init {
        orientation = VERTICAL
        // With no item animator, notifyDataSetChanged swaps rows without change animations.
        binding.upNextRecyclerView.setItemAnimator(null)
        binding.expandIcon.setOnClickListener { setExpanded(!expanded) }
        // At this point articles is empty, so the view starts out GONE until setArticles supplies
        // items.
        refresh()
    }

    fun setArticles(articles : ArrayList<UpNextViewModel>, listener: NewsFeedAdapter.OnItemClickListener) {
        this.articles = articles
        // Removing before adding leaves exactly one divider when setArticles is called more than
        // once.
        binding.upNextRecyclerView.removeItemDecoration(itemDecoration)
        binding.upNextRecyclerView.addItemDecoration(itemDecoration)
        // The new adapter has null items, and therefore zero rows, until the refresh below fills
        // it.
        binding.upNextRecyclerView.adapter = UpNextAdapter(listener)
        refresh()
    }


    fun refresh() {
        // An empty list returns early, leaving the adapter's current items untouched.
        if(articles.isEmpty()) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        if(expanded) {
            binding.headerTitle.setTextColor(context.getColor(R.color.labelColorPrimary))
            binding.headerTitle.text = expandedTitle
            binding.expandIcon.rotation = 180f
        } else {
            binding.headerTitle.setTextColor(context.getColor(R.color.accentColor201))
            binding.headerTitle.text = collapsedTitle
            binding.expandIcon.rotation = 0f
        }
        // Expanded shows at most five items, collapsed at most two
        val itemCount = if(expanded) {
            if(articles.size > 5) {
                5
            } else {
                articles.size
            }
        } else if (articles.size > 1) {
            2
        } else {
            articles.size
        }
        (binding.upNextRecyclerView.adapter as? UpNextAdapter)?.apply {
            // subList is a view backed by articles, so the adapter reads the same list rather than
            // a copy.
            items = articles.subList(0, itemCount)
            notifyDataSetChanged()
        }
    }

    fun getArticles() : List<UpNextViewModel> {
        // Returns at most the first five items whatever the expanded state, which matches the
        // largest number of rows refresh shows.
        return articles.take(5)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast expects the SavedState made by onSaveInstanceState, and any other state type
        // throws a ClassCastException.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // Goes through setExpanded so the restored flag is also applied to the header and the
        // list.
        setExpanded(savedState.expanded)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = SavedState(super.onSaveInstanceState())
        superState.expanded = this.expanded
        return superState
    }

    fun setCollapsedTitle(title: String) {
        collapsedTitle = title
        refresh()
    }

    fun setExpanded(value: Boolean) {
        expanded = value
        refresh()
    }

    fun setExpandedTitle(title: String) {
        expandedTitle = title
        refresh()
    }

    /**
     * The parcel holds the base view state followed by one boxed Boolean, and CREATOR reads the
     * Boolean after the base constructor has consumed its part.
     */
    class SavedState : View.BaseSavedState {
        var expanded: Boolean = false

        constructor(parcel: Parcel) : super(parcel)

        constructor(superState: Parcelable?) : super(superState)

        override fun toString(): String {
            return "UpNextDrawerView.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    " expanded=" + expanded +
                    "}"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeValue(expanded)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object: Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val ss = SavedState(source)
                    // readValue returns a boxed value, which the cast turns back into the non-null
                    // flag that writeToParcel stored.
                    ss.expanded = source.readValue(Boolean::class.java.classLoader) as Boolean
                    return ss
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class UpNextAdapter(val listener: NewsFeedAdapter.OnItemClickListener) : RecyclerView.Adapter<UpNextViewHolder>() {

        var items: List<UpNextViewModel>? = null

        override fun getItemCount(): Int {
            // A null list counts as zero rows.
            return items?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // Falls back to DEFAULT_TAG when the item or its currentItem is null, but
            // onCreateViewHolder ignores the view type and inflates the same card every time.
            return items?.get(position)?.currentItem?.layoutRes ?: UpNextViewHolder.DEFAULT_TAG
        }

        override fun onBindViewHolder(holder: UpNextViewHolder, position: Int) {
            // RecyclerView binds only positions below getItemCount, which is zero while items is
            // null.
            val item = items!![position]
            with(holder.binding) {
                setUpNextViewModel(item)
                // UpNextClickListener reads the model back from this tag when the card is tapped.
                root.tag = item
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpNextViewHolder {
            return UpNextViewHolder(UpNextVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    class UpNextViewHolder(
        val binding: UpNextVideoCardBinding,
        val listener: NewsFeedAdapter.OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_TAG = 0
        }

        init {
            // Selector 1 makes the click forward the tagged model to this holder's listener.
            binding.root.setOnClickListener(UpNextClickListener(this, 1))
        }
    }

}
