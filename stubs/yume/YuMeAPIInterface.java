// Stand-in for the YuMe video ad SDK (com.yume.android.sdk), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad server is reached: every ad
// request is answered "ad absent" through the app's event listener.
package com.yume.android.sdk;

import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public interface YuMeAPIInterface {
    void YuMeSDK_Init(YuMeAdParams params, YuMeAppInterface app) throws YuMeException;

    void YuMeSDK_DeInit() throws YuMeException;

    void YuMeSDK_InitAd(YuMeAdBlockType adBlockType) throws YuMeException;

    void YuMeSDK_ShowAd(YuMeAdBlockType adBlockType) throws YuMeException;

    void YuMeSDK_SetParentView(FrameLayout layout, VideoView videoView, MediaController controller) throws YuMeException;

    void YuMeSDK_BackKeyPressed() throws YuMeException;
}
