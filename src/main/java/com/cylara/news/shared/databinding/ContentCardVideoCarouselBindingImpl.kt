/*
 * Fills a RecyclerView with a VideoCarousel's items through a NewsFeedAdapter. setVariable records
 * which input changed as a bit (0x1 carousel, 0x2 click listener, 0x4 full rebind) and requests a
 * rebind. executeBindings takes and clears the bits and, once both items and listener are present,
 * builds the adapter on first use and submits the item list. create maps the views and starts the
 * first full pass.
 */
package com.cylara.news.shared.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.LinearSnapBeginHelper
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.ui.model.VideoCarousel
import com.cylara.news.widget.SpaceDecoration

class ContentCardVideoCarouselBindingImpl(
        bindingComponent: DataBindingComponent?, root: View, recyclerView: RecyclerView)
    : ContentCardVideoCarouselBinding(bindingComponent, root, recyclerView)
{
    // dirty flag
    var mDirtyFlags: Long = 0L

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val videoCarousel = this.videoCarousel
        val itemClickListener = this.itemClickListener
        // Mask 0x7 makes any change, or a full rebind, resubmit the list.
        if ((dirtyFlags and 0x7L) != 0L) {
                // read videoCarousel.items
                val videoCarouselItems = videoCarousel?.items
            run {
                // items and listener are required here
                val items = videoCarouselItems ?: return@run
                val listener = itemClickListener ?: return@run
                // The snap helper, the adapter and the 16dp decoration are set up only once. The
                // listener passed here stays with that adapter, and a listener set later is not
                // handed to it.
                if (this.recyclerView.adapter == null) {
                    val linearSnapBeginHelper = LinearSnapBeginHelper()
                    linearSnapBeginHelper.attachToRecyclerView(this.recyclerView)
                    val adapter = NewsFeedAdapter(null, listener)
                    this.recyclerView.setAdapter(adapter)
                    this.recyclerView.addItemDecoration(SpaceDecoration(dpToPx(16), 0))
                }
                val adapter = recyclerView.getAdapter()
                // This cast matches the only adapter type this binding installs, the
                // NewsFeedAdapter above.
                val singleAdapter = adapter as NewsFeedAdapter
                @Suppress("UNCHECKED_CAST")
                singleAdapter.submitList(items as List<com.cylara.news.ui.model.ListItemModel>)
                recyclerView.setHasFixedSize(true)
            }
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }
    /**
     * Ids 22 and 11 are the generated ids of videoCarousel and itemClickListener; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // videoCarousel
            if (22 == variableId) {
                this.videoCarousel = variable as VideoCarousel?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(22)
                requestRebind()
            }
            // itemClickListener
            else if (11 == variableId) {
                this.itemClickListener = variable as NewsFeedAdapter.OnItemClickListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(11)
                requestRebind()
            }
            else {
                variableSet = false
            }
        return variableSet
    }
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

  companion object {
    /**
     * Maps the views of an inflated layout root, builds the binding on them and attaches it to
     * the root; the layout's mapper calls this for its tag.
     */
    @JvmStatic
    fun create(component: DataBindingComponent?, view: View): ContentCardVideoCarouselBindingImpl {
      // Two views are mapped: index 0 is the root and index 1 is the RecyclerView.
      val bindings = mapBindings(component, view, 2, null, null)
      val binding = ContentCardVideoCarouselBindingImpl(component, view, bindings[1] as RecyclerView)
      // The constructor starts the flags at 0. They are set to -1 here and then replaced by
      // invalidateAll with 0x4, so the first pass runs the full bind.
      binding.mDirtyFlags = -1L
      binding.recyclerView.setTag(null)
      (bindings[0] as View).setTag(null)
      binding.setRootTag(view)
      binding.invalidateAll()
      return binding
    }
  }
}
