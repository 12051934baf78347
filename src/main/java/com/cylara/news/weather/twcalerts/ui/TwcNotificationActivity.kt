/*
 * Shows a pushed weather alert in a title-less screen that touches outside cannot close, with
 * buttons to open the weather tab or dismiss. createIntent stores the message under
 * "args_alert_message", onCreate reads it into the description view, and the weather button passes
 * all this activity's extras on to HomeActivity before finishing.
 */
package com.cylara.news.weather.twcalerts.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.cylara.news.HomeActivity
import com.cylara.news.core.ui.NbcActivity
import com.veldato.nbcots.nbcphiladelphia.android.R

class TwcNotificationActivity : NbcActivity(), View.OnClickListener {
    companion object {
        fun createIntent(context: Context, pushAlertMessage: String): Intent {
            val intent = Intent(context, TwcNotificationActivity::class.java)
            intent.putExtra("args_alert_message", pushAlertMessage)
            return intent
        }
    }

    fun launchHome(extras: Bundle) {
        (Intent(this, HomeActivity::class.java)).apply {
            // The deep link is built from the market_scheme string resource, giving
            // "<scheme>://tab/weather".
            data = Uri.parse("${getString(R.string.market_scheme)}://tab/weather")
            putExtras(extras)
            startActivity(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_button -> finish()

            R.id.go_to_weather_button -> {
                // With no extras, home is not launched, but the screen still finishes.
                intent.extras?.let { extras ->
                    launchHome(extras)
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window feature must be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_twc_notification)

        setFinishOnTouchOutside(false)

        val description = findViewById<TextView>(R.id.description)

        val goToWeatherButton = findViewById<TextView>(R.id.go_to_weather_button)
        val cancelButton = findViewById<TextView>(R.id.cancel_button)

        // A missing intent or extra gives null, so the description shows empty text.
        val alertMessage = intent?.extras?.getString("args_alert_message")

        description.text = alertMessage
        goToWeatherButton.text = getString(R.string.go_to_weather)
        cancelButton.text = getString(R.string.cancel)

        goToWeatherButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
    }
}
