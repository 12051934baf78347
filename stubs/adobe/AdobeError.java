// Stand-in for com.adobe.marketing.mobile.AdobeError (Adobe Mobile SDK core, not served by the registry).
package com.adobe.marketing.mobile;

public final class AdobeError {
    public static final AdobeError UNEXPECTED_ERROR = new AdobeError("general.unexpected");
    private final String name;

    private AdobeError(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
