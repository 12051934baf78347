// Stand-in for the YuMe video ad SDK (com.yume.android.sdk), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad server is reached: every ad
// request is answered "ad absent" through the app's event listener.
package com.yume.android.sdk;

public enum YuMeAdEvent {
    YUME_ADEVENT_ADREADY, YUME_ADEVENT_ADNOTREADY, YUME_ADEVENT_ADPRESENT, YUME_ADEVENT_ADABSENT,
    YUME_ADEVENT_ADPLAYING, YUME_ADEVENT_ADCOMPLETED, YUME_ADEVENT_ADERROR, YUME_ADEVENT_ADEXPIRED
}
