/*
 * Base activity that wraps its context through LocaleContextWrapper, locks to portrait when a
 * resource flag asks for it, and forwards new intents to handleIntent. The home button finishes
 * the activity. In-app messages are suppressed on each resume, and the OneTrust receiver listens
 * only between onStart and onStop.
 */
package com.cylara.news.core.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.cylara.news.core.utils.LocaleContextWrapper
import com.cylara.news.core.utils.OneTrustReceiver
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

abstract class NbcActivity : AppCompatActivity() {

    private val oneTrustReceiver = OneTrustReceiver()

    override fun attachBaseContext(newBase: Context) {
        // The second argument is true on devices that MarketUtils does not report as tablets.
        super.attachBaseContext(
            LocaleContextWrapper.wrap(
                newBase,
                !MarketUtils.isTablet()
            )
        )
    }

    open fun handleIntent(intent: Intent) {
        // ignore by default
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d(
            "onCreate branch -> intent %s %s",
            this.intent.getBooleanExtra("+clicked_branch_link", false),
            this.intent.extras
        )

        // The flag is a resource, so it can differ by configuration qualifier, and it is read
        // before super.onCreate runs.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * Final, so subclasses react to new intents only through handleIntent, which is skipped while
     * the activity is finishing.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!isFinishing && intent != null) {
            handleIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, and nothing here clears it.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onStart() {
        super.onStart()
        // Registration here must stay paired with the unregister in onStop, because
        // unregisterReceiver throws for a receiver that is not registered.
        val intentFilter = IntentFilter("SPD_BG")
        registerReceiver(oneTrustReceiver, intentFilter)
    }

    override fun onStop() {
        unregisterReceiver(oneTrustReceiver)
        super.onStop()
    }
}
