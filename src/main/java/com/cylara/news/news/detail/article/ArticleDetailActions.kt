/*
 * Turns one callable into several fragment callbacks chosen by the mode number: mode 0 builds a
 * web chrome client, modes 1 and 2 add the stored GPP consent string to a URI builder, and any
 * other mode sets whether the fragment's back-press callback is enabled.
 */
package com.cylara.news.news.detail.article

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.browser.NbcEmbedWebChromeClient

class ArticleDetailActions(
    private val fragment: ArticleDetailFragment,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // The lifecycle owner is only cast, not used; the nested mode-3 instance lets the
                // chrome client turn back-press handling on or off.
                return (p1 as LifecycleOwner).let {
                    NbcEmbedWebChromeClient(
                        fragment.requireActivity(),
                        ArticleDetailActions(fragment, 3)
                    )
                }
            }

            1 -> {
                p1 as Uri.Builder
                fragment.viewModel.preferenceStorage.gppString?.let {
                    p1.appendQueryParameter("GPPConsent", it)
                }
                return Unit
            }

            2 -> {
                p1 as Uri.Builder
                fragment.viewModel.preferenceStorage.gppString?.let {
                    p1.appendQueryParameter("GPPConsent", it)
                }
                return Unit
            }

            else -> {
                return (p1 as Boolean).let {
                    fragment.backPressedCallback.isEnabled = it
                }
            }
        }
    }
}
