// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

public class ContentRequest {
    final DisplayBlock displayBlock;
    final int itemsPerPage;
    final int page;

    public ContentRequest(DisplayBlock displayBlock) {
        this(displayBlock, 0, 0);
    }

    public ContentRequest(DisplayBlock displayBlock, int itemsPerPage, int page) {
        this.displayBlock = displayBlock;
        this.itemsPerPage = itemsPerPage;
        this.page = page;
    }
}
