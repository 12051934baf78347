// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.List;

public interface MediaListener {
    void onMediaRecieved(List<MediaItem> mediaItems);

    void onMediaFailed(VerveError error);

    void onFullImagePathRecieved(String fullImagePath);

    void onFullImagePathFailed(Exception e);
}
