/*
 * Stores the modifier, item list, enabled flag, focus requester and both callbacks for one
 * DataInputField call, and repeats that call when invoked with a Composer. The Integer argument is
 * not read; only the flags stored at construction are used.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldContentLambda implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> $onClick;
    public final Function1<? super String, Unit> $onChange;
    public final List $items;
    public final boolean $enabled;
    public final int $$changed;
    public final FocusRequester $focusRequester;
    public final Modifier $modifier;

    public InputFieldContentLambda(Modifier modifier, List list, boolean z, FocusRequester focusRequester, Function0<Unit> function0, Function1<? super String, Unit> function1, int i) {
        this.$modifier = modifier;
        this.$items = list;
        this.$enabled = z;
        this.$focusRequester = focusRequester;
        this.$onClick = function0;
        this.$onChange = function1;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Setting bit 0 of the stored flags before updateChangedFlags turns, for example, 6 into
        // 7. The list reference is passed exactly as the constructor stored it, with no copy made
        // here.
        DataInputKt.DataInputField(this.$modifier, this.$items, this.$enabled, this.$focusRequester, this.$onClick, this.$onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
