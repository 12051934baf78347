// Stand-in for the WSI map SDK's WSIMapCalloutDetailProvider: fetches the details of a callout's
// features. There is no detail service here, so a fetch ends at once with what the list already holds.
package com.wsi.mapsdk.map;

public class WSIMapCalloutDetailProvider {
    private ChangeListener listener;

    public void fetchDetailsFor(WSIMapCalloutInfoList calloutInfoList, ChangeListener listener) {
        this.listener = listener;
        listener.detailsUpdated();
    }

    public void cancel() {
        listener = null;
    }

    public interface ChangeListener {
        void detailsUpdated();
    }
}
