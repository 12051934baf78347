/*
 * Binds a SunsetUiModel to a screen with one button, two text views and two thumbnails, and
 * rebuilds all of them from the model on each pass. Setting the model or invalidating sets bits in
 * mDirtyFlags under the binding's lock and requests a rebind. executeBindings later takes and
 * clears those bits and pushes the model's values into the views. Bit 0x1 means the model changed,
 * and bit 0x2 means a full rebind, which also attaches the click callback. Clicks go through
 * mCallback1 to onClick2, which reads the current model at click time.
 */
package com.cylara.news.shared.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.cylara.news.shared.generated.callback.OnClickListener
import com.cylara.news.ui.model.SunsetUiModel
import com.cylara.news.news.ui.atoms.ThumbnailView

class ActivitySunsetBindingImpl private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : ActivitySunsetBinding(bindingComponent, root, bindings[5] as Button?,
        bindings[4] as TextView?,
        bindings[3] as TextView?,
        bindings[2] as ThumbnailView?,
        bindings[1] as ThumbnailView?)
, OnClickListener.Listener {

    /**
     * Maps six tagged views from the inflated root: index 0 is the root layout, and indices 1 to 5
     * are passed to the base class as the two thumbnails, two text views and the button.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    override fun executeBindings() {
        // The flags are copied and cleared inside the lock, so a change made while the views are
        // being updated sets new bits and triggers another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var buttonText: String? = null
        var stationLogo: String? = null
        var description: String? = null
        var headLine: String? = null
        var backgroundImage: String? = null
        val sunsetUiModel = this.sunsetUiModel
        // Mask 0x3 matches either a model change or a full rebind. With a null model every value
        // stays null, so the setters below clear the texts and images.
        if ((dirtyFlags and 0x3L) != 0L) {
                if (sunsetUiModel != null) {
                    // read sunsetUiModel.buttonText
                    buttonText = sunsetUiModel.buttonText
                    // read sunsetUiModel.stationLogo
                    stationLogo = sunsetUiModel.stationLogo
                    // read sunsetUiModel.description
                    description = sunsetUiModel.description
                    // read sunsetUiModel.headLine
                    headLine = sunsetUiModel.headLine
                    // read sunsetUiModel.backgroundImage
                    backgroundImage = sunsetUiModel.backgroundImage
                }
        }
        // Only a full rebind (0x2) attaches the listener; a model change alone leaves the flags at
        // 0x1 and skips this.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.button.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.button, buttonText)
            // description fills title and headLine fills subtitle.
            TextViewBindingAdapter.setText(this.title, description)
            TextViewBindingAdapter.setText(this.subtitle, headLine)
            // stationLogo is fitted whole, while backgroundImage fills its view and is cropped.
            ThumbnailView.loadImageOrDefault(this.thumbnailOne, stationLogo, ImageView.ScaleType.FIT_CENTER)
            ThumbnailView.loadImageOrDefault(this.thumbnailTwo, backgroundImage, ImageView.ScaleType.CENTER_CROP)
        }
    }
    // callback impls
    val mCallback1: OnClickListener
    // listeners
    override fun onClick2(sourceId: Int) {
        // localize variables for thread safety
        val sunsetUiModel = this.sunsetUiModel
        // A click with no model set does nothing; sourceId is not checked because there is only
        // one callback.
        if (sunsetUiModel != null) {
            sunsetUiModel.onClick(this.button)
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them; 0x2 makes the next pass rebind
            // everything, including the listener.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
            // sunsetUiModel
            if (18 == variableId) {
                setSunsetUiModel(variable as SunsetUiModel?)
            }
            else {
                variableSet = false
            }
        return variableSet
    }
    /**
     * Marks only the model bit. The click listener is not reattached, since it reads
     * sunsetUiModel at click time.
     */
    override fun setSunsetUiModel(sunsetUiModel: SunsetUiModel?) {
        this.sunsetUiModel = sunsetUiModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
    // dirty flag
    var mDirtyFlags: Long = -1L
    /**
     * Runs after mDirtyFlags is set to -1, and invalidateAll then overwrites it with 0x2. Clearing
     * the view tags removes the markers mapBindings used to find the views. mCallback1 must exist
     * before the first pass, because that pass attaches it.
     */
    init {
        this.thumbnailTwo.setTag(null)
        this.thumbnailOne.setTag(null)
        this.subtitle.setTag(null)
        this.title.setTag(null)
        this.button.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }
}
