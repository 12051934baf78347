/*
 * Registers an ad attribution source with the platform MeasurementManager and turns each outcome
 * into a text message for sendARACallReportToKusto. registerSourceARA first checks platform
 * support and the URL and supplies a synthetic input event when none is given. It registers only
 * on SDK S and above when d.a() returns at least 4, and it reports failures, thrown exceptions and
 * the asynchronous result. Reports go out only when tracking is enabled, by global configuration
 * or by the setter, and then only for a random share of calls.
 */
package com.taboola.android;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.OutcomeReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputEvent;
import android.view.MotionEvent;

import androidx.media3.exoplayer.hls.d;

import com.taboola.android.global_components.configuration.TBLConfigManager;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.global_components.network.requests.kusto.TBLGlobalMessageKustoReport;
import com.taboola.android.utils.TBLLogger;
import com.taboola.android.utils.TBLSandboxApiRestrictionChecker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TBLARAHandler {

    private static final String ATTRIBUTION_SOURCE_URL = "https://trc.cyratra.com/attribution-reporting/attribution_source?destination=%s&tblci=%s&ii=%s";

    private static final String TBLCI_KEY = "tblci";
    private static final String TAG = TBLARAHandler.class.getSimpleName();
    private static final String REDIR_TBLCI_SUFFIX = "#tblci";
    private static String URL_QUERY_PARAM_REDIR="redir";
    private TBLNetworkManager mTBLNetworkManager;
    /**
     * Replaced on every registration, so it refers only to the most recent call's callback.
     */
    OutcomeReceiver mRegistrationCallback;
    /**
     * MeasurementManager delivers onResult and onError on these pooled threads, not on the
     * caller's thread.
     */
    Executor callbackExecutor = Executors.newCachedThreadPool();
    private TBLConfigManager mTBLConfigManager;
    /**
     * Stays null until the setter runs, and null counts as disabled.
     */
    private Boolean mIsTrackingAraEnabledAtEP;

    public static final String ENABLE_TRACKING_ARA = "enableTrackingAra";


    public TBLARAHandler(TBLNetworkManager tblNetworkManager, TBLConfigManager tblConfigManager) {
        this.mTBLNetworkManager = tblNetworkManager;
        this.mTBLConfigManager = tblConfigManager;
    }

    private InputEvent generateInputEvent() {
        // A synthetic ACTION_DOWN at (0, 0), with the current uptime as both the down time and the
        // event time.
        return MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
    }

    private void sendARACallReportToKusto(String message) {
        // Math.random() * 10 lies in [0, 10), so only draws up to 1 are sent, about one call in
        // ten: 0.05 gives 0.5 and is sent, while 0.3 gives 3 and is dropped.
        if(!shouldReportToKusto()||((Math.random() * 10) > 1)){
            return;
        }

        TBLGlobalMessageKustoReport kustoReport = new TBLGlobalMessageKustoReport(message);
        mTBLNetworkManager.getKustoHandler().sendEventToKusto(kustoReport,null);
    }

    private boolean shouldReportToKusto(){
        String configurationValue = mTBLConfigManager.getGlobalValue(ENABLE_TRACKING_ARA,null);
         // The global value wins even when it says false: "false" turns reporting off even if the
         // setter passed true.
         if (configurationValue != null) {
             return Boolean.parseBoolean(configurationValue);
         }
        if (mIsTrackingAraEnabledAtEP != null && mIsTrackingAraEnabledAtEP) {
            return true;
        } else {
            return false;
        }
    }


    public void registerSourceARA(String registerSourceUrl, Context context, InputEvent inputEvent) {
        // Unsupported platforms are reported and return before the URL is even checked.
        if (!TBLSandboxApiRestrictionChecker.isAttributionSupported(Build.VERSION.SDK_INT)) {
            String message = String.format("failed to call ARA measurementManager.registerSource() with sdk build version %s extension version %d", Build.VERSION.SDK_INT, TBLSandboxApiRestrictionChecker.getAdServicesExtensionVersion());
            sendARACallReportToKusto(message);
            return;
        }

        if (TextUtils.isEmpty(registerSourceUrl)) {
            String message = "failed to call ARA measurementManager.registerSource(), registerSourceUrl handed is null or empty.";
            sendARACallReportToKusto(message);
            return;
        }

        if (inputEvent == null) {
            inputEvent = generateInputEvent();
        }

        try {
            // Below S, or when d.a() is under 4, nothing is registered and nothing is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (d.a() >= 4) {
                    MeasurementManager measurementManager = context.getSystemService(MeasurementManager.class);
                    Uri attributionSourceUri = Uri.parse(registerSourceUrl);
                    mRegistrationCallback = new OutcomeReceiver() {
                        public void onResult(Object registerSourceStatus) {
                            String message = "SDK ARA successfully called ARA measurementManager.registerSource respondSource callback" + registerSourceStatus.toString();
                            sendARACallReportToKusto(message);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Routes the platform's Throwable callback to the Exception overload,
                            // which reports the stack trace.
                            onError((Exception) error);
                        }

                        public void onError(Exception e) {
                            String message = "SDK ARA failed. respondSource callback Experienced an Error, and did not return successfully. stack trace: " + Log.getStackTraceString(e);
                            sendARACallReportToKusto(message);
                        }
                    };
                    // The call returns before registration completes, so the log line records only
                    // that the call was made.
                    measurementManager.registerSource(attributionSourceUri, inputEvent, callbackExecutor, mRegistrationCallback);
                    TBLLogger.d(TAG, "have called measurementManager.registerSource attributionSourceUri:" + attributionSourceUri);
                }
            }
        } catch (Exception e) {
            // Exceptions from getting the manager, parsing the URI or calling registerSource are
            // reported by message only and never rethrown.
            StringBuilder failedReportForKusto = new StringBuilder();
            failedReportForKusto.append("SDK ARA failed. exception message: ");
            failedReportForKusto.append(e.getMessage());
            sendARACallReportToKusto(failedReportForKusto.toString());
        }
    }

    public void setIsTrackingAraEnabledAtEP(Boolean isTrackingAraEnabled) {
        this.mIsTrackingAraEnabledAtEP = isTrackingAraEnabled;
    }
}
