// Stand-in for com.adobe.marketing.mobile.AdobeCallbackWithError (Adobe Mobile SDK core, not served by the registry).
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
