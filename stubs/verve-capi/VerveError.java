// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public class VerveError {
    public enum Cause {
        RegistrationError, OopsSomethingWentWrong, NetworkConnectionError, NetworkServerUnreachable;

        /** The name of the string resource with the message of this cause. */
        public String getErrorId() {
            return "error_" + name().toLowerCase();
        }
    }

    private final Cause cause;

    public VerveError(Cause cause) {
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return cause.name();
    }
}

