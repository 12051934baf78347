/*
 * Draws a toolbar header with two tabs that count weather alerts and school closings, and tracks
 * which tab, if either, is selected. Setting either count runs refreshAlerts, which rebuilds the
 * labels and hides tabs whose count is zero. It also rewires constraints so one tab spans the bar
 * or two tabs share it around a divider, then redraws selection state without notifying. Tab
 * clicks go through onClick to setSelectedItem, which only accepts a tab with a nonzero count, and
 * applyTabState then reports the outcome to selectionListener. The optional back button resets the
 * selection.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cylara.news.home.HomeStyleable
import com.cylara.news.home.databinding.WeatherAlertsTabBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

class WeatherAlertsTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), View.OnClickListener {

    /**
     * Callbacks fire only when applyTabState is told to notify, which happens from tab clicks and
     * resetSelection, never from count changes.
     */
    interface SelectionListener {
        fun onDeselected()
        fun onWeatherAlertsSelected()
        fun onSchoolClosingSelected()
    }

    var selectionListener: SelectionListener? = null

    /**
     * Inflated attached to this view and initialized before the init block at the end of the
     * class, so the setters run from that block can already use it.
     */
    private val binding: WeatherAlertsTabBinding =
        WeatherAlertsTabBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * The setter refreshes the whole bar on every assignment, even when the value is unchanged;
     * the 0 initializer does not call it.
     */
    var weatherAlertsCount = 0
        set(value) {
            field = value
            refreshAlerts()
        }
    var schoolClosingAlertsCount = 0
        set(value) {
            field = value
            refreshAlerts()
        }

    /**
     * Only wires the navigation click; the close icon itself is shown by applyTabState when a tab
     * is selected.
     */
    var showBackButton = false
        set(value) {
            field = value
            if (value) {
                binding.toolbar.setNavigationOnClickListener {
                    resetSelection()
                }
            } else {
                binding.toolbar.setNavigationOnClickListener(null)
            }
        }

    /**
     * -1 means no tab, 0 the weather alerts tab and 1 the school closings tab.
     */
    private var selectedItem = -1

    private fun setSelectedItem(item: Int) {
        // Re-clicking the selected tab returns here, so no duplicate callback is sent.
        if (selectedItem == item) {
            return // already selected
        }

        // A tab with a zero count cannot be selected; choosing it clears the selection instead,
        // and that clearing is reported as onDeselected.
        if (item == 0 && hasWeatherAlerts()) {
            selectedItem = 0
        } else if (item == 1 && hasSchoolClosingAlerts()) {
            selectedItem = 1
        } else {
            selectedItem = -1 // reset
        }

        applyTabState(notifySelection = true)
    }

    /**
     * Notifies onDeselected even when nothing was selected.
     */
    fun resetSelection() {
        selectedItem = -1

        applyTabState(notifySelection = true)
    }

    /**
     * Colors as many leading characters as the count's decimal form has, so the resource text is
     * expected to start with the count; e.g. count 12 accents characters 0 to 2, and the rest gets
     * the primary label color.
     */
    fun buildAlertsLabel(resId: Int, count: Int): SpannableString {
        val text = context.getString(resId, count)
        val indexOfWhiteSpace = count.toString().length
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.accentColor601)),
            0,
            indexOfWhiteSpace,
            0
        ) // count in accent color
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.labelColorPrimary)),
            indexOfWhiteSpace,
            text.length,
            0
        ) // remaining text in primary label color
        return spannableString
    }

    fun hasSchoolClosingAlerts() = schoolClosingAlertsCount != 0
    fun hasWeatherAlerts() = weatherAlertsCount != 0

    /**
     * Defaults to not notifying so refreshAlerts can redraw without triggering listener callbacks.
     */
    fun applyTabState(notifySelection: Boolean = false) {
        when (selectedItem) {
            0 -> {
                binding.weatherAlerts.setBackgroundResource(R.drawable.tab_indicator)
                binding.schoolClosingAlerts.setBackgroundResource(0)
                binding.verticalDivider.visibility = GONE

                binding.horizontalDivider.visibility = VISIBLE
                // While a tab is selected the background is INVISIBLE rather than GONE, so it
                // keeps its space in the layout.
                binding.alertsBackground.visibility = INVISIBLE
                if (showBackButton) {
                    binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                }

                if (notifySelection) {
                    selectionListener?.onWeatherAlertsSelected()
                }
            }

            1 -> {
                binding.schoolClosingAlerts.setBackgroundResource(R.drawable.tab_indicator)
                binding.weatherAlerts.setBackgroundResource(0)
                binding.verticalDivider.visibility = GONE

                binding.horizontalDivider.visibility = VISIBLE
                binding.alertsBackground.visibility = INVISIBLE
                if (showBackButton) {
                    binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                }

                if (notifySelection) {
                    selectionListener?.onSchoolClosingSelected()
                }
            }

            else -> {
                binding.weatherAlerts.setBackgroundResource(0)
                binding.schoolClosingAlerts.setBackgroundResource(0)

                // The divider shows only when both tabs are visible and need separating.
                binding.verticalDivider.visibility =
                    if (hasWeatherAlerts() && hasSchoolClosingAlerts()) VISIBLE else GONE

                binding.horizontalDivider.visibility = GONE

                binding.alertsBackground.visibility =
                    if (hasWeatherAlerts() || hasSchoolClosingAlerts()) VISIBLE else GONE

                // Cleared regardless of showBackButton, so the close icon appears only alongside a
                // selection.
                binding.toolbar.setNavigationIcon(null)

                if (notifySelection) {
                    selectionListener?.onDeselected()
                }
            }
        }
    }

    fun refreshAlerts() {
        binding.alertsBackground.visibility =
            if (hasWeatherAlerts() || hasSchoolClosingAlerts()) VISIBLE else GONE
        binding.weatherAlerts.setText(
            buildAlertsLabel(
                R.string.weather_alerts, weatherAlertsCount
            ), TextView.BufferType.SPANNABLE
        )
        binding.schoolClosingAlerts.setText(
            buildAlertsLabel(
                R.string.school_closing_alerts, schoolClosingAlertsCount
            ), TextView.BufferType.SPANNABLE
        )
        binding.weatherAlerts.visibility = if (hasWeatherAlerts()) VISIBLE else GONE
        binding.schoolClosingAlerts.visibility = if (hasSchoolClosingAlerts()) VISIBLE else GONE
        binding.verticalDivider.visibility =
            if (hasWeatherAlerts() && hasSchoolClosingAlerts()) VISIBLE else GONE
        // Each tab gets a single end or start anchor: one constraint is set and the competing one
        // is UNSET so they do not both apply; with two tabs, the tabs meet at the divider.
        if (hasWeatherAlerts() && hasSchoolClosingAlerts()) {
            val weatherAlertsParams = binding.weatherAlerts.layoutParams as LayoutParams
            weatherAlertsParams.endToStart = R.id.vertical_divider
            weatherAlertsParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.weatherAlerts.layoutParams = weatherAlertsParams

            val schoolClosingAlertsParams = binding.schoolClosingAlerts.layoutParams as LayoutParams
            schoolClosingAlertsParams.startToEnd = R.id.vertical_divider
            schoolClosingAlertsParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            binding.schoolClosingAlerts.layoutParams = schoolClosingAlertsParams
        } else if (hasWeatherAlerts()) {
            val weatherAlertsParams = binding.weatherAlerts.layoutParams as LayoutParams
            weatherAlertsParams.endToEnd = R.id.alerts_background
            weatherAlertsParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            binding.weatherAlerts.layoutParams = weatherAlertsParams
        } else if (hasSchoolClosingAlerts()) {
            val schoolClosingAlertsParams = binding.schoolClosingAlerts.layoutParams as LayoutParams
            schoolClosingAlertsParams.startToStart = R.id.alerts_background
            schoolClosingAlertsParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.schoolClosingAlerts.layoutParams = schoolClosingAlertsParams
        }

        // Re-applies the current selection's visuals so they agree with the new visibility.
        applyTabState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.weatherAlerts -> {
                setSelectedItem(0)
            }

            R.id.schoolClosingAlerts -> {
                setSelectedItem(1)
            }

            else -> {}
        }
    }

    fun setBrandImageUrl(url: String) {
        binding.toolbar.setBrandImageUrl(url)
    }

    /**
     * Indices read: 0 brand image URL, 1 school closings count, 2 back button flag, 3 weather
     * alerts count. Each count assignment calls refreshAlerts, so it runs twice during
     * construction.
     */
    init {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            HomeStyleable.WeatherAlertsTabLayout,
            0,
            0
        )
        setBrandImageUrl(attributes.getString(0) ?: "")
        showBackButton =
            attributes.getBoolean(2, false)
        weatherAlertsCount = attributes.getInt(3, 0)
        schoolClosingAlertsCount = attributes.getInt(1, 0)
        attributes.recycle()
        // Both tabs report to onClick, which tells them apart by view id.
        binding.weatherAlerts.setOnClickListener(this)
        binding.schoolClosingAlerts.setOnClickListener(this)
    }
}
