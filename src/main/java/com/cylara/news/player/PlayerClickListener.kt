/*
 * Forwards a click to the fragment's click handler inside a coroutine scoped to the fragment's
 * view lifecycle.
 */
package com.cylara.news.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PlayerClickListener(private val fragment: PlayerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onPlayerClickButtonOnClick()
        }
    }
}
