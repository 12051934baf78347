// Stand-in for the WSI map SDK's resource class com.wsi.mapsdk.R: the AppCompat attributes the SDK's
// R carries, at the ids the app's resources give them (one resource table here, as in an app build).
package com.wsi.mapsdk;

public final class R {
    public static final class attr {
        public static final int toolbarStyle = com.veldato.nbcots.nbcphiladelphia.android.R.attr.toolbarStyle;
        public static final int autoSizeMaxTextSize = com.veldato.nbcots.nbcphiladelphia.android.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = com.veldato.nbcots.nbcphiladelphia.android.R.attr.autoSizeMinTextSize;
        public static final int autoSizeStepGranularity = com.veldato.nbcots.nbcphiladelphia.android.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = com.veldato.nbcots.nbcphiladelphia.android.R.attr.autoSizeTextType;
        public static final int backgroundTint = com.veldato.nbcots.nbcphiladelphia.android.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.veldato.nbcots.nbcphiladelphia.android.R.attr.backgroundTintMode;
        public static final int buttonTint = com.veldato.nbcots.nbcphiladelphia.android.R.attr.buttonTint;
        public static final int buttonTintMode = com.veldato.nbcots.nbcphiladelphia.android.R.attr.buttonTintMode;
        public static final int drawableTint = com.veldato.nbcots.nbcphiladelphia.android.R.attr.drawableTint;
        public static final int drawableTintMode = com.veldato.nbcots.nbcphiladelphia.android.R.attr.drawableTintMode;
        public static final int tint = com.veldato.nbcots.nbcphiladelphia.android.R.attr.tint;
        public static final int tintMode = com.veldato.nbcots.nbcphiladelphia.android.R.attr.tintMode;
    }
}
