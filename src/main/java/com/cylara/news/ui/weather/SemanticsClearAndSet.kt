package com.cylara.news.ui.weather

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Builds the semantics for a weather item as one string made of label and value.
 */
class SemanticsClearAndSet(
    val label: String,
    val value: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.m(
            semanticsPropertyReceiver,
            label + value
        )
    }
}
