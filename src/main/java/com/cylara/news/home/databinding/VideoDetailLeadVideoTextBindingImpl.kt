/*
 * Binds an Article to a lead-video text block in a video detail layout: title, eyebrow, summary,
 * timestamp, a saved or unsaved icon, and a thumbnail shown only for videos. Three click callbacks
 * report the article to a NewsFeedAdapter.OnItemClickListener. The listener setter marks bit 0x1,
 * the article setter bit 0x2, and invalidateAll sets bit 0x4. executeBindings refreshes article
 * views on 0x6 and attaches the icon and thumbnail listeners only on 0x4. Each callback reads the
 * current article and listener at click time, and invalidateAll sits in the last init block so the
 * callbacks exist before it runs.
 */
package com.cylara.news.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.core.binding.setTextColorResource
import com.cylara.news.home.generated.callback.OnClickListener
import com.cylara.news.model.Article
import com.veldato.nbcots.nbcphiladelphia.android.R

class VideoDetailLeadVideoTextBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : VideoDetailLeadVideoTextBinding(
    component,
    view,
    bindings[2] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as TextView,
    bindings[6] as ImageView,
    bindings[9] as View,
    bindings[5] as ImageView,
    bindings[3] as TextView,
    bindings[4] as TextView
), OnClickListener.Listener {
    /**
     * Starts at -1 (every bit pending) until the last init block replaces it through
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * mapBindings fills 10 slots: 0 to 6 are the views handed to the base binding, and
     * sViewsWithIds adds the two guidelines at 7 and 8 and the separator at 9.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds)
    )

    /**
     * These casts check that slots 7 and 8 hold Guideline views and throw ClassCastException
     * otherwise; their results are not kept.
     */
    init {
        // The guidelines have ids but no fields in the binding
        bindings[8] as Guideline
        bindings[7] as Guideline
        titleText.tag = null
        container.tag = null
        descriptionText.tag = null
        imageView.tag = null
        thumbnail.tag = null
        dateText.tag = null
        categoryText.tag = null
        setRootTag(view)
    }

    // listener 3 callback
    @JvmField
    val mCallback3 = OnClickListener(this, 3)

    // listener 2 callback
    @JvmField
    val mCallback2 = OnClickListener(this, 2)

    // listener 1 callback
    @JvmField
    val mCallback1 = OnClickListener(this, 1)

    init {
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        val displayTimestamp: String?
        val title: String?
        val eyebrow: String?
        val summary: String?
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val showEyebrow: Boolean
        val article = mArticle
        // These three keep their 0 defaults when no article is set; for the two visibilities, 0
        // equals View.VISIBLE.
        var titleTextViewVisibility = 0
        val eyebrowTextRes: Int
        var thumbnailViewVisibility = 0
        val eyebrowTextViewVisibility: Int
        var saveImageViewImageSource = 0
        val dateTextViewVisibility: Int
        val categoryTextViewVisibility: Int
        if ((dirtyFlags and 0x6L) != 0L && article != null) {
            // Only "VIDEO" shows the thumbnail; galleries and every other kind hide it.
            thumbnailViewVisibility = if (article.kind == "VIDEO") View.VISIBLE else View.GONE
            // isSaved chooses the icon imageView shows, so each rebind after saving or unsaving
            // reflects the article's current state.
            saveImageViewImageSource =
                if (article.isSaved) R.drawable.ic_saved else R.drawable.ic_unsaved
            title = article.title
            eyebrowTextRes = article.eyebrowColor
            titleTextViewVisibility = article.getTitleVisibility()
            // dateText shows the summary and is hidden when it is empty; for example, an empty
            // summary gives View.GONE.
            dateTextViewVisibility = if (article.summary.isNotEmpty()) View.VISIBLE else View.GONE
            showEyebrow = article.shouldShowEyebrow()
            eyebrowTextViewVisibility = article.getEyebrowVisibility()
            // categoryText is passed in so the timestamp can be formatted for that view, and the
            // result is then shown in it.
            displayTimestamp = article.getDisplayTimeStamp(categoryText)
            eyebrow = article.eyebrow
            summary = article.summary
            categoryTextViewVisibility = article.getTimeStampVisibility()
        } else {
            dateTextViewVisibility = 0
            categoryTextViewVisibility = 0
            title = null
            eyebrowTextRes = 0
            eyebrowTextViewVisibility = 0
            displayTimestamp = null
            eyebrow = null
            summary = null
            showEyebrow = false
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
            titleText.visibility = titleTextViewVisibility
            // descriptionText shows the eyebrow, colored from eyebrowColor and clickable only when
            // shouldShowEyebrow is true.
            TextViewBindingAdapter.setText(descriptionText, eyebrow)
            descriptionText.visibility = eyebrowTextViewVisibility
            setTextColorResource(descriptionText, eyebrowTextRes)
            ViewBindingAdapter.setOnClick(descriptionText, mCallback1, showEyebrow)
            // With no article, the resource id passed here is 0.
            imageView.setImageResource(saveImageViewImageSource)
            thumbnail.visibility = thumbnailViewVisibility
            TextViewBindingAdapter.setText(dateText, summary)
            dateText.visibility = dateTextViewVisibility
            TextViewBindingAdapter.setText(categoryText, displayTimestamp)
            categoryText.visibility = categoryTextViewVisibility
        }
        // The icon and thumbnail listeners never change, so they are attached only on a full
        // rebind, which the constructor triggers.
        if ((dirtyFlags and 0x4L) != 0L) {
            imageView.setOnClickListener(mCallback3)
            thumbnail.setOnClickListener(mCallback2)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Overwrites pending bits with 0x4; since that still passes the 0x6 test, the article views
     * are rebound too.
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
     * Id 11 routes to the listener setter and id 3 to the article setter; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (11 == variableId) {
            setOnItemClickListener(variable as NewsFeedAdapter.OnItemClickListener?)
        } else if (3 == variableId) {
            setArticle(variable as Article?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setArticle(article: Article?) {
        this.mArticle = article
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun setOnItemClickListener(onItemClickListener: NewsFeedAdapter.OnItemClickListener?) {
        this.mOnItemClickListener = onItemClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * Listener 1 is the eyebrow text (secondary click), 2 is the thumbnail (item click) and 3 is
     * the saved icon (action click). A null listener ignores the click; a listener with no article
     * set makes article!! throw NullPointerException.
     */
    override fun _internalCallbackOnClick(listenerId: Int) {
        when (listenerId) {
            1 -> {
                val article = mArticle
                val onItemClickListener = mOnItemClickListener
                onItemClickListener?.onItemSecondaryClick(article!!)
            }

            2 -> {
                val article = mArticle
                val onItemClickListener = mOnItemClickListener
                onItemClickListener?.onItemClick(article!!)
            }

            3 -> {
                val article = mArticle
                val onItemClickListener = mOnItemClickListener
                onItemClickListener?.onItemActionClick(article!!)
            }

        }
    }

    /**
     * sViewsWithIds maps id-only views to their slots for mapBindings. It is filled once when the
     * companion is initialized, before the first constructor call reads it.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline_start, 7)
            sViewsWithIds.put(R.id.guideline_end, 8)
            sViewsWithIds.put(R.id.separator, 9)
        }
    }

}
