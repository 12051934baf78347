/*
 * Inflates a current-conditions panel and, through bindForecast, fills its temperature, icon,
 * description, feels-like and precipitation rows from one DailyForecast, then requests a custom ad
 * for it. The injected preferenceStorage is read on every bind to choose between alternate and
 * regular temperature values, so bindForecast must run after injection. Once an ad loads, the
 * shared adListener waits for a layout pass and then scales the ad to this panel's measured width.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.TextView

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.format
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.network.model.DailyForecast
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.cylara.news.weather.WeatherViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CurrentConditionsView : BaseWeatherView {

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null, 0)

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private val temperatureView: TextView
    private val temperatureIcon: ThumbnailView
    private val temperatureDescription: TextView

    private val feelsLike: NameValueView

    private val precip: NameValueView

    private val customAd: NbcAdView

    /**
     * One listener object serves every load. On success it hooks a global-layout listener that
     * stays registered until originalAdWidth is nonzero, then scales once and removes itself; e.g.
     * a panel measured at 1080 px with a 360 px ad gives a scale of 3.0.
     */
    private val adListener: NbcAdView.AdLoadCallback = object : NbcAdView.AdLoadCallback {
        override fun onAdLoaded(adView: NbcAdView) {
            Timber.d("Custom ad request success")
            adView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Skips layout passes that come before the ad reports its width, since
                    // dividing by 0f would yield an infinite scale.
                    if (adView.originalAdWidth != 0f) {
                        // measuredWidth is this panel's, not the ad's, because the listener object
                        // has no such property of its own.
                        val scale = measuredWidth.toFloat() / adView.originalAdWidth
                        adView.scaleAdView(scale)
                        adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        override fun onAdFailedToLoad(adView: NbcAdView) {
            Timber.d("Custom ad request failed")
        }
    }

    init {
        // Attaches the layout's children to this view, so it must come before the findViewById
        // lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_weather_current_conditions, this)

        temperatureView = findViewById<TextView>(R.id.current_temperature)
        temperatureIcon = findViewById<ThumbnailView>(R.id.current_temperature_icon)
        temperatureDescription = findViewById<TextView>(R.id.current_temperature_description)

        feelsLike = findViewById<NameValueView>(R.id.feels_like)

        precip = findViewById<NameValueView>(R.id.precip)

        customAd = findViewById<NbcAdView>(R.id.weatherCustomAd)
    }

    /**
     * Read fresh on each call, so a changed preference applies at the next bind; reading it before
     * injection throws because the field is lateinit.
     */
    private fun isAltForecastEnabled(): Boolean {
        return preferenceStorage.isAltForecastEnabled
    }

    private fun loadCustomAd(viewModel: WeatherViewModel, dailyForecast: DailyForecast) {
        customAd.addAdListener(adListener)
        customAd.loadAdForObservation(viewModel.buildAdConfig(CUSTOM_AD), dailyForecast)
    }

    fun bindForecast(viewModel: WeatherViewModel, forecast: DailyForecast) {
        // A missing temperature sets the text to null rather than keeping the old value.
        temperatureView.text = if (isAltForecastEnabled()) {
            forecast.altTemperature()?.let(::format)
        } else {
            forecast.temperature()?.let(::format)
        }

        temperatureIcon.setImageURI(viewModel.formatObservation(forecast))
        temperatureDescription.text = forecast.description()

        // feelsLike
        val feelsLikeTemp: String? = if (isAltForecastEnabled()) {
            forecast.altFeelsLike()?.let(::format)
        } else {
            forecast.feelsLike()?.let(::format)
        }
        feelsLike.value = feelsLikeTemp

        // precip
        val formattedPrecipChance: String? = formatPrecipitation(forecast.precipChance())
        precip.value = formattedPrecipChance

        // customAd
        loadCustomAd(viewModel, forecast)
    }

    companion object {
        private const val CUSTOM_AD = "CUSTOM AD"
    }
}
