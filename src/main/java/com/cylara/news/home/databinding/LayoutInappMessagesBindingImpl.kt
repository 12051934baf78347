/*
 * Binds an InAppMessage to a RecyclerView of in-app items. The companion create maps the view,
 * builds the binding and invalidates it; setVariable ORs in 0x1, and executeBindings runs when 0x1
 * or 0x2 is set and the message has its items, listener and storage. The first such pass installs
 * an InAppMessageAdapter and its spacing decoration. Every pass rebuilds the adapter's items from
 * scratch: breaking items go first, exclusives go last, broadcasts go after a leading
 * view-type-101 item, and live games are appended. A copy of the list is then submitted.
 */
package com.cylara.news.home.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.topnews.InAppMessageAdapter
import com.cylara.news.news.topnews.InAppMessagesItemDecoration
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.LiveGames
import com.cylara.news.ui.model.ListItemModel

class LayoutInappMessagesBindingImpl(
    bindingComponent: DataBindingComponent?, root: View, recyclerView: RecyclerView
) : LayoutInappMessagesBinding(
    bindingComponent, root, recyclerView
) {

  /**
   * Starts at 0 because create sets -1 after construction; a binding built directly has no pending
   * bits until a variable is set or invalidateAll runs.
   */
  var mDirtyFlags = 0L

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Variable id 10 is the in-app message; any other id returns false.
    if (10 == variableId) {
      this.mInAppMessage = variable as InAppMessage?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      notifyPropertyChanged(10)
      super.requestRebind()
    } else return false
    return true
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate bit; executeBindings tests 0x3, which covers both bits.
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  override fun executeBindings() {
    var inAppMessageMessageListener: InAppMessageAdapter.InAppMessageListener? = null
    var inAppMessageMessages: List<*>? = null
    var inAppMessagePreferenceStorage: PreferenceStorage? = null
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val inAppMessage = mInAppMessage
    if ((dirtyFlags and 0x3L) != 0L) {
      if (inAppMessage != null) {
        inAppMessageMessages = inAppMessage.messages
        inAppMessageMessageListener = inAppMessage.messageListener
        inAppMessagePreferenceStorage = inAppMessage.preferenceStorage
      }
    }
    // The pass binds only when an InAppMessage with its items, listener and storage is set;
    // otherwise it does nothing.
    if ((dirtyFlags and 0x3L) != 0L && inAppMessageMessages != null &&
        inAppMessagePreferenceStorage != null && inAppMessageMessageListener != null) {
      val items = inAppMessageMessages!!
      val preferenceStorage = inAppMessagePreferenceStorage!!
      val messageListener = inAppMessageMessageListener!!
      // The adapter and decoration are added only once, so later passes reuse the first adapter,
      // with the storage and listener it was built with, and no extra decorations stack up.
      if (recyclerView.getAdapter() == null) {
        recyclerView.setAdapter(InAppMessageAdapter(
            preferenceStorage,
            messageListener
        ))
        recyclerView.addItemDecoration(
            InAppMessagesItemDecoration(
            dpToPx(12)
                )
                       )
      }
      // The cast throws if some other adapter type was set on the list.
      val adapter = recyclerView.adapter as InAppMessageAdapter
      // Each pass starts from an empty list, so the items from earlier passes are dropped.
      adapter.items = ArrayList()
      items.filterIsInstance<ListItemModel>().map {
        when (it) {
          is Article -> {
            // Enum valueOf throws IllegalArgumentException for a kind string with no matching
            // constant; the same holds for BreakingType below.
            when (Kind.valueOf(it.kind)) {
              Kind.BREAKING -> {
                val type: BreakingType = BreakingType.valueOf(it.type)
                when(type) {
                  BreakingType.BREAKING, BreakingType.BREAKING_EYEBROW,
                  BreakingType.WAR_TOP, BreakingType.SPECIAL_REPORTS -> {
                    // An item is added only when its id differs from the stored last id, and that
                    // stored id is then set to 0.
                    if (adapter.preferenceStorage.lastBreakingItemId() != it.itemId) {
                      adapter.preferenceStorage.setLastBreakingItemId(0)
                      // Index 0 puts later breaking items ahead of earlier ones. Example: B1 then
                      // B2 ends as [B2, B1].
                      adapter.items.add(0, it)
                    }
                  }
                  BreakingType.EXCLUSIVE, BreakingType.EXCLUSIVE_EYEBROW -> {
                    if (adapter.preferenceStorage.lastExclusiveItemId()!= it.itemId) {
                      adapter.preferenceStorage.setLastExclusiveItemId(0)
                      // Exclusives are appended, so they keep their order after any breaking
                      // items.
                      val position = adapter.items.size
                      adapter.items.add(position, it)
                    }
                  }
                }
              }

              Kind.BROADCAST -> {
                if (adapter.preferenceStorage.lastTopNewsItemId() != it.itemId) {
                  adapter.preferenceStorage.setLastTopNewsItemId(0)
                  // Goes after a leading article of view type 101, otherwise first
                  val firstItem = adapter.items.firstOrNull()
                  // Example: if items starts with a breaking article that viewTypeFor maps to 101,
                  // the broadcast goes to index 1; if the list is empty or starts with anything
                  // else, it goes to index 0.
                  val topNewsAdded =
                      if (firstItem is Article && InAppMessageAdapter.viewTypeFor(firstItem) == 101) 1 else 0
                  adapter.items.add(topNewsAdded, it)
                }
              }
              else -> {}
            }
          }
          is LiveGames -> {
            // Live games are appended in list order with no stored-id check.
            adapter.items.add(it)
          }
          else -> { }
        }
        Unit
      }
      // A new list is submitted, so later changes to adapter.items do not alter what was handed
      // over.
      adapter.submitList(adapter.items.toMutableList())
      recyclerView.setItemAnimator(null)
    }
  }

  companion object {
    /**
     * Maps the views of an inflated layout root, builds the binding on them and attaches it to
     * the root; the layout's mapper calls this for its tag.
     */
    @JvmStatic
    fun create(component: DataBindingComponent?, view: View): LayoutInappMessagesBindingImpl {
      // The layout has one mapped view, the RecyclerView at index 0.
      val recyclerView = mapBindings(component, view, 1, null, null)[0] as RecyclerView
      val binding = LayoutInappMessagesBindingImpl(component, view, recyclerView)
      // Sets every bit before setRootTag and invalidateAll; invalidateAll then assigns 0x2 so the
      // first pass runs.
      binding.mDirtyFlags = -1L
      binding.recyclerView.setTag(null)
      binding.setRootTag(view)
      binding.invalidateAll()
      return binding
    }
  }
}
