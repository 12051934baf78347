// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.ArrayList;
import java.util.List;

/** A node of the content hierarchy (a section, a feed, a link or an app module). */
public class DisplayBlock {
    private int id;
    private int parentId;
    private String name;
    private String type;
    private String contentType;
    private String xmlUrl;
    private String iconStyle;
    private int displayOrder;
    private int adCategoryId;
    private int partnerModuleId;
    private boolean breaking;
    private boolean sponsored;
    private List<DisplayBlock> displayBlocks = new ArrayList<DisplayBlock>();

    /** A copy of this block and its sub-blocks. */
    public DisplayBlock duplicate() {
        DisplayBlock d = new DisplayBlock();
        d.id = id;
        d.parentId = parentId;
        d.name = name;
        d.type = type;
        d.contentType = contentType;
        d.xmlUrl = xmlUrl;
        d.iconStyle = iconStyle;
        d.displayOrder = displayOrder;
        d.adCategoryId = adCategoryId;
        d.partnerModuleId = partnerModuleId;
        d.breaking = breaking;
        d.sponsored = sponsored;
        for (DisplayBlock b : displayBlocks) d.displayBlocks.add(b.duplicate());
        return d;
    }

    public void addDisplayBlock(DisplayBlock block) {
        displayBlocks.add(block);
    }

    public List<DisplayBlock> getDisplayBlocks() {
        return displayBlocks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getXmlUrl() {
        return xmlUrl;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getAdCategoryId() {
        return adCategoryId;
    }

    public void setAdCategoryId(int adCategoryId) {
        this.adCategoryId = adCategoryId;
    }

    public int getPartnerModuleId() {
        return partnerModuleId;
    }

    public void setPartnerModuleId(int partnerModuleId) {
        this.partnerModuleId = partnerModuleId;
    }

    public boolean isBreaking() {
        return breaking;
    }

    public boolean isSponsored() {
        return sponsored;
    }
}
