/*
 * Shows a label and a value as a pair, stacked when vertical or side by side when horizontal, with
 * the name taking spare width and the value hugging its text. Initial text and orientation come
 * from styled attributes in the constructor. The matching layout params are set only in
 * onFinishInflate, so a view built in code or reoriented later keeps the params from the layout
 * file.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.HomeStyleable
import com.veldato.nbcots.nbcphiladelphia.android.R

class NameValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameView: TextView
    private val valueView: TextView

    var name: CharSequence?
        get() = nameView.text
        set(value) {
            nameView.text = value
        }

    var value: CharSequence?
        get() = valueView.text
        set(value) {
            valueView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_name_value_view, this)

        nameView = findViewById(R.id.name)
        valueView = findViewById(R.id.value)

        // Index 0 is read as orientation, 1 as name and 2 as value; missing strings give null text
        // and a missing orientation defaults to VERTICAL.
        val attributes = context.obtainStyledAttributes(
            attrs,
            HomeStyleable.NameValueView,
            0,
            0
        )
        name = attributes.getString(1)
        value = attributes.getString(2)
        orientation = attributes.getInt(0, VERTICAL)
        attributes.recycle()
    }

    /**
     * Vertical: both views fill the width and the value sits 8 dp below the name. Horizontal: the
     * name gets width 0 with weight 1 so it absorbs leftover space, leaving a 4 dp gap before the
     * wrap-content value.
     */
    private fun applyOrientationLayout() {
        if (orientation == VERTICAL) {
            (nameView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                weight = 0f
                setMargins(0, 0, 0, 0)
            }.also {
                // Reassigning the params is what makes the view request a new layout with the
                // edited values.
                nameView.layoutParams = it
            }
            (valueView.layoutParams as LayoutParams).apply {
                width = LayoutParams.MATCH_PARENT
                weight = 0f
                setMargins(0, dpToPx(8), 0, 0)
            }.also {
                valueView.layoutParams = it
            }
        } else {
            (nameView.layoutParams as LayoutParams).apply {
                width = 0
                weight = 1f

                setMargins(0, 0, dpToPx(4), 0)
            }.also {
                nameView.layoutParams = it
            }
            (valueView.layoutParams as LayoutParams).apply {
                width = LayoutParams.WRAP_CONTENT
                weight = 0f
                setMargins(0, 0, 0, 0)
            }.also {
                valueView.layoutParams = it
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyOrientationLayout()
    }
}
