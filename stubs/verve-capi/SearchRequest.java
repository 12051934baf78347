// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public class SearchRequest {
    final DisplayBlock root;
    final String keyword;
    boolean searchOffline;

    public SearchRequest(DisplayBlock root, String keyword) {
        this.root = root;
        this.keyword = keyword;
    }

    public void setSearchOffline(boolean searchOffline) {
        this.searchOffline = searchOffline;
    }
}
