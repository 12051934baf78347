// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.List;

public interface RegistrationListener {
    void onRegistrationFinished();

    void onRegistrationFailed(VerveError error);

    void onRegistrationLocaleNeeded(List<Locale> locales);
}
