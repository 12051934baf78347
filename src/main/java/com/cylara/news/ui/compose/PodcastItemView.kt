/*
 * Renders a horizontally scrolling row of podcast cards. PodcastLayout keeps one LazyListState per
 * title in the ComposeViewModel cache and hands it, together with a lambda that builds the items,
 * to HorizontalScrollScaffold. Each entry is cast to Article and drawn by PodcastItemView as a
 * 240dp image above a grey caption box. The caption shows up to three lines of the title.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.cylara.news.model.Article
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.cylara.news.ui.model.ListItemModel

@Composable
fun PodcastItemView(
    article: Article,
    modifier: Modifier
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // ContentScale.Fit keeps the whole image inside the 240dp square, so artwork that
                // is not square leaves empty bands.
                AsyncImage(
                    model = article.largeImage,
                    contentDescription = "",
                    modifier = Modifier.size(240.dp),
                    contentScale = ContentScale.Fit
                )

                // The fixed width matches the image, so the caption wraps at the same 240dp edge.
                Box(
                    modifier = Modifier
                        .width(240.dp)
                        .background(color = LocalNBCUColors.current.themeGreyColor(), shape = RectangleShape)
                ) {
                    // The state starts empty and onTextLayout only ever sets it back to empty, so
                    // the text shown is just the title, cut off with an ellipsis after three
                    // lines.
                    val shortDescription = remember { mutableStateOf("") }
                    Text(
                        text = article.title + "" + shortDescription.value,
                        modifier = Modifier.padding(10.dp),
                        color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        onTextLayout = { shortDescription.value = "" },
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    )
}

@Composable
fun PodcastLayout(list: List<ListItemModel>, title: String, clicked: (ListItemModel) -> Unit) {
    // The view model is scoped to the current ViewModelStoreOwner, so its cache outlives
    // recomposition of this layout.
    val composeViewModel = viewModel<ComposeViewModel>()
    // getOrPut stores a newly remembered state under the title on first use and reuses it after
    // that. The cast assumes the entry cached under this title is a LazyListState.
    val listState = composeViewModel.cache.getOrPut(title) {
        rememberLazyListState()
    } as LazyListState

    HorizontalScrollScaffold(
        title,
        Modifier.padding(vertical = 16.dp),
        listState,
        content = remember(list, clicked) {
            {
                // For three items the row reads spacer, card, spacer, card, spacer, card, spacer:
                // one leading spacer before index 0 and a trailing spacer after each card.
                items(list.size) { index ->
                    val item = list[index]
                    if (index == 0) {
                        Row { Spacer(modifier = Modifier.padding(8.dp)) }
                    }
                    // Every ListItemModel is cast to Article, so a list holding any other model
                    // type throws ClassCastException here.
                    PodcastItemView(
                        item as Article,
                        Modifier
                            .fillMaxWidth()
                            .clickable { clicked(item) })
                    Row { Spacer(modifier = Modifier.padding(8.dp)) }
                }
            }
        }
    )
}
