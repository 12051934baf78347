// Stand-in for FreeWheel's ad request configuration (tv.freewheel AdManager SDK), which the registry
// does not serve: what the app puts into an ad request.
package tv.freewheel.ad.request.config;

import java.util.ArrayList;
import java.util.List;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.request.config.utils.Size;

public class AdRequestConfiguration {
    /**
     * This stub only holds these values and sends none of them; of all of them, AdContext reads
     * only the slot custom ids, while the real configuration is turned into the ad server request.
     */
    public final String serverUrl;
    public final String playerProfile;
    public final Size responseSize;
    private SiteSectionConfiguration siteSection;
    private VideoAssetConfiguration videoAsset;
    private VisitorConfiguration visitor;
    private IConstants.RequestMode requestMode = IConstants.RequestMode.ON_DEMAND;
    private final List<KeyValueConfiguration> keyValues = new ArrayList<>();
    private final List<CapabilityConfiguration> capabilities = new ArrayList<>();
    private final List<TemporalSlotConfiguration> slots = new ArrayList<>();

    public AdRequestConfiguration(String serverUrl, String playerProfile, Size responseSize) {
        this.serverUrl = serverUrl;
        this.playerProfile = playerProfile;
        this.responseSize = responseSize;
    }

    public void setSiteSectionConfiguration(SiteSectionConfiguration c) { siteSection = c; }

    public SiteSectionConfiguration getSiteSectionConfiguration() { return siteSection; }

    public void setVideoAssetConfiguration(VideoAssetConfiguration c) { videoAsset = c; }

    public VideoAssetConfiguration getVideoAssetConfiguration() { return videoAsset; }

    public void setVisitorConfiguration(VisitorConfiguration c) { visitor = c; }

    public void setAdRequestMode(IConstants.RequestMode mode) { requestMode = mode; }

    public IConstants.RequestMode getAdRequestMode() { return requestMode; }

    public void addKeyValueConfiguration(KeyValueConfiguration c) { keyValues.add(c); }

    public List<KeyValueConfiguration> getKeyValueConfigurations() { return keyValues; }

    public void addCapabilityConfiguration(CapabilityConfiguration c) { capabilities.add(c); }

    public void addSlotConfiguration(TemporalSlotConfiguration c) { slots.add(c); }

    public List<TemporalSlotConfiguration> getSlotConfigurations() { return slots; }
}
