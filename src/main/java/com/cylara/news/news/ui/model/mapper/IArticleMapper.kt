/*
 * Declares how network feed types (NewsFeedItem, Post, Data) are turned into Article objects and
 * list rows for the news screens. The video hub view model uses only mapData.
 */
package com.cylara.news.news.ui.model.mapper

import com.cylara.news.model.Article
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Post
import com.cylara.news.ui.model.ListItemModel

interface IArticleMapper {

    fun mapArticle(article: Article): ArrayList<Article>

    fun mapNewsFeedItem(
        newsFeedItem: NewsFeedItem,
        title: String? = "",
        meta: Meta?,
        tagPath: String,
        groupBy: Header? = null
    ):  ArrayList<ListItemModel>

    fun mapFeedData(
        data: Data<NewsFeedItem>?
    ):  ArrayList<ListItemModel>

    fun mapPost(
        post: Post,
        title: String,
        tagPath: String
    ): Article

    /**
     * VideoHubViewModel passes the feed's data, which may be null, the nav item's title, and its
     * endpoint as tagPath.
     */
    fun mapData(
        data: Data<NewsFeedItem>?,
        title: String? = "",
        tagPath: String = "",
        groupBy: Header? = null
    ): ArrayList<ListItemModel>

}
