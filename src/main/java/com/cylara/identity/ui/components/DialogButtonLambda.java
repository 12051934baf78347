/*
 * Captures the arguments of one IdentityDialogButton call and repeats that call on invoke. Each
 * field is handed to IdentityDialogButton at the same position its value held in the constructor,
 * whatever the field is called. For example, the String in $isError goes first, the Function0 in
 * $style second, and the long in $onClick fourth.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonLambda implements Function2<Composer, Integer, Unit> {
    public final boolean $enabled;
    public final String $isError;
    public final long $isLoading;
    public final boolean $size;
    public final Function0<Unit> $style;
    public final Modifier.Companion $modifier;
    public final long $null;
    public final long $onClick;
    public final RoundedCornerShape $this_IdentityDialogButton;
    public final FontWeight $weight;
    public final PaddingValuesImpl $contentPadding;
    public final int $$changed;
    public final int $$default;
    public final int this_CardItemSurface;

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // $$changed and $$default are forwarded unchanged. The final flags argument is always
        // updateChangedFlags(1), whatever values are stored. The Integer argument is never read.
        IdentityDialogButtonKt.IdentityDialogButton(this.$isError, this.$style, this.$modifier, this.$onClick, this.$weight, this.$isLoading, this.$null, this.this_CardItemSurface, this.$this_IdentityDialogButton, this.$contentPadding, this.$enabled, this.$size, this.$$changed, this.$$default, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    /**
     * The int i becomes this_CardItemSurface, and i2 and i3 become $$changed and $$default. These
     * three ints travel to IdentityDialogButton in that same order.
     */
    public DialogButtonLambda(String str, Function0<Unit> function0, Modifier.Companion companion, long j, FontWeight fontWeight, long j2, long j3, int i, RoundedCornerShape roundedCornerShape, PaddingValuesImpl paddingValuesImpl, boolean z, boolean z2, int i2, int i3, int i4) {
        this.$isError = str;
        this.$style = function0;
        this.$modifier = companion;
        this.$onClick = j;
        this.$weight = fontWeight;
        this.$isLoading = j2;
        this.$null = j3;
        this.this_CardItemSurface = i;
        this.$this_IdentityDialogButton = roundedCornerShape;
        this.$contentPadding = paddingValuesImpl;
        this.$enabled = z;
        this.$size = z2;
        this.$$changed = i2;
        this.$$default = i3;
    }
}
