/*
 * Shows a list of notification tags in a RecyclerView, choosing each row's layout from the type
 * stored with its DataIndex entry. onCreateViewHolder builds either a CategoryViewHolder or a
 * switch-row TagViewHolder that carries the listener, and onBindViewHolder casts back to the
 * matching holder. bindData replaces the whole list and wraps every tag with type 0.
 */
package com.cylara.news.news.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBinding
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBinding
import com.cylara.news.onboarding.OnBoardingActionListener

class NewsAlertsTagListAdapter(val alertListener: OnBoardingActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry pairs a view type with a tag; the type drives both holder creation and the cast
     * at bind time, so the two must agree.
     */
    var items = ArrayList<DataIndex>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The literal 1 equals TYPE_CATEGORY; the cast depends on onCreateViewHolder having built
        // a CategoryViewHolder for that type, otherwise it throws ClassCastException.
        if(getItemViewType(position) == 1){
            (holder as CategoryViewHolder).bindData(items[position].tag)
        }else {
            (holder as TagViewHolder ).bindData(items[position].tag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if(type == TYPE_CATEGORY) {
            val binding = LayoutOnboardingAlertTagItemBinding.inflate(layoutInflater,parent,false)
            return CategoryViewHolder(binding)
        }else {
            val binding =
                LayoutOnboardingAlertListItemBinding.inflate(layoutInflater, parent, false)
            return TagViewHolder(binding, alertListener)
        }
    }

    /** Shows the stored tags, one switch row each. */
    fun bindData(context: Context, tags: List<Tag>) {
        // Type 0 is not TYPE_CATEGORY, so each tag becomes a TagViewHolder row; the old list is
        // replaced, not appended to.
        items = tags.mapTo(ArrayList()) { DataIndex(0, it) }
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_CATEGORY = 1
    }
}
