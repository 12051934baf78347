/*
 * Holds the full argument list of one IdentityCheckbox call and replays it when invoked with a
 * Composer. The label is an AnnotatedString, and the call carries both a check-change callback and
 * a link-click callback. The constructor and invoke use the same argument order, and three
 * trailing ints carry flag state from the original call.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxWithTextLambda implements Function2<Composer, Integer, Unit> {
    public final CheckboxColors $colors;
    public final boolean $checked;
    public final String $contentDescription;
    public final boolean $enabled;
    public final boolean $isError;
    public final boolean $isRequired;
    public final AnnotatedString $label;
    public final Modifier $modifier;
    public final int $mutableInteractionSource;
    public final Function1<? super Boolean, Unit> $onCheckedChange;
    public final Function1<? super Integer, Unit> $onLinkClick;
    public final int $this_IdentityCheckbox;
    public final TextStyle $textStyle;
    /**
     * This is the first flag word. invoke ORs in 1 before updateChangedFlags, so a stored 4 is
     * handed over as 5.
     */
    public final int $$changed;
    /**
     * This is the second flag word. It goes through updateChangedFlags without bit 0 being set.
     */
    public final int $$changed1;
    /**
     * This value is forwarded unchanged as the last argument and does not go through
     * updateChangedFlags.
     */
    public final int $$dirty;

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The Integer argument is ignored. All values come from the final fields, so the call
        // draws the state captured at construction, not anything that changed later.
        IdentityCheckboxKt.IdentityCheckbox(this.$checked, this.$label, this.$onCheckedChange, this.$onLinkClick, this.$enabled, this.$colors, this.$mutableInteractionSource, this.$isError, this.$this_IdentityCheckbox, this.$textStyle, this.$isRequired, this.$contentDescription, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$dirty);
        return Unit.INSTANCE;
    }

    public CheckboxWithTextLambda(boolean z, AnnotatedString annotatedString, Function1<? super Boolean, Unit> function1, Function1<? super Integer, Unit> function12, boolean z2, CheckboxColors checkboxColors, int i, boolean z3, int i2, TextStyle textStyle, boolean z4, String str, Modifier modifier, int i3, int i4, int i5) {
        this.$checked = z;
        this.$label = annotatedString;
        this.$onCheckedChange = function1;
        this.$onLinkClick = function12;
        this.$enabled = z2;
        this.$colors = checkboxColors;
        this.$mutableInteractionSource = i;
        this.$isError = z3;
        this.$this_IdentityCheckbox = i2;
        this.$textStyle = textStyle;
        this.$isRequired = z4;
        this.$contentDescription = str;
        this.$modifier = modifier;
        this.$$changed = i3;
        this.$$changed1 = i4;
        this.$$dirty = i5;
    }
}
