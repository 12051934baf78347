// Stand-in for FreeWheel's Open Measurement friendly-obstruction type (tv.freewheel AdManager SDK),
// which the registry does not serve: a view over the ad that viewability measurement should ignore.
package tv.freewheel.extension.openmeasurement;

import android.view.View;
import tv.freewheel.ad.interfaces.IConstants;

public class FWOMSDKFriendlyObstructionConfiguration {
    public final View view;
    public final IConstants.FWFriendlyObstructionPurpose purpose;
    public final String reason;

    public FWOMSDKFriendlyObstructionConfiguration(View view, IConstants.FWFriendlyObstructionPurpose purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
