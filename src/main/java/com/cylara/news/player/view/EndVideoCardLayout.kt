/*
 * A constraint-layout overlay shown when a video ends, offering suggested articles, a play
 * control, a close control and a ten-second countdown that hides the card on its own. setArticles
 * builds one view model per article and binds them by position into the primary, next, play-now
 * and cancel cards, and EndCardClickListener reads viewModels back by the same positions when a
 * thumbnail is tapped. The fullscreen and endCardVisible flags are shared by applyConstraints and
 * updateVisibility to choose whether the suggestion container or the flyout timer shows. Results
 * reach the host only through the dismiss and item listener callbacks.
 */
package com.cylara.news.player.view

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.extension.isTablet
import com.cylara.news.model.Article
import com.cylara.news.player.model.VideoEndCardViewModel
import com.cylara.news.shared.databinding.LayoutVideoEndCardBinding
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EndVideoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    // Auto hide auto next videos after 10 secs
    internal var autoHideTimer: CountDownTimer? = null
    /**
     * Becomes true on the first onTick rather than when the timer is created, and false again on
     * finish or cancel; toggleAutoHideTimer reads it to avoid starting a second countdown.
     */
    var timerRunning = false
    /**
     * Nothing in this class sets it; onConfigurationChanged and updateVisibility read it, while
     * applyConstraints uses its own parameter.
     */
    internal var fullscreen = false
    /**
     * Kept so applyConstraints can restore the last requested visibility after loading a new
     * constraint set.
     */
    private var endCardVisible = false
    private var dismissListener: EndCardDismissListener? = null
    internal var itemListener: OnEndCardItemListener? = null
    private val binding: LayoutVideoEndCardBinding
    /**
     * Replaced wholesale by each setArticles call; index 0 is the primary article.
     */
    internal var viewModels: ArrayList<VideoEndCardViewModel>

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_video_end_card, this, true)
        viewModels = arrayListOf()
    }

    /**
     * Close and cancel both notify the dismiss listener before onClose; play cancels the countdown
     * before onPlay. Other ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closeIcon, R.id.cancel -> {
                dismissListener?.onDismiss()
                itemListener?.onClose()
            }
            R.id.playIcon -> {
                toggleAutoHideTimer(false)
                itemListener?.onPlay()
            }
        }
    }

    /**
     * Reloads constraints so the tablet portrait margins follow the new orientation, using the
     * stored fullscreen flag.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConstraints(fullscreen)
    }

    /**
     * primaryVideoCard, videoThumbnail and thirdVideoCard are nullable bindings, so their
     * listeners are attached only when that view exists in the inflated layout; indices 0 to 4
     * match EndCardClickListener's cases.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            playNowText.setOnClickListener(this@EndVideoCardLayout)
            closeIcon.setOnClickListener(this@EndVideoCardLayout)
            timerText.setOnClickListener(this@EndVideoCardLayout)
            primaryVideoCard?.thumbnailView?.setOnClickListener(EndCardClickListener(this@EndVideoCardLayout, 0))
            firstVideoCard.thumbnailView.setOnClickListener(EndCardClickListener(this@EndVideoCardLayout, 1))
            secondVideoCard.thumbnailView.setOnClickListener(EndCardClickListener(this@EndVideoCardLayout, 2))
            videoThumbnail?.setOnClickListener(EndCardClickListener(this@EndVideoCardLayout, 3))
            thirdVideoCard?.thumbnailView?.setOnClickListener(EndCardClickListener(this@EndVideoCardLayout, 4))
        }
    }

    /**
     * Passing true starts a 10 s countdown ticking once per second unless one is already running;
     * passing false cancels any countdown.
     */
    internal fun toggleAutoHideTimer(start: Boolean) {
        when {
            timerRunning && start -> {
                // Do nothing already timer is running and timer needs to be started.
            }
            start -> {
                // Timer is not running and timer needs to be started.
                autoHideTimer = object : CountDownTimer(10000L, 1000) {
                    override fun onFinish() {
                        timerRunning = false
                        autoHideTimer?.cancel()
                        // Hides this whole layout before telling the item listener the countdown
                        // ended.
                        visibility = View.GONE
                        itemListener?.onTimerFinished()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        timerRunning = true
                        // Rounding up shows 10 down to 1 rather than 9 down to 0; for example 9400
                        // ms left gives 9.4, shown as 10, and 400 ms gives 1.
                        val seconds =
                            kotlin.math.ceil(millisUntilFinished / 1000.0).toInt()
                        // Both labels get the same count so whichever of the two is visible stays
                        // current.
                        MainScope().launch {
                            binding.timerText.text = seconds.toString()
                            binding.flyoutTimer.text = seconds.toString()
                        }
                    }
                }.start()
            }
            else -> {
                // Timer needs to be cancelled.
                timerRunning = false
                autoHideTimer?.cancel()
            }
        }
    }

    /**
     * Not visible or fullscreen shows the suggestion container and hides the flyout timer; visible
     * and not fullscreen hides the container and shows the flyout timer.
     */
    internal fun updateVisibility(visible: Boolean) {
        endCardVisible = visible

        with(binding) {
            // The container and the flyout timer are shown alternately
            suggestedVideoContainer.visibility =
                if (endCardVisible && !fullscreen) View.GONE else View.VISIBLE
            flyoutTimer.visibility = if (!endCardVisible || fullscreen) View.GONE else View.VISIBLE
        }
    }

    fun applyConstraints(fullscreen: Boolean) {
        val layout =
            if (fullscreen) {
                // Only a tablet gets the fullscreen constraint layout; phones keep the regular one
                // even in fullscreen.
                if (context.isTablet()) {
                    R.layout.layout_video_end_card_fullscreen
                } else {
                    R.layout.layout_video_end_card
                }
            } else {
                R.layout.layout_video_end_card
            }

        val set = ConstraintSet()
        set.load(context, layout)

        with(binding) {
            // The extra margins, 24 dp around the suggestion container and 28 dp around the close
            // icon, apply only in fullscreen on a tablet in portrait.
            if (fullscreen && context.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                set.setMargin(suggestedVideoContainer.id, ConstraintSet.TOP, 24.dpToPx())
                set.setMargin(
                    suggestedVideoContainer.id,
                    ConstraintSet.START,
                    24.dpToPx()
                )
                set.setMargin(
                    suggestedVideoContainer.id,
                    ConstraintSet.END,
                    24.dpToPx()
                )
                set.setMargin(
                    suggestedVideoContainer.id,
                    ConstraintSet.BOTTOM,
                    24.dpToPx()
                )

                set.setMargin(closeIcon.id, ConstraintSet.TOP, 28.dpToPx())
                set.setMargin(
                    closeIcon.id,
                    ConstraintSet.START,
                    28.dpToPx()
                )
                set.setMargin(
                    closeIcon.id,
                    ConstraintSet.END,
                    28.dpToPx()
                )
                set.setMargin(
                    closeIcon.id,
                    ConstraintSet.BOTTOM,
                    28.dpToPx()
                )
            }

            // Constraints go to nextVideoContainer, not to this layout itself.
            set.applyTo(binding.nextVideoContainer)

            // Applying a constraint set also applies the visibility stored in it, so the container
            // and flyout visibility is set again afterwards.
            updateVisibility(endCardVisible)
        }
    }

    fun setOnDismissListener(listener: EndCardDismissListener?) {
        this.dismissListener = listener
    }

    fun setOnEndCardItemListener(listener: OnEndCardItemListener?) {
        this.itemListener = listener
    }

    /**
     * Every item must be an Article or the cast throws, and the list must be non-empty because
     * slot 0 is read straight after; only the first view model gets isFirst.
     */
    fun setArticles(articles: List<ListItemModel>) {
        viewModels = arrayListOf()
        articles.mapIndexed { index, t ->
            viewModels.add(VideoEndCardViewModel().apply {
                article = t as Article
                isFirst = index == 0
                prepare()
            })
        }

        val firstVideo = viewModels[ZERO_INDEX]
        with(binding) {
            // The root binding and the primary card both show the first article; the
            // videoThumbnail click (index 3) also opens this article.
            setViewModel(firstVideo)
            primaryVideoCard?.setViewModel(viewModels[ZERO_INDEX])

            val nextVideoCard = firstVideoCard
            val playNowCard = secondVideoCard
            val cancelCard = thirdVideoCard
            // Cards fill by position: next shows slot 1, play-now slot 2 and cancel slot 3. For
            // example, 3 articles show the next and play-now cards and hide the cancel card. A
            // count above 4 matches no case and leaves the previous visibility in place.
            when (viewModels.size) {
                1 -> {
                    // No need to show "Play Next", "Play Now" and "Cancel" button layout
                    cancelCard?.root?.visibility = View.GONE
                    playNowCard.root.visibility = View.GONE
                    nextVideoCard.root.visibility = View.GONE
                    controlsGroup?.visibility = View.GONE
                }
                2 -> {
                    // Display only "Play Next" button layout
                    cancelCard?.root?.visibility = View.GONE
                    playNowCard.root.visibility = View.GONE
                    nextVideoCard.root.visibility = View.VISIBLE
                    controlsGroup?.visibility = View.VISIBLE

                    nextVideoCard.setViewModel(viewModels[1])
                }
                3 -> {
                    // Display "Play Now" AND "Play Next" button layout
                    cancelCard?.root?.visibility = View.GONE
                    playNowCard.root.visibility = View.VISIBLE
                    nextVideoCard.root.visibility = View.VISIBLE
                    controlsGroup?.visibility = View.VISIBLE

                    playNowCard.setViewModel(viewModels[2])
                    nextVideoCard.setViewModel(viewModels[1])
                }
                4 -> {
                    // Display "Cancel", "Play Now" AND "Play Next" button layout
                    cancelCard?.root?.visibility = View.VISIBLE
                    playNowCard.root.visibility = View.VISIBLE
                    nextVideoCard.root.visibility = View.VISIBLE
                    controlsGroup?.visibility = View.VISIBLE
                    cancelCard?.setViewModel(viewModels[3])
                    playNowCard.setViewModel(viewModels[2])
                    nextVideoCard.setViewModel(viewModels[1])
                }
            }
        }
    }

    /**
     * Callback that notifies when user has dismissed the [EndVideoCardLayout].
     */
    interface EndCardDismissListener {
        /**
         * Notify that the [EndVideoCardLayout] has been dismissed by the user.
         */
        fun onDismiss()
    }

    /**
     * Callback that notifies when user has interacted with the [EndVideoCardLayout].
     */
    interface OnEndCardItemListener {
        /**
         * Notify when user has clicked "Play Now" on the [EndVideoCardLayout].
         */
        fun onPlay()

        /**
         * Notify when user has clicked "Cancel" on the [EndVideoCardLayout].
         */
        fun onClose()

        /**
         * Notify when user has clicked on a video item on the [EndVideoCardLayout].
         */
        fun onArticleSelected(article: Article)

        /**
         * Notify when timer is finished
         */
        fun onTimerFinished()
    }

    companion object {
        /**
         * Position of the primary article in viewModels, shared with EndCardClickListener.
         */
        internal const val ZERO_INDEX = 0
    }
}
