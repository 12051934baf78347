/*
 * Shows a horizontal, scrollable strip of date entries and keeps one entry highlighted and
 * centered. A tap on a row goes through the adapter's click callback into selectPosition. That
 * call updates the adapter's highlighted index, rebinds the old and new rows, tells the listener,
 * and scrolls the chosen row to the middle. Call setDatePicker and setDatePickerListener before
 * setDefaultSelectedPosition, or the initial callback is skipped because the list is still empty
 * or no listener is set.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.DatePickerItemBinding
import com.cylara.news.home.databinding.DatePickerLayoutBinding
import com.cylara.news.news.ui.model.DatePickerEntry
import com.veldato.nbcots.nbcphiladelphia.android.R

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DatePickerLayoutBinding =
        DatePickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    private var listener: DatePickerListener? = null
    private var datePickerViewModels: List<DatePickerEntry> = emptyList()

    /**
     * Holds the default chosen through setDefaultSelectedPosition, while currentPosition tracks
     * the row highlighted now, so the previous row can be rebound.
     */
    private var selectedPosition: Int = 0
    private var currentPosition: Int = selectedPosition

    /**
     * Cached so centering can still subtract half an item width when the target row has no
     * laid-out view holder.
     */
    private var lastItemWidth = 0

    private val adapter =
        DatePickerAdapter(context,
            { selectPosition(it) }
        )

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(DatePickerTouchListener())
    }

    /**
     * A position of -1 is ignored. Tapping the row that is already current skips the callback and
     * rebinds and only re-centers. Callbacks from here pass false, while the default selection
     * passes true.
     */
    fun selectPosition(position: Int) {
        if (position == -1) return
        if (currentPosition != position) {
            val recyclerView = binding.recyclerView
            // The position must be a valid index into the entry list, or this throws.
            datePickerViewModels[position].datePickerItem?.let {
                listener?.onDateSelected(position, it, false)
            }
            adapter.setSelectedIndex(position)
            // Both the old and the new rows are rebound so the previous row returns to the
            // unselected color.
            adapter.notifyItemChanged(currentPosition)
            adapter.notifyItemChanged(position)
            currentPosition = position
        }
        centerItem(position)
    }

    private fun centerItem(position: Int) {
        if (position == -1) {
            return
        }
        val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        linearLayoutManager.isSmoothScrollbarEnabled = true
        // For example, a root width of 1080 and an item width of 200 give an offset of 540 - 100 =
        // 440, which puts the item's center at 540. If lastItemWidth is still 0, the item's start
        // edge lands at the center instead. Centering is relative to the root view, not the
        // RecyclerView.
        val scrollOffset: Int =
            binding.recyclerView.rootView.width / 2 //just half of screen size for center
        val currentViewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
        // Falls back to the last measured width when the holder is not laid out yet
        currentViewHolder?.itemView?.let {
            lastItemWidth = it.measuredWidth
        }

        linearLayoutManager.scrollToPositionWithOffset(
            position,
            scrollOffset - lastItemWidth / 2
        )
    }


    fun setDatePicker(datePickerViewModels: List<DatePickerEntry>) {
        this.datePickerViewModels = datePickerViewModels
        adapter.setItems(datePickerViewModels)
    }

    fun setDatePickerListener(listener: DatePickerListener?) {
        this.listener = listener
    }

    /**
     * Centering is posted so it runs after the RecyclerView has been laid out and has a width. The
     * adapter is not notified here, so the highlight appears on the next bind.
     */
    fun setDefaultSelectedPosition(position: Int) {
        if (position == -1) return
        this.selectedPosition = position
        adapter.setSelectedIndex(position)
        currentPosition = selectedPosition
        binding.recyclerView.post {
            centerItem(position)
        }
        if (datePickerViewModels.isNotEmpty()) {
            datePickerViewModels[position].datePickerItem?.let {
                listener?.onDateSelected(position, it, true)
            }
        }
    }

    /**
     * On a drag, asks the parent to stop intercepting touches so a scrolling container cannot take
     * over the horizontal swipe. It returns false so the RecyclerView still handles the events
     * itself.
     */
    class DatePickerTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

            if (e.action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    class DatePickerAdapter(
        context: Context,
        private val onItemClick: (position: Int) -> Unit
    ) :
        RecyclerView.Adapter<DatePickerAdapter.DatePickerViewHolder>() {

        /**
         * Stays null until setItems is called; getItemCount then reports 0, so onBindViewHolder is
         * never reached with null items.
         */
        private var items: List<DatePickerEntry>? = null

        private var selectedIndex: Int = 0

        private val selectedColor: Int = ContextCompat.getColor(
            context,
            R.color.accentColor701
        )
        private val unselectedColor: Int = ContextCompat.getColor(
            context,
            R.color.grey1
        )


        class DatePickerViewHolder(
            val binding: DatePickerItemBinding,
            private val onItemClick: (position: Int) -> Unit
        ) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // absoluteAdapterPosition can be -1 (RecyclerView.NO_POSITION) while the holder is
                // unbound; selectPosition ignores that value.
                binding.root.setOnClickListener { onItemClick.invoke(absoluteAdapterPosition) }
            }

            fun bind(
                datePickerEntry: DatePickerEntry,
                selected: Boolean,
                selectedColor: Int,
                unselectedColor: Int
            ) {
                binding.datePickerEntry = datePickerEntry

                if (selected) {
                    binding.titleText.setTextColor(selectedColor)
                    binding.subtitleText.setTextColor(selectedColor)
                } else {
                    binding.titleText.setTextColor(unselectedColor)
                    binding.subtitleText.setTextColor(unselectedColor)
                }
                binding.executePendingBindings()

            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DatePickerViewHolder {
            val binding =
                DatePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DatePickerViewHolder(
                binding,
                onItemClick
            )

        }

        /**
         * Only the row whose position equals selectedIndex gets the selected color on both of its
         * texts.
         */
        override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
            holder.bind(
                items!![position],
                position == selectedIndex,
                selectedColor,
                unselectedColor
            )
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun setItems(items: List<DatePickerEntry>) {
            this.items = items
            notifyDataSetChanged()
        }

        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }
    }

}
