/*
 * Settings card that inflates its layout through a data binding and reads a title and an icon
 * height from XML attributes. It applies that height to its three icons and forwards
 * permission-button clicks to a listener set from outside. setViewModel hands a LocationItem to
 * the binding.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.cylara.news.home.HomeStyleable
import com.cylara.news.home.databinding.WeatherAlertSettingsViewBinding
import com.cylara.news.weather.settings.LocationItem
import com.veldato.nbcots.nbcphiladelphia.android.R

@Suppress("RedundantVisibilityModifier")
@StabilityInferred(parameters = 0)
class WeatherAlertSettingsView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        // Declared before init so the binding exists when init sets the title and the icon
        // heights.
        private val binding = WeatherAlertSettingsViewBinding.inflate(LayoutInflater.from(context), this, true)
        private var permissionListener: OnClickListener? = null

        init {
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    HomeStyleable.WeatherAlertSettingsView,
                    0,
                    0,
                )
            setTitle(a.getString(1))
            // When attribute index 0 is unset, the height falls back to the
            // weather_alert_settings_view_height_default dimension.
            setIconHeight(
                a.getDimensionPixelSize(
                    0,
                    context.resources.getDimensionPixelSize(
                        R.dimen.weather_alert_settings_view_height_default,
                    ),
                ),
            )

            a.recycle()
        }

        private fun setTitle(title: String?) {
            binding.title.text = title
        }

        // Assigning layoutParams again after changing the height makes each icon request a new
        // layout; only the height is changed.
        fun setIconHeight(
            height: Int,
        ) {
            binding.lightning.apply {
                val layoutParams = layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
            binding.severeWeather.apply {
                val layoutParams = layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
            binding.precipitation.apply {
                val layoutParams = layoutParams
                layoutParams.height = height
                this.layoutParams = layoutParams
            }
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            // The button always goes through onActionClick, which reads permissionListener at
            // click time. The listener can therefore be set before or after this point, and clicks
            // do nothing while none is set.
            binding.permissionButton.setOnClickListener(::onActionClick)
        }

        private fun onActionClick(view: View) {
            permissionListener?.onClick(view)
        }

        fun setPermissionListener(permissionListener: OnClickListener) {
            this.permissionListener = permissionListener
        }

        fun setViewModel(vm: LocationItem) {
            binding.setViewModel(vm)
        }
    }
