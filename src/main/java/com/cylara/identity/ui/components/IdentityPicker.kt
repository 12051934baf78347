package com.cylara.identity.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ui.modifier.testTag

import kotlinx.coroutines.launch

/**
 * A scroll-wheel style picker.
 *
 * Uses a [LazyColumn] with spacers on each end to pad the first/last items
 * to center position, a [rememberSnapFlingBehavior] for snap-to-item scrolling,
 * a gradient mask that fades out the outer rows and a translucent box behind
 * the center row.
 *
 * @param value     currently selected value
 * @param onValueChange callback when the selection changes
 * @param options   list of (value, displayLabel) pairs
 * @param initialIndex index of the option shown in the center row at first
 * @param visibleCount how many rows are visible
 * @param modifier  modifier applied to the outer box
 * @param id        test tag of the picker; the list gets "$id/Items"
 */
@Composable
fun <T> IdentityPicker(
    value: T,
    onValueChange: (T) -> Unit,
    options: List<Pair<T, String>>,
    initialIndex: Int = options.indexOfFirst { it.first == value }.coerceAtMost(options.lastIndex).coerceAtLeast(0),
    visibleCount: Int = 5,
    modifier: Modifier = Modifier,
    id: String = "IdentityPicker"
) {
    val coroutineScope = rememberCoroutineScope()

    // This holds pixels, not dp, and is shared by all rows so that they keep one fixed pitch for
    // snapping.
    val maxItemHeight = remember { mutableStateOf(0) }

    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialIndex
    )

    val snapBehavior = rememberSnapFlingBehavior(listState)

    val itemHeightDp = with(LocalDensity.current) { maxItemHeight.value.toDp() }

    // For an even visibleCount the center row is the lower of the two middle rows, for example row
    // 2 of 4.
    val middleRow = visibleCount / 2

    // An infinite end offset makes the gradient span the whole drawn height, so the stops sit at
    // the top, middle and bottom of the list whatever size it has.
    val gradientMask = remember {
        Brush.linearGradient(
            0.0f to Color.Transparent,
            0.5f to Color.Black,
            1.0f to Color.Transparent,
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )
    }

    // Report the option that has scrolled into the center row
    LaunchedEffect(listState) {
        // With middleRow leading spacers, the item at firstVisibleItemIndex sits in the center
        // row, so index i here is options[i]. For example, with visibleCount 5 and index 3, rows 0
        // to 2 show options 1 to 3 and option 3 is centered.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            val selected = options.getOrNull(index) ?: return@collect
            onValueChange(selected.first)
        }
    }

    // The caller's modifier is applied after the built-in width, padding and tag, so it can add to
    // them but does not replace them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .testTag(id)
            .then(modifier)
    ) {
        LazyColumn(
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .height(itemHeightDp * visibleCount)
                .testTag("$id/Items")
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    // DstIn keeps the drawn content only where the mask is opaque, so rows fade
                    // toward the top and bottom edges. This needs the offscreen layer above; drawn
                    // straight onto the window, the mask would also cut whatever lies behind the
                    // list.
                    drawRect(brush = gradientMask, blendMode = BlendMode.DstIn)
                },
            flingBehavior = snapBehavior
        ) {
            // These spacers let the first option scroll down to the center row. The matching
            // trailing spacers let the last option scroll up to it.
            items(middleRow) {
                Spacer(modifier = Modifier.fillMaxWidth().height(itemHeightDp))
            }
            itemsIndexed(options) { index, option ->
                Text(
                    text = option.second,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .onSizeChanged { size ->
                            if (size.height > maxItemHeight.value) {
                                // The height only ever grows, so every row and spacer takes the
                                // tallest label seen so far. Until the first label is measured it
                                // is 0, and the list, spacers and highlight all have zero height.
                                maxItemHeight.value = size.height
                            }
                        }
                        .fillMaxWidth()
                        .clickable(onClick = {
                            coroutineScope.launch { listState.animateScrollToItem(index) }
                        })
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
            items(middleRow) {
                Spacer(modifier = Modifier.fillMaxWidth().height(itemHeightDp))
            }
        }

        // Selection highlight — translucent box over the center row.
        Box(
            modifier = Modifier
                .offset(y = itemHeightDp * middleRow)
                .height(itemHeightDp)
                .fillMaxWidth()
                .background(Color.Gray.copy(alpha = 0.1f), RectangleShape)
        )
    }
}
