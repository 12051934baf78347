/*
 * Handles the identity sign-in result for the video detail screen: only a successful
 * authentication triggers the fragment's login.
 */
package com.cylara.news.news.detail.video

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.cylara.identity.android.integration.IdentityResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdentityResultHandler(
    private val fragment: VideoDetailFragment,
) : ActivityResultCallback<IdentityResult> {
    override fun onActivityResult(result: IdentityResult) {
        when (result) {
            is IdentityResult.Authenticated -> fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                fragment.login()
            }

            is IdentityResult.Unauthenticated -> {}
            is IdentityResult.Error -> {}
        }
    }
}
