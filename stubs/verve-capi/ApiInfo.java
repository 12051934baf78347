// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public class ApiInfo {
    private final String applicationVersion;
    private final String registrationId;

    public ApiInfo(String applicationVersion, String registrationId) {
        this.applicationVersion = applicationVersion;
        this.registrationId = registrationId;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
