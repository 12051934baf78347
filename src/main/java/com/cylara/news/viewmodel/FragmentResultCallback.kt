/*
 * Reacts once to a fragment result: it clears a result listener on the fragment, then, by kind,
 * either launches the launcher with the background location permission name or reports false to a
 * Boolean callback.
 */
package com.cylara.news.viewmodel

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener

class FragmentResultCallback(
    private val fragment: Fragment,
    private val callback: Any,
    private val kind: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Kind 1 needs callback to be an ActivityResultLauncher and every other kind a (Boolean)
        // -> Unit, or the cast throws; requestKey and bundle are not read.
        when (kind) {
            1 -> {
                fragment.clearFragmentResultListener("result_ok")
                (this.callback as ActivityResultLauncher<String?>).launch("android.permission.ACCESS_BACKGROUND_LOCATION")
            }

            0 -> {
                fragment.clearFragmentResultListener("result_cancelled")
                (callback as (Boolean) -> Unit).invoke(false)
            }

            else -> {
                fragment.clearFragmentResultListener("result_cancelled")
                (this.callback as (Boolean) -> Unit).invoke(false)
            }
        }
    }
}
