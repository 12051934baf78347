/*
 * Turns the current screen state into a user-facing error message. It reads the State held in the
 * MutableState and, only when that state is a State.Error, passes its error to the ErrorHandler
 * and returns the string it produces. Any other state, or a null one, yields null. The mode fixed
 * at construction selects a switch branch, and both shown branches perform the same lookup.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.MutableState;

import com.cylara.identity.state.IdmError;
import com.cylara.identity.state.State;
import com.cylara.identity.ui.helpers.ErrorHandler;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageLambda implements Function0 {
    public final int mode;
    public final MutableState stateHolder;
    public final ErrorHandler errorHandler;

    public ErrorMessageLambda(int mode, MutableState mutableState, ErrorHandler errorHandler) {
        this.mode = mode;
        this.stateHolder = mutableState;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object invoke() {
        // Starts as null, so every state other than State.Error returns null.
        String sdkErrorMessage = null;
        switch (this.mode) {
            case 0: {
                State state = (State) this.stateHolder.getValue();
                // A null or non-Error state becomes null here instead of throwing
                // ClassCastException.
                State.Error error = state instanceof State.Error ? (State.Error) state : null;
                if (error != null) {
                    // The wrapped error is cast to IdmError, and the handler's defaulting entry
                    // point supplies the message string.
                    sdkErrorMessage = ErrorHandler.handleErrorWithDefaults$default(this.errorHandler, (IdmError) error.error, null, null, 6);
                }
                return sdkErrorMessage;
            }
            default: {
                State state = (State) this.stateHolder.getValue();
                State.Error error = state instanceof State.Error ? (State.Error) state : null;
                if (error != null) {
                    sdkErrorMessage = ErrorHandler.handleErrorWithDefaults$default(this.errorHandler, (IdmError) error.error, null, null, 6);
                }
                return sdkErrorMessage;
            }
        }
    }
}
