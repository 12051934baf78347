/*
 * Binds an Article to a recommendation video card: its texts, visibilities, eyebrow color and
 * clickability, its thumbnail image, and two click callbacks that report the card's article to a
 * NewsFeedAdapter.OnItemClickListener. Setting the listener marks bit 0x1, setting the article
 * marks bit 0x2, and invalidateAll sets bit 0x4. executeBindings consumes the bits, refreshes
 * article-driven views on 0x6 and attaches the container listener only on 0x4. Clicks are
 * dispatched by id through _internalCallbackOnClick, which reads the current article and listener
 * at click time, so a listener change alone needs no view update.
 */
package com.cylara.news.home.databinding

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
import com.cylara.news.home.generated.callback.OnClickListener
import com.cylara.news.model.Article
import com.cylara.news.news.ui.atoms.ThumbnailView

class RecommendationVideoCardBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : RecommendationVideoCardBinding(
    component,
    view,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[5] as ImageView,
    bindings[1] as TextView,
    bindings[4] as ThumbnailView,
    bindings[3] as TextView,
    bindings[0] as View
), OnClickListener.Listener {
    /**
     * Starts at -1 (every bit pending) until the last init block replaces it through
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * mapBindings collects the layout's 7 tagged views into the array whose slots the primary
     * constructor casts into the base binding's view fields.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, null, null)
    )

    /**
     * After mapping, the views' tags are cleared and the root is tagged with this binding so the
     * binding can be found from its view.
     */
    init {
        titleText.tag = null
        headlineText.tag = null
        imageView.tag = null
        subtitleText.tag = null
        thumbnailView.tag = null
        timeText.tag = null
        clickableContainer.tag = null
        setRootTag(view)
    }

    // listener 1 callback
    @JvmField
    val mCallback1 = OnClickListener(this, 1)

    // listener 2 callback
    @JvmField
    val mCallback2 = OnClickListener(this, 2)

    /**
     * This block comes after the callback fields because Kotlin runs initializers in source order,
     * so mCallback1 and mCallback2 exist before any rebind that invalidateAll requests.
     */
    init {
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        val displayTimestamp: String?
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val showEyebrow: Boolean
        val article = mArticle
        val title: String?
        val eyebrowTextRes: Int
        val titleTypeFaceRes: Int
        val eyebrow: String?
        val durationText: String?
        val thumbnailUrl: String?
        val imageViewVisibility: Int
        val timeTextViewVisibility: Int
        val titleTextViewVisibility: Int
        val subtitleTextViewVisibility: Int
        // Article values are read only when an article is set and bit 0x2 or 0x4 is pending;
        // otherwise the defaults below apply.
        if ((dirtyFlags and 0x6L) != 0L && article != null) {
            title = article.title
            eyebrowTextRes = article.eyebrowColor
            titleTypeFaceRes = article.getTitleVisibility()
            showEyebrow = article.shouldShowEyebrow()
            subtitleTextViewVisibility = article.getEyebrowVisibility()
            displayTimestamp = article.getDisplayTimeStamp(timeText)
            eyebrow = article.eyebrow
            durationText = article.formattedDuration
            thumbnailUrl = article.thumbnailImage
            imageViewVisibility =
                if (article.kind == "VIDEO" || article.kind == "GALLERY") View.VISIBLE else View.GONE
            timeTextViewVisibility = article.getTimeStampVisibility()
            titleTextViewVisibility = article.getDurationVisibility()
        } else {
            title = null
            eyebrowTextRes = 0
            titleTypeFaceRes = 0
            showEyebrow = false
            subtitleTextViewVisibility = 0
            displayTimestamp = null
            eyebrow = null
            durationText = null
            thumbnailUrl = null
            imageViewVisibility = 0
            timeTextViewVisibility = 0
            titleTextViewVisibility = 0
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // titleText shows the formatted duration and headlineText shows the article title.
            TextViewBindingAdapter.setText(titleText, durationText)
            titleText.visibility = titleTextViewVisibility
            TextViewBindingAdapter.setText(headlineText, title)
            headlineText.visibility = titleTypeFaceRes
            imageView.visibility = imageViewVisibility
            subtitleText.visibility = subtitleTextViewVisibility
            setTextOrResource(subtitleText, eyebrow)
            setTextColorResource(subtitleText, eyebrowTextRes)
            // setOnClick attaches mCallback2 and also sets the eyebrow view's clickable flag from
            // showEyebrow, so the eyebrow reacts to taps only when the article allows it.
            ViewBindingAdapter.setOnClick(subtitleText, mCallback2, showEyebrow)
            setThumbnail(thumbnailView, thumbnailUrl)
            TextViewBindingAdapter.setText(timeText, displayTimestamp)
            timeText.visibility = timeTextViewVisibility
        }
        // The container listener never changes, so it is attached only on a full rebind (bit 0x4),
        // which the constructor always triggers.
        if ((dirtyFlags and 0x4L) != 0L) {
            (this.clickableContainer as ConstraintLayout).setOnClickListener(mCallback1)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L

        }
    }

    /**
     * Replaces any pending bits with 0x4 instead of adding to them. Since 0x4 alone passes the 0x6
     * test, the article views are refreshed as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 11 stores the click listener (bit 0x1) and id 3 stores the article (bit 0x2). Each
     * notifies observers of that id and requests a rebind; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (11 == variableId) {
            mItemClickListener = variable as NewsFeedAdapter.OnItemClickListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(11)
            super.requestRebind()
        } else if (3 == variableId) {
            mArticle = variable as Article?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Listener 1 is the container and reports a primary click; listener 2 is the eyebrow text and
     * reports a secondary click. With no listener the click is ignored; with a listener but no
     * article, article!! throws NullPointerException.
     */
    override fun _internalCallbackOnClick(listenerId: Int) {
        when (listenerId) {
            1 -> {
                val article = mArticle
                val itemClickListener = mItemClickListener
                itemClickListener?.onItemClick(article!!)
            }

            2 -> {
                val article = mArticle
                val itemClickListener = mItemClickListener
                itemClickListener?.onItemSecondaryClick(article!!)
            }

        }
    }

}
