package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.vervewireless.capi.UserPreferences;
import com.yume.android.sdk.YuMeAPIInterface;
import com.yume.android.sdk.YuMeAPIInterfaceImpl;
import com.yume.android.sdk.YuMeAdBlockType;
import com.yume.android.sdk.YuMeAdEvent;
import com.yume.android.sdk.YuMeAdParams;
import com.yume.android.sdk.YuMeAppInterface;
import com.yume.android.sdk.YuMeException;

/**
 * This class is a Singleton which acts as a YuMe AppInterface.
 * Provides necessary methods to initialize/de-initialize Yume Sdk and to prefetch and display ad to the user
 * 
 **/

public class YuMeAdUtil implements YuMeAppInterface 
{
	private static final String YUME_AD_SERVER = "http://plg1.yumenetworks.com/";
    private static final String DEBUG_AD_SERVER = "http://shadow01.yumenetworks.com/";
    private static final String DEBUG_DOMAIN_ID = "YOUR_YUME_DOMAIN_ID";
    /**
     * Static, so every instance shares the switch, and it is read both when the SDK is built and
     * when it is de-initialized.
     */
    private static boolean ENABLE_YUME = true;
	
	/**
	 * Result codes kept as public static ints; nothing in this class reads them.
	 */
	public static int BACK = 0, OK = 1, VIDEO_ERROR = 2;
	/**
	 * Static and created at most once: a new YuMeAdUtil after cleanUp() finds it non-null and
	 * skips both SDK creation and init, so ignoreVideoAds stays at its default of false.
	 */
	private static YuMeAPIInterface yumeAPI = null;
	private AdVideoViewActivity adView;

	private static YuMeAdUtil yumeAdUtil;
	private boolean ignoreVideoAds;
	private boolean endThread;
	
	private VideoAdListener listener;
	
	/**
	 * Constructor. This needs to be called only once in the life cycle of the application.
	 */
	public YuMeAdUtil()
	{
		
		boolean result;
		int    apiLevel = Build.VERSION.SDK_INT;
		
		//Check for Android API Level and instatiating YuMe
		if( (apiLevel >= 8) && (ENABLE_YUME == true) )
		{
			// Only the first construction builds and initializes the SDK; later constructions
			// leave ignoreVideoAds untouched.
			if ( yumeAPI == null ) {
					
				Logger.logDebug("Android API Level >= 8. Hence, instantiating YuMe SDK2.");
				yumeAPI =  new YuMeAPIInterfaceImpl();

					
	            String adServer = null;
	            String domainId = null;

                Logger.logDebug("YuMe running with production parameters.");

                UserPreferences userPref = VerveApplication.getInstance().api_getUserPreferences();

                // When there are no user preferences, adServer and domainId stay null and
                // initYuMeSDK returns false, which turns video ads off.
                if ( userPref != null ) {
                	adServer = userPref.getValue("yume_server", "");
                    domainId = userPref.getValue("yume_domain", "");

                    // An empty server preference falls back to the production server, but an empty
                    // domain id is passed through unchanged.
                    if ( adServer.length() == 0 ) {
                        adServer = YUME_AD_SERVER;
                    }
                }

				result = initYuMeSDK(adServer, domainId);

                if ( result == false ) {
					//Could not init yume sdk. Hence, ignore video ads
					ignoreVideoAds = true;
					Logger.logDebug("Ignoring video Ads");
				}
				else
				{
					ignoreVideoAds = false;
				}
			}
				
			
		}
		else
		{
			Logger.logDebug("Android API Level " + apiLevel + ", YuMe enabled:" + ENABLE_YUME + ". Hence, not instantiating YuMe SDK.");
			ignoreVideoAds = true;
		}
	}
	
	/**
	 * This method is a way to get access to the YuMeAdUtil class.The flow first checks for an
	 * instance of the object. If there is no instance then it creates a new instance and
	 * returns the same
	 * @return
	 */
	public static synchronized YuMeAdUtil getYuMeAdUtil()
	{
		// Lazy creation under the class lock, so concurrent callers share one instance and one SDK
		// setup.
		if( yumeAdUtil == null)
			yumeAdUtil = new YuMeAdUtil();
		
		return yumeAdUtil;
	}
	
	public static boolean isYuMeInitialized()
	{
		// True once getYuMeAdUtil has run and cleanUp has not been called since; this does not say
		// whether the SDK init succeeded.
		return yumeAdUtil != null ? true : false;
	}
	
	public boolean isIgnoreVideoAds()
	{
		return ignoreVideoAds;
	}
	
	public void cleanUp()
	{
		// Only drops the singleton reference; the static SDK object stays in place until
		// deInitYuMeSDK.
		yumeAdUtil = null;
	}
	
	/**
	 * This is an implementation of the interface YuMeAppInterfaceEvents method.
	 * It is used to receive callback events from YuMe SDK
	 * 
	 * As it is a singleton object we take care of the callback and notify the listener of the ad events.
	 * 
	 * @param mAdBlockType This could be YUME_ADBLOCKTYPE_UNKNOWN or YUME_ADBLOCKTYPE_PREROLL
	 * @param mEvent This should be any of the values of YuMeAdEvent
	 * @param eventInfo This would be the error information in case of YUME_ADEVENT_ADERROR
	 * 
	 * case: YUME_ADEVENT_ADREADY: Ad Ready Received. Play the Ad. 
	 * 		eventInfo: If set to "true" indicates all ad creatives have been downloaded 
	 *                     and playback can begin immediately.
	 *                     If set to "false" indicates ad creatives have not yet been 
	 *                     completely downloaded, so playback must be deferred until more 
	 *                     ad creatives become available. 
	 * case: YUME_ADEVENT_ADNOTREADY: AD NOT READY. 
	 * case: YUME_ADEVENT_ADPRESENT: AD PRESENT. 
	 * case: YUME_ADEVENT_ADPLAYING: AD PLAYING 
	 * case: YUME_ADEVENT_ADABSENT: AD ABSENT 
	 * case: YUME_ADEVENT_ADCOMPLETED: AD COMPLETED 
	 * case: YUME_ADEVENT_ADERROR: AD ERROR 
	 * case: YUME_ADEVENT_ADEXPIRED:  AD EXPIRED 
	 */	
	@Override
	public void YuMeSDK_EventListener(com.yume.android.sdk.YuMeAdBlockType mAdBlockType, YuMeAdEvent mEvent, String eventInfo) 
	{
		Logger.logDebug("YuMeAdBlockType: " + mAdBlockType + ", YuMeAdEvent: " + mEvent + ", Event Info: " + eventInfo);


		// endThread is read under the same lock as setEndThread and setAllowThread, so a pending
		// cancel is seen by the next SDK event and that event is then dropped.
		synchronized( this )
		{
			if( endThread )
			{
				endAllThreads();
				return;
			}
		}

		switch( mEvent )
		{
		
			case YUME_ADEVENT_ADREADY:

				// Only "true" means every creative has downloaded; "false" keeps the listener so
				// that a later ADREADY can still notify it.
				if ( eventInfo.equals("true") )
				{
					Logger.logDebug("All Ad Creatives Downloaded. Ad Ready for Playing.");


					if ( listener != null ) {
						listener.onAdLoaded();
						// The listener is cleared after one callback, so each prefetch produces at
						// most one onAdLoaded or onSkipAd.
						listener = null;
					}
				}
				break;

			case YUME_ADEVENT_ADNOTREADY:
				Logger.logDebug("AD Not Ready");


				if( listener != null ) {
					listener.onSkipAd();
					listener = null;
				}
				break;

			case YUME_ADEVENT_ADPRESENT:
				Logger.logDebug("AD PRESENT");
				break;
			case YUME_ADEVENT_ADPLAYING:
				Logger.logDebug("AD PLAYING");
				break;
			case YUME_ADEVENT_ADABSENT:
				Logger.logDebug("AD ABSENT");
	
				break;
			case YUME_ADEVENT_ADCOMPLETED:
				Logger.logDebug("AD COMPLETED");

				//Finish the ad activity
				if( adView != null)
					adView.finishIt();
				break;
			case YUME_ADEVENT_ADERROR:

				//Finish the ad activity
				if( adView != null )
					adView.finishIt();

				Logger.logDebug("AD Error Event Received from SDK.");
				break;
	
			case YUME_ADEVENT_ADEXPIRED:
	
				Logger.logDebug("AD EXPIRED");
	
				if( listener != null ) {
					// An expired ad still reports onAdLoaded, so the caller goes on to the next
					// step instead of waiting.
					listener.onAdLoaded();
					listener = null;
				}
				Logger.logDebug("Error Prefetching Ad. loading video instead!");

				break;
			default:
				break;
		}
	
	}
	
	public void setAdView( AdVideoViewActivity view )
	{
		adView = view;
	}

	/**
	 * This method sets the Parent View.
	 * 
	 * @param fLayout 
	 * @param vView This should be the VideoView in which the Ad should run
	 * @param controller Pass Media Controller
	 */
	public void setParentView(FrameLayout fLayout, VideoView vView, MediaController controller) {

		try 
		 {
			 yumeAPI.YuMeSDK_SetParentView(fLayout,vView,controller);
		 } 
		 catch (YuMeException ye) 
		 {
			 Logger.logDebug(ye.getMessage());
		 }
		 catch (Exception e) 
		 {
			 Logger.logDebug(e.getMessage());
		 }
		
	}
	 
	/**
	 * Returns true only when ShowAd does not throw; on failure the listener is told to skip but is
	 * not cleared.
	 */
	public boolean displayAd() {

		boolean retVal = false;
		YuMeAdBlockType adBlockType = YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL;
		 
		try 
		{
			yumeAPI.YuMeSDK_ShowAd(adBlockType);
			retVal = true;
		} 
		catch (YuMeException ye) 
		{
			if( listener != null)
				listener.onSkipAd();
			Logger.logDebug(ye.getMessage());
		}
		catch ( Exception e )
		{
			if( listener != null)
				listener.onSkipAd();
			Logger.logDebug("Display Ad threw exception", e);
		}
		
		return retVal;
	}
	 

	public boolean initYuMeSDK(String adServer, String domainId)
	{
    	boolean result = false;

        // Null server or domain means init is not attempted; the constructor then sets
        // ignoreVideoAds.
        if( (adServer == null) || (domainId == null) )
        {
            //invalid values passed in. Hence we set result = false.
            return result;
        }

    	Logger.logDebug("Starting YuMe SDK initialization - adServer:" + adServer + " - domainId:" + domainId);

		YuMeAdParams adParams = new YuMeAdParams();
		
		try 
		{
			adParams.adServerUrl = adServer;
			adParams.domainId=   domainId;
			// Fixed SDK settings: auto prefetch is off, so an ad only loads when prefetchAd calls
			// YuMeSDK_InitAd.
			adParams.storageSize= 10.0F;
			adParams.adTimeout = 8;
			adParams.videoTimeout = 8;
			adParams.bEnableCBToggle = false;
			adParams.bEnableAutoPrefetch = false;
			adParams.bEnableFileLogging = false;

			Logger.logDebug("Inititalizing YuMe");

			yumeAPI.YuMeSDK_Init(adParams, this);

			Logger.logDebug("Finished YuMe");

			result = true;
		} 
		catch (YuMeException ye) 
		{
			Logger.logDebug(ye.getMessage());
		}
		catch ( Exception e )
		{
			Logger.logDebug("YuMe threw exception", e);
		}

		return result;
	}
	
	/**
	 * This method de-inits and cleans up all the YuMe stuff. Should be called when the app exits
	 */
	public void deInitYuMeSDK()
	{
		if (ENABLE_YUME == true)
		{
			try {
				yumeAPI.YuMeSDK_DeInit();
			} catch (YuMeException ye) {
				Logger.logDebug(ye.getMessage());
			}
			catch (Exception e) 
			{
				Logger.logDebug("YuMe threw exception", e);
			}
			
			// After this, any SDK call through this class hits a null yumeAPI until a fresh static
			// init runs.
			yumeAPI = null;
		}
	}

	
	/**
	 * This method prefetches a preroll Ad
	 * 
	 * @param l listener notified when the ad is loaded or skipped
	 */
	public boolean prefetchAd(VideoAdListener l)
	{

		// A null argument keeps any listener that was set before.
		if( l != null )
			listener = l;

		boolean retVal = false;
		YuMeAdBlockType adBlockType = YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL;
		
		// Only YuMeException is caught here, unlike the other SDK calls, so other exceptions reach
		// the caller.
		try {
			yumeAPI.YuMeSDK_InitAd(adBlockType);
			retVal = true;
			Logger.logDebug("Prefetching Preroll Ad...");
		} catch (YuMeException ye) {
			Logger.logDebug(ye.getMessage());
		}
		
		return retVal;
	}

	@Override
	public Context getActivityContext()
	{
		Context retVal = null;
		// Uses the ad activity when one is set, so the SDK gets an Activity context; otherwise it
		// falls back to the application object.
		if( adView != null )
			retVal = adView.getActivityContext();
		else
			retVal = VerveApplication.getInstance();
		
		return retVal;
	}

	@Override
	public Context getApplicationContext()
	{
		return VerveApplication.getInstance().getApplicationContext();
	}

	@Override
	public int getStatusBarAndTitleBarHeight()
	{
		return 0;
	}
	
	public void backKeyPressed()
	{

		try 
		{
			yumeAPI.YuMeSDK_BackKeyPressed();
		} 
		catch (YuMeException ye)
		{
				Logger.logDebug(ye.getMessage());
		} 
		catch ( Exception e )
		{
			Logger.logDebug("YuMe threw exception", e);
		}
			
	}

	
	public synchronized void setEndThread()
	{
		endThread = true;
	}

	public synchronized void setAllowThread()
	{
		endThread = false;
	}

	/**
	 * Called from the event callback while endThread is set: it stops the ad activity's delay
	 * timer, drops the listener, re-arms events and sends a back key to the SDK to abandon the ad.
	 */
	private void endAllThreads()
	{
		Logger.logWarning("Removing video ad startup");

		if( adView != null)
			adView.stopDelayTimer();

		listener = null;
		endThread = false;
		backKeyPressed();
	}

}
