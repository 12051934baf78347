package com.cylara.news.news.ui.model.mapper

import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Post

/**
 * Galleries never appear in the feed, and a post is dropped when either hidden flag is true; a
 * null flag or null attributes keep it.
 */
fun isVisibleInFeed(post: Post) =
    post !is Gallery && post.attributes?.isHiddenInFeed != true && post.attributes?.isHiddenInApp != true
