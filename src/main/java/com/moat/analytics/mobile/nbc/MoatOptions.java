/*
 * Settings holder passed to MoatAnalytics.start, with public fields set directly; only
 * disableLocationServices defaults to true.
 */
package com.moat.analytics.mobile.nbc;

public class MoatOptions {
    public boolean disableAdIdCollection = false;
    public boolean autoTrackGMAInterstitials = false;
    @Deprecated
    public boolean disableLocationServices = true;
    public boolean loggingEnabled = false;

    public MoatOptions() {
    }
}
