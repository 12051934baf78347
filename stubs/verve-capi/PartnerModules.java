// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

/** Ids of the partner modules (app screens that are not content blocks). */
public class PartnerModules {
    public static final int SEARCH = 1;
    public static final int SETTINGS = 2;
    public static final int ABOUT = 3;
    public static final int SAVED_STORIES = 4;
    public static final int SAVED_PHOTOS = 5;
    public static final int SAVED_VIDEOS = 6;
}
