/*
 * Captures every argument of one IdentityCheckboxWithText call so that the call can be repeated
 * with a new Composer. The constructor fills the fields once, and invoke forwards them in the same
 * order, followed by the Composer and the stored flags. The fields are final, so each invocation
 * draws with the values captured at creation.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxLambda implements Function2<Composer, Integer, Unit> {
    public final CheckboxColors $colors;
    public final boolean $enabled;
    public final int $mutableInteractionSource;
    public final boolean $isError;
    public final Function1<? super Boolean, Unit> $onCheckedChange;
    public final Modifier.Companion $modifier;
    public final long $primaryText;
    public final long $primaryTextColor;
    public final int $textId;
    public final TextStyle $textStyle;
    public final int $this_IdentityCheckbox;
    public final long $tint;
    /**
     * These are the flags from the original call. invoke ORs in 1 before passing them to
     * updateChangedFlags, so a stored 0 goes in as 1 and a stored 6 as 7.
     */
    public final int $$changed;
    public final boolean $checked;
    public final String $text;

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        TextStyle textStyle = this.$textStyle;
        Modifier.Companion companion = this.$modifier;
        // Each field is passed at the position its value held in the constructor, whatever the
        // field is called. For example, the long stored in $primaryText goes sixth, and the int in
        // $mutableInteractionSource goes eighth. The Integer argument is not read.
        IdentityCheckboxKt.IdentityCheckboxWithText(this.$checked, this.$text, this.$onCheckedChange, this.$enabled, this.$colors, this.$primaryText, this.$primaryTextColor, this.$mutableInteractionSource, this.$tint, this.$this_IdentityCheckbox, this.$isError, this.$textId, textStyle, companion, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }

    public CheckboxLambda(boolean z, String str, Function1<? super Boolean, Unit> function1, boolean z2, CheckboxColors checkboxColors, long j, long j2, int i, long j3, int i2, boolean z3, int i3, TextStyle textStyle, Modifier.Companion companion, int i4) {
        this.$checked = z;
        this.$text = str;
        this.$onCheckedChange = function1;
        this.$enabled = z2;
        this.$colors = checkboxColors;
        this.$primaryText = j;
        this.$primaryTextColor = j2;
        this.$mutableInteractionSource = i;
        this.$tint = j3;
        this.$this_IdentityCheckbox = i2;
        this.$isError = z3;
        this.$textId = i3;
        this.$textStyle = textStyle;
        this.$modifier = companion;
        this.$$changed = i4;
    }
}
