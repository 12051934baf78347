/*
 * Overlay shown during a preroll ad, with a mute button and a full-screen button. Clicks arrive
 * through onClick. The volume button flips the ad context's volume between 0 and 1 and reports the
 * new muted state. The full-screen button flips isFullScreen and reports it. Each button's icon
 * and accessibility description are redrawn from state: the ad context's volume and isFullScreen.
 * Until setFWContext is called, mute clicks change nothing and the volume button keeps the unmuted
 * look.
 */
package com.cylara.news.videoplayer.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.veldato.nbcots.nbcphiladelphia.android.R
import tv.freewheel.ad.interfaces.IAdContext

class NbcPrerollControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0), View.OnClickListener {

    interface OnMuteButtonChangeListener {
        fun onMuteChanged(isMuted: Boolean)
    }

    interface OnFullScreenModeChangedListener {
        fun onFullScreenModeChanged(isFullScreen: Boolean)
    }

    /**
     * Setting this from outside also refreshes the button, so the view can be synced with the
     * player without a click; it does not notify the listener.
     */
    var isFullScreen: Boolean = false
        set(value) {
            field = value
            updateFullScreenButton()
        }

    /**
     * Either button may be absent from the layout, so every use goes through a safe call.
     */
    private val volumeButton: ImageButton?
    private val fullScreenButton: ImageButton?

    private val enterFullScreenIcon: Drawable?
    private val exitFullScreenIcon: Drawable?
    private val enterFullScreenDescription: String
    private val exitFullScreenDescription: String
    private val mutedIcon: Drawable?
    private val unmutedIcon: Drawable?
    private val muteDescription: String
    private val unmuteDescription: String

    private var fullScreenListener: OnFullScreenModeChangedListener? = null

    private var muteButtonListener: OnMuteButtonChangeListener? = null

    /**
     * Stays null until setFWContext; until then volume clicks only redraw the button.
     */
    private var adContext: IAdContext? = null

    init {
        // Inflating into this view attaches the children before findViewById looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.preroll_ad_control_view, this)
        volumeButton = findViewById(R.id.ad_volume)
        fullScreenButton = findViewById(R.id.ad_full_screen)
        val descriptionView = findViewById<TextView>(R.id.ad_description)

        enterFullScreenIcon = context.getDrawable(R.drawable.exo_icon_fullscreen_enter)
        exitFullScreenIcon = context.getDrawable(R.drawable.exo_ic_fullscreen_exit)
        enterFullScreenDescription = resources.getString(R.string.player_controls_fullscreen_enter_description)
        exitFullScreenDescription = resources.getString(R.string.player_controls_fullscreen_exit_description)
        mutedIcon = context.getDrawable(R.drawable.nbc_player_controls_volume_muted)
        unmutedIcon = context.getDrawable(R.drawable.nbc_player_controls_volume_unmuted)
        muteDescription = resources.getString(R.string.player_controls_mute_description)
        unmuteDescription = resources.getString(R.string.player_controls_unmute_description)

        volumeButton?.setOnClickListener(this)
        fullScreenButton?.setOnClickListener(this)

        // At this point there is no ad context and isFullScreen is false, so the buttons start
        // with the unmuted and enter-full-screen icons.
        updateVolumeButton()
        updateFullScreenButton()
    }

    fun setFWContext(iAdContext: IAdContext) {
        adContext = iAdContext
    }

    fun setOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener?) {
        fullScreenListener = listener
    }

    fun setOnMuteButtonChangeListener(listener: OnMuteButtonChangeListener) {
        muteButtonListener = listener
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.ad_volume -> {
                val oldAdContext = adContext
                if (oldAdContext != null) {
                    // Only exactly 0 counts as muted, so a volume of 0.5 goes to 0 and a volume of
                    // 0 goes to 1.
                    val isAdMuted = oldAdContext.adVolume == 0f
                    oldAdContext.adVolume = if (isAdMuted) 1f else 0f

                    // The listener gets the muted state read back from the context after the
                    // write.
                    muteButtonListener?.onMuteChanged(oldAdContext.adVolume == 0f)
                }

                // Runs even without an ad context, which redraws the default unmuted look.
                updateVolumeButton()
            }

            R.id.ad_full_screen -> {
                // With no listener or no button, the click is ignored and isFullScreen stays
                // unchanged.
                if (fullScreenListener != null && fullScreenButton != null) {
                    // The setter refreshes the full screen button
                    isFullScreen = !isFullScreen
                    fullScreenListener?.onFullScreenModeChanged(isFullScreen)
                }
            }
        }
    }

    private fun updateFullScreenButton() {
        fullScreenButton?.run {
            if (isFullScreen) {
                setImageDrawable(exitFullScreenIcon)
                contentDescription = exitFullScreenDescription
            } else {
                setImageDrawable(enterFullScreenIcon)
                contentDescription = enterFullScreenDescription
            }
        }
    }

    internal fun updateVolumeButton() {
        volumeButton?.run {
            val oldAdContext = adContext
            var resource = unmutedIcon
            var stringRes = muteDescription

            if (oldAdContext != null) {
                // True when the volume is nonzero. In that case the button shows the unmuted icon
                // with the mute description; otherwise it shows the muted icon with the unmute
                // description.
                val isAdMuted = oldAdContext.adVolume != 0f
                if (isAdMuted) {
                    resource = unmutedIcon
                    stringRes = muteDescription
                } else {
                    resource = mutedIcon
                    stringRes = unmuteDescription
                }
            }

            setImageDrawable(resource)
            contentDescription = stringRes
            // Every redraw, including the one in init and after each volume click, moves focus to
            // the volume button.
            requestFocus()
        }
    }
}
