/*
 * Binds a DeescalatingHeader to a two-line header and routes taps on the root LinearLayout to a
 * NewsFeedAdapter listener. The bits are 0x1 for the listener, 0x2 for the header and 0x4 for
 * invalidateAll; only the 0x4 pass installs the click callback. Text and style are rewritten when
 * 0x2 or 0x4 is set. The listener bit alone changes no view, because the callback reads the
 * listener when the tap happens.
 */
package com.cylara.news.home.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.home.generated.callback.OnClickListener
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.veldato.nbcots.nbcphiladelphia.android.R

class ContinuingCoverageHeaderBindingImpl(
    bindingComponent: DataBindingComponent?, root: View, viewIds: Array<Any?>
) : ContinuingCoverageHeaderBinding(
    bindingComponent, root, viewIds[1] as TextView,
    viewIds[2] as TextView
), OnClickListener.Listener {

  var mDirtyFlags = -1L
  /**
   * The root layout is at index 0 and is kept here because the base class receives only the two
   * text views.
   */
  val mRootLayout: LinearLayout
  val mCallback1: OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
  )

  init {
    // The layout must be assigned here, before the callback is created and invalidateAll runs,
    // because executeBindings sets its listener.
    mRootLayout = viewIds[0] as LinearLayout
    mRootLayout.setTag(null)
    titleView.setTag(null)
    descriptionView.setTag(null)
    setRootTag(root)
    mCallback1 = OnClickListener(this, 1)
    invalidateAll()
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Variable id 11 is the click listener and 6 the header; any other id returns false.
    if (11 == variableId) {
      this.mOnItemClickListener = variable as NewsFeedAdapter.OnItemClickListener?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      notifyPropertyChanged(11)
      super.requestRebind()
    } else if (6 == variableId) {
      this.mDeescalatingHeader = variable as DeescalatingHeader?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      notifyPropertyChanged(6)
      super.requestRebind()
    } else {
      return false
    }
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
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  override fun executeBindings() {
    var descriptionVisibility = 0
    var titleVisibility = 0
    var descriptionTextAppearance = 0
    var deescalatingHeaderEyebrow: String? = null
    var deescalatingHeaderTitle: String? = null
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val deescalatingHeader = mDeescalatingHeader
    if ((dirtyFlags and 0x6L) != 0L) {
      if (deescalatingHeader != null) {
        // read deescalatingHeader.eyebrow.length == 0 ? View.GONE : View.VISIBLE
        descriptionVisibility =
          if (deescalatingHeader.eyebrow.length == 0) View.GONE else View.VISIBLE
        // Continuing coverage draws descriptionView as Heading3, every other header as Heading2.
        descriptionTextAppearance =
          if (deescalatingHeader.isContinuingCoverage) R.style.Heading3 else R.style.Heading2
        // read deescalatingHeader.title.length == 0 ? View.GONE : View.VISIBLE
        titleVisibility =
          if (deescalatingHeader.title.length == 0) View.GONE else View.VISIBLE
        // read deescalatingHeader.eyebrow
        deescalatingHeaderEyebrow = deescalatingHeader.eyebrow
        // read deescalatingHeader.title
        deescalatingHeaderTitle = deescalatingHeader.title
      }
    }
    // Only the invalidate pass attaches the listener; mCallback1 stays the same object for the
    // binding's life.
    if ((dirtyFlags and 0x4L) != 0L) {
      this.mRootLayout.setOnClickListener(this.mCallback1)
    }
    if ((dirtyFlags and 0x6L) != 0L) {
      // titleView shows the eyebrow and descriptionView the title, each hidden when its own string
      // is empty. Example: eyebrow "" with title "Storm" hides titleView and shows
      // descriptionView.
      TextViewBindingAdapter.setText(this.titleView, deescalatingHeaderEyebrow)
      this.titleView.setVisibility(descriptionVisibility)
      TextViewBindingAdapter.setText(this.descriptionView, deescalatingHeaderTitle)
      this.descriptionView.setVisibility(titleVisibility)
      // With a null header the appearance stays 0, so the view keeps whatever appearance it had.
      if (descriptionTextAppearance > 0) {
        this.descriptionView.setTextAppearance(descriptionTextAppearance)
      }
    }
  }

  /**
   * Every click id leads to the same action; a null listener does nothing, and a tap with a
   * listener but no header throws on the !! read.
   */
  override fun _internalCallbackOnClick(positionClick: Int) {
    val itemClickListener = mOnItemClickListener
    val deescalatingHeader = mDeescalatingHeader
    itemClickListener?.onItemClick(deescalatingHeader!!)
  }
}
