/*
 * Hosts a single GalleryFragment and picks its arguments from the launching intent. On first
 * creation, onCreate reads an Article extra. When that article has a non-empty networkObjectId,
 * the fragment gets only that id. Otherwise it gets the Gallery, title, selected position and
 * section extras under the same keys the intent used. On recreation nothing is added, because the
 * fragment manager restores the fragment it already holds.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.databinding.ActivityGalleryBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Gallery
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity() {

    private val binding by ActivityBindingPropertyDelegate(this, ActivityGalleryBinding::inflate)

    /**
     * Returns the inflated root view, or null whenever the delegate's binding is null.
     */
    val contentView: View?
        get() = binding?.root

    companion object {

        private const val ARGS_TITLE = "args_title"
        private const val ARGS_GALLERY = "args_gallery"
        private const val ARGS_SELECTED_POSITION = "args_selected_position"
        private const val ARGS_ARTICLE = "args_article"
        private const val ARGS_SECTION = "args_section"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val article = intent.getParcelableExtra<Article>(ARGS_ARTICLE)
            val networkObjectId = article?.networkObjectId

            // A gallery referenced by an article is loaded by id; otherwise the gallery is passed directly
            val fragment = if (!networkObjectId.isNullOrEmpty()) {
                GalleryFragment().apply {
                    arguments =
                        bundleOf("args_network_object_id" to networkObjectId)
                }
            } else {
                // Without a Gallery extra, onCreate returns before any transaction is committed,
                // so the activity shows an empty container.
                val gallery = intent.getParcelableExtra<Gallery>(ARGS_GALLERY) ?: return
                // A missing title falls back to an empty string, and a missing position falls back
                // to 0.
                val title = intent.getStringExtra(ARGS_TITLE) ?: ""
                val selectedPosition = intent.getIntExtra(ARGS_SELECTED_POSITION, 0)
                // Section may stay null and is still put into the bundle as a null entry.
                val section = intent.getStringExtra(ARGS_SECTION)
                GalleryFragment().apply {
                    arguments = bundleOf(
                        ARGS_TITLE to title,
                        ARGS_GALLERY to gallery,
                        ARGS_SELECTED_POSITION to selectedPosition,
                        ARGS_SECTION to section
                    )
                }
            }
            transaction.add(R.id.gallery_fragment, fragment, "Gallery Fragment")
            transaction.commit()
        }
    }
}
