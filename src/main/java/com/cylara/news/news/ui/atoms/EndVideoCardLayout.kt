package com.cylara.news.news.ui.atoms

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.isTablet
import com.cylara.news.home.databinding.EndVideoCardLayoutBinding
import com.cylara.news.news.ui.model.Article
import com.cylara.news.news.ui.model.EndCardItem
import com.cylara.news.news.ui.model.ListItem
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 *
 * The purpose of this class is to set up the layout of the end video card.  As the layout of the
 * end video card is different for small screens and tablets, the arrangement of the views need to
 * be defined in code.  Also the content and visibility of elements are set as needed.
 *
 */
class EndVideoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding: EndVideoCardLayoutBinding =
        EndVideoCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val GONE_VISIBILITY = 8
    }

    private var endCardListener: OnEndCardItemListener? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Whether the countdown timer is running
     */
    var isTimerRunning: Boolean = false
    private var fullscreen = false
    private var dismissListener: OnDismissListener? = null
    private var endCardItems: ArrayList<EndCardItem> = ArrayList()

    /**
     * Needs at least one item, and every item must be an Article or the cast throws. Sizes 1 to 4
     * fill that many cards and hide the rest. Any other size fills only the first card and leaves
     * the others as they were.
     */
    fun setArticles(articles: List<ListItem>) {
        endCardItems = ArrayList()

        articles.forEachIndexed { index, article ->
            val endCardItem = EndCardItem()
            endCardItem.podcast = article as Article
            endCardItem.isFirst = index == 0
            endCardItems.add(endCardItem)
        }

        // firstCard, fourthCard, footer and leadCard are nullable because they exist only in some
        // layout variants.
        binding.endCardItem = endCardItems[0]
        binding.firstCard?.endCardItem = endCardItems[0]
        when (endCardItems.size) {
            1 -> {
                binding.fourthCard?.root?.visibility =
                    GONE
                binding.thirdCard.root.visibility =
                    GONE
                binding.secondCard.root.visibility =
                    GONE
                binding.footer?.visibility = GONE
            }
            2 -> {
                binding.fourthCard?.root?.visibility =
                    GONE
                binding.thirdCard.root.visibility =
                    GONE
                binding.secondCard.endCardItem = endCardItems[1]
            }
            3 -> {
                binding.fourthCard?.root?.visibility =
                    GONE
                binding.thirdCard.endCardItem = endCardItems[2]
                binding.secondCard.endCardItem = endCardItems[1]
            }
            4 -> {
                binding.fourthCard?.endCardItem = endCardItems[3]
                binding.thirdCard.endCardItem = endCardItems[2]
                binding.secondCard.endCardItem = endCardItems[1]
            }

        }
    }

    /**
     *
     * Used to determine the view arrangement
     * @return true if tablet screen size
     */
    private fun isTabletLayout(): Boolean {
        return context.isTablet()
    }

    /**
     * Handle button callbacks for the end card.
     *
     * @param view The clicked view
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playIcon -> {
                setCountdownActive(false)
                endCardListener?.onPlayClicked()
            }

            // Close and cancel share one path: the dismiss listener runs before the item listener.
            R.id.closeIcon, R.id.cancel -> {
                setCountdownActive(false)
                dismissListener?.onDismiss()
                endCardListener?.onCloseClicked()
            }
        }
    }

    /**
     * Handle orientation changes
     *
     * @param newConfig The configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies with the stored flag so the portrait-only margins follow the new orientation.
        applyLayout(fullscreen)
    }

    /**
     * Handles the basic UI setup when the view has been inflated
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // onFinishInflate runs only when this view is inflated from XML. When it is built in code,
        // it gets no click handlers.
        binding.playIcon.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)

        binding.firstCard?.card?.setOnClickListener {
            setCountdownActive(false)
            // Each card stops the countdown first. Its index must be within the items given to
            // setArticles, and podcast must be set.
            endCardListener?.onCardSelected(endCardItems[0].podcast!!)
        }

        binding.secondCard.card.setOnClickListener {
            setCountdownActive(false)
            endCardListener?.onCardSelected(endCardItems[1].podcast!!)
        }
        binding.thirdCard.card.setOnClickListener {
            setCountdownActive(false)
            endCardListener?.onCardSelected(endCardItems[2].podcast!!)
        }
        binding.leadCard?.setOnClickListener {
            setCountdownActive(false)
            endCardListener?.onCardSelected(endCardItems[0].podcast!!)
        }

        binding.fourthCard?.card?.setOnClickListener {
            setCountdownActive(false)
            endCardListener?.onCardSelected(endCardItems[3].podcast!!)
        }
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    fun setOnEndCardItemListener(listener: OnEndCardItemListener?) {
        endCardListener = listener
    }

    /**
     * Updates the countdown timer
     *
     * @param active If the timer is active
     */
    fun setCountdownActive(active: Boolean) {
        // isTimerRunning turns true at the first onTick, not at start. A second active call while
        // it is true is ignored.
        if (isTimerRunning && active) {
            // Timer is running and we are still active
            return
        }

        if (active) {
            // Create and start the countdown timer
            val timeout = 10000L // milliseconds
            countDownTimer =
                object : CountDownTimer(timeout, 1000L) {
                    override fun onFinish() {
                        isTimerRunning = false
                        countDownTimer?.cancel()
                        // Hides the whole view before telling the listener the countdown ended.
                        visibility = GONE
                        endCardListener?.onTimerFinished()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        isTimerRunning = true
                        // Rounds up so the display counts 10 to 1: 9400 ms left shows 10, and 1 ms
                        // left shows 1.
                        val seconds = ceil(millisUntilFinished / 1000.0).toInt()
                        updateTimerText(seconds)
                    }
                }
            countDownTimer?.start()
        } else {
            // Cancel the timer
            isTimerRunning = false
            countDownTimer?.cancel()
        }
    }

    fun updateVisibility(visible: Boolean) {
        // Outside fullscreen, visible swaps the full container for the compact flyout timer. In
        // fullscreen the container always shows.
        val shouldCollapse = visible && !fullscreen
        binding.container.visibility = if (shouldCollapse) GONE else VISIBLE
        binding.flyoutTimer.visibility = if (shouldCollapse) VISIBLE else GONE
    }

    /**
     * Applies the corresponding layout to fullscreen video or not
     *
     * @param value If fullscreen
     */
    fun setFullscreen(value: Boolean) {
        // The flag is always stored for updateVisibility and configuration changes, but the layout
        // is only swapped on tablets.
        fullscreen = value
        if (!isTabletLayout()) {
            return
        }
        applyLayout(value)
    }

    fun applyLayout(fullscreen: Boolean) {
        // Constraints come from another layout resource, so its view ids must match the ones in
        // this layout. The fullscreen variant is only used on tablets.
        val layoutId =
            if (fullscreen && isTabletLayout()) R.layout.layout_video_end_card_fullscreen else R.layout.layout_video_end_card
        val set = ConstraintSet()
        set.load(context, layoutId)

        // Portrait fullscreen tablets get inset margins on top of the loaded constraints.
        if (fullscreen && isTabletLayout() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            set.setMargin(binding.container.id, ConstraintSet.TOP, 24.dpToPx())
            set.setMargin(binding.container.id, ConstraintSet.START, 24.dpToPx())
            set.setMargin(binding.container.id, ConstraintSet.END, 24.dpToPx())
            set.setMargin(binding.container.id, ConstraintSet.BOTTOM, 24.dpToPx())
            set.setMargin(binding.closeIcon.id, ConstraintSet.TOP, 28.dpToPx())
            set.setMargin(binding.closeIcon.id, ConstraintSet.START, 28.dpToPx())
            set.setMargin(binding.closeIcon.id, ConstraintSet.END, 28.dpToPx())
            set.setMargin(binding.closeIcon.id, ConstraintSet.BOTTOM, 28.dpToPx())
        }
        set.applyTo(binding.rootLayout)
    }

    /**
     * Updates the countdown timer text
     *
     * @param seconds The remaining time until the next video is played
     */
    fun updateTimerText(seconds: Int) {
        // Runs on the main thread through MainScope, so the timer text may be updated from any
        // thread.
        MainScope().launch {
            binding.timerText.text = seconds.toString()
            binding.flyoutTimer.text = seconds.toString()
        }
    }

    interface OnEndCardItemListener {
        /**
         * Callback to notify when the play button has been clicked.
         */
        fun onPlayClicked()

        /**
         * Callback to notify when the close button has been clicked.
         */
        fun onCloseClicked()

        /**
         * Callback to notify when the countdown timer has completed
         * by reaching zero seconds.
         */
        fun onTimerFinished()


        fun onCardSelected(article: Article)

    }

    interface OnDismissListener {
        fun onDismiss()
    }


}
