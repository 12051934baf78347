/*
 * Re-invokes the String-based IdentityInputField with sixteen captured arguments when Compose
 * restarts the scope. Those arguments are text, label, change callback, styling, keyboard
 * settings, line limits and modifiers. Three flag words follow the composer. The first gets the
 * force bit and normalization, the second only normalization, and the third passes unchanged.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda that re-invokes the String-valued IdentityInputField with the captured arguments. */
public final class TextFieldLambda implements Function2 {
    public final String text;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    /**
     * A nested style type from IdentityTextFieldStyle, not Compose's VisualTransformation, unlike
     * the TextFieldValue variant.
     */
    public final IdentityTextFieldStyle.VisualTransformationStyle visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * maxLines and minLines are adjacent ints forwarded in that order; swapping them would still
     * compile.
     */
    public final int maxLines;
    public final int minLines;
    public final TextFieldColors colors;
    public final String supportingText;
    public final ComposableLambdaImpl trailingIcon;
    public final boolean singleLine;
    public final boolean enabled;
    public final Modifier modifier;
    public final Modifier containerModifier;
    public final int changedFlags;
    /**
     * default2Flags is the only flag word forwarded without passing through updateChangedFlags.
     */
    public final int defFlags;
    public final int default2Flags;

    public TextFieldLambda(String $text, String $label, Function1 $onValueChange, String $placeholder, IdentityTextFieldStyle.VisualTransformationStyle $visualTransformation, KeyboardOptions $keyboardOptions, KeyboardActions $keyboardActions, int $maxLines, int $minLines, TextFieldColors $colors, String $supportingText, ComposableLambdaImpl $trailingIcon, boolean $singleLine, boolean $enabled, Modifier $modifier, Modifier $containerModifier, int changedFlags, int defFlags, int $default2Flags) {
        this.text = $text;
        this.label = $label;
        this.onValueChange = $onValueChange;
        this.placeholder = $placeholder;
        this.visualTransformation = $visualTransformation;
        this.keyboardOptions = $keyboardOptions;
        this.keyboardActions = $keyboardActions;
        this.maxLines = $maxLines;
        this.minLines = $minLines;
        this.colors = $colors;
        this.supportingText = $supportingText;
        this.trailingIcon = $trailingIcon;
        this.singleLine = $singleLine;
        this.enabled = $enabled;
        this.modifier = $modifier;
        this.containerModifier = $containerModifier;
        this.changedFlags = changedFlags;
        this.defFlags = defFlags;
        this.default2Flags = $default2Flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The force bit is set so the field re-runs on restart; e.g. stored 2 becomes 3 before
        // normalization.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Normalized without the force bit, since that bit belongs only to the changed word.
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defFlags);
        Modifier containerModifier = this.containerModifier;
        int i = this.default2Flags;
        // The first sixteen arguments follow field order, then the composer and the three flag
        // words; modifier and containerModifier share a type, so their order must match the
        // callee.
        IdentityTextFieldKt.IdentityInputField(this.text, this.label, this.onValueChange, this.placeholder, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.colors, this.supportingText, this.trailingIcon, this.singleLine, this.enabled, this.modifier, containerModifier, composer, changed, defaults, i);
        return Unit.INSTANCE;
    }
}
