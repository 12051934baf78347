/*
 * Re-invokes IdentityTertiaryButton with sixteen captured arguments when Compose restarts the
 * scope. Those arguments are text, click action, styling, state booleans and border settings. The
 * call keeps the argument order of the fields and appends the composer, a forced and normalized
 * changed word, and the raw defaults word.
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

/** Recomposition lambda that re-invokes IdentityTertiaryButton with the captured arguments. */
public final class TertiaryButtonLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long containerColor;
    public final FontWeight fontWeight;
    public final long contentColor;
    /**
     * One of four long-encoded colors (container, content, disabled, border); all share the long
     * type, so swapping any two still compiles.
     */
    public final long disabledColor;
    public final int maxLines;
    public final RoundedCornerShape shape;
    public final PaddingValuesImpl contentPadding;
    public final boolean enabled;
    public final boolean loading;
    public final boolean fullWidth;
    /**
     * elevation and borderWidth are ints here and are forwarded unchanged, not as floating-point
     * sizes.
     */
    public final int elevation;
    public final int borderWidth;
    public final long borderColor;
    public final int changedFlags;
    public final int defFlags;

    public TertiaryButtonLambda(String $text, Function0 $onClick, Modifier $modifier, long $containerColor, FontWeight $fontWeight, long $contentColor, long $disabledColor, int $maxLines, RoundedCornerShape $shape, PaddingValuesImpl $contentPadding, boolean $enabled, boolean $loading, boolean $fullWidth, int $elevation, int $borderWidth, long $borderColor, int changedFlags, int $defFlags) {
        this.text = $text;
        this.onClick = $onClick;
        this.modifier = $modifier;
        this.containerColor = $containerColor;
        this.fontWeight = $fontWeight;
        this.contentColor = $contentColor;
        this.disabledColor = $disabledColor;
        this.maxLines = $maxLines;
        this.shape = $shape;
        this.contentPadding = $contentPadding;
        this.enabled = $enabled;
        this.loading = $loading;
        this.fullWidth = $fullWidth;
        this.elevation = $elevation;
        this.borderWidth = $borderWidth;
        this.borderColor = $borderColor;
        this.changedFlags = changedFlags;
        this.defFlags = $defFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing 1 sets the force bit, making the button re-run its body; e.g. stored 16 becomes
        // 17.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long borderColor = this.borderColor;
        int i = this.defFlags;
        // Only the changed word is normalized; defFlags goes through as stored. With four long
        // colors and three adjacent booleans, argument order must match the callee's signature
        // position by position.
        IdentityTertiaryButtonKt.IdentityTertiaryButton(this.text, this.onClick, this.modifier, this.containerColor, this.fontWeight, this.contentColor, this.disabledColor, this.maxLines, this.shape, this.contentPadding, this.enabled, this.loading, this.fullWidth, this.elevation, this.borderWidth, borderColor, composer, changed, i);
        return Unit.INSTANCE;
    }
}
