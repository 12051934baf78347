/*
 * Runs one of three no-argument actions on two stored objects, chosen by kind: reloading a WebView
 * held in state, clearing two boolean states, or passing an item to an optional callback.
 */
package com.cylara.news.ui.compose;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.cylara.news.ui.model.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WebViewReloadAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    /**
     * Kind comes first, and first and second are cast according to it in invoke.
     */
    public /* synthetic */ WebViewReloadAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reload the web view unless the second flag is set.
                State mutableState = (MutableState) this.first;
                // The WebView is checked for null before the flag is read, so an empty state never
                // touches the second state.
                if (((WebView) mutableState.getValue()) != null && !((Boolean) ((MutableState) this.second).getValue()).booleanValue()) {
                    WebView webView = (WebView) mutableState.getValue();
                    // The state is read a second time here, so it is null-checked again before
                    // reload.
                    if (webView != null) {
                        webView.reload();
                    }
                }
                return Unit.INSTANCE;
            // Kind 1 sets both states to false, in the order first, then second.
            case 1:
                ((MutableState) this.first).setValue(Boolean.FALSE);
                ((MutableState) this.second).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.first;
                // A null callback is skipped, so nothing happens; otherwise second is cast to
                // ListItemModel and passed in.
                if (function1 != null) {
                    function1.invoke((ListItemModel) this.second);
                }
                return Unit.INSTANCE;
        }
    }
}
