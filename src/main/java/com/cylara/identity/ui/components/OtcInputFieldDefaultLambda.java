/*
 * Holds the arguments of one OtcDigitCell call, namely its index, value, focus and error flags,
 * text style and width, so that invoke can run the cell again with the Composer it is given.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtcInputFieldDefaultLambda implements Function2 {
    public final int index;
    public final String value;
    public final boolean focused;
    public final boolean isError;
    public final TextStyle textStyle;
    public final float cellWidth;

    public OtcInputFieldDefaultLambda(int index, String value, boolean focused, boolean isError, TextStyle textStyle, float cellWidth, int changed) {
        this.index = index;
        this.value = value;
        this.focused = focused;
        this.isError = isError;
        this.textStyle = textStyle;
        this.cellWidth = cellWidth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A constant mask of 1 is handed on rather than a captured one, so every rerun passes the
        // same flags however the cell was first called.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        OtcInputFieldKt.OtcDigitCell(this.index, this.value, this.focused, this.isError, this.textStyle, this.cellWidth, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
