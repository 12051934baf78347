/*
 * Re-invokes IdentityTextFieldValueInputField when Compose restarts the scope, with the captured
 * text and TextFieldValue, change callback, styling, keyboard settings and line limits. It also
 * captures a readOnly switch and two modifiers. Unlike the String-based field, it keeps only two
 * flag words. The first is forced and normalized; the second, default2Flags, is normalized and
 * passed as the defaults word.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-invokes the TextFieldValue-based input field with the captured arguments.
 */
public final class TextFieldValueLambda implements Function2 {
    public final String text;
    /**
     * Holds the TextFieldValue state alongside the separate String text; both are forwarded, text
     * first.
     */
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final String placeholder;
    /**
     * Compose's VisualTransformation is captured directly, not the nested IdentityTextFieldStyle
     * type the String-based field uses.
     */
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * Here singleLine comes before maxLines and minLines, unlike the String-based field, where it
     * follows trailingIcon.
     */
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final TextFieldColors colors;
    public final String supportingText;
    public final ComposableLambdaImpl trailingIcon;
    public final boolean enabled;
    /**
     * readOnly sits right after enabled and both are booleans, so their order must match the
     * callee exactly.
     */
    public final boolean readOnly;
    public final Modifier modifier;
    public final Modifier containerModifier;
    public final int changedFlags;
    public final int default2Flags;

    public TextFieldValueLambda(String $text, TextFieldValue $value, Function1 $onValueChange, String $placeholder, VisualTransformation $visualTransformation, KeyboardOptions $keyboardOptions, KeyboardActions $keyboardActions, boolean $singleLine, int $maxLines, int $minLines, TextFieldColors $colors, String $supportingText, ComposableLambdaImpl $trailingIcon, boolean $enabled, boolean $readOnly, Modifier $modifier, Modifier $containerModifier, int changedFlags, int $default2Flags) {
        this.text = $text;
        this.value = $value;
        this.onValueChange = $onValueChange;
        this.placeholder = $placeholder;
        this.visualTransformation = $visualTransformation;
        this.keyboardOptions = $keyboardOptions;
        this.keyboardActions = $keyboardActions;
        this.singleLine = $singleLine;
        this.maxLines = $maxLines;
        this.minLines = $minLines;
        this.colors = $colors;
        this.supportingText = $supportingText;
        this.trailingIcon = $trailingIcon;
        this.enabled = $enabled;
        this.readOnly = $readOnly;
        this.modifier = $modifier;
        this.containerModifier = $containerModifier;
        this.changedFlags = changedFlags;
        this.default2Flags = $default2Flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The force bit makes the field re-run; e.g. stored 4 becomes 5 before normalization.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // default2Flags serves as the defaults word here and is normalized, whereas the
        // String-based field forwards its default2Flags raw.
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.default2Flags);
        Modifier $modifier = this.modifier;
        Modifier $containerModifier = this.containerModifier;
        // The call ends with the composer and two flag words instead of three, matching this
        // function's shorter flag list.
        IdentityTextFieldKt.IdentityTextFieldValueInputField(this.text, this.value, this.onValueChange, this.placeholder, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.colors, this.supportingText, this.trailingIcon, this.enabled, this.readOnly, $modifier, $containerModifier, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
