/*
 * Lets the user pick whether a map's active raster layer shows past, future or both time ranges.
 * Until setWsiMapView is called, taps do nothing. That call stores the map, reads its current mode
 * into the label and icon, and shows the dropdown icon only when the layer has both past and
 * future data. Tapping the root then opens a small undimmed dialog placed above the tapped view,
 * with the current mode's entry selected. Choosing an entry writes that mode back to the map and
 * dismisses the dialog.
 */
package com.cylara.news.weather.interactiveradar

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.getViewLocation
import com.cylara.news.home.databinding.RadarTimelinePopupBinding
import com.cylara.news.home.databinding.RadarTimelineSelectorBinding
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapView

/**
 * Reusable Radar timeline selector
 */
class RadarTimelineSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes), View.OnClickListener {
    private var wsiMapView: WSIMapView? = null
    private var timeDisplayMode: WSIMapRasterLayerTimeDisplayMode? = null

    private val binding =
        RadarTimelineSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private var dialog: Dialog? = null

    /**
     * Sets the WSI Map View.
     */
    fun setWsiMapView(wsiMapView: WSIMapView) {
        this.wsiMapView = wsiMapView
        // The mode is read from the map rather than set, so the label starts out matching whatever
        // the map already shows.
        timeDisplayMode = wsiMapView.wsiMap.activeRasterLayerTimeDisplayMode
        applyTimeDisplayMode(timeDisplayMode)
        updateButtonVisibility(wsiMapView.wsiMap.activeRasterLayer)

    }

    /**
     * Apply the input time display mode and update the UI accordingly
     */
    private fun applyTimeDisplayMode(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?) {
        this.timeDisplayMode = timeDisplayMode
        binding.modeLabel.text = getLabelForMode(timeDisplayMode)
        binding.modeIcon.setImageResource(getIconRes(timeDisplayMode))
        // Writing back to the map is skipped while no map view is set; the label and icon still
        // change.
        wsiMapView?.wsiMap?.activeRasterLayerTimeDisplayMode = timeDisplayMode
    }


    /**
     * A null layer leaves the dropdown icon's visibility as it was. Otherwise the icon shows only
     * when both ranges exist, matching the check in onRootClick.
     */
    private fun updateButtonVisibility(layer: WSIMapRasterLayer?) {
        layer?.let {
            if (it.hasPast() && it.hasFuture()) {
                binding.dropdownIcon.visibility = View.VISIBLE
            } else {
                binding.dropdownIcon.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.veldato.nbcots.nbcphiladelphia.android.R.id.past -> {
                applyTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
            }

            com.veldato.nbcots.nbcphiladelphia.android.R.id.future -> {
                applyTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)
            }

            com.veldato.nbcots.nbcphiladelphia.android.R.id.both -> {
                applyTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
            }
        }
        // The dialog is dismissed after any click, even one whose id matches none of the three
        // entries.
        dialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing here keeps an open dialog from outliving the view that owns it.
        dialog?.dismiss()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.root.setOnClickListener { view -> onRootClick(view) }
    }

    private fun onRootClick(view: View) {
        // The popup opens only when the layer has both past and future data; with just one range
        // there is nothing to choose.
        if (wsiMapView != null && wsiMapView?.wsiMap?.activeRasterLayer != null
            && wsiMapView?.wsiMap?.activeRasterLayer?.hasPast() == true
            && wsiMapView?.wsiMap?.activeRasterLayer?.hasFuture() == true
        ) {
            showPopup(view)
        }
    }

    @SuppressLint("InflateParams")
    private fun showPopup(view: View) {
        // The new dialog is kept in the field that onClick and onDetachedFromWindow dismiss.
        dialog = Dialog(context)

        // Passing this as the parent with attach false lets the root's layout params resolve
        // without adding the popup to this layout.
        val binding = RadarTimelinePopupBinding.inflate(
            LayoutInflater.from(dialog!!.context), this, false
        )

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(binding.root)

        positionDialog(dialog!!, view)

        // Set the active mode
        for (i in 0 until binding.container.childCount) {
            when (val childView = binding.container.getChildAt(i)) {
                is TextView -> {
                    // An entry is selected when its text equals the label for the current mode. A
                    // null mode maps to the "both" label, so that entry is marked.
                    childView.isSelected = childView.text == getLabelForMode(timeDisplayMode)
                }
            }
        }
        // Set Listeners on the popups
        binding.both.setOnClickListener(this)
        binding.past.setOnClickListener(this)
        binding.future.setOnClickListener(this)
        dialog?.show()
    }

    private fun positionDialog(dialog: Dialog, view: View) {
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.attributes?.let { lp ->
                lp.gravity = Gravity.BOTTOM or Gravity.END

                val location = view.getViewLocation()
                val x = location[0]
                val y = location[1]

                // Screen size comes from the system resources, not from this view's window.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                // With END gravity, lp.x is an offset from the right edge. For example, screen
                // width 1080, view x 900, width 100 and 2dp of 6px give 1080 - 1006 = 74, so the
                // dialog ends 6px right of the view.
                lp.x = (screenWidth - (x + view.width + 2.dpToPx))
                // With BOTTOM gravity, lp.y is measured up from the bottom. For example, screen
                // height 2400 and view y 2000 give 400, which sets the dialog's bottom at the
                // view's top.
                lp.y = (screenHeight - y)
            }
        }
    }

    @DrawableRes
    private fun getIconRes(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?): Int {

        // PAST_FUTURE and null both fall to the "both" icon, matching getLabelForMode.
        return when (timeDisplayMode) {
            WSIMapRasterLayerTimeDisplayMode.PAST -> com.veldato.nbcots.nbcphiladelphia.android.R.drawable.ic_past
            WSIMapRasterLayerTimeDisplayMode.FUTURE -> com.veldato.nbcots.nbcphiladelphia.android.R.drawable.ic_future
            else -> com.veldato.nbcots.nbcphiladelphia.android.R.drawable.ic_both
        }
    }

    private fun getLabelForMode(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?): String {
        return when (timeDisplayMode) {
            WSIMapRasterLayerTimeDisplayMode.PAST -> context.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.past)
            WSIMapRasterLayerTimeDisplayMode.FUTURE -> context.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.future)
            else -> context.getString(com.veldato.nbcots.nbcphiladelphia.android.R.string.both)
        }
    }
}
