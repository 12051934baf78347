/*
 * Shows a reorder-feed screen made of a title bar, a divider and a reorderable column of weather
 * modules. Each module is drawn by ReorderFeedItem as a card with its name, a preview image and,
 * when reorderable, a drag handle. Rows are keyed by each module's name. A reorder sets a
 * remembered flag and forwards the new list to onReorder. When the page leaves composition, the
 * flag goes to onDispose, so the caller learns whether anything moved.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.TitleBar
import com.cylara.news.ui.compose.reorder.ReorderableLazyColumn
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.ui.forecast.WeatherModule
import com.cylara.news.utils.AnalyticsEffect
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun ReorderFeedItem(it: WeatherModule) {
  ElevatedCard(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(8.dp),
    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
  ) {
    // mergeDescendants makes the text and both images one accessibility node. The images carry
    // empty descriptions, so the row is announced by the module name alone.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) { }
        .background(colorResource(R.color.greyscale012), RectangleShape)
        .padding(
          horizontal = 16.dp,
          vertical = 12.dp
        ),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Weight 1f gives the name all the width left after the fixed-size images and spacers, which
      // keeps the images at the row's end.
      Text(
        text = stringResource(it.displayName),
        modifier = Modifier
          .weight(1f),
        color = colorResource(R.color.labelColorPrimary),
        style = MaterialTheme.typography.labelStyle()
      )
      Spacer(Modifier.size(16.dp))
      Image(
        painter = painterResource(it.layoutImage),
        contentDescription = "",
        modifier = Modifier
          .size(102.dp, 58.dp)
          .semantics { contentDescription = "" }
      )
      Spacer(Modifier.size(16.dp))
      // Modules that can't be reordered get an 18 dp spacer in place of the handle icon, so the
      // row still ends with a gap after the preview.
      if (it.isReorderable) {
        Image(
          painter = painterResource(R.drawable.ic_reorder_feed),
          contentDescription = ""
        )
      } else {
        Spacer(Modifier.size(18.dp))
      }
    }
  }
}

@Composable
fun ReorderFeedPage(
  items: SnapshotStateList<WeatherModule>?,
  onReorder: ((List<WeatherModule>) -> Unit)?,
  showBackButton: Boolean,
  onBackClicked: () -> Unit,
  onDispose: (Boolean) -> Unit
) {
  // Set once the feed is reordered; reported to onDispose when the page leaves composition.
  var wasSelected by remember { mutableStateOf(false) }
  AnalyticsEffect(key = "ReorderFeedPage")
  // Keyed on Unit, the effect is set up once and disposed only when the page leaves composition.
  // The dispose callback reads wasSelected at that moment, so it sees the final value.
  DisposableEffect(Unit) {
    onDispose {
      // wasSelected is remembered state read only here, not in composition, so setting it
      // triggers no recomposition.
      onDispose(wasSelected)
    }
  }
  Column(
    modifier = Modifier
      .fillMaxSize()
      .systemBarsPadding(),
    verticalArrangement = Arrangement.Top
  ) {
    TitleBar(showBackButton, { onBackClicked() }, stringResource(R.string.reorder_feed))
    HorizontalDivider(
      modifier = Modifier.fillMaxWidth(),
      color = colorResource(R.color.greyscale003)
    )

    // The flag is set before onReorder runs, and is set even when onReorder is null, so onDispose
    // still reports true after any move.
    ReorderableLazyColumn(
      items = items,
      keyProvider = { _, item -> item.name },
      onItemsReordered = { reordered ->
        wasSelected = true
        onReorder?.invoke(reordered)
      },
      verticalArrangement = Arrangement.spacedBy(8.dp),
      content = { _, item ->
        ReorderFeedItem(item)
      }
    )
  }
}
