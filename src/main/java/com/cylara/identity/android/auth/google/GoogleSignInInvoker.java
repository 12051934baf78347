/*
 * Starts Google One Tap sign-in when invoked. It reads the Google client id for the activity,
 * builds a request asking for a Google ID token for that client, and submits it through the given
 * sign-in client. Listeners on the resulting task send failures to a handler built around the
 * shared login reference. They send success to an IntentSenderLauncher that wraps the activity
 * result launcher and is tagged SIGN_IN_RESULT. The function returns Unit at once, and results
 * arrive only through those listeners.
 */
package com.cylara.identity.android.auth.google;

import android.util.Log;

import androidx.activity.result.ActivityResultRegistry$register$2;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zbap;
import com.google.android.gms.tasks.Task;
import com.cylara.identity.android.activity.IdentityActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.atomicfu.AtomicRef;

public final class GoogleSignInInvoker implements Function0 {

    public final IdentityActivity activity;
    public final zbap client;
    public final ActivityResultRegistry$register$2 launcher;
    public final AtomicRef loginState;

    public GoogleSignInInvoker(ActivityResultRegistry$register$2 launcher, zbap client, IdentityActivity activity, AtomicRef loginState) {
        this.activity = activity;
        this.client = client;
        this.launcher = launcher;
        this.loginState = loginState;
    }

    @Override
    public final Object invoke() {
        IdentityActivity activity = this.activity;
        zbap client = this.client;
        ActivityResultRegistry$register$2 launcher = this.launcher;
        Set statusCodes = GoogleHelpersKt.ignoredStatusCodes;
        // Created before the try so that the task failure listener and the catch block both report
        // through the same handler.
        GoogleHelpersKt$setUpLoginWithGoogle$1$2$1 onFailure = new GoogleHelpersKt$setUpLoginWithGoogle$1$2$1(loginState);
        try {
            // the calls below do not declare ApiException; this keeps the catch legal
            if (false) {
                throw (ApiException) null;
            }
            String clientId = GetGoogleClientIdKt.getGoogleClientId(activity);

            BeginSignInRequest.Builder signRequest = new BeginSignInRequest.Builder();

            BeginSignInRequest.GoogleIdTokenRequestOptions.Builder builder = BeginSignInRequest.GoogleIdTokenRequestOptions.builder();
            builder.a = true;
            Preconditions.f(clientId);
            builder.b = clientId;
            builder.c = false;
            BeginSignInRequest.GoogleIdTokenRequestOptions options = builder.build();
            signRequest.b = options;
            Task task = client.beginSignIn(signRequest.build());
            // Passing the activity ties the listener to its lifecycle, so Play services removes it
            // when the activity stops.
            task.addOnFailureListener(activity, new GoogleFailureListener(1, onFailure));
            IntentSenderLauncher intentLauncher = new IntentSenderLauncher(launcher, IntentSenderLauncher.Kind.SIGN_IN_RESULT);
            task.addOnSuccessListener(activity, new GoogleSuccessListener(0, intentLauncher));
        } catch (ApiException e) {
            // Only errors thrown while building or submitting the request reach here; failures of
            // the sign-in task itself go to the failure listener above.
            Log.e("GoogleAuthError", e.toString(), e);
            onFailure.invoke(e);
        }
        return Unit.INSTANCE;
    }
}
