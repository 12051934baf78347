/*
 * A Material toolbar that centers its title and subtitle itself, inside the horizontal space that
 * its other visible children leave free. It can also show a network logo next to the title, or a
 * brand image in place of both texts. Both images come from URLs and are loaded into child
 * ThumbnailViews. The centering flags come from XML attributes or from the overridden setters, and
 * each setter requests a new layout only when its value changes. All positioning happens in
 * onLayout after the parent's layout pass, by measuring and laying out the chosen children again.
 */
package com.cylara.news.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import com.facebook.drawee.drawable.ScalingUtils
import com.google.android.material.appbar.MaterialToolbar
import com.cylara.news.core.extensions.dpToPx
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.cylara.news.core.utils.ToolbarUtils
import com.cylara.news.news.ui.atoms.ThumbnailView

class NbcMaterialToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs, 0) {

    private var titleCentered: Boolean
    private var subtitleCentered: Boolean
    /**
     * When this is non-null and a centering flag is set, onLayout hides the title and subtitle
     * text and centers this image instead.
     */
    private var brandImageView: ThumbnailView? = null
    private var networkLogoView: ThumbnailView? = null
    /**
     * Gap in pixels between the network logo and the title; it is also added on each side when the
     * pair has to be squeezed.
     */
    private val logoSpacing = 5.dpToPx()

    init {
        // setBrandImageUrl can run here because brandImageView and logoSpacing are declared above
        // the init block, so they are already initialized.
        context.obtainStyledAttributes(attrs, R.styleable.NbcMaterialToolbar).run {
            titleCentered = getBoolean(R.styleable.NbcMaterialToolbar_titleCentered, false)
            subtitleCentered = getBoolean(R.styleable.NbcMaterialToolbar_subtitleCentered, false)
            setBrandImageUrl(getString(R.styleable.NbcMaterialToolbar_brandImageUrl))
            recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // The brand image is handled inside this block, so it is only repositioned when one of the
        // centering flags is set.
        if (titleCentered || subtitleCentered) {
            // if we are going to center the title or subtitle, we need to find the textview anyway
            // to manually adjust the left and right position to avoid text view being collapsed
            val titleTextView = ToolbarUtils.findTextView(this, title)
            val subtitleTextView = ToolbarUtils.findTextView(this, subtitle)

            // no need to modify any position if neither the title nor the subtitle view is found
            if (titleTextView != null || subtitleTextView != null) {
                // The free bounds start at the padding edges and are narrowed by each child found
                // in the loop below.
                val toolbarCenter = measuredWidth / 2
                var normalLeftBoundLimit = paddingLeft
                var normalRightBoundLimit = measuredWidth - paddingRight

                // calculate the bounds left free by the other visible children so the centered
                // views don't overlap them
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    if (childView.visibility != GONE) {
                        // These are the views being positioned here, so they must not narrow their
                        // own bounds.
                        if (childView == titleTextView || childView == subtitleTextView ||
                            childView == networkLogoView || childView == brandImageView) {
                            continue
                        }
                        // Example: width 400 gives center 200; a navigation icon ending at 56
                        // moves the left bound to 56, and a menu starting at 340 moves the right
                        // bound to 340. A child that spans the center changes neither bound.
                        if (normalLeftBoundLimit + 1 <= childView.right && childView.right < toolbarCenter) {
                            normalLeftBoundLimit = childView.right
                        }
                        if (toolbarCenter + 1 <= childView.left && childView.left < normalRightBoundLimit) {
                            normalRightBoundLimit = childView.left
                        }
                    }
                }

                val textViewLeftBound = normalLeftBoundLimit
                val textViewRightBound = normalRightBoundLimit

                if (titleCentered && titleTextView != null) {
                    if (networkLogoView != null) {
                        val toolbarWidth = measuredWidth
                        val spacing = logoSpacing

                        // measure the natural width of the text first
                        val networkLogo = networkLogoView!!
                        // An UNSPECIFIED width lets the title report its natural text width before
                        // the combined width is worked out.
                        titleTextView.measure(
                            MeasureSpec.makeMeasureSpec(
                                0, MeasureSpec.UNSPECIFIED
                            ), titleTextView.measuredHeightAndState
                        )
                        // Example: text 200, logo 40 and spacing 5 give 245; in a toolbar 400
                        // wide, centerLeft = 200 - 122 = 78 and centerRight = 323.
                        val combinedWidth =
                            titleTextView.measuredWidth + networkLogo.measuredWidth + spacing

                        // calculate position left and right to show the combo in middle of the toolbar
                        var centerLeft = (toolbarWidth / 2) - (combinedWidth / 2)
                        var centerRight = centerLeft + combinedWidth

                        // additional shove within the limit to ensure combo doesn't overflow or block something
                        // at the left or right side
                        val leftShove =
                            (textViewLeftBound - centerLeft).coerceAtLeast(0).coerceAtLeast(
                                (centerRight - textViewRightBound).coerceAtLeast(0)
                            )

                        if (leftShove > 0) {
                            // Continuing: left becomes 78 + 28 = 106 and right becomes 323 - 28 =
                            // 295, so the title is measured exactly 295 - 106 - 40 - 5 = 144 wide.
                            centerLeft += leftShove + spacing
                            centerRight -= leftShove + spacing
                            titleTextView.measure(
                                MeasureSpec.makeMeasureSpec(
                                    centerRight - centerLeft - networkLogo.measuredWidth - spacing,
                                    MeasureSpec.EXACTLY
                                ),
                                titleTextView.measuredHeightAndState
                            )
                        } else {
                            // When nothing overflows, the title is measured again at its natural
                            // width, now with EXACTLY.
                            titleTextView.measure(
                                MeasureSpec.makeMeasureSpec(
                                    titleTextView.measuredWidth, MeasureSpec.EXACTLY
                                ), titleTextView.measuredHeightAndState
                            )
                        }

                        // apply position
                        networkLogo.layout(
                            centerLeft,
                            titleTextView.top,
                            centerLeft + networkLogo.measuredWidth,
                            titleTextView.bottom
                        )
                        // The title sits to the right of the logo plus the spacing. It keeps the
                        // top and bottom it got from the parent's layout, and the logo takes the
                        // same vertical span.
                        titleTextView.layout(
                            centerLeft + networkLogo.measuredWidth + spacing,
                            titleTextView.top,
                            centerRight,
                            titleTextView.bottom
                        )
                    } else {
                        // if we don't need the network logo for the center view, just center the title
                        centerView(titleTextView, Pair(textViewLeftBound, textViewRightBound))
                    }
                }

                // The subtitle is centered on its own within the same bounds, without any room
                // made for the network logo.
                if (subtitleCentered && subtitleTextView != null) {
                    centerView(subtitleTextView, Pair(textViewLeftBound, textViewRightBound))
                }

                // INVISIBLE keeps the texts in the layout but hides them, so the brand image shows
                // in their place.
                if (brandImageView != null) {
                    // in case we need to show the branding with title or subtitle, hide the texts and show brand
                    titleTextView?.visibility = INVISIBLE
                    subtitleTextView?.visibility = INVISIBLE
                    centerView(brandImageView!!, Pair(textViewLeftBound, textViewRightBound))
                }
            }
        }
    }

    /**
     * The brand image box is 176x24 dp; a null URL removes the view and clears the field.
     */
    fun setBrandImageUrl(imageUrl: String?) {
        brandImageView = loadThumbnail(
            brandImageView,
            imageUrl,
            Pair(176.dpToPx(), 24.dpToPx())
        )
    }

    /**
     * The logo box is 40x40 dp. onLayout uses the logo only when the title is centered.
     */
    fun setNetworkLogo(networkLogoUrl: String?) {
        networkLogoView = loadThumbnail(
            networkLogoView,
            networkLogoUrl,
            Pair(40.dpToPx(), 40.dpToPx()),
        )
    }

    /**
     * Only an actual change triggers a new layout pass, which runs the centering again.
     */
    override fun setSubtitleCentered(subtitleCentered: Boolean) {
        if (this.subtitleCentered != subtitleCentered) {
            this.subtitleCentered = subtitleCentered
            requestLayout()
        }
    }

    override fun setTitleCentered(titleCentered: Boolean) {
        if (this.titleCentered != titleCentered) {
            this.titleCentered = titleCentered
            requestLayout()
        }
    }

    /**
     * Example: width 400 and a view 300 wide give 50..350. With bounds 56..340 the shove is max(6,
     * 10) = 10, so the view is measured again at 280 and placed at 60..340. Its vertical position
     * stays the same.
     */
    private fun centerView(view: View, textViewBounds: Pair<Int, Int>) {
        val toolbarWidth = measuredWidth
        val viewWidth = view.measuredWidth
        var left = (toolbarWidth / 2) - (viewWidth / 2)
        var right = left + viewWidth
        val leftShove = (textViewBounds.first - left).coerceAtLeast(0).coerceAtLeast(
            (right - textViewBounds.second).coerceAtLeast(0)
        )
        if (leftShove > 0) {
            left += leftShove
            right -= leftShove
            view.measure(
                MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                view.measuredHeightAndState
            )
        }
        view.layout(left, view.top, right, view.bottom)
    }

    private fun loadThumbnail(
        thumbnailView: ThumbnailView?,
        url: String?,
        dimensions: Pair<Int, Int>,
    ): ThumbnailView? {
        // Returning null lets the caller's field drop the removed view.
        if (url == null) {
            thumbnailView?.let { removeView(it) }
            return null
        }

        // An existing view is reused, so a later call only starts a new image load into it. A new
        // view gets a fixed size and is added as a child of the toolbar.
        val thumbnail = thumbnailView ?: ThumbnailView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(dimensions.first, dimensions.second)
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            addView(this)
        }

        val uri = Uri.parse(url)
        val imageLoader = SingletonImageLoader.get(thumbnail.context)

        val request = ImageRequest.Builder(thumbnail.context)
            .data(uri)
            .target(ImageViewTarget(thumbnail))
            .memoryCachePolicy(CachePolicy.DISABLED)
            .build()

        // The load is asynchronous, so the view is returned before its image appears.
        imageLoader.enqueue(request)

        return thumbnail
    }
}
