/*
 * Shows one gallery slide: its caption rendered from HTML, its photo credit, and its image loaded
 * with Coil. The Slide is read from the fragment arguments in onCreate and used later in
 * onViewCreated, so arguments must be set before the fragment is created. Zoom changes on the
 * image go to a GalleryViewModel scoped to the hosting activity, which other fragments in that
 * activity share.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.activityViewModels
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import com.cylara.news.home.databinding.FragmentGalleryDetailBinding
import com.cylara.news.network.model.Slide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GalleryDetailFragment :
    Hilt_GalleryDetailFragment<FragmentGalleryDetailBinding>(FragmentGalleryDetailBinding::inflate) {

    private lateinit var slide: Slide
    private val viewModel by activityViewModels<GalleryViewModel>()

    companion object {
        private const val ARGS_SLIDE = "args_slide"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            slide = it.getParcelable<Slide>(ARGS_SLIDE)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!

        // The title view is always cleared and hidden for slides.
        binding.titleText.apply {
            text = ""
            visibility = View.GONE
        }
        // A null caption is treated as empty text before HTML parsing.
        binding.descriptionText.text = Html.fromHtml((slide.caption ?: "").toString(), Html.FROM_HTML_MODE_LEGACY)
        binding.photoCreditText.apply {
            text = slide.credit
            // A null or empty credit hides the credit view entirely.
            visibility = if (slide.credit.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.slideImageView.apply {
            setOnZoomedChangeListener(viewModel::setZoomState)
            val url = slide.getUrlOrThumbnail()
            val loader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(ImageViewTarget(this))
                .placeholder { null }
                .error { null }
                .build()
            // The request runs asynchronously and sets the result on this image view when it
            // finishes.
            loader.enqueue(request)
        }
    }
}
