package com.cylara.news

import android.content.Intent
import android.view.View
import com.cylara.news.core.ui.NbcActivity

/**
 * Base of the home-style activities: names the view that holds their content and turns each new
 * intent into handleNewIntent.
 */
abstract class BaseActivity : NbcActivity() {

    abstract fun getContentView(): View?

    open fun handleNewIntent(intent: Intent) {
        // ignore by default
    }

    /**
     * Every intent that reaches handleIntent is passed to handleNewIntent. It does nothing unless
     * a subclass overrides it.
     */
    override fun handleIntent(intent: Intent) {
        handleNewIntent(intent)
    }
}
