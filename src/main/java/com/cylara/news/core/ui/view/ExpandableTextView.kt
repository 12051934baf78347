/*
 * Text view that shows two lines with a read-more label and, on tap, animates its height between
 * the two-line height and the full text height. onClick picks the target height and starts one
 * shared ValueAnimator, whose start and end callbacks switch maxLines and swap the label, while
 * onLayout reapplies the label. setText keeps the undecorated text so labels can be rebuilt from
 * it.
 */
package com.cylara.news.core.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * A view that appends a read more text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0), View.OnClickListener {

    /**
     * Set true while a collapse is pending; onAnimationEnd restores two lines only when it is
     * true, and onClick flips it when reversing a running animation.
     */
    private var expanded = false

    /**
     * Undecorated text from the last external setText; appendReadLess builds on it, so any
     * read-more label is dropped.
     */
    private var originalText: CharSequence? = null

    private val readMoreText: String = context.getString(R.string.read_more)

    private val readLessText: String = context.getString(R.string.read_less)

    private lateinit var mAnimator: ValueAnimator

    private fun initAnimator() {
        // Both values are replaced by setIntValues in onClick before every start.
        mAnimator = ValueAnimator.ofInt(-1, -1).setDuration(500L)
        mAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Resize the view to the animated height
        mAnimator.addUpdateListener { animation ->
            val params = layoutParams
            params.height = animation.animatedValue as Int
            layoutParams = params
        }
        mAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // When expanding, the line cap is lifted first so the full text lays out while the
                // height grows.
                if (isCollapsed()) {
                    expanded = false
                    maxLines = Int.MAX_VALUE
                    appendReadLess()
                } else {
                    expanded = true
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Reached with the flag set after a finished collapse or a reversed expansion;
                // clicking mid-expand sets the flag, reverse returns to the short height, and this
                // restores two lines and read more.
                if (!isCollapsed()) {
                    // text is expanded
                    if (expanded) {
                        maxLines = DEFAULT_LINES
                        appendReadMore()
                        expanded = false
                    }
                }
                // Return to wrap_content once the height animation is done.
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
        })
    }

    private fun getPaddingHeight(): Int {
        return compoundPaddingTop + compoundPaddingBottom
    }

    private fun setTextNoCaching(text: CharSequence) {
        // Calls super directly so decorated text does not overwrite originalText.
        super.setText(text, TextView.BufferType.NORMAL)
    }

    override fun onClick(view: View?) {
        // A tap mid-animation reverses it in place rather than restarting, and flipping the flag
        // decides whether the end callback collapses.
        if (mAnimator.isRunning) {
            expanded = !expanded
            mAnimator.reverse()
            return
        }

        // Collapsed means grow to the full layout height; otherwise shrink to the bottom of the
        // second line, both plus compound padding.
        val viewHeight = if (isCollapsed()) {
            layout.height + getPaddingHeight()
        } else {
            layout.getLineBottom(DEFAULT_LINES - 1) + layout.bottomPadding + getPaddingHeight()
        }

        mAnimator.setIntValues(height, viewHeight)
        mAnimator.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (lineCount > DEFAULT_LINES) {
            isClickable = true
            if(!mAnimator.isRunning) {
                if(isCollapsed()) {
                    appendReadMore()
                }
            }
        } else {
            appendReadLess()
            isClickable = false
        }
    }

    fun appendReadLess() {
        val oLength: Int = originalText!!.length
        val s: CharSequence? = originalText
        if (lineCount <= DEFAULT_LINES) {
            return
        }
        val ssb = SpannableStringBuilder(s)
        ssb.replace(oLength, oLength, readLessText)
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.grey5)),
            oLength, oLength + readLessText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setTextNoCaching(ssb)
    }

    fun appendReadMore() {
        val lineEnd = layout.getLineEnd(DEFAULT_LINES - 1)
        val text = text
        // The second line's length plus 4; the label is only inserted when this is at least the
        // label's length.
        val end = layout.getLineEnd(DEFAULT_LINES - 1) - layout.getLineStart(DEFAULT_LINES - 1) + 4
        if (end < readMoreText.length) {
            return
        }
        val ssb = SpannableStringBuilder(text)
        // Replaces the 4 characters ending one label-length before lineEnd with the label, then
        // styles from its start to lineEnd; a 9-character label with lineEnd 80 replaces [67,71)
        // and styles [67,80).
        ssb.replace(lineEnd - (readMoreText.length + 4), lineEnd - readMoreText.length, readMoreText)
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.grey5)),
            lineEnd - (readMoreText.length + 4),
            lineEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            UnderlineSpan(),
            lineEnd - (readMoreText.length + 4),
            lineEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setTextNoCaching(ssb)
        setBackgroundColor(context.getColor(R.color.overlay80))
    }

    override fun setText(text: CharSequence, type: TextView.BufferType?) {
        originalText = text
        super.setText(text, type)
    }

    fun isCollapsed(): Boolean {
        return maxLines != Int.MAX_VALUE
    }

    companion object {
        private const val DEFAULT_LINES = 2
    }

    init {
        // Starts collapsed; the animator must exist before any click or layout reads it.
        maxLines = DEFAULT_LINES
        setOnClickListener(this)
        initAnimator()
    }

}
