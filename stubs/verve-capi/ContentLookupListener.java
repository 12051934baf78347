// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public interface ContentLookupListener {
    void onContentLookupFinished(ContentLookupResponse response);

    void onContentLookupFailed(VerveError error);
}
