/*
 * Shows a weather alert message from the launching intent in a dialog-like screen with two
 * buttons. Go to weather opens the main screen on the weather tab through a deep link, forwarding
 * all of this intent's extras, then closes, while cancel only closes. Touches outside the window
 * do not close it.
 */
package com.cylara.news.old.weather.twcalerts.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cylara.news.BaseActivity
import com.cylara.news.utils.IntentUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TwcNotificationActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var _rootView: View

    override fun getContentView() = _rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, since window features cannot be added once content is
        // set.
        delegate.requestWindowFeature(1)
        setContentView(R.layout.activity_twc_notification)
        setFinishOnTouchOutside(false)

        // UI Elements
        val descriptionTextView = findViewById<TextView>(R.id.description)
        // getContentView returns this root view, so it is only valid after this assignment in
        // onCreate.
        _rootView = descriptionTextView.rootView
        val goToWeatherButton = findViewById<TextView>(R.id.go_to_weather_button)
        val cancelButton = findViewById<TextView>(R.id.cancel_button)

        // UI Logic
        val messageBody = intent?.extras?.getString("args_alert_message")
        descriptionTextView.text = messageBody

        goToWeatherButton.text = getString(R.string.go_to_weather)
        cancelButton.text = getString(R.string.cancel)

        goToWeatherButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.go_to_weather_button -> {
                // Without extras no navigation happens, but the activity still finishes below.
                intent.extras?.let { bundle ->
                    val intent = IntentUtils.createMainIntent(this)
                    // Builds a URI of the form <market_scheme>://tab/weather from the scheme
                    // string resource.
                    intent.data = Uri.parse("${getString(R.string.market_scheme)}://tab/weather")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                finish()
            }

            R.id.cancel_button -> finish()
        }
    }

}
