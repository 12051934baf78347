/*
 * Sets a semantics node's content description to the label and value joined with no separator, so
 * "Wind" and "5 mph" become "Wind5 mph".
 */
package com.cylara.news.ui.weather

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SemanticsClearAndSet(
    val label: String,
    val value: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = label + value
    }
}
