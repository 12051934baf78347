/*
 * Binds an UpNextViewModel to a video card. The model's current item, which must be an Article,
 * supplies the title, eyebrow and thumbnail. The model's loading and content state choose the
 * subtitle text, its text appearance, its visibility and its selected state. setUpNextViewModel
 * registers the model as observed field 0, so a whole-object change from it (field id 0) sets bit
 * 0x1 through onFieldChange and onChangeUiModel, while invalidateAll sets bit 0x2. executeBindings
 * consumes both bits and rewrites all bound views when either is set.
 */
package com.cylara.news.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.cylara.news.core.binding.setThumbnail
import com.cylara.news.core.binding.setVisible
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.UpNextViewModel
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R

class UpNextVideoCardBindingImpl(
    component: DataBindingComponent?,
    view: View,
    titleText: TextView,
    subtitleText: TextView,
    container: ConstraintLayout,
    timeText: TextView,
    thumbnail: ThumbnailView
) : UpNextVideoCardBinding(
    component,
    view,
    titleText,
    subtitleText,
    container,
    timeText,
    thumbnail
) {
    /**
     * Bits: 0x1 means the view model was replaced or changed as a whole, and 0x2 means a full
     * rebind was requested.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val timeTextVisibility: Boolean
        var eyebrow: String?
        val uiModel = mUpNextViewModel
        var subTitleTextVisibility = false
        var isPlaying = false
        var thumbnailUrl: String?
        var description: String? = null
        var title: String? = null
        var style = 0
        if ((dirtyFlags and 0x3L) != 0L && uiModel != null) {
            // currentItem is cast to Article here and below; any other item type throws
            // ClassCastException.
            val currentItem = uiModel.currentItem as Article
            thumbnailUrl = currentItem.thumbnailImage
            // isPlaying drives the subtitle's selected state and is true only when the model is
            // both enabled and loading.
            isPlaying = uiModel.isEnabled && uiModel.isLoading
            eyebrow = (uiModel.currentItem as Article).eyebrow
            // Precedence: shouldShowLoading gives the up_next string, else shouldShowContent gives
            // now_playing, else the article's formatted duration is used. The style below follows
            // the same three cases.
            description =
                if (uiModel.shouldShowLoading()) subtitleText.context.getString(R.string.up_next) else if (uiModel.shouldShowContent()) subtitleText.context.getString(
                    R.string.now_playing
                ) else (uiModel.currentItem as Article).formattedDuration
            // The eyebrow is shown in timeText only when it is non-empty.
            timeTextVisibility = (uiModel.currentItem as Article).eyebrow.isNotEmpty()
            title = (uiModel.currentItem as Article).title
            style =
                if (uiModel.shouldShowLoading()) R.style.UpNextLabel_UpNext else if (uiModel.shouldShowContent()) R.style.UpNextLabel else R.style.UpNextLabel_Duration
            // The subtitle is visible in either labelled state. It is also visible when the model
            // is neither loading nor has content and the duration visibility is 0 (View.VISIBLE);
            // otherwise it is hidden.
            subTitleTextVisibility =
                if (uiModel.shouldShowLoading() || uiModel.shouldShowContent() || !uiModel.isLoading && !uiModel.hasContent && (uiModel.currentItem as Article).getDurationVisibility() == 0) {
                    true
                } else {
                    false
                }
        } else {
            // Without a view model the texts become null, both setVisible calls get false, and
            // style stays 0.
            thumbnailUrl = null
            eyebrow = null
            timeTextVisibility = false
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
            TextViewBindingAdapter.setText(subtitleText, description)
            subtitleText.isSelected = isPlaying
            setVisible(subtitleText, subTitleTextVisibility)
            // Style 0 means no case above chose one, so the current text appearance is kept.
            if (style > 0) {
                subtitleText.setTextAppearance(style)
            }
            TextViewBindingAdapter.setText(timeText, eyebrow)
            setVisible(timeText, timeTextVisibility)
            setThumbnail(thumbnail, thumbnailUrl)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the registered view model, is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeUiModel(`object` as UpNextViewModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeUiModel(uiModel: UpNextViewModel?, fieldId: Int): Boolean {
        // Field id 0 reports that the whole object changed. A change to a single property returns
        // false and causes no rebind.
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
        if (3 == variableId) {
            setUpNextViewModel(variable as UpNextViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setUpNextViewModel(uiModel: UpNextViewModel?) {
        // Registers the model as observed field 0 so its change notifications reach onFieldChange;
        // a null model removes the previous registration.
        updateRegistration(0, uiModel)
        this.mUpNextViewModel = uiModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    companion object {
    /**
     * Maps the views of an inflated layout root, builds the binding on them and attaches it to
     * the root; the layout's mapper calls this for its tag.
     */
    @JvmStatic
    fun create(component: DataBindingComponent?, view: View): UpNextVideoCardBindingImpl {
      // sViewsWithIds lets mapBindings place the two views that have ids but no binding field into
      // slots 5 and 6. Slots 0 to 4 hold the container and the four bound views.
      val bindings = mapBindings(component, view, 7, null, sViewsWithIds)
      val binding = UpNextVideoCardBindingImpl(component, view, bindings[2] as TextView,
        bindings[4] as TextView, bindings[0] as ConstraintLayout, bindings[1] as TextView,
        bindings[3] as ThumbnailView)
      // -1 marks every bit pending until invalidateAll below sets them to 0x2.
      binding.mDirtyFlags = -1L
      binding.subtitleText.setTag(null)
      binding.timeText.setTag(null)
      binding.container.setTag(null)
      binding.titleText.setTag(null)
      binding.thumbnail.setTag(null)
      // Stores the binding on the root under the dataBinding tag id, so it can be looked up from
      // the view.
      view.setTag(R.id.dataBinding, binding)
      binding.invalidateAll()
      return binding
    }


        /**
         * This map is filled by the companion's init block before create can read it.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.dartPixel, 5)
            sViewsWithIds.put(R.id.playIcon, 6)
        }
    }

}
