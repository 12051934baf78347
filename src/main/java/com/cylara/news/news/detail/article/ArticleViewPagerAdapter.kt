/*
 * Supplies the detail pager with one page per article. It picks the page fragment from each
 * article's kind string and passes the article as an argument, or only its network object id for
 * galleries.
 */
package com.cylara.news.news.detail.article

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.model.Article
import com.cylara.news.network.model.Kind
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.news.detail.video.VideoDetailFragment

/**
 * Reads viewLifecycleOwner, so it can only be built while the detail fragment has a view.
 */
class ArticleViewPagerAdapter(
    fragment: DetailFragment,
    private val articles: List<Article>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Kind.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string.
        return when (Kind.valueOf(articles[position].kind)) {
            Kind.VIDEO -> VideoDetailFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }

            Kind.GALLERY -> GalleryFragment().apply {
                arguments =
                    bundleOf("args_network_object_id" to articles[position].networkObjectId)
            }

            Kind.POST -> ArticleDetailFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }

            else -> ArticleDetailFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }
        }
    }
}
