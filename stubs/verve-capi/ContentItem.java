// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContentItem {
    private String guid;
    private String externalId;
    private String title;
    private String body;
    private String plainBody;
    private String link;
    private String creator;
    private Date pubDate;
    private int partnerModuleId;
    private boolean saved;
    private boolean sponsored;
    private JsObject adCelAnnotateObject;
    private final List<MediaItem> mediaItems = new ArrayList<MediaItem>();

    public String getGuid() {
        return guid;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public String getPlainBody() {
        return plainBody;
    }

    public String getLink() {
        return link;
    }

    public String getCreator() {
        return creator;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public int getPartnerModuleId() {
        return partnerModuleId;
    }

    public String getPartnerModuleName() {
        return null;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public JsObject getAdCelAnnotateObject() {
        return adCelAnnotateObject;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }
}
