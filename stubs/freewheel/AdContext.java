// Stand-in for FreeWheel's ad context (tv.freewheel AdManager SDK), which the registry does not serve
// and whose ad server can't be had: a request is answered here with a plain ad response, one
// five-second ad in each pre-roll slot the request asks for (a live request names its slots, an
// on-demand one gets one pre-roll). A slot plays by showing the renderer's view in the registered
// display base for the ad's length; its events reach the listeners on the main thread.
package tv.freewheel.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.TemporalSlotConfiguration;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;
import tv.freewheel.renderers.temporal.VideoAdView;

public class AdContext implements IAdContext {
    private static final double AD_SECONDS = 5.0;

    private final IConstants constants = new IConstants() {};
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final List<ISlot> slots = new ArrayList<>();
    private final List<FWOMSDKFriendlyObstructionConfiguration> obstructions = new ArrayList<>();
    private AdResponse adResponse;
    private Activity activity;
    private ViewGroup displayBase;
    private float adVolume = 1f;
    private int nextAdId = 1;

    AdContext() {
    }

    public AdResponse getAdResponse() { return adResponse; }

    @Override public IConstants getConstants() { return constants; }

    @Override public float getAdVolume() { return adVolume; }

    /**
     * Only stored here, and no ad audio plays; the real context applies the volume to the playing
     * ad.
     */
    @Override public void setAdVolume(float volume) { adVolume = volume; }

    @Override public void setActivity(Activity activity) { this.activity = activity; }

    @Override public void registerVideoDisplayBase(ViewGroup base) { displayBase = base; }

    /**
     * Does nothing in this stub; the real context loads the named extension, such as Open
     * Measurement.
     */
    @Override public void loadExtension(String name) { }

    /**
     * Obstructions are only kept in this list and nothing measures viewability here, unlike the
     * real context, which passes them to Open Measurement.
     */
    @Override public void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction) { obstructions.add(obstruction); }

    @Override public void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction) { obstructions.remove(obstruction); }

    @Override public void addEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.computeIfAbsent(type, t -> new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    @Override public void removeEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    /**
     * timeoutSeconds is ignored and the request never fails: a successful request-complete event
     * is always posted, whereas the real context asks the ad server and can fail or time out.
     */
    @Override public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
        slots.clear();
        List<String> ids = new ArrayList<>();
        for (TemporalSlotConfiguration slot : configuration.getSlotConfigurations()) ids.add(slot.getCustomId());
        if (ids.isEmpty()) ids.add("preroll");
        List<Ad> ads = new ArrayList<>();
        for (String id : ids) {
            Ad ad = new Ad(nextAdId++, java.util.Collections.singletonList(new Creative(AD_SECONDS, null)));
            ads.add(ad);
            slots.add(new Slot(id, ad));
        }
        adResponse = new AdResponse(ads);
        Map<String, Object> data = new HashMap<>();
        data.put(constants.INFO_KEY_SUCCESS(), "true");
        dispatch(constants.EVENT_REQUEST_COMPLETE(), data);
    }

    @Override public List<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
        List<ISlot> found = new ArrayList<>();
        for (ISlot slot : slots) if (slot.getTimePositionClass() == timePositionClass) found.add(slot);
        return found;
    }

    @Override public ISlot getSlotByCustomId(String customId) {
        for (ISlot slot : slots) if (slot.getCustomId().equals(customId)) return slot;
        return null;
    }

    private void dispatch(String type, Map<String, Object> data) {
        main.post(() -> {
            IEvent event = new IEvent() {
                @Override public String getType() { return type; }

                @Override public Map<String, Object> getData() { return data; }
            };
            List<IEventListener> list = listeners.get(type);
            if (list != null) for (IEventListener listener : new ArrayList<>(list)) listener.run(event);
        });
    }

    /** One pre-roll slot holding one ad; it plays for the ad's length, pausing holds the rest. */
    private final class Slot implements ISlot {
        private final String customId;
        private final Ad ad;
        private final Runnable end = this::end;
        private VideoAdView view;
        private long remainingMs;
        private long startedAt;

        Slot(String customId, Ad ad) {
            this.customId = customId;
            this.ad = ad;
            this.remainingMs = (long) (getTotalDuration() * 1000);
        }

        @Override public String getCustomId() { return customId; }

        /**
         * Always pre-roll in this stub, whatever time position the request gave the slot; the real
         * slot reports the class the ad server gave it.
         */
        @Override public IConstants.TimePositionClass getTimePositionClass() { return IConstants.TimePositionClass.PREROLL; }

        @Override public double getTotalDuration() { return ad.getCreatives().get(0).getDuration(); }

        @Override public void play() {
            if (displayBase != null) {
                view = new VideoAdView(displayBase.getContext());
                displayBase.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            Map<String, Object> data = new HashMap<>();
            data.put(constants.INFO_KEY_SLOT_CUSTOM_ID(), customId);
            dispatch(constants.EVENT_SLOT_STARTED(), data);
            Map<String, Object> impression = new HashMap<>(data);
            impression.put(constants.INFO_KEY_AD_ID(), ad.getAdId());
            dispatch(constants.EVENT_AD_IMPRESSION(), impression);
            resume();
        }

        @Override public void pause() {
            main.removeCallbacks(end);
            remainingMs = Math.max(0, remainingMs - (android.os.SystemClock.uptimeMillis() - startedAt));
        }

        @Override public void resume() {
            startedAt = android.os.SystemClock.uptimeMillis();
            main.postDelayed(end, remainingMs);
        }

        private void end() {
            if (view != null && displayBase != null) displayBase.removeView(view);
            Map<String, Object> data = new HashMap<>();
            data.put(constants.INFO_KEY_SLOT_CUSTOM_ID(), customId);
            dispatch(constants.EVENT_SLOT_ENDED(), data);
        }
    }
}
