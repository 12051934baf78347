/*
 * Captures every argument of a text input field composable so Compose can call it again on
 * recomposition. invoke takes the Composer from its first argument and, depending on the type set
 * by the constructor, calls either the String-valued or the TextFieldValue-valued field. The two
 * constructors take the same values in different orders: the String one leads with label and hint,
 * and the TextFieldValue one leads with the value. Both fill the same fields, so invoke only picks
 * the target and casts the value.
 */
package com.cylara.identity.ui.components.input;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import com.cylara.identity.validator.ValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that re-invokes one of the text data input field composables
 * with the captured arguments; {@code type} selects the String or TextFieldValue variant.
 */
public final class TextDataInputFieldContent implements Function2<Object,Object,Object> {
    /**
     * Holds a String when type is 0 and a TextFieldValue when type is 1, and invoke casts it to
     * match.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final boolean enabled;
    /**
     * These three fields hold label, hint and error text in that order, whichever constructor
     * filled them.
     */
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final ValidationState validationState;
    public final boolean isError;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final Modifier modifier;
    public final Modifier labelModifier;
    /**
     * The first flags word gets its low bit set before updateChangedFlags, the second goes through
     * updateChangedFlags unchanged, and defaultFlags is passed as is.
     */
    public final int changedFlags;
    public final int changedFlagsSecond;
    public final int defaultFlags;
    /**
     * Set to 0 by the String constructor and to 1 by the TextFieldValue constructor; no other
     * value is assigned.
     */
    public final int type;

    public TextDataInputFieldContent(String labelString, String hintString, Function1 onValueChange, boolean enabled, String errorString, String value, ValidationState validationState, boolean isError, boolean readOnly, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Modifier modifier, Modifier labelModifier, int changed, int changedFlagSecond, int defaultFlag) {
        this.type = 0;
        this.firstText = labelString;
        this.secondText = hintString;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.thirdText = errorString;
        this.value = value;
        this.validationState = validationState;
        this.isError = isError;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.modifier = modifier;
        this.labelModifier = labelModifier;
        this.changedFlags = changed;
        this.changedFlagsSecond = changedFlagSecond;
        this.defaultFlags = defaultFlag;
    }

    /**
     * Fills the same fields as the String constructor; only the parameter order and the type
     * differ.
     */
    public TextDataInputFieldContent(TextFieldValue value, Function1 onValueChange, boolean enabled, String labelString, String hintString, String errorString, ValidationState validationState, boolean isError, boolean readOnly, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Modifier modifier, Modifier labelModifier, int changed, int changedFlagSecond, int defaultFlag) {
        this.type = 1;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.firstText = labelString;
        this.secondText = hintString;
        this.thirdText = errorString;
        this.validationState = validationState;
        this.isError = isError;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.modifier = modifier;
        this.labelModifier = labelModifier;
        this.changedFlags = changed;
        this.changedFlagsSecond = changedFlagSecond;
        this.defaultFlags = defaultFlag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Computed once before the switch because both targets take the same first flags word; a
        // captured 0 becomes 1 and a captured 4 becomes 5 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.type) {
            case 0:
                TextDataInputFieldKt.TextDataInputFieldString(this.firstText, this.secondText, this.onValueChange, this.enabled, this.thirdText, (String) this.value, this.validationState, this.isError, this.readOnly, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.modifier, this.labelModifier, composer, changed, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsSecond), this.defaultFlags);
                break;
            // Any type other than 0 selects the TextFieldValue variant, which receives the value
            // first and the three texts after enabled.
            default:
                TextDataInputFieldKt.TextDataInputField((TextFieldValue) this.value, this.onValueChange, this.enabled, this.firstText, this.secondText, this.thirdText, this.validationState, this.isError, this.readOnly, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.modifier, this.labelModifier, composer, changed, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsSecond), this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
