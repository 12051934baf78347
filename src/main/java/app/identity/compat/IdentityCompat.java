/*
 * Static helpers that wrap newer Android framework calls. They read identity and cross-app
 * Parcelable extras from Intents with the class-typed getParcelableExtra overload, build boring
 * text layouts and line-break configuration, create editor bounds builders, and register back
 * callbacks. Listener and callback arguments arrive as untyped Objects and are cast here.
 */
package app.identity.compat;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.cylara.identity.android.integration.IdentityArgs;
import com.cylara.identity.android.integration.IdentityCrossAppContract;
import com.cylara.identity.android.integration.IdentityResult;

public abstract class IdentityCompat {
    public static Object getIdentityArgs(Intent intent) {
        // Returns null when the Intent carries no IDENTITY_ARGS extra; the parcel comes back typed
        // as Object.
        return intent.getParcelableExtra("IDENTITY_ARGS", IdentityArgs.class);
    }

    public static Object getCrossAppRequest(Intent intent) {
        return intent.getParcelableExtra("EXTRA-REQUEST-APP-DATA", IdentityCrossAppContract.CrossAppMessage.class);
    }

    public static Object getCrossAppResult(Intent intent) {
        return intent.getParcelableExtra("EXTRA-RESULT-APP-DATA", IdentityCrossAppContract.CrossAppResult.class);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // Measures with fallback line spacing enabled and a null metrics argument, so a fresh
        // Metrics object is allocated; returns null when the text cannot be laid out as a single
        // boring line.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int wantWidth, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics boring, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The parameter order differs from the constructor: fallbackLineSpacing is accepted before
        // ellipsize here but passed last, so any reordering must keep this mapping.
        return new BoringLayout(text, paint, wantWidth, align, spacingMult, spacingAdd, boring, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesListener(Object listener) {
        // Plain cast, which throws ClassCastException if the object does not implement the
        // listener interface.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getIdentityResult(Intent intent) {
        return intent.getParcelableExtra("IDENTITY_RESULT", IdentityResult.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Priority 1000000 is above the default of 0, so this callback is offered the back event
        // before default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
