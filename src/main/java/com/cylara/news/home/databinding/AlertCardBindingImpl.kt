/*
 * Binds an AlertMessage and an AlertInboxAdapter.OnItemClickListener to an alert card. Setting
 * either variable ORs a bit into mDirtyFlags and requests a rebind: 0x1 is the message, 0x2 the
 * listener and 0x4 the full invalidate. executeBindings takes and clears the flags under the lock,
 * then rewrites only the views whose bits are set. The 0x4 pass also installs the two click
 * callbacks, and those callbacks read the listener and the message only when a tap happens.
 */
package com.cylara.news.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.cylara.news.home.generated.callback.OnClickListener
import com.cylara.news.news.alertinbox.AlertInboxAdapter
import com.cylara.news.news.ui.model.AlertMessage
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale

class AlertCardBindingImpl(
  bindingComponent: DataBindingComponent?, root: View, viewIds: Array<Any?>
) : AlertCardBinding(bindingComponent, root, viewIds[0] as MaterialCardView, viewIds[4] as ImageView,
    viewIds[2] as TextView, viewIds[1] as TextView,
    viewIds[3] as TextView), OnClickListener.Listener {

  /**
   * Starts with every bit set so nothing counts as clean before init runs; init then replaces the
   * value with 0x4 through invalidateAll.
   */
  var mDirtyFlags = -1L
  val mCallback1: OnClickListener
  val mCallback2: OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
  )

  init {
    this.cardView.setTag(null)
    this.alertIcon.setTag(null)
    this.titleText.setTag(null)
    this.bodyText.setTag(null)
    this.timeText.setTag(null)
    setRootTag(root)
    // The ids 1 and 2 are the positionClick values that _internalCallbackOnClick dispatches on: 1
    // for the card and 2 for the icon.
    mCallback1 = OnClickListener(this, 1)
    mCallback2 = OnClickListener(this, 2)
    invalidateAll()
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
      // Assigns rather than ORs, so any pending bits are dropped; 0x4 still matches both the 0x5
      // and 0x4 masks, so the next pass rebinds the text and the listeners.
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        // Local field 0 is the registration that setVariable makes for the alert message.
        return onChangeAlertMessage(`object` as AlertMessage?, fieldId)
      }
    }
    return false
  }

  private fun onChangeAlertMessage(AlertMessage: AlertMessage?, fieldId: Int): Boolean {
    // Only a notification with fieldId 0 marks the message dirty; any other fieldId returns false
    // and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    // Variable id 14 is the alert message and 11 the click listener; any other id returns false.
    if (14 == variableId) {
      val alertMessage = variable as AlertMessage?
      updateRegistration(0, alertMessage)
      this.mAlertMessage = alertMessage
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      notifyPropertyChanged(14)
      super.requestRebind()
    } else if (11 == variableId) {
      this.mItemClickListener = variable as AlertInboxAdapter.OnItemClickListener?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      notifyPropertyChanged(11)
      super.requestRebind()
    } else {
      variableSet = false
    }
    return variableSet
  }

  override fun executeBindings() {
    var textColorPrimaryRead = 0
    var alertMessageRelativeTime: String? = null
    var alertMessageTag: String? = null
    var textColorHighlightRead = 0
    var alertMessageTitle: String? = null
    val dirtyFlags: Long
    synchronized(this) {
      // The flags are read and cleared in one locked step, so a variable set while this pass runs
      // sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val alertMessage = mAlertMessage
    // With a null message the locals keep null and 0, so the texts are cleared and the colours
    // become 0, which is fully transparent.
    if ((dirtyFlags and 0x5L) != 0L) {
      if (alertMessage != null) {
        // read alertMessage.relativeTime
        alertMessageRelativeTime = alertMessage.relativeTime
        // read alertMessage.tag
        alertMessageTag = alertMessage.tag
        val context = root.context
        // Read alerts draw their title and time in the tertiary label colour, unread ones in the
        // primary colour.
        textColorHighlightRead = context.getColor(
          if (alertMessage.isRead) R.color.labelColorTertiary else R.color.labelColorPrimary)
        alertMessageTitle = alertMessage.title
        // Unread alerts colour their tag by alert type
        var tagColor = R.color.labelColorTertiary
        if (!alertMessage.isRead) {
          // Example: an unread alert with tag "Weather" lowercases to "weather" and gets
          // accentColor201, and a null tag falls to labelColorSecondary; read alerts keep
          // labelColorTertiary whatever the tag.
          tagColor = when (alertMessage.tag?.lowercase(Locale.getDefault())) {
            "weather" -> R.color.accentColor201
            "breaking" -> R.color.accentColor601
            "lo-ultimo" -> R.color.accentColor601
            else -> R.color.labelColorSecondary
          }
        }
        textColorPrimaryRead = context.getColor(tagColor)
      }
    }
    if ((dirtyFlags and 0x4L) != 0L) {
      this.cardView.setOnClickListener(this.mCallback1)
      this.alertIcon.setOnClickListener(this.mCallback2)
    }
    if ((dirtyFlags and 0x5L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, alertMessageTitle)
      this.titleText.setTextColor(textColorHighlightRead)
      // bodyText shows the message's tag, coloured by the tag rule above.
      TextViewBindingAdapter.setText(this.bodyText, alertMessageTag)
      this.bodyText.setTextColor(textColorPrimaryRead)
      TextViewBindingAdapter.setText(this.timeText, alertMessageRelativeTime)
      this.timeText.setTextColor(textColorHighlightRead)
    }
  }

  override fun _internalCallbackOnClick(positionClick: Int) {
    // A click with a null listener does nothing; a click with a listener but no message throws on
    // the !! read.
    when (positionClick) {
      1 ->
        //Click listener that handles notification click
        mItemClickListener?.onAlertClicked(mAlertMessage!!)
      2 -> mItemClickListener?.onAlertDismissed(mAlertMessage!!)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      // contentLayout is found by its id at index 5 of the mapped views rather than by tag.
      sViewsWithIds.put(R.id.contentLayout, 5)
    }
  }
}
