/*
 * Forwards a successful Google Play services task result to the IntentSenderLauncher it was built
 * with.
 */
package com.cylara.identity.android.auth.google;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class GoogleSuccessListener implements OnSuccessListener {

    public final int type;
    public final Function1 callback;

    public GoogleSuccessListener(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object results) {
        Function1 callback = this.callback;
        // Both branches cast the callback to IntentSenderLauncher, so whatever the type value, a
        // callback of any other Function1 class fails with ClassCastException when the task
        // succeeds.
        switch (type) {
            case 0:
                Set statusCodes = GoogleHelpersKt.ignoredStatusCodes;
                ((IntentSenderLauncher) callback).invoke(results);
                break;
            default:
                statusCodes = GoogleHelpersKt.ignoredStatusCodes;
                ((IntentSenderLauncher) callback).invoke(results);
                break;
        }
    }
}
