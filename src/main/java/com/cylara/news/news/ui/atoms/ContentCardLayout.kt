/*
 * Content card view that inflates a caller-chosen layout into itself and fills in whichever
 * thumbnail, icon and text views that layout contains. setLayoutId must come first because it
 * looks up the child views. Every other setter works through those references, so it does nothing
 * until they exist or when the layout lacks that view.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Simple view for display content card
 */
class ContentCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var thumbnailView: ThumbnailView? = null
    private var playIcon: ImageView? = null
    private var headline: TextView? = null
    private var subtitle: TextView? = null
    private var primaryTag: TextView? = null
    private var timeStamp: TextView? = null
    private var liveStream: TextView? = null
    /**
     * Zero means nothing has been inflated yet, so the first setLayoutId call with a real resource
     * always inflates.
     */
    private var layoutId: Int = 0

    fun setImageAspectRatio(aspectRatio: Float) {
        thumbnailView?.let {
            it.aspectRatio = aspectRatio
        }
    }

    fun setImageUrl(url: String?) {
        thumbnailView?.setImageURI(url)
    }

    fun setLayoutId(@LayoutRes layoutResId: Int) {
        // Passing the current id again skips re-inflation, which keeps the existing views and the
        // values already set on them.
        if (layoutId != layoutResId) {
            layoutId = layoutResId
            removeAllViewsInLayout()
            val inflater = LayoutInflater.from(context)
            inflater.inflate(layoutId, this, true)

            // findViewById returns null for any id missing from this layout, which leaves that
            // reference null so its setter does nothing.
            thumbnailView = findViewById(R.id.thumbnail)
            playIcon = findViewById(R.id.playIcon)
            headline = findViewById(R.id.headline)
            subtitle = findViewById(R.id.subtitle)
            timeStamp = findViewById(R.id.timeStamp)
            primaryTag = findViewById(R.id.primaryTag)
            findViewById<TextView>(R.id.duration)
            liveStream = findViewById(R.id.liveStream)
        }
    }

    fun setLiveVideo(isLiveVideo: Boolean) {
        liveStream?.visibility = if (isLiveVideo) View.VISIBLE else View.GONE
    }

    fun setMediaType(mediaType: LeadMediaType) {
        val resource = when (mediaType) {
            LeadMediaType.GALLERY -> R.drawable.ic_gallery
            LeadMediaType.VIDEO -> R.drawable.ic_video_normal
            // Zero stands for no icon: NONE clears the image and hides playIcon, while VIDEO shows
            // ic_video_normal and makes the icon visible.
            LeadMediaType.NONE -> 0
        }

        playIcon?.apply {
            setImageResource(resource)
            visibility = if (resource == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * A null value shows empty text but leaves the view visible.
     */
    fun setPrimaryTag(primaryTag: String?) {
        this.primaryTag?.text = primaryTag
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle?.text = subtitle
    }

    fun setTimeStamp(timeStamp: String?) {
        this.timeStamp?.text = timeStamp
    }

    fun setTitle(title: String?) {
        this.headline?.text = title
    }
}
