/*
 * Inflates the retry layout into itself; tapping its retry container hides this whole view and
 * then runs the callback from setListener, or only hides it when none is set.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cylara.news.home.databinding.RetryViewBinding

class RetryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
):LinearLayout(context, attrs, 0, 0), View.OnClickListener{

    private var onRetry: (() -> Unit)? = null

    private val binding: RetryViewBinding =
        RetryViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.retryContainer.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Hiding comes first, so a callback that shows the view again takes effect.
        visibility = View.GONE
        onRetry?.invoke()
    }

    fun setListener(listener: () -> Unit) {
        this.onRetry = listener
    }

}
