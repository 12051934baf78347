/*
 * Rebuilds one of two button composables from captured arguments when Compose restarts the scope.
 * The constructor chosen fixes the variant. The one taking border after colors sets 1 and leads to
 * IdentitySecondaryButton. The one taking border before contentColor sets 0 and leads to
 * IdentityPrimaryButton. Both constructors fill the same fields, so the two calls in invoke differ
 * only in which function they reach. Every field is final, so each recomposition replays exactly
 * the values captured when this instance was built.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for the primary (variant 0) and secondary (variant 1) buttons. */
public final class ButtonVariantLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke treats 0 as primary and any other value as
     * secondary.
     */
    public final int variant;
    public final String text;
    public final ComposableLambdaImpl content;
    public final Function0 onClick;
    public final long containerColor;
    public final boolean enabled;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final boolean fullWidth;
    public final BorderStroke border;
    public final long contentColor;
    public final Modifier modifier;
    public final PaddingValuesImpl contentPadding;
    public final Shape shape;
    public final ButtonColors colors;
    /**
     * Of the three flag words, changedFlags and defFlags go through updateChangedFlags on every
     * invoke, while default2Flags is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int defFlags;
    public final int default2Flags;

    // Constructor for variant 1 (IdentitySecondaryButton)
    public ButtonVariantLambda(String $text, ComposableLambdaImpl $content, Function0 $onClick, long $containerColor, boolean $enabled, FontWeight $fontWeight, FontFamily $fontFamily, boolean $fullWidth, long $contentColor, Modifier $modifier, PaddingValuesImpl $contentPadding, Shape $shape, ButtonColors $colors, BorderStroke $border, int changedFlags, int $defFlags, int $default2Flags) {
        // In this constructor border is the last object argument, after colors; in the other it
        // sits right after fullWidth, so picking the wrong constructor shifts every argument from
        // that point on.
        this.variant = 1;
        this.text = $text;
        this.content = $content;
        this.onClick = $onClick;
        this.containerColor = $containerColor;
        this.enabled = $enabled;
        this.fontWeight = $fontWeight;
        this.fontFamily = $fontFamily;
        this.fullWidth = $fullWidth;
        this.border = $border;
        this.contentColor = $contentColor;
        this.modifier = $modifier;
        this.contentPadding = $contentPadding;
        this.shape = $shape;
        this.colors = $colors;
        this.changedFlags = changedFlags;
        this.defFlags = $defFlags;
        this.default2Flags = $default2Flags;
    }

    // Constructor for variant 0 (IdentityPrimaryButton)
    public ButtonVariantLambda(String $text, ComposableLambdaImpl $content, Function0 $onClick, long $containerColor, boolean $enabled, FontWeight $fontWeight, FontFamily $fontFamily, boolean $fullWidth, BorderStroke $border, long $contentColor, Modifier $modifier, PaddingValuesImpl $contentPadding, Shape $shape, ButtonColors $colors, int changedFlags, int defFlags, int $default2Flags) {
        // Variant 0 is chosen purely by this constructor's signature; no argument selects it.
        this.variant = 0;
        this.text = $text;
        this.content = $content;
        this.onClick = $onClick;
        this.containerColor = $containerColor;
        this.enabled = $enabled;
        this.fontWeight = $fontWeight;
        this.fontFamily = $fontFamily;
        this.fullWidth = $fullWidth;
        this.border = $border;
        this.contentColor = $contentColor;
        this.modifier = $modifier;
        this.contentPadding = $contentPadding;
        this.shape = $shape;
        this.colors = $colors;
        this.changedFlags = changedFlags;
        this.defFlags = defFlags;
        this.default2Flags = $default2Flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0: {
                ((Number) obj2).intValue();
                // ORing 1 sets the lowest bit of the changed mask, which Compose uses as the force
                // flag, so the button body re-runs instead of skipping; e.g. a stored value of 6
                // becomes 7 before normalization.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defFlags);
                ButtonColors colors = this.colors;
                int i = this.default2Flags;
                // Arguments are reordered to fit IdentityPrimaryButton's parameter list: the three
                // flag words, then both colors, border, padding, ButtonColors and the composer.
                // Several share a type (two longs, two booleans, the flag ints), so reordering
                // them here without matching that signature would still type-check but pass wrong
                // values.
                IdentityPrimaryButtonKt.IdentityPrimaryButton(changed, defaults, i, this.containerColor, this.contentColor, this.border, this.contentPadding, colors, composer, this.content, this.modifier, this.shape, this.fontFamily, this.fontWeight, this.text, this.onClick, this.enabled, this.fullWidth);
                return Unit.INSTANCE;
            }
            default: {
                break;
            }
        }
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defFlags);
        BorderStroke border = this.border;
        int i = this.default2Flags;
        // Uses the same argument layout as the primary call, so both button functions share one
        // parameter order.
        IdentitySecondaryButtonKt.IdentitySecondaryButton(changed, defaults, i, this.containerColor, this.contentColor, border, this.contentPadding, this.colors, composer, this.content, this.modifier, this.shape, this.fontFamily, this.fontWeight, this.text, this.onClick, this.enabled, this.fullWidth);
        return Unit.INSTANCE;
    }
}
