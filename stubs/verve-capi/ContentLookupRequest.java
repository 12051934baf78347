// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public class ContentLookupRequest {
    final DisplayBlock root;
    final String articleId;
    boolean searchOffline;

    public ContentLookupRequest(DisplayBlock root, String articleId) {
        this.root = root;
        this.articleId = articleId;
    }

    public void setSearchOffline(boolean searchOffline) {
        this.searchOffline = searchOffline;
    }
}
