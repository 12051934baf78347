/*
 * Opens the text toolbar over a laid-out element so the user can paste a code into it. invoke
 * reads the element's coordinates from coordinatesState and measures its bounds in root
 * coordinates. It then shows the menu with a ClipboardDigitsPasteAction that carries the prefix,
 * the clipboard, the length limit and the value callback.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.TextToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PasteFromClipboardAction implements Function0 {
    public final TextToolbar textToolbar;
    public final MutableState coordinatesState;
    public final String prefix;
    public final ClipboardManager clipboardManager;
    public final int maxLength;
    public final Function2 onValueChange;

    public PasteFromClipboardAction(TextToolbar textToolbar, MutableState coordinatesState, String prefix, ClipboardManager clipboardManager, int maxLength, Function2 onValueChange) {
        this.textToolbar = textToolbar;
        this.coordinatesState = coordinatesState;
        this.prefix = prefix;
        this.clipboardManager = clipboardManager;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.coordinatesState.getValue();
        // While the state holds null, no menu opens, since there is no rectangle to anchor it to.
        if (layoutCoordinates != null) {
            LayoutCoordinates root = LayoutCoordinatesKt.findRootCoordinates(layoutCoordinates);
            // Passing true clips the box to the visible part of the element, so the menu anchors
            // to what is on screen.
            Rect bounds = root.localBoundingBoxOf(layoutCoordinates, true);
            // Show the toolbar with only the paste action
            this.textToolbar.showMenu(bounds, null, new ClipboardDigitsPasteAction(this.prefix, this.clipboardManager, this.maxLength, this.onValueChange), null, null);
        }
        return Unit.INSTANCE;
    }
}
