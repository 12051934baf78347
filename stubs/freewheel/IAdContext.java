// Stand-in for FreeWheel's ad context type (tv.freewheel AdManager SDK), which the registry does not
// serve: the members the app's pre-roll code calls.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.List;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

/**
 * Declares only some of the methods of FreeWheel's real IAdContext.
 */
public interface IAdContext {
    IConstants getConstants();

    float getAdVolume();

    void setAdVolume(float volume);

    void setActivity(Activity activity);

    void registerVideoDisplayBase(ViewGroup base);

    void loadExtension(String name);

    void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void addEventListener(String type, IEventListener listener);

    void removeEventListener(String type, IEventListener listener);

    void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

    List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);
}
