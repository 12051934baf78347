package com.cylara.identity.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Debounces a click callback through a remembered [EventProcessor] using the given [delay].
 */
@Composable
fun debounce(delay: Long, onClick: () -> Unit): () -> Unit {
    // Kept across recompositions so the debounce timing state survives.
    val processor: EventProcessor = remember { EventProcessor() }

    // Rebuilt only when delay or onClick changes; a new lambda each recomposition would defeat
    // remembering.
    return remember(processor, delay, onClick) {
        { processor.debouncedClick(delay, onClick) }
    }
}
