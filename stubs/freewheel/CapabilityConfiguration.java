// Stand-in for FreeWheel's ad request configuration (tv.freewheel AdManager SDK), which the registry
// does not serve: what the app puts into an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class CapabilityConfiguration {
    public final String capability;
    public final IConstants.CapabilityStatus status;

    public CapabilityConfiguration(String capability, IConstants.CapabilityStatus status) {
        this.capability = capability;
        this.status = status;
    }
}
