package com.taboola.android;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.taboola.android.demand_view.TBLDemandViewManager;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.configuration.TBLConfigManager;
import com.taboola.android.global_components.configuration.TBLPropertyResolver;
import com.taboola.android.global_components.monitor.TBLMonitorHelper;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.global_components.session.TBLSessionHolder;
import com.taboola.android.listeners.TBLClassicListener;
import com.taboola.android.listeners.TBLStoriesListener;
import com.taboola.android.stories.TBLStoriesUnit;
import com.taboola.android.utils.TBLExtraProperty;
import com.taboola.android.utils.TBLLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Internal parent of TBLClassicPage
 */
public abstract class TBLClassicPageBase extends TBLPage {

    private static final String TAG = "TBLClassicPage";

    /* default value only */
    private String mTargetType = "mix";
    private String mPageId = "auto";
    @Nullable
    private TBLDemandViewManager mTBLDemandViewManager;

    private Integer mProgressColor = null;
    private Float mProgressBarDuration = null;
    private Boolean mProgressBarEnabled = null;
    private Boolean mAutoResizeHeight = null;
    private TBLSessionHolder mTBLSessionHolder;
    private String mMediatedVia;
    private String mOptionalWidgetStyle;
    private String mUserId;
    private String mPublisher;
    private String mTag;
    private boolean mShouldKeepViewId = true;
    private boolean mRequireDistinctViewIdsOnUnits = false;
    private final ClassicPageCommonFunctionality mClassicPageCommonFunctionality;

    private TBLPublisherInfo mTBLPublisherInfo;
    private String mPageType;
    private String mPageUrl;
    private HashMap<String, String> mUnrecognizedExtraProperties;
    private TBLClassicFetchManager mTBLClassicFetchManager;
    private TBLARAHandler mTBLARAHandler;
    private TBLABTestAllocator mTBLABTestAllocator;

    public TBLClassicPageBase(TBLNetworkManager mTBLNetworkManager, TBLConfigManager mTBLConfigManager, TBLPublisherInfo publisherInfo,
                       TBLAdvertisingIdInfo tblAdvertisingIdInfo, TBLMonitorHelper tblMonitorHelper,
                       TBLSessionHolder tblSessionHolder, @Nullable TBLDemandViewManager tBLDemandViewManager,
                       TBLARAHandler tblaraHandler, TBLABTestAllocator tblabTestAllocator) {
        super(mTBLNetworkManager, mTBLConfigManager, tblAdvertisingIdInfo, tblMonitorHelper);
        mTBLPublisherInfo = publisherInfo;
        mUnrecognizedExtraProperties = new HashMap<>();
        // The keep-view-id flag starts at true and is replaced by the config value when one
        // exists; setPageExtraProperties can change it again later.
        mShouldKeepViewId = this.mTBLConfigManager.getConfigValue(TBLPropertyResolver.resolve(TBLExtraProperty.KEEP_VIEW_ID), mShouldKeepViewId);
        mTBLClassicFetchManager = new TBLClassicFetchManager(mTBLConfigManager, mTBLNetworkManager);
        mTBLSessionHolder = tblSessionHolder;
        mTBLDemandViewManager = tBLDemandViewManager;
        mClassicPageCommonFunctionality = new ClassicPageCommonFunctionality();
        mTBLARAHandler = tblaraHandler;
        mTBLABTestAllocator = tblabTestAllocator;
    }

    /**
     * Adds given tblUnit to the page mCreatedWidgets list, this is done so that later on refresh can be done page wide
     *
     * @param tblUnit       - TBLClassicUnit
     * @param placement     - placement unique ID
     * @param mode          - mode string
     * @param placementType - itemView placement of type Classic.Placement
     * @param listener      - TBLClassicListener widget level listener
     */
    public void addUnitToPage(final TBLClassicUnit tblUnit, String placement, String mode, int placementType, TBLClassicListener listener) {

        final String completeMessage = "API:TBLClassicPageaddUnitToPage() - placement: " + placement +
                " mode: " + mode + " placementType: " + placementType;
        TBLLogger.d("TaboolaSDK", completeMessage);

        // A missing listener is only logged; the unit is still configured and registered, and any
        // listener it already had is kept.
        if (listener == null) {
            TBLLogger.e(TAG, "Notice, tblClassicListener is null..");
        } else {
            tblUnit.setTBLClassicListener(listener);
        }
        // Configuration runs before the unit is registered, so the unit already carries page
        // settings when a page-wide fetch, refresh or reset reaches it.
        configureUnit(tblUnit, placementType, mPageUrl, mPageType, placement, mode);

        // Units are held through soft references, so the page does not keep them alive; the
        // page-wide loops skip entries that have been cleared.
        mCreatedWidgets.add(new SoftReference<TBLUnit>(tblUnit));
    }


    /**
     * build classic unit
     *
     * @param context       - Activity context
     * @param placement     - placement
     * @param mode          - widget mode
     * @param placementType - Classic.Placement type of the default item type associated with the widget area
     * @param listener      - widget listener
     */
    public TBLClassicUnit build(Context context, String placement, String mode, int placementType,
                                TBLClassicListener listener) {

        final String completeMessage = "API:TBLClassicPagebuild() - placement: " + placement +
                " mode: " + mode + " placementType: " + placementType;
        TBLLogger.d("TaboolaSDK", completeMessage);

        TBLClassicUnit tblClassicUnit = new TBLClassicUnit(context, mTBLClassicFetchManager, listener, mTBLNetworkManager,
                mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder,
                mTBLDemandViewManager, mTBLARAHandler, mTBLABTestAllocator, false);
        addUnitToPage(tblClassicUnit, placement, mode, placementType, listener);
        return tblClassicUnit;
    }

    /**
     * builds Compose Unit
     *
     * @param activity      - Activity context
     * @param placement     - placement
     * @param mode          - widget mode
     * @param placementType - Classic.Placement type of the default item type associated with the widget area
     * @param listener      - widget listener
     * @return - TBLClassicComposeUnit
     */
    public TBLClassicComposeUnit buildComposeUnit(Context activity, String placement, String mode, int placementType,
                                                  TBLClassicListener listener) {

        final String completeMessage = "API:TBLClassicPagebuildComposeUnit() - placement: " + placement +
                " mode: " + mode + " placementType: " + placementType;
        TBLLogger.d("TaboolaSDK", completeMessage);

        TBLClassicComposeUnit composeUnit = new TBLClassicComposeUnit(activity, mTBLClassicFetchManager, listener, mTBLNetworkManager,
                mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder,
                mTBLDemandViewManager, mTBLARAHandler, mTBLABTestAllocator);
        addUnitToPage(composeUnit, placement, mode, placementType, listener);
        return composeUnit;
    }

    /**
     * builds stories unit
     *
     * @param context  - Activity context
     * @param placement - placement
     * @param mode     - widget mode
     * @param listener - tblStoriesListener
     */
    public TBLStoriesUnit buildStoriesUnit(Context context, String placement, String mode, TBLStoriesListener listener) {
        TBLStoriesUnit storiesUnit = new TBLStoriesUnit(context, listener);
        addStoriesUnitToPage(context, storiesUnit, placement, mode, listener);
        return storiesUnit;
    }

    /**
     * Adds given TBLStoriesUnit to the page mCreatedWidgets list, this is done so that later on refresh can be done page wide
     *
     * @param tblStoriesUnit - TBLStoriesUnit
     * @param placement      - respective placement
     * @param mode           - respective mode
     * @param listener       - TBLStoriesListener
     */
    public void addStoriesUnitToPage(Context context, TBLStoriesUnit tblStoriesUnit, String placement, String mode, TBLStoriesListener listener) {

        // A null stories unit stops here before any backing classic unit is created, so nothing is
        // registered on the page.
        if (tblStoriesUnit == null) {
            TBLLogger.e(TAG, "Error adding Stories Unit to Page, internal ClassicUnit is null.");
            return;
        }

        if (listener == null) {
            TBLLogger.e(TAG, "Notice, tblStoriesListener is null..");
        } else {
            tblStoriesUnit.setTBLStoriesListener(listener);
        }

        // Internal classic unit backing the stories unit, marked with 'keepDependencies'
        TBLClassicUnit unit = new TBLClassicUnit(context, mTBLClassicFetchManager, listener, mTBLNetworkManager,
                mTBLConfigManager, mTBLPublisherInfo, mTBLAdvertisingIdInfo, mTBLMonitorHelper, mTBLSessionHolder,
                mTBLDemandViewManager, mTBLARAHandler, mTBLABTestAllocator, false);
        // The unit's extras are set to this one-entry map here, but configureUnit, called from
        // addUnitToPage on the next line, passes the page-level unrecognized extras to the unit
        // afterwards; what the unit keeps depends on how setUnitExtraProperties combines calls.
        HashMap<String, String> extra = new HashMap<String, String>() {{
            put("keepDependencies", "true");
        }};
        unit.setUnitExtraProperties(extra);
        // Placement type 3 is the fixed type used for the classic unit that backs a stories unit;
        // setupClassicUnit runs only after the unit is fully configured and registered.
        addUnitToPage(unit, placement, mode, 3, listener);
        tblStoriesUnit.setupClassicUnit(unit);
    }

    /**
     * Calls fetchContent on all units which are registered to the page / page is aware of
     */
    public void fetchAllUnitsContent() {
        // When view ids are not kept, a new page view id is assigned before any unit fetches, so
        // every unit in this pass shares the new id.
        if (!mShouldKeepViewId) {
            assignNewViewId();
        }
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref != null) {
                TBLUnit unit = ref.get();
                if (unit != null) {
                    mClassicPageCommonFunctionality.callFetchContentOnUnit(unit);
                }
            }
        }
    }

    /**
     * Returns the TBLClassicFetchManager that was used by this page
     *
     * @return The TBLClassicFetchManager
     */
    public TBLClassicFetchManager getFetchQueue() {
        return mTBLClassicFetchManager;
    }

    /**
     * Gets the current session page view ID.
     * <p>
     * Please note that this is the ID of the current VIEW SESSION or VIEW SPLIT
     *
     * @return page view ID
     */
    public String getPageViewId() {
        return mPageViewId;
    }

    /**
     * Returns the live map, not a copy; changes to it show up in units configured later.
     */
    public HashMap<String, String> getUnrecognizedExtraProperties() {
        return this.mUnrecognizedExtraProperties;
    }

    /**
     * Refresh all units which are registered to the page
     */
    @Deprecated
    public void refreshPage() {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPagerefreshPage()");
        // The same id rotation as in fetchAllUnitsContent; each unit is then refreshed with the
        // current mPageViewId, and distinct ids are requested when requireDistinctViewIdsOnUnits
        // was set.
        if (!mShouldKeepViewId) {
            assignNewViewId();
        }
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref != null) {
                TBLUnit unit = ref.get();
                if (unit != null) {
                    mClassicPageCommonFunctionality.callRefreshOnUnit(unit, mRequireDistinctViewIdsOnUnits, mPageViewId);
                }
            }
        }
    }

    /**
     * Affects units added later through configureUnit and every later refreshPage call; units that
     * are already configured keep their view ids until refreshed.
     */
    public void requireDistinctViewIdsOnUnits(boolean requireDistinctViewIdsOnUnits) {
        this.mRequireDistinctViewIdsOnUnits = requireDistinctViewIdsOnUnits;
    }


    /**
     * This method will go through all created widgets and calls reset on them to remove all flags of initialization
     * After calling this method - the unit can be reInitialized and fetchContent() called again
     * <p>
     * Usage: page level reset
     */

    public void resetPage() {
        // Reset does not remove units from the page, so the same units take part in the next fetch
        // or refresh.
        for (SoftReference<TBLUnit> ref : mCreatedWidgets) {
            if (ref != null) {
                TBLUnit unit = ref.get();
                if (unit != null) {
                    mClassicPageCommonFunctionality.callResetOnUnit(unit);
                }
            }
        }
    }

    /**
     * Dynamically allow the widget content to determine the height of the widget, regardless
     * of the height metrics of the parent layout containing the widget. Call this method with
     * false to allow the containing parent layout metrics to dictate the widget height.
     *
     * @param autoResizeHeight - true = auto resize before render; false = fixed height
     * @return TBLClassicPageBase
     */
    public TBLClassicPageBase setAutoResizeHeight(boolean autoResizeHeight) {
        mAutoResizeHeight = autoResizeHeight;
        return this;
    }

    /**
     * Identify who is the mediator for this request
     *
     * @param mediatedVia name of mediator
     * @return TBLClassicPageBase
     */
    public TBLClassicPageBase setMediatedVia(String mediatedVia) {
        mMediatedVia = mediatedVia;
        return this;
    }

    public TBLClassicPageBase setOptionalWidgetStyle(String optionalWidgetStyle) {
        mOptionalWidgetStyle = optionalWidgetStyle;
        return this;
    }

    public TBLClassicPageBase setPageExtraProperties(HashMap<String, String> extraProperties) {
        TBLLogger.d("TaboolaSDK", "API:TBLClassicPagesetPageExtraProperties() - extraProperties = " + extraProperties);
        if (extraProperties != null && !extraProperties.isEmpty()) {
            for (String key : extraProperties.keySet()) {
                String value = extraProperties.get(key);
                TBLExtraProperty tblExtraProperty = TBLExtraProperty.getExtraProperty(key);

                // getExtraProperty decides which keys are handled here; every key it does not map
                // to SET_FETCH_POLICY or KEEP_VIEW_ID is kept verbatim and later passed to each
                // unit built or added afterwards.
                switch (tblExtraProperty) {
                    case SET_FETCH_POLICY:
                        // Allow passing 0 / 1 and use FetchPolicy accordingly
                        String policy = null;
                        // Only the exact strings "0" and "1" go through the numeric conversion, so
                        // Integer.parseInt cannot throw here; a null value would throw on equals
                        // before that.
                        if (value.equals("0") || value.equals("1")) {
                            policy = FetchPolicy.covertFetchPolicy(Integer.parseInt(value));
                        }
                        // Passed policy does not match either of (0/1) - so copy it to keep other FetchPolicy types support
                        if (policy == null) {
                            policy = mTBLConfigManager.getConfigValue(key, value);
                        }
                        mTBLConfigManager.set(key, policy);
                        mTBLClassicFetchManager.setFetchQueuePolicy(policy);
                        break;
                    case KEEP_VIEW_ID:
                        // As with the fetch policy, a value already in the config manager wins
                        // over the passed string; Boolean.parseBoolean gives false for anything
                        // other than "true" in any case.
                        mShouldKeepViewId = mTBLConfigManager.getConfigValue(key, Boolean.parseBoolean(value));
                        mTBLConfigManager.set(key, mShouldKeepViewId);
                        break;
                    default:
                        // Later keys overwrite earlier ones, and repeated calls accumulate into
                        // the same map rather than replacing it.
                        mUnrecognizedExtraProperties.put(key, value);
                        break;
                }
            }
        }
        return this;
    }

    public TBLClassicPageBase setPageId(String pageId) {
        mPageId = pageId;
        return this;
    }

    public TBLClassicPageBase setPageType(String pageType) {
        mPageType = pageType;
        return this;
    }

    public TBLClassicPageBase setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
        return this;
    }

    /**
     * set default progress bar color
     *
     * @param color - ColorInt
     * @return TBLClassicPageBase
     */
    public TBLClassicPageBase setProgressBarColor(@ColorInt int color) {
        mProgressColor = color;
        return this;
    }

    /**
     * set default progress bar duration
     *
     * @param duration - Float
     * @return TBLClassicPageBase
     */
    public TBLClassicPageBase setProgressBarDuration(float duration) {
        mProgressBarDuration = duration;
        return this;
    }

    /**
     * set default progress bar enablement
     *
     * @param isEnabled - Boolean
     * @return TBLClassicPageBase
     */
    public TBLClassicPageBase setProgressBarEnabled(boolean isEnabled) {
        mProgressBarEnabled = isEnabled;
        return this;
    }

    public TBLClassicPageBase setPublisher(String publisher) {
        mPublisher = publisher;
        return this;
    }

    /**
     * Sets the timeout for de-duplicating fetchContent() calls on units within this page.
     *
     * @param fetchTimeoutMillis The timeout length in milliseconds.
     */
    public void setSerialFetchTimeout(long fetchTimeoutMillis) {
        // The timeout is set on the current fetch manager only; if the manager is replaced later,
        // the new one does not get this value.
        mTBLClassicFetchManager.setDedupTimeoutMillis(fetchTimeoutMillis);
    }

    /**
     * Replaces the manager only for units built afterwards; units that already hold a fetch
     * manager keep theirs, because configureUnit sets it only when the unit has none.
     */
    public void setTaboolaClassicFetchManagerMock(@Nullable TBLClassicFetchManager tblClassicFetchManagerMock){
        mTBLClassicFetchManager = tblClassicFetchManagerMock;
    }

    public TBLClassicPageBase setTag(String tag) {
        mTag = tag;
        return this;
    }

    public TBLClassicPageBase setTargetType(String mTargetType) {
        this.mTargetType = mTargetType;
        return this;
    }

    public TBLClassicPageBase setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    private void configureUnit(TBLClassicUnit tblUnit, int placementType, String pageUrlString, String pageTypeString,
                               String placement, String mode) {
        // mProgressColor - can be null, 0 considered as valid input
        if (tblUnit.getTBLClassicFetchManager() == null)
            tblUnit.setClassicFetchManager(mTBLClassicFetchManager);
        tblUnit.setPlacementType(placementType);
        tblUnit.setPageUrl(pageUrlString);
        tblUnit.setPageType(pageTypeString);
        tblUnit.setPlacement(placement);
        tblUnit.setMode(mode);
        tblUnit.setAddedToPage();
        // Progress values are left at the unit's own defaults unless the page set them; a color of
        // 0 is passed on as a real value.
        if (mProgressColor != null){
            tblUnit.setProgressBarColor(mProgressColor);
        }
        if (mProgressBarDuration != null){
            tblUnit.setProgressBarDuration(mProgressBarDuration);
        }

        // Empty or null strings are skipped, so the unit keeps its own value rather than being
        // cleared.
        if (!TextUtils.isEmpty(mOptionalWidgetStyle)){
            tblUnit.setOptionalWidgetStyle(mOptionalWidgetStyle);
        }
        if (!TextUtils.isEmpty(mMediatedVia)){
            tblUnit.setMediatedVia(mMediatedVia);
        }
        if (!TextUtils.isEmpty(mUserId)){
            tblUnit.setUserId(mUserId);
        }
        if (!TextUtils.isEmpty(mTargetType)){
            tblUnit.setTargetType(mTargetType);
        }
        if (!TextUtils.isEmpty(mPageId)){
            tblUnit.setPageId(mPageId);
        }
        if (mUnrecognizedExtraProperties!=null){
            tblUnit.setUnitExtraProperties(mUnrecognizedExtraProperties);
        }
        if (!TextUtils.isEmpty(mPublisher)){
            tblUnit.setPublisherName(mPublisher);
        }
        if (!TextUtils.isEmpty(mTag)){
            tblUnit.setTag(mTag);
        }
        // Passed even when null, meaning the page has no preference and the unit decides.
        tblUnit.setAutoResizeHeight(mAutoResizeHeight);
        tblUnit.setShouldKeepViewId(mShouldKeepViewId);
        // The view id is assigned after every other setting, and the placement type is applied
        // last.
        mClassicPageCommonFunctionality.setViewIdToUnit(tblUnit, mRequireDistinctViewIdsOnUnits, mPageViewId);
        tblUnit.adjustUnitToType(placementType, false);
    }
}
