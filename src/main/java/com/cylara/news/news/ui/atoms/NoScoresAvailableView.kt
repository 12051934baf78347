/*
 * Inflates the no-scores layout straight into this LinearLayout when it is constructed, and keeps
 * the binding so callers can reach the inflated views.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cylara.news.home.databinding.NoScoresAvailableBinding

class NoScoresAvailableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = NoScoresAvailableBinding
        .inflate(LayoutInflater.from(context), this, true)
}
