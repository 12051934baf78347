// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.Date;
import java.util.List;

public class ContentResponse {
    private final DisplayBlock displayBlock;
    private final List<ContentItem> items;
    private final Date lastUpdate;
    private final int pageNum;

    public ContentResponse(DisplayBlock displayBlock, List<ContentItem> items, Date lastUpdate) {
        this(displayBlock, items, lastUpdate, 0);
    }

    ContentResponse(DisplayBlock displayBlock, List<ContentItem> items, Date lastUpdate, int pageNum) {
        this.displayBlock = displayBlock;
        this.items = items;
        this.lastUpdate = lastUpdate;
        this.pageNum = pageNum;
    }

    public DisplayBlock getDisplayBlock() {
        return displayBlock;
    }

    public List<ContentItem> getItems() {
        return items;
    }

    public ContentItem getItemAt(int i) {
        return items.get(i);
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public int getPageNum() {
        return pageNum;
    }
}
