/*
 * A fragment that shows web content in a WebView retained across configuration changes, picking
 * what to load from the host activity type: comments HTML from CommentsActivity, a URL from
 * BrowserActivity, or a display block URL from NavigationActivity. Back and forward buttons belong
 * to the host activity, so they are looked up and wired each time the view is created. In comments
 * mode the fragment keeps its own history list and reloads the stored HTML for the localhost
 * entry; in other modes it uses the WebView's own history. BrowserWebViewClient records
 * navigations, hands non-http schemes to ShareManager, and resets history when a login completion
 * page finishes. The WebChromeClient handles geolocation prompts, storage quota and file uploads,
 * and onActivityResult completes the uploads.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.CustomWebView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.ShareManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.BrowserActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.CommentsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.vervewireless.capi.DisplayBlock;

import java.util.ArrayList;

/**
 * firstTime is set in onVCreateView and consumed in onVStart, so the initial load runs only once
 * for each inflated view. Later view recreations reuse the same WebView, and its current page
 * stays as it was.
 */
public class StaticLinkFragment extends VerveFragment {

    /**
     * True only when onVCreateView has just inflated a new view. onVStart clears it after starting
     * the initial load.
     */
    private boolean firstTime = true;
    /**
     * Starts true, so the first setContentShown(false) from onVStart does change state and swaps
     * the progress and content containers.
     */
    private boolean contentShown = true;
    /**
     * Kept across view recreation because the instance is retained. It is null before the first
     * inflation and again after onVDestroy, and either case forces a new inflation.
     */
    private View retainedView = null;

    /**
     * Properties
     **/
    private CustomWebView webView;
    /**
     * These two containers are shown alternately by setContentShown.
     */
    private View progressContainer;
    private View contentContainer;
    /**
     * Navigation buttons located in the host activity
     **/
    private Button buttonLinkBack;
    /**
     * Fetched again in every onVCreateView, because the host activity may have been recreated
     * while this retained fragment survived.
     */
    private Button buttonLinkForward;

    /**
     * Used as the base URL for the comments HTML and as a marker in historyArray. goBack and
     * goForward compare entries with it and reload localhostHtml instead of fetching this address.
     */
    private static final String LOCALHOST_URL = "http://localhost/index.html";
    private String localhostHtml = null;
    /**
     * Set to true only when the host is a CommentsActivity. While false, every history method
     * falls through to the WebView's own history.
     */
    private boolean useCustomHistory = false;
    private ArrayList<String> historyArray = new ArrayList<String>();
    /**
     * Index of the current entry in historyArray. A value of -1 means the history is empty.
     */
    private int currentHistoryIndex = -1;



    // Defines the maximum size of HTML5 cache
    private static final int HTML5_CACHE_SIZE = 8 * 1024 * 1024;    // 8 MB
    /**
     * Request code that onActivityResult matches to route a chooser result back to uploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE=1329;
    /**
     * The pending upload callback. While it is non-null, a second chooser request is ignored.
     */
    private ValueCallback<Uri> uploadMessage;



    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        // Retaining the instance is what lets retainedView, webView and the history survive
        // configuration changes, so a recreated view finds retainedView set and skips both
        // inflation and the initial load.
        setRetainInstance(true);
    }

    @Override
    public View onVCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // retainedView is null on the first creation or after onVDestroy, which is the only case
        // that needs a fresh inflation and WebView setup.
        firstTime = retainedView == null;
        if (firstTime) {
            // the main VerveFragment view
            retainedView = (ViewGroup) inflater.inflate(
                    R.layout.staticlink_screen, null);
            progressContainer = retainedView
                    .findViewById(R.id.progressContainer);
            contentContainer = retainedView.findViewById(R.id.contentContainer);

            webView = (CustomWebView) retainedView.findViewById(R.id.webView);
            final WebSettings ws = webView.getSettings();
            ws.setUseWideViewPort(false);
            ws.setBuiltInZoomControls(false);
            ws.setJavaScriptEnabled(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setAllowFileAccess(true);
            // Must run after webView is assigned, because it reads webView's settings and installs
            // the chrome client on it.
            configureHTML5capability();
            webView.setWebViewClient(new BrowserWebViewClient());
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            webView.requestFocus(View.FOCUS_DOWN);
        }

        // retrieve the buttons located in the master activity
        if (getActivity() instanceof CommentsActivity) {
            buttonLinkBack = (Button) ((CommentsActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_back);
            buttonLinkForward = (Button) ((CommentsActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_forward);
        }
        else if (getActivity() instanceof BrowserActivity) {
            buttonLinkBack = (Button) ((BrowserActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_back);
            buttonLinkForward = (Button) ((BrowserActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_forward);
        }
        else {
            // Any host that is neither CommentsActivity nor BrowserActivity is cast to
            // NavigationActivity here. A different activity type would throw ClassCastException.
            buttonLinkBack = (Button) ((NavigationActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_back);
            buttonLinkForward = (Button) ((NavigationActivity) getActivity()).getLinkButtonsContainer()
                    .findViewById(R.id.button_link_forward);
        }

        // The listeners check canGoBack and canGoForward again, because history may have changed
        // since the buttons were last enabled. When the move is no longer possible, they only
        // resync the buttons' enabled state.
        buttonLinkBack.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canGoBack()) {
                    StaticLinkFragment.this.goBack();
                } else {
                    StaticLinkFragment.this.refreshMenuButtons();
                }
            }
        });
        buttonLinkForward.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canGoForward()) {
                    StaticLinkFragment.this.goForward();
                } else {
                    StaticLinkFragment.this.refreshMenuButtons();
                }
            }
        });

        //refresh at the first creation
        refreshMenuButtons();

        // The same view instance is returned every time. onVDestroyView detaches it from its old
        // parent so it can be attached to the new container.
        return retainedView;
    }

    private void setContentShown(boolean shown) {
        // Returns early when the state is unchanged, so repeated calls from onPageFinished do not
        // replay the fade animations.
        if (contentShown != shown) {
            contentShown = shown;
            if (shown) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), R.anim.fast_fade_out));
                progressContainer.setVisibility(View.GONE);
                contentContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), R.anim.fast_fade_in));
                contentContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), R.anim.fast_fade_in));
                progressContainer.setVisibility(View.VISIBLE);
                contentContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), R.anim.fast_fade_out));
                contentContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVStart() {
        super.onVStart();

        if (firstTime) {
            firstTime = false;
            // Shows the progress container until onPageFinished reveals the content.
            setContentShown(false);

            if (getActivity() instanceof CommentsActivity) {
                // get the raw localhost html provided by the comments screen
                localhostHtml = ((CommentsActivity)getActivity()).getCommentsHtml();
                // History starts as the single localhost entry at index 0, so canGoBack stays
                // false until a link adds a second entry.
                useCustomHistory = true;
                addHistoryItem(LOCALHOST_URL);
                webView.loadDataWithBaseURL(LOCALHOST_URL, localhostHtml, "text/html", "utf-8", LOCALHOST_URL);
            }
            else if (getActivity() instanceof BrowserActivity) {
                String url = ((BrowserActivity) getActivity()).getUrl();
                webView.loadUrl(url);
            }
            else if (getActivity() instanceof NavigationActivity) {
                final DisplayBlock block = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
                final String url = block.getXmlUrl();
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onVResume() {
        super.onVResume();

        // Reports the static link on every resume, not only on the first load.
        if (getActivity() instanceof NavigationActivity) {
            DisplayBlock block = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
            VerveApplication.getInstance().reportStaticLinking(block, null, block.getXmlUrl(),
                    ((NavigationActivity)getActivity()).getVisibleBreakingNewsBarDisplayBlock());
        }


        // webView is null after onVDestroy, hence the guard. The same applies in onVPause.
        if (null != webView) {
            webView.resume();
        }

    }

    @Override
    public void onVPause() {
        super.onVPause();

        if (null != webView) {
            webView.pause();
        }
    }

    @Override
    public void onVDestroyView() {
        super.onVDestroyView();

        // Detaches the retained view so the next onVCreateView can return it into a new container
        // without it still having a parent.
        if ((retainedView != null) && (retainedView.getParent() != null)) {
            ((ViewGroup) retainedView.getParent()).removeView(retainedView);
        }

        // The buttons live in the activity, so their listeners are cleared to stop them calling
        // into this fragment after its view is gone.
        if ((buttonLinkBack != null) && (buttonLinkForward != null)) {
            buttonLinkBack.setOnClickListener(null);
            buttonLinkForward.setOnClickListener(null);
        }
    }

    @Override
    public void onVDestroy() {
        super.onVDestroy();

        retainedView = null;

        // The WebView is removed from its parent before destroy, and the field is nulled so the
        // lifecycle guards skip it afterwards.
        if (null != webView) {
            if (null != webView.getParent()) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /* METHODS
     **************************************************************************/

    private void refreshMenuButtons() {
        // Assumes both buttons are assigned. Calls through addHistoryItem in onVStart happen after
        // onVCreateView has set them.
        buttonLinkBack.setEnabled(canGoBack());
        buttonLinkForward.setEnabled(canGoForward());
    }

    private void configureHTML5capability(){
        Context context = VerveApplication.getInstance().getApplicationContext() ;
        final String packageName =  VerveApplication.getInstance().getPackageName() ;
        final WebSettings ws = webView.getSettings();

        // Database (HTML5 LocalStorage)
        ws.setDatabaseEnabled(true);
        // The database path is built from the application's package name under the app data
        // directory.
        ws.setDatabasePath("/data/data/" + packageName + "/app_database");

        //  DomStorage (HTML5 LocalStorage)
        ws.setDomStorageEnabled(true);


        // Application Cache(HTML5 OfflineStorage)
        ws.setAppCacheMaxSize(HTML5_CACHE_SIZE);
        // The app cache is stored in the application's cache directory and capped at
        // HTML5_CACHE_SIZE.
        ws.setAppCachePath(context.getCacheDir().getPath());
        ws.setAppCacheEnabled(true);
        // HTML5 Location (HTML5 Geolocation)
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                final Activity activity = getActivity();
                // Without an activity no dialog can be shown, so the request is denied
                // immediately.
                if (activity == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                // Each way the dialog ends invokes the callback once: OK grants, while Cancel or
                // dismissing denies. The third argument, false, means the answer is not remembered
                // for the origin.
                new AlertDialog.Builder(activity)
                        .setMessage(origin + " would like to use your current location.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            //HTML5 Local Storage
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // The quota is set to HTML5_CACHE_SIZE (8 MB), whatever estimatedSize asks for.
                quotaUpdater.updateQuota(HTML5_CACHE_SIZE);
            }


            public void openFileChooser( ValueCallback<Uri> uploadMsg ) {

            }

            // The two-argument form forwards to the three-argument form, passing acceptType
            // through.
            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ){
                openFileChooser( uploadMsg, acceptType, "" );
            }

            // opens a system chooser to pick the file to upload
            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture ){
                // Only one upload can be pending. A request made while uploadMessage is set
                // returns without opening another chooser.
                if ( uploadMessage != null ) {
                    return;
                }

                uploadMessage = uploadMsg;

                Intent i = new Intent( Intent.ACTION_GET_CONTENT );
                i.addCategory( Intent.CATEGORY_OPENABLE );
                // acceptType is used as the MIME filter for ACTION_GET_CONTENT.
                i.setType( acceptType );

                // The chosen file comes back through onActivityResult under
                // FILECHOOSER_RESULTCODE.
                startActivityForResult(
                        Intent.createChooser( i, getResources().getString(R.string.select_file) ),
                        FILECHOOSER_RESULTCODE );
            }

        });


    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {


        if( requestCode == FILECHOOSER_RESULTCODE ) {


            // Results with this code are ignored when no upload is pending.
            if (null == uploadMessage) {
                return;
            }

            Uri result = null ;
            // A cancelled or empty result passes null to the callback, which still completes the
            // page's pending file request.
            if(data != null && resultCode == Activity.RESULT_OK )
                result = data.getData();

            uploadMessage.onReceiveValue( result );
            // Clearing the callback lets the next openFileChooser call open a chooser again.
            uploadMessage = null;

        }
    }




    /** HISTORY MANAGEMENT
     ******************************************************************/

    private void addHistoryItem(String url) {
        // Does nothing outside comments mode. Otherwise it drops any forward entries and appends
        // the URL. Example: for [A,B,C] at index 1, adding D moves the index to 2; since 2 is not
        // the size 3, position 2 (C) is removed, giving [A,B,D] at index 2. In the usual case the
        // incremented index equals the size and nothing is removed.
        if (useCustomHistory) {
            currentHistoryIndex++;
            int size = historyArray.size();
            if (currentHistoryIndex != size) {
                // we overwrite the history to the current position
                for (int pos=(size-1); pos>=currentHistoryIndex; pos--) {
                    Logger.logDebug("remove item from history list - pos:"+pos);
                    historyArray.remove(pos);
                }
            }
            Logger.logDebug("add the new item to history list - pos:"+currentHistoryIndex+" url:"+url);
            historyArray.add(url);
            refreshMenuButtons();
        }
    }

    /**
     * Empties the history and sets the index to -1. Callers add the localhost entry right after,
     * which leaves the index at 0.
     */
    private void clearHistory() {
        if (useCustomHistory) {
            historyArray.clear();
            currentHistoryIndex = -1;
            refreshMenuButtons();
        }
    }

    private boolean canGoBack() {
        boolean result;
        if (useCustomHistory) {
            // if there is more than one element in the history and the index is upper than zero
            // we can return back
            result = (currentHistoryIndex > 0);
        }
        else {
            result = webView.canGoBack();
        }
        return result;
    }

    private boolean canGoForward() {
        boolean result;
        if (useCustomHistory) {
            // Forward is possible when an entry exists after the current one; for example, index 1
            // with size 3 gives 2 < 3.
            result = ((currentHistoryIndex+1) < historyArray.size());
        }
        else {
            result = webView.canGoForward();
        }
        return result;
    }

    private void goBack() {
        if (useCustomHistory) {
            // Precondition: canGoBack is true, otherwise the index would become -1 and get would
            // throw. Both callers check it first.
            currentHistoryIndex--;
            String url = historyArray.get(currentHistoryIndex);
            // The localhost entry has no fetchable address, so the stored comments HTML is loaded
            // again with the same base URL.
            if (url.equals(LOCALHOST_URL)) {
                Logger.logDebug("goBack to pos:"+currentHistoryIndex+" - show localhost html");
                webView.loadDataWithBaseURL(LOCALHOST_URL, localhostHtml, "text/html", "utf-8", LOCALHOST_URL);
            }
            else {
                Logger.logDebug("goBack to pos:"+currentHistoryIndex+" url:"+url);
                webView.loadUrl(url);
            }
        }
        else {
            webView.goBack();
        }
    }

    private void goForward() {
        if (useCustomHistory) {
            // Precondition: canGoForward is true, so the incremented index is still within the
            // list.
            currentHistoryIndex++;
            String url = historyArray.get(currentHistoryIndex);
            if (url.equals(LOCALHOST_URL)) {
                Logger.logDebug("goBack to pos:"+currentHistoryIndex+" - show localhost html");
                webView.loadDataWithBaseURL(LOCALHOST_URL, localhostHtml, "text/html", "utf-8", LOCALHOST_URL);
            }
            else {
                Logger.logDebug("goForward to pos:"+currentHistoryIndex+" url:"+url);
                webView.loadUrl(url);
            }
        }
        else {
            webView.goForward();
        }
    }

    /**  BACK KEY
     **************************************************************************/
    public boolean onBackKeyPressed() {
        // Returns true when the fragment moved back in history, meaning the back press was
        // consumed. It returns false when there is no earlier page.
        boolean backPressed = false;

        if (canGoBack()) {
            goBack();
            backPressed = true;
        }

        return backPressed;
    }


    /* SUBCLASSES
     **************************************************************************/
    public class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if ((getActivity() != null) && (getActivity() instanceof CommentsActivity)) {
                // The index is checked because the custom goBack already lowers it to 0 before
                // reloading localhost, so that case passes through. A localhost load reached with
                // the index above 0 resets the history to the single localhost entry; for example,
                // [localhost, X] at index 1 becomes [localhost] at index 0.
                if ((url.equals(LOCALHOST_URL)) && (currentHistoryIndex > 0)) {
                    // the page went back to localhost: reinitialize history and the page
                    webView.stopLoading();
                    clearHistory();
                    addHistoryItem(LOCALHOST_URL);
                    webView.loadDataWithBaseURL(LOCALHOST_URL, localhostHtml, "text/html", "utf-8", LOCALHOST_URL);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (getActivity() != null) {
                // In comments mode, reaching one of these login completion URLs resets the history
                // and shows the comments HTML again instead of the finished page.
                if ((getActivity() instanceof CommentsActivity)
                        && (url.startsWith("https://m.facebook.com/plugins/login_success.php?")
                            || url.startsWith("http://disqus.com/next/login-success/")
                            || (url.startsWith("http://disqus.com/_ax/") && url.contains("/complete/")))) {
                    // login finished: reinitialize history and show the localhost html again
                    clearHistory();
                    addHistoryItem(LOCALHOST_URL);
                    webView.loadDataWithBaseURL(LOCALHOST_URL, localhostHtml, "text/html", "utf-8", LOCALHOST_URL);
                }
                else {
                    // Any other finished page reveals the content and resyncs the buttons with the
                    // updated history.
                    setContentShown(true);
                    refreshMenuButtons();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (IllegalArgumentException x) {
                // A URL that cannot be parsed is still recorded, and returning false leaves the
                // WebView to load it.
                addHistoryItem(url);
                return result;
            }

            // Only absolute URIs whose scheme does not start with "http" are handed off, so both
            // http and https stay in the WebView. Returning true tells the WebView not to load
            // them itself.
            if (!uri.isRelative() && !uri.getScheme().startsWith("http")) {
                //It is an external URL
                if (uri.getScheme().startsWith("tel")) {
                    ShareManager.getInstance().openDialer(url, getActivity());
                    result = true;

                } else if (uri.getScheme().startsWith("sms") || uri.getScheme().startsWith("smsto")){
                    ShareManager.getInstance().openSMSApp(url, getActivity());
                    result = true;

                }else{
                    ShareManager.getInstance().openBrowser(url, getActivity());
                    result = true;
                }
            }
            else {
                // http, https and relative URLs are recorded in history, and returning false lets
                // the WebView load them.
                addHistoryItem(url);
            }

            return result;
        }

    }

}
