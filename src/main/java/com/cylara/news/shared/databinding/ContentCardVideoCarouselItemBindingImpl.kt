/*
 * Binds one Article to a carousel card: thumbnails, title, duration, timestamp, an eyebrow label
 * and two click targets. The inputs are the article and an item click listener, marked in
 * mDirtyFlags as 0x2 and 0x1, with 0x4 for a full rebind. executeBindings reads and clears the
 * flags, derives display values from the article and applies them. A click on the root reports
 * onItemClick and a click on the eyebrow view reports onItemSecondaryClick, both through onClick2,
 * which reads the listener and article at click time.
 */
package com.cylara.news.shared.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.core.binding.setTextColorResource
import com.cylara.news.core.binding.setTextOrResource
import com.cylara.news.core.binding.setThumbnail
import com.cylara.news.model.Article
import com.cylara.news.shared.generated.callback.OnClickListener
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R

class ContentCardVideoCarouselItemBindingImpl private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : ContentCardVideoCarouselItemBinding(bindingComponent, root, bindings[0] as ConstraintLayout?,
        bindings[1] as ThumbnailView?,
        bindings[4] as TextView?,
        bindings[7] as TextView?,
        bindings[5] as TextView?,
        bindings[3] as ImageView?,
        bindings[6] as TextView?,
        bindings[2] as ThumbnailView?,
        bindings[8] as TextView?)
, OnClickListener.Listener {

    /**
     * Eleven slots are mapped: the nine bound views, plus the two guidelines found by id at
     * indices 9 and 10, which are not passed to the base class.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var articleTitle: String? = null
        // With a null article every Int below stays 0, which equals View.VISIBLE, and every String
        // stays null. The views are then shown with empty text.
        var articleEyebrowColor: Int = 0
        var articleEyebrowVisible: Boolean = false
        var articleDisplayTimeStampTimestampTextGetDisplayTimeStampTimestampText: String? = null
        var articleEyebrowVisibleViewVISIBLEViewGONE: Int = 0
        var articleEyebrow: String? = null
        var articleFormattedDuration: String? = null
        var articleThumbnail: String? = null
        var articleMediaIconVisibleViewVISIBLEViewGONE: Int = 0
        var articleDartPixelUrl: String? = null
        var articleDurationVisibility: Int = 0
        val article = mArticle
        // Mask 0x6 covers an article change or a full rebind. A listener-only change (0x1) updates
        // no views, because clicks read mItemClickListener when they happen.
        if ((dirtyFlags and 0x6L) != 0L) {
                if (article != null) {
                    // read article.title
                    articleTitle = article.title
                    // read article.eyebrowColor
                    articleEyebrowColor = article.eyebrowColor
                    // read article.isEyeBrowClickable
                    articleEyebrowVisible = article.isEyeBrowClickable
                    // read article.getDisplayTimeStamp(timestampText)
                    articleDisplayTimeStampTimestampTextGetDisplayTimeStampTimestampText = article.getDisplayTimeStamp(timestampText)
                    // read article.isLiveStream
                    val articleIsLiveStream = article.isLiveStream
                    // read article.isLiveStream ? View.VISIBLE : View.GONE
                    articleEyebrowVisibleViewVISIBLEViewGONE = if (articleIsLiveStream) View.VISIBLE else View.GONE
                    // read article.eyebrow
                    articleEyebrow = article.eyebrow
                    // read article.formattedDuration
                    articleFormattedDuration = article.formattedDuration
                    // read article.thumbnailImage
                    articleThumbnail = article.thumbnailImage
                    // read article.kind
                    val articleKind = article.kind
                    // read article.kind is "VIDEO" or "GALLERY" ? View.VISIBLE : View.GONE
                    articleMediaIconVisibleViewVISIBLEViewGONE = if (articleKind == "VIDEO" || articleKind == "GALLERY") View.VISIBLE else View.GONE
                    // read article.dartPixelUrl
                    articleDartPixelUrl = article.dartPixelUrl
                    // read article.getDurationVisibility()
                    articleDurationVisibility = article.getDurationVisibility()
                }
        }
        // The root's click listener is attached only during a full rebind.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.root.setOnClickListener(mCallback2)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // videoThumbnail is given the dart pixel URL, while thumbnail below gets the thumbnail
            // image.
            setThumbnail(this.videoThumbnail, articleDartPixelUrl)
            TextViewBindingAdapter.setText(this.durationText, articleFormattedDuration)
            this.durationText.setVisibility(articleDurationVisibility)
            TextViewBindingAdapter.setText(this.titleText, articleTitle)
            this.mboundView1.setVisibility(articleEyebrowVisibleViewVISIBLEViewGONE)
            this.mboundView2.setVisibility(articleMediaIconVisibleViewVISIBLEViewGONE)
            setTextOrResource(this.mboundView6, articleEyebrow)
            setTextColorResource(this.mboundView6, articleEyebrowColor)
            // Attaches mCallback3 and sets the view's clickable state from isEyeBrowClickable, so
            // a false value leaves the eyebrow unclickable.
            ViewBindingAdapter.setOnClick(this.mboundView6, mCallback3, articleEyebrowVisible)
            setThumbnail(this.thumbnail, articleThumbnail)
            TextViewBindingAdapter.setText(this.timestampText, articleDisplayTimeStampTimestampTextGetDisplayTimeStampTimestampText)
        }
    }
    // callback impls
    val mCallback3: OnClickListener
    val mCallback2: OnClickListener
    // listeners
    override fun onClick2(sourceId: Int) {
        // sourceId 1 comes from mCallback2 on the root, and 2 from mCallback3 on the eyebrow. With
        // no listener set, a click does nothing.
        when(sourceId) {
            1 -> {
                // localize variables for thread safety
                val itemClickListener = mItemClickListener
                val article = mArticle
                if (itemClickListener != null) {

                    itemClickListener.onItemClick(article!!)
                }
            }
            2 -> {
                // localize variables for thread safety
                val itemClickListener = mItemClickListener
                val article = mArticle
                if (itemClickListener != null) {

                    itemClickListener.onItemSecondaryClick(article!!)
                }
            }
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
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
            // itemClickListener
            if (11 == variableId) {
                // Id 11 is itemClickListener and id 3 is article; any other id returns false.
                this.mItemClickListener = variable as NewsFeedAdapter.OnItemClickListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(11)
                requestRebind()
            }
            // article
            else if (3 == variableId) {
                this.mArticle = variable as Article?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(3)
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
            @JvmField
            val sViewsWithIds: SparseIntArray
            init {
                // The two guidelines have ids but no binding tags, so mapBindings places them in
                // slots 9 and 10 by id.
                sViewsWithIds = SparseIntArray()
                sViewsWithIds.put(R.id.guidelineStart, 9)
                sViewsWithIds.put(R.id.guidelineEnd, 10)
            }
    }
    // dirty flag
    var mDirtyFlags: Long = -1L
    init {
        this.mboundView1.setTag(null)
        this.mboundView2.setTag(null)
        this.durationText.setTag(null)
        this.mboundView6.setTag(null)
        this.root.setTag(null)
        this.thumbnail.setTag(null)
        this.titleText.setTag(null)
        this.videoThumbnail.setTag(null)
        this.timestampText.setTag(null)
        setRootTag(root)
        // listeners
        mCallback3 = OnClickListener(this, 2)
        mCallback2 = OnClickListener(this, 1)
        invalidateAll()
    }
}
