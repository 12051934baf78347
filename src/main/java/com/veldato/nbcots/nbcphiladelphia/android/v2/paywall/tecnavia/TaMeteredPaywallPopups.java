/*
 * Shows a metered-paywall web page in a centred popup Activity and passes the page's signals to
 * the TaMeteredPaywall singleton. The launching Intent carries a URL and a closeEnabled flag, or a
 * killPopup flag that closes an existing popup through onCreate or onNewIntent. The page is loaded
 * behind a progress dialog, the popup is kept hidden until onPageFinished sizes it, and a
 * background thread finishes the Activity if loading does not finish within 30 seconds.
 * Navigations and resource requests starting with "local" are turned into paywall calls, and the
 * static killed flag makes every handler ignore events once a kill was requested.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.tecnavia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.tecnavia.paywall.TaMeteredPaywall;

import java.util.Hashtable;

public class TaMeteredPaywallPopups extends Activity implements View.OnTouchListener {

    /**
     * The WebView from the inflated layout; it is assigned in webviewSetup, so it is null when
     * onCreate takes the kill branch.
     */
    protected WebView myWebView;
    ProgressDialog myProgressDialog;
    ImageButton closeButton;
    /**
     * When true the popup can be dismissed freely and is non-modal; when false, every close
     * attempt goes through the exit confirmation dialog.
     */
    protected boolean closeEnabled;
    View myView;

    /**
     * Popup width and height in pixels, computed once in windowSetup and applied only in
     * onPageFinished.
     */
    float x_px = 0, y_px = 0;
    double squareSize;

    String url;
    /**
     * Static, so it is shared by all instances; onPageStarted, onPageFinished and onNewIntent
     * interrupt it to cancel a pending timeout.
     */
    static Thread timeoutThread = null;
    /**
     * Static and checked by almost every handler, so a kill request also silences callbacks that
     * are still queued on an instance.
     */
    static boolean killed;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resets the shared flag, which may still be set by an earlier instance that was killed.
        killed = false;

        // mark the app as being in the background for an external activity while the popup is shown
        VerveApplication.getInstance().setAppState(VerveApplication.AppState.IN_BACKGROUND_FOR_EXTERNAL_ACTIVITY, this);
        Logger.logDebug("tecnavia - popup displayed");

        // A killPopup Intent only closes the popup and sets killed, so none of the setup methods
        // run.
        if (getIntent().getBooleanExtra("killPopup", false)) {
            killed = true;
            finish();
        } else {
            url = getIntent().getStringExtra("URL");
            closeEnabled = getIntent().getBooleanExtra("closeEnabled", false);
            // windowSetup must run first: requestWindowFeature has to come before setContentView,
            // and setContentView inflates the views that webviewSetup and popupSetup look up.
            windowSetup();
            webviewSetup();
            popupSetup(true);

            // display the loading...
            loadUrl(url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)   {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the back key never closes the popup directly; without
        // closeEnabled it asks for confirmation, and otherwise it does nothing.
        if (!closeEnabled && !killed) {
            ta_showExitConfirm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog still showing for the finished Activity, so its window is
        // not left attached.
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }

        if (TaMeteredPaywall.getInstance().getEnablePaywall()) {
            TaMeteredPaywall.getInstance().callbacks.ta_onClosePaywall();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        // The running Activity is reused for a new request, so the current load and its timeout
        // are cancelled before the new extras are read.
        myWebView.stopLoading();
        if (timeoutThread != null) {
            timeoutThread.interrupt();
        }
        killed = false;

        if (intent.getBooleanExtra("killPopup", false)) {
            killed = true;
            finish();
        } else {

            url = intent.getStringExtra("URL");
            closeEnabled = intent.getBooleanExtra("closeEnabled", false);

            // Passing false keeps the container at its current size if it is already visible, so a
            // shown popup stays on screen while the next URL loads.
            popupSetup(false);

            // display the loading...
            loadUrl(url);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean consume = false;
        // The touched view must carry a tag, otherwise toString throws; only the container tagged
        // "TaPaywallViewContainer" can close the popup.
        String tagStr = v.getTag().toString();

        int action = event.getAction();
        // Only ACTION_DOWN is consumed; every other action returns false.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (tagStr.equals("TaPaywallViewContainer") && closeEnabled) {
                    finish();
                } else {
                    consume = true;
                }
                break;
        }

        return consume;
    }

    public void paywallCloseButtonClicked(View v) {
        if (!killed) {
            if (closeEnabled) {
                finish();
            } else {
                ta_showExitConfirm();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void handlePaywallLocal(String urlCallback) {

        // If there is no "?", indexOf returns -1, so the whole URL is parsed as the query.
        Hashtable<String, String> getParams = getParams(urlCallback.substring(urlCallback.indexOf("?") + 1));

        if (!killed) {
            if (urlCallback.startsWith("local://user_login")) {

                TaMeteredPaywall.getInstance().ta_userLoggedIn(getParams);

            } else if (urlCallback.startsWith("local://user_give_up")) {

                TaMeteredPaywall.getInstance().ta_userGiveUp(getParams);
                finish();

            } else if (urlCallback.startsWith("local://user_logout")) {

                TaMeteredPaywall.getInstance().ta_autoLogout(getParams);

            } else if (urlCallback.startsWith("local://user_remember")) {

                TaMeteredPaywall.getInstance().ta_rememberUser(getParams);

            } else if (urlCallback.startsWith("local://user_getInfo")) {

                String app_id = getParams.get("app_id");
                if (app_id != null && app_id != "") {
                    // The returned string is loaded into the WebView as a URL only when it is not
                    // empty.
                    String info = TaMeteredPaywall.getInstance().ta_getLoginInfo(app_id);
                    if (!info.equals("")) {
                        myWebView.loadUrl(info);
                    }
                }

            } else if (urlCallback.startsWith("local://session_expired")) {

                TaMeteredPaywall.getInstance().ta_sessionExpired(getParams);

            } else if (urlCallback.startsWith("local://login_connection_error")) {

                finish();

            } else if (urlCallback.startsWith("local://closeButton")) {

                if (closeEnabled) {
                    finish();
                } else {
                    ta_showExitConfirm();
                }
            }
        }
    }

    /**
     * Splits a query on "&" and "=" and keeps only the first two parts of each pair. For
     * "a=1&b&c=2=3" the result is a→1 and c→2: "b" has no value and "=3" is dropped. A repeated
     * key keeps its last value, and an empty query gives an empty table.
     */
    private static Hashtable<String, String> getParams(String query) {
        String[] pairs = query.split("&");
        Hashtable<String, String> hParams = new Hashtable<String, String>();

        for (int i = 0; i < pairs.length; i++) {
            String[] keyValue = pairs[i].split("=");
            if (keyValue.length > 1) {
                hParams.put(keyValue[0], keyValue[1]);
            }
        }
        return hParams;
    }

    private void windowSetup() {
        if (!killed) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.ta_paywall);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            View view = findViewById(R.id.ta_paywall);
            view.setOnTouchListener(this);
            // Stretches the root view over the whole display so that it can catch touches outside
            // the popup.
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    metrics.widthPixels, metrics.heightPixels));

            int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            float multiplier = 1f;

            // The multiplier scales the popup by screen class and density. A normal screen at
            // density 2 gets 1 + 0.25 + 0.25 = 1.5, and an xlarge screen at density 1 or less gets
            // 1.5 + 0.75 = 2.25.
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    multiplier = 1.5f;
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    multiplier = 1.5f;
                    if (metrics.density <= 1) {
                        multiplier += 0.75f;
                    }
                    break;
                default:
                    if (metrics.density >= 3) {
                        multiplier += 0.5f;
                    } else if (metrics.density >= 2) {
                        multiplier += 0.25f;
                        if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                            multiplier += 0.25f;
                        }
                    }
                    break;
            }

            int min = Math.min(metrics.heightPixels, metrics.widthPixels);
            // On small screens the popup is a square of 90% of the shorter side, so 480x800 gives
            // 432x432. Otherwise it is 1.5 inches times the multiplier per axis: xdpi 320 with
            // multiplier 1.5 gives 720 px, which is capped to 90% of the width if it reaches the
            // screen size.
            if (min <= 480) {
                x_px = min * 0.9f;
                y_px = min * 0.9f;
            } else {
                x_px = metrics.xdpi * 1.5f * multiplier;
                if (x_px >= metrics.widthPixels) {
                    x_px = metrics.widthPixels * 0.9f;
                }
                y_px = metrics.ydpi * 1.5f * multiplier;
                if (y_px > metrics.heightPixels) {
                    y_px = metrics.heightPixels * 0.9f;
                }
            }
        }
    }

    private void popupSetup(boolean isCreating) {
        if (!killed) {
            View view = findViewById(R.id.ta_paywall_popup_container);
            // Until onPageFinished sizes it, the container is collapsed to 0x0 and hidden together
            // with the close button, so no half-loaded page is shown.
            if (!view.isShown() || isCreating) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0); // dummy starter params
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                view.setVisibility(View.INVISIBLE);
                view.setLayoutParams(lp);
                findViewById(R.id.ta_paywall_close_button).setVisibility(View.INVISIBLE);
            }

            Window window = getWindow();
            // A closable popup lets touches outside its window reach the windows behind it and
            // drops the dimming. A mandatory one is modal and dims what lies behind it.
            if (closeEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    private void webviewSetup() {
        if (!killed) {
            myWebView = (WebView) findViewById(R.id.ta_paywall_webview);
            // A transparent background lets only the popup container's own look show around the
            // page.
            myWebView.setBackgroundColor(Color.TRANSPARENT);
            myWebView.invalidate();
            myWebView.setWebViewClient(new TaPaywallPopupWebViewClient());
            myWebView.setWebChromeClient(new TaPaywallPopupWebChromeClient());
            WebSettings webViewSettings = myWebView.getSettings();
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webViewSettings.setDatabaseEnabled(true);
            webViewSettings.setDomStorageEnabled(true);
            webViewSettings.setAppCacheEnabled(true);
            myWebView.setVerticalScrollBarEnabled(false);
            myWebView.setHorizontalScrollBarEnabled(false);
            webViewSettings.setRenderPriority(RenderPriority.HIGH);
            webViewSettings.setDefaultZoom(ZoomDensity.FAR);
        }
    }

    private void loadUrl(String loadedURL) {
        if (!killed) {
            if (loadedURL == null) {
                finish();
            }

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }

            myProgressDialog = new ProgressDialog(TaMeteredPaywallPopups.this);
            myProgressDialog.setMessage("Loading...");
            // Without closeEnabled, the loading dialog cannot be dismissed with back or an outside
            // tap.
            if (!closeEnabled) {
                myProgressDialog.setCancelable(false);
                myProgressDialog.setCanceledOnTouchOutside(false);
            }
            myProgressDialog.show();
            myWebView.loadUrl(loadedURL);
        }
    }

    private class TaPaywallPopupWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading the URL itself. This holds for local
            // and xhttp URLs, and for every URL once killed is set.
            boolean boolUrl = true;

            if (!killed) {
                try {
                    if (url.startsWith("local")) {

                        handlePaywallLocal(url);
                        return boolUrl;

                    } else if (url.startsWith("xhttp")) {

                        // Opens the link outside the popup through ACTION_VIEW. replace changes
                        // every "xhttp", so "xhttps:" becomes "https:".
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url.replace("xhttp", "http")));
                        TaMeteredPaywallPopups.this.startActivity(intent);
                        return boolUrl;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any other URL, and any URL whose handling threw, is loaded into the same
                // WebView.
                view.loadUrl(url);
                boolUrl = false;
            }
            return boolUrl;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (!killed) {
                // Reject pages with invalid SSL certificates
                handler.cancel();
            }
        }

        @Override
        public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
            if (!killed) {
                super.onReceivedError(wv, errorCode, description, failingUrl);
                // Any load error closes the popup.
                TaMeteredPaywallPopups.this.finish();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Each new page start cancels the previous timeout before a new one is started.
            if (timeoutThread != null) {
                timeoutThread.interrupt();
            }

            // close the popup if the page hasn't finished loading after 30 seconds
            timeoutThread = new Thread(new Runnable() {
                int timeoutCount = 0;

                @Override
                public void run() {
                    try {
                        // Waits 30 one-second sleeps. An interrupt during a sleep throws and
                        // leaves the count below 30, so finish is only called for a full timeout.
                        while (!timeoutThread.isInterrupted() && timeoutCount < 30) {
                            Thread.sleep(1000);
                            timeoutCount++;
                        }
                    } catch (InterruptedException e) {}

                    if (timeoutCount >= 30) {
                        finish();
                    }
                }
            });
            timeoutThread.start();
        }

        @Override
        public void onLoadResource(WebView view, String url) {

            if (!killed) {
                if (url != null) {
                    // Sub-resource requests starting with "local" are dispatched too, so the page
                    // can signal without navigating.
                    if (url.startsWith("local")) {

                        handlePaywallLocal(url);

                    } else {
                        super.onLoadResource(view, url);
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!killed) {
                // The page finished, so the pending timeout is cancelled.
                if (timeoutThread != null) {
                    timeoutThread.interrupt();
                }

                super.onPageFinished(view, url);
                if (!killed && myProgressDialog != null) {
                    myProgressDialog.dismiss();
                }

                View view2 = findViewById(R.id.ta_paywall_popup_container);

                // Sizes and shows the popup only on the first finished load. Later loads keep the
                // size, and only the close button is updated.
                if (!view2.isShown()) {
                    // The container is x_px wide and 85% of y_px high, and the WebView is 35 px
                    // smaller on each axis. With 720x720 this gives 720x612 for the container and
                    // 685x577 for the WebView.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) x_px, (int) (y_px * 0.85));

                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                    view2.setVisibility(View.VISIBLE);
                    view2.setLayoutParams(lp);

                    view2 = findViewById(R.id.ta_paywall_webview);
                    lp = new RelativeLayout.LayoutParams((int) x_px - 35,
                            (int) (y_px * 0.85) - 35);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                    view2.setVisibility(View.VISIBLE);
                    view2.setLayoutParams(lp);

                    view2 = findViewById(R.id.ta_paywall);
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // Re-applies full-screen size to the root view using the current display
                    // metrics.
                    view2.setLayoutParams(new FrameLayout.LayoutParams(
                            metrics.widthPixels, metrics.heightPixels));
                }

                view2 = findViewById(R.id.ta_paywall_close_button);
                if (closeEnabled) {
                    view2.setVisibility(View.VISIBLE);
                } else {
                    view2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private class TaPaywallPopupWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Ignore all the console messages
            boolean ta_bool = true;
            return ta_bool;
        }
    }

    /**
     * The confirmation path for a popup that cannot simply be closed. OK asks the paywall
     * callbacks to kill the app and then finishes the popup, while Cancel only closes the dialog.
     */
    private void ta_showExitConfirm() {
        if (!killed) {
            new AlertDialog.Builder(TaMeteredPaywallPopups.this).setTitle("")
                    .setMessage("Exit?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            TaMeteredPaywall.getInstance().callbacks.ta_killAppFromPaywall();
                            dialog.dismiss();
                            dialog.cancel();

                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(true)
                    .create().show();
        }
    }
}
