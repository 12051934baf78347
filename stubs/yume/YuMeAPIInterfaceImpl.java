// Stand-in for the YuMe video ad SDK (com.yume.android.sdk), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad server is reached: every ad
// request is answered "ad absent" through the app's event listener.
package com.yume.android.sdk;

import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class YuMeAPIInterfaceImpl implements YuMeAPIInterface {
    private YuMeAppInterface app;

    public void YuMeSDK_Init(YuMeAdParams params, YuMeAppInterface app) throws YuMeException {
        if (params.adServerUrl == null || params.domainId == null) throw new YuMeException("invalid ad params");
        this.app = app;
    }

    public void YuMeSDK_DeInit() throws YuMeException {
        app = null;
    }

    public void YuMeSDK_InitAd(YuMeAdBlockType adBlockType) throws YuMeException {
        absent(adBlockType);
    }

    public void YuMeSDK_ShowAd(YuMeAdBlockType adBlockType) throws YuMeException {
        absent(adBlockType);
    }

    public void YuMeSDK_SetParentView(FrameLayout layout, VideoView videoView, MediaController controller) throws YuMeException {
        if (app == null) throw new YuMeException("not initialized");
    }

    public void YuMeSDK_BackKeyPressed() throws YuMeException {
    }

    private void absent(YuMeAdBlockType adBlockType) throws YuMeException {
        if (app == null) throw new YuMeException("not initialized");
        app.YuMeSDK_EventListener(adBlockType, YuMeAdEvent.YUME_ADEVENT_ADABSENT, "");
    }
}
