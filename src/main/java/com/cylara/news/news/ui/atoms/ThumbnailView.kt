package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.cylara.news.home.HomeStyleable
import com.veldato.nbcots.nbcphiladelphia.android.R

class ThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    init {
        // The placeholder is set before the styleable is read, so it applies regardless of the
        // flag.
        hierarchy.setPlaceholderImage(R.drawable.placeholder, ScalingUtils.ScaleType.CENTER_CROP)
        // Index 0 reads the first attribute of the ThumbnailView styleable; an absent attribute
        // yields false.
        val ta = context.obtainStyledAttributes(attrs, HomeStyleable.ThumbnailView, 0, 0)
        val smallDate = ta.getBoolean(0, false)
        // The styleable flag switches the actual image to the alternative scale type.
        hierarchy.setActualImageScaleType(if (smallDate) ScalingUtils.ScaleType.CENTER_INSIDE else ScalingUtils.ScaleType.CENTER_CROP)
        // The TypedArray must be recycled once read; it is not used after this line.
        ta.recycle()
    }

    // A missing url leaves the placeholder showing.
    fun loadImageOrDefault(url: String?) = setImageURI(url)

    companion object {
        /** Shows url in view with the given scale type for the actual image. */
        @JvmStatic
        fun loadImageOrDefault(view: ThumbnailView, url: String?, scaleType: ImageView.ScaleType) {
            view.hierarchy.setActualImageScaleType(
                if (scaleType == ImageView.ScaleType.FIT_CENTER) ScalingUtils.ScaleType.FIT_CENTER else ScalingUtils.ScaleType.CENTER_CROP
            )
            view.loadImageOrDefault(url)
        }
    }
}
