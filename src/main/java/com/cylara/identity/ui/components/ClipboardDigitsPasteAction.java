/*
 * Reads the clipboard, puts the captured prefix in front of it, keeps only the digit characters
 * and cuts the result to maxLength. It then reports the result through onValueChange, together
 * with a flag telling whether the code fills all maxLength places. Nothing is reported when no
 * digits remain.
 */
package com.cylara.identity.ui.components;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ClipboardDigitsPasteAction implements Function0 {
    public final String prefix;
    public final ClipboardManager clipboardManager;
    public final int maxLength;
    public final Function2 onValueChange;

    public ClipboardDigitsPasteAction(String prefix, ClipboardManager clipboardManager, int maxLength, Function2 onValueChange) {
        this.prefix = prefix;
        this.clipboardManager = clipboardManager;
        this.maxLength = maxLength;
        this.onValueChange = onValueChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnnotatedString clipText = this.clipboardManager.getText();
        // With no clipboard text, pasted is null, and the concatenation below yields the prefix
        // followed by the letters null, which the digit filter drops, so only the prefix digits
        // survive.
        String pasted = clipText != null ? clipText.getText() : null;
        String combined = this.prefix + pasted;
        // Keep only the digits of the combined text
        StringBuilder sb = new StringBuilder();
        int length = combined.length();
        boolean complete = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            char charAt = combined.charAt(i);
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
            i++;
        }
        String digits = sb.toString();
        int limit = this.maxLength;
        // Example: prefix 12, clipboard 3-4 5a6 and maxLength 4 give digits 123456 and truncated
        // 1234, whose length equals 4, so the callback gets 1234 with true; with maxLength 6 and
        // digits 12345 it gets false.
        String truncated = StringsKt.take(digits, limit);
        if (!StringsKt.isBlank(truncated)) {
            String value = StringsKt.take(truncated, limit);
            if (truncated.length() == limit) {
                complete = true;
            }
            this.onValueChange.invoke(value, Boolean.valueOf(complete));
        }
        return Unit.INSTANCE;
    }
}
