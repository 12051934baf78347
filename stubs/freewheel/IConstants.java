// Stand-in for FreeWheel's constants interface (tv.freewheel AdManager SDK), which the registry does
// not serve: the event names, event data keys and enums the app's pre-roll code reads.
package tv.freewheel.ad.interfaces;

public interface IConstants {
    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY, PAUSE_MIDROLL }

    enum IdType { CUSTOM, FW, GROUP }

    enum VideoAssetDurationType { EXACT, VARIABLE }

    enum VideoAssetAutoPlayType { ATTENDED, UNATTENDED, NONE }

    enum RequestMode { ON_DEMAND, LIVE }

    enum CapabilityStatus { ON, OFF }

    enum FWFriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }

    default String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }

    default String EVENT_SLOT_STARTED() { return "slotStarted"; }

    default String EVENT_SLOT_ENDED() { return "slotEnded"; }

    default String EVENT_SLOT_IMPRESSION() { return "slotImpression"; }

    default String EVENT_AD_IMPRESSION() { return "defaultImpression"; }

    default String INFO_KEY_SUCCESS() { return "success"; }

    default String INFO_KEY_SLOT_CUSTOM_ID() { return "slotCustomId"; }

    default String INFO_KEY_AD_ID() { return "adId"; }

    default String CAPABILITY_RECORD_VIDEO_VIEW() { return "recordVideoView"; }
}
