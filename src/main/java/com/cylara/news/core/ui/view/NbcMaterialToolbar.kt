/*
 * Toolbar that, after the standard MaterialToolbar layout, re-centers its title and subtitle
 * horizontally and can show a remote brand image or a network logo beside the title, both loaded
 * with Fresco. Setting a URL creates, reuses or removes the matching SimpleDraweeView child.
 * onLayout then calls layoutHeaderViews, which finds the free span between the other children and
 * places each header view inside it. The two centering flags and the two image fields are the
 * shared state: changing a flag requests a new layout, and a brand image, when present, hides the
 * title and subtitle.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.MaterialToolbar
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.utils.ToolbarUtils
import com.cylara.news.home.HomeStyleable
import com.wsi.mapsdk.R
import kotlin.math.max

@Suppress("RedundantVisibilityModifier")
@StabilityInferred(parameters = 0)
class NbcMaterialToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * Gap in pixels between the network logo and the title, counted both in the group width and in
     * the title's left edge.
     */
    private val logoSpacing = dpToPx(5)

    /**
     * Created on demand by setBrandImageUrl and set back to null when that URL is null; while it
     * is non-null it takes the place of the visible title and subtitle.
     */
    var brandImageView: SimpleDraweeView? = null
    private var brandImageUrl: String? = null

    /**
     * When non-null, a centered title is laid out with this logo on its left; otherwise the title
     * is centered alone.
     */
    var networkLogoView: SimpleDraweeView? = null
    private var networkLogoUrl: String? = null

    private var titleCentered: Boolean = false
    private var subtitleCentered: Boolean = false

    /**
     * Runs after the property initializers above, so setBrandImageUrl can already read
     * brandImageView.
     */
    init {
        with(context.obtainStyledAttributes(attrs, HomeStyleable.NbcMaterialToolbar)) {
            titleCentered = getBoolean(2, false)
            subtitleCentered = getBoolean(1, false)
            setBrandImageUrl(getString(0))
            recycle()
        }
    }

    // Horizontal space left free by other visible children on both sides of the center.
    @Suppress("CyclomaticComplexMethod")
    private fun computeBoundLimits(
        titleView: TextView?,
        subtitleView: TextView?,
    ): Pair<Int, Int> {
        val measuredWidth = measuredWidth
        val centerX = measuredWidth / 2
        var minRange = paddingLeft
        var maxRange = measuredWidth - paddingRight
        // A child tightens the left bound only if its right edge lies left of center and beyond
        // the current bound, and the right bound mirrors this. The header views being placed are
        // skipped so they can't limit themselves. Example: width 1080, no padding, a button ending
        // at 144 and a menu starting at 936 give (144, 936).
        children.forEach { child ->
            if (child.visibility != GONE && child != titleView && child != subtitleView &&
                child != networkLogoView && child != brandImageView
            ) {
                if (child.right in minRange + 1 until centerX) {
                    minRange = child.right
                }
                if (child.left in centerX + 1 until maxRange) {
                    maxRange = child.left
                }
            }
        }
        return Pair(minRange, maxRange)
    }

    @Suppress("CyclomaticComplexMethod")
    private fun layoutHeaderViews() {
        // Nothing is repositioned unless a centering flag is set, so with both flags false the
        // brand image also keeps the parent's default placement.
        if (!titleCentered && !subtitleCentered) {
            return
        }

        val titleView = ToolbarUtils.findTitleView(this)
        val subtitleView = ToolbarUtils.findSubtitleView(this)
        if (titleView == null && subtitleView == null) {
            return
        }

        // Both header views share this one span, and their top and bottom stay as super.onLayout
        // left them.
        val boundLimits = computeBoundLimits(titleView, subtitleView)

        if (titleCentered && titleView != null) {
            networkLogoView?.let { logoView ->
                layoutWithLogo(titleView, logoView, boundLimits)
            } ?: layoutCentered(titleView, boundLimits)
        }
        if (subtitleCentered && subtitleView != null) {
            layoutCentered(subtitleView, boundLimits)
        }
        // The title and subtitle are hidden but keep their positions, and the image is centered in
        // the same span.
        brandImageView?.let { imageView ->
            titleView?.visibility = INVISIBLE
            subtitleView?.visibility = INVISIBLE
            layoutCentered(imageView, boundLimits)
        }
    }

    /**
     * A view that is passed in is returned unchanged, so size only applies to a newly created
     * view, which is added as a child of this toolbar.
     */
    fun ensureImageView(
        view: SimpleDraweeView?,
        size: Pair<Int, Int>,
    ): SimpleDraweeView {
        return view ?: SimpleDraweeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(size.first, size.second)
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.h_3)
            addView(this)
        }
    }

    /**
     * When the view spills past either bound, the same amount is trimmed from both sides so it
     * stays centered, then it is remeasured. Example: width 1080, view 900, bounds (144, 936):
     * left 90, right 990, shift 54, final span 144 to 936 at width 792.
     */
    fun layoutCentered(
        view: View,
        viewBoundLimits: Pair<Int, Int>,
    ) {
        val centerX = measuredWidth
        var left = centerX / 2 - view.measuredWidth / 2
        var right = left + view.measuredWidth
        val shift = max(viewBoundLimits.first - left, 0).coerceAtLeast(max(right - viewBoundLimits.second, 0))
        if (shift > 0) {
            left += shift
            right -= shift
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    right - left,
                    MeasureSpec.EXACTLY,
                ),
                view.measuredHeightAndState,
            )
        }
        view.layout(left, view.top, right, view.bottom)
    }

    fun layoutWithLogo(
        view: View,
        image: SimpleDraweeView,
        viewBoundLimits: Pair<Int, Int>,
    ) {
        val centerX = measuredWidth
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the view reports its natural width before the
        // group is sized.
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), view.measuredHeightAndState)

        val totalContentWidth = view.measuredWidth + image.measuredWidth + logoSpacing
        var left = centerX / 2 - totalContentWidth / 2
        var right = left + totalContentWidth
        // Example: width 1080, text 700, logo 120, spacing 15 give total 835, left 123, right 958.
        // Bounds (144, 936) give shift 22, so each edge moves 37, to 160 and 921. The logo spans
        // 160 to 280 and the text spans 295 to 921 at width 626.
        val shift = max(viewBoundLimits.first - left, 0).coerceAtLeast(max(right - viewBoundLimits.second, 0))
        if (shift > 0) {
            val logoHorizontalShift = shift + logoSpacing
            left += logoHorizontalShift
            right -= logoHorizontalShift
            val measuredWidth = right - left - image.measuredWidth - logoSpacing
            view.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), view.measuredHeightAndState)
        } else {
            view.measure(MeasureSpec.makeMeasureSpec(view.measuredWidth, MeasureSpec.EXACTLY), view.measuredHeightAndState)
        }
        image.layout(left, view.top, left + image.measuredWidth, view.bottom)
        view.layout(left + image.measuredWidth + logoSpacing, view.top, right, view.bottom)
    }

    /**
     * A null url removes any existing view and returns null, which the setters store. Otherwise
     * the existing or a new view gets a high-priority image request.
     */
    fun loadImage(
        view: SimpleDraweeView?,
        url: String?,
        size: Pair<Int, Int>,
    ): SimpleDraweeView? {
        return if (url != null) {
            ensureImageView(view, size).also {
                it.setImageRequest(
                    ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(url))
                        .setRequestPriority(Priority.HIGH)
                        .b()
                        .a(),
                )
            }
        } else {
            removeView(view)
            null
        }
    }

    public override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
    ) {
        // The parent lays out every child first; layoutHeaderViews then overrides only the
        // horizontal placement of the header views.
        super.onLayout(changed, l, t, r, b)
        layoutHeaderViews()
    }

    /**
     * Only a real change triggers requestLayout; the flag is read on the next onLayout.
     */
    override fun setTitleCentered(titleCentered: Boolean) {
        if (this.titleCentered != titleCentered) {
            this.titleCentered = titleCentered
            requestLayout()
        }
    }

    override fun setSubtitleCentered(subtitleCentered: Boolean) {
        if (this.subtitleCentered != subtitleCentered) {
            this.subtitleCentered = subtitleCentered
            requestLayout()
        }
    }

    /**
     * The 176 by 24 dp size applies only when the view is first created.
     */
    fun setBrandImageUrl(url: String?) {
        brandImageUrl = url
        brandImageView =
            loadImage(
                brandImageView,
                brandImageUrl,
                Pair(dpToPx(176), dpToPx(24)),
            )
    }

    fun setNetworkLogo(url: String?) {
        networkLogoUrl = url
        networkLogoView =
            loadImage(
                networkLogoView,
                networkLogoUrl,
                Pair(dpToPx(40), dpToPx(40)),
            )
    }
}
