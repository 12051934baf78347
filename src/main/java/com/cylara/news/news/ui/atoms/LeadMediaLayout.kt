/*
 * Inflates a lead media block into this FrameLayout: a main thumbnail, an icon showing the media
 * type, and a branding logo paired with an overlay. Init reads XML attributes and applies them
 * through the same public setters used at runtime, so both paths update the child views the same
 * way. The type icon is hidden when no icon applies. The logo and the overlay are shown or hidden
 * together, based on whether a logo url is given.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint
import com.cylara.news.home.R as HomeR

@AndroidEntryPoint
class LeadMediaLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val imageThumbnail: ThumbnailView
    private val typeIconView: ImageView
    private val brandingLogoView: ThumbnailView
    private val overlayView: View
    private var brandingLogoUrl: String? = null

    fun setMediaType(mediaType: LeadMediaType) {
        // NONE maps to 0, which hides the icon below. For example, VIDEO selects the play drawable
        // and makes the icon visible.
        val resId = when (mediaType) {
            LeadMediaType.NONE -> 0
            LeadMediaType.GALLERY -> R.drawable.ic_gallery_overlay
            LeadMediaType.VIDEO -> R.drawable.lead_video_play_icon
        }
        typeIconView.setImageResource(resId)
        typeIconView.isVisible = resId != 0
    }

    fun setImageUrl(url: String?) {
        imageThumbnail.loadImageOrDefault(url)
    }

    fun setImageAspectRatio(ratio: Float) {
        imageThumbnail.setAspectRatio(ratio)
    }

    fun setBrandingLogo(url: String?) {
        brandingLogoUrl = url

        brandingLogoView.loadImageOrDefault(brandingLogoUrl)

        // The logo and the overlay share one rule: both show only for a non-empty url. A null or
        // empty url hides them, even though the load above is still requested.
        brandingLogoView.isVisible = brandingLogoUrl.isNullOrEmpty().not()
        overlayView.isVisible = brandingLogoUrl.isNullOrEmpty().not()
    }

    init {
        // Inflation must come first, because the findViewById calls below need the children it
        // adds.
        LayoutInflater.from(context).inflate(R.layout.layout_lead_media, this)

        imageThumbnail = findViewById(R.id.image)
        typeIconView = findViewById(R.id.typeIcon)
        brandingLogoView = findViewById(R.id.brandingLogo)
        overlayView = findViewById(R.id.overlay)

        val typedArray = context.obtainStyledAttributes(attributeSet, HomeR.styleable.secondStyleableAttrs, 0, 0)

        // If the attribute is absent, 0.0f is passed to the thumbnail unchanged.
        setImageAspectRatio(typedArray.getFloat(HomeR.styleable.secondStyleableAttrs_imageAspectRatio, 0.0f))


        setImageUrl(typedArray.getString(HomeR.styleable.secondStyleableAttrs_imageUrl))
        // The integer attribute is matched against each LeadMediaType.value. An absent attribute
        // reads as 0, and any number that no entry carries falls back to NONE.
        setMediaType(
            typedArray
                .getInt(HomeR.styleable.secondStyleableAttrs_mediaType, 0)
                .let { resValue -> LeadMediaType.entries.firstOrNull { it.value == resValue } ?: LeadMediaType.NONE }
        )

        setBrandingLogo(typedArray.getString(HomeR.styleable.secondStyleableAttrs_brandingLogoUrl))

        // Recycle only after the last attribute has been read.
        typedArray.recycle()
    }

}
