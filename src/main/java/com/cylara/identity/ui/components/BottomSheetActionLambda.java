/*
 * Packs two kinds of zero-argument click action into one Function0, chosen by kind. The first
 * constructor takes kind plus a coroutine scope, sheet state, result callback, dismiss callback
 * and page state, and kinds 0 to 2 forward these to BottomSheetPickerKt.hideSheet. The second
 * constructor fixes kind to 3 and stores a navigation handler, event service and page name for the
 * exit path. The slots are typed Object so both shapes can share them, and invoke casts them by
 * kind, so each kind must come from its matching constructor.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import com.cylara.identity.analytics.EventService;
import com.cylara.identity.mparticle.params.ClickLocation;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.ui.providers.PlatformNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class BottomSheetActionLambda
        implements Function0 {
    /**
     * Kinds 0, 1 and 2 hide the sheet; any other value, including the 3 set by the second
     * constructor, runs the exit path after the switch.
     */
    public final int kind;
    public final ContextScope scope;
    /**
     * state, callback and pageState hold a SheetState, Function1 and MutableState for kinds 0 to
     * 2, or a NavigationHandler, EventService and PageName for the exit path.
     */
    public final Object state;
    public final Object callback;
    public final Function0 onDismiss;
    public final Object pageState;

    public BottomSheetActionLambda(ContextScope coroutineScope, SheetState sheetState, Function1 function1, Function0 function0, MutableState mutableState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = sheetState;
        this.callback = function1;
        this.onDismiss = function0;
        this.pageState = mutableState;
    }

    public BottomSheetActionLambda(ContextScope coroutineScope, NavigationHandler navigationHandler, EventService eventService, PageName pageName, Function0 function0) {
        this.kind = 3;
        this.scope = coroutineScope;
        this.state = navigationHandler;
        this.callback = eventService;
        this.pageState = pageName;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                Function0 function0 = this.onDismiss;
                MutableState mutableState = (MutableState)this.pageState;
                // Only kind 2 passes true as hideSheet's last argument; kinds 0 and 1 pass false
                // and are otherwise identical.
                BottomSheetPickerKt.hideSheet(this.scope, (SheetState)this.state, (Function1)this.callback, function0, mutableState, true);
                return Unit.INSTANCE;
            }
            case 0: {
                Function0 function0 = this.onDismiss;
                MutableState mutableState = (MutableState)this.pageState;
                BottomSheetPickerKt.hideSheet(this.scope, (SheetState)this.state, (Function1)this.callback, function0, mutableState, false);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = this.onDismiss;
                MutableState mutableState = (MutableState)this.pageState;
                BottomSheetPickerKt.hideSheet(this.scope, (SheetState)this.state, (Function1)this.callback, function0, mutableState, false);
                return Unit.INSTANCE;
            }
            default:
        }
        // The exit path runs in this order: it hands a dropout-confirm block built from the page
        // name to scope, closes navigation with CLOSE_BUTTON, tracks an EXIT_BUTTON click for the
        // page, then calls onDismiss.
        PageName pageName = (PageName)this.pageState;
        IdentityDropoutDialogKt$IdentityDropoutDialog$handleDropoutConfirm$1$1$1 confirmBlock = new IdentityDropoutDialogKt$IdentityDropoutDialog$handleDropoutConfirm$1$1$1(pageName, null);
        BuildersKt.c(this.scope, null, null, confirmBlock, 3);
        PlatformNavigation.CloseReason reason = PlatformNavigation.CloseReason.CLOSE_BUTTON;
        ((NavigationHandler)this.state).close(reason);
        ClickLocation location = ClickLocation.EXIT_BUTTON;
        ((EventService)this.callback).trackClick(location, pageName);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
