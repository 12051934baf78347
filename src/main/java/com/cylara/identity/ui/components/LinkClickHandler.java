/*
 * Handles a click at a character offset in a checkbox label. When an annotation is found at that
 * offset, its value goes to the URL callback; otherwise the checked state may be flipped. All five
 * values are fixed at construction, so the flip is computed from the $checked value seen then.
 */
package com.cylara.identity.ui.components;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.UrlAnnotation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LinkClickHandler implements Function1<Integer, Unit> {
    public final boolean $allowToggle;
    public final boolean $checked;
    public final Function1<? super Boolean, Unit> $onNonLinkClick;
    public final Function1<? super String, Unit> $onUrlClick;
    public final AnnotatedString $text;

    public LinkClickHandler(AnnotatedString annotatedString, Function1<? super String, Unit> function1, boolean z, Function1<? super Boolean, Unit> function12, boolean z2) {
        this.$text = annotatedString;
        this.$onUrlClick = function1;
        this.$allowToggle = z;
        this.$onNonLinkClick = function12;
        this.$checked = z2;
    }

    // Opens the URL annotated at the clicked offset, otherwise toggles the checked state
    @Override
    public final Unit invoke(Integer num) {
        int intValue = num.intValue();
        // The clicked offset is passed as both bounds of the query on $text. The code treats a
        // null result as no link at that position.
        AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.E(this.$text.c(intValue, intValue));
        if (range != null) {
            // The cast requires the range's item to be a UrlAnnotation, and any other item type
            // throws ClassCastException.
            this.$onUrlClick.invoke(((UrlAnnotation) range.a).a);
        } else if (this.$allowToggle) {
            Function1<? super Boolean, Unit> function1 = this.$onNonLinkClick;
            // For example, with $checked true the callback receives false. When $allowToggle is
            // false, a click away from a link does nothing.
            Boolean valueOf = Boolean.valueOf(!this.$checked);
            function1.invoke(valueOf);
        }
        return Unit.INSTANCE;
    }
}
