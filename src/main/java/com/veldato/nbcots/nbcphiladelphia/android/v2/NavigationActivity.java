/*
 * NavigationActivity is the main screen. It holds a menu fragment and one content fragment, and it
 * picks the content fragment's class from the display block being shown. It also runs the search
 * bar, the top or bottom ad, the breaking news bar and the weather icon. Menu selection is kept as
 * an active block, a selected block and root-first stacks of their ancestors, all found by
 * recursive depth-first walks of the application's menu hierarchy and kept across recreation
 * through the saved instance state. Search results are stored in the application singleton as a
 * separate search block, which takes precedence over the menu selection whenever the screen
 * decides what to show. Resume and pause are paired: resume starts the five-minute breaking news
 * refresh, the broadcast receiver and the BlueKai web view, and pause undoes all three.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.Configuration;
import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.animation.AnimRelativeLayout;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdUtil;
import com.veldato.nbcots.nbcphiladelphia.android.common.BreakingNewsBarView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherIconView;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.GalleryFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.GalleryThumbsFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.MenuFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.NewsListFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.NewsPhotoCentricFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.NewsSummariesFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.StaticLinkFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SubmitStoryFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.VerveFragment;
import com.veldato.nbcots.nbcphiladelphia.android.v2.paywall.PaywallUtils;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushPreferences;
import com.vervewireless.advert.AdView;
import com.vervewireless.capi.CapiStatusListener;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.PartnerModules;
import com.vervewireless.capi.SearchListener;
import com.vervewireless.capi.SearchRequest;
import com.vervewireless.capi.SearchResponse;
import com.vervewireless.capi.UserPreferences;
import com.vervewireless.capi.VerveError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Acts as the application's CapiStatusListener: it registers itself at the end of onVCreate and
 * clears the registration in onVDestroy, so callbacks reach only a live instance.
 */
public class NavigationActivity extends VerveFragmentActivity implements CapiStatusListener{

    /**
     * Content fragment lookups use this tag. After recreation, onVCreate finds the restored
     * fragment by it instead of adding a second one, and replaceContentFragment reuses it so the
     * lookup keeps working.
     */
    public static final String TAG_CONTENT_FRAGMENT = "content";
    
    /**
     * Tag for the menu fragment, used the same way as the content tag so a restored menu fragment
     * is reused and not duplicated.
     */
    public static final String TAG_MENU_FRAGMENT = "menu";

    /**
     * Request code given to startActivityForResult in showSettings; onActivityResult reacts only
     * to results carrying this code.
     */
    private static final int CODE_SHOW_SETTINGS = 1310;
    
    /**
     * 5 * 60 * 1000 = 300,000 ms, so the breaking news bar refreshes every five minutes while the
     * screen is resumed.
     */
    private static final long AUTO_REFRESH_BREAKING_NEWS_PERIOD = 5 * 60 * 1000L;
    
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, three days. The product is within int range before
     * it is widened to long.
     */
    private static final long RUN_BLUE_KAI_PERIOD = 3 * 24 * 60 * 60 * 1000;

    /**
     * Create intent for Navigation activity.
     * @param navigateToBlockName name of the Display block the app should navigate to (can be null, then it navigates to the first visible Display block).
     * @param context
     */
    public static Intent createIntent(String navigateToBlockName, Context context){
        // The block name is read in onVCreate and then removed from the intent. A null name leaves
        // the choice to the saved state or to the first non-group block.
        Intent ret = new Intent(context, NavigationActivity.class);
        ret.putExtra("navigateToBlockName", navigateToBlockName);
        ret.putExtra("START", true);
        return ret;
    }

    /**
     * Create intent with flags for resetting past activities.
     * @param context
     */
    public static Intent createIntentForReset(Context context){
        Intent ret = new Intent(context, NavigationActivity.class);
        // With CLEAR_TOP, if an instance of this activity already exists in the task, the
        // activities above it are finished and the existing one is brought forward.
        ret.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return ret;
    }
    
    @Override
    public void showSplashScreenAndReRegister() {
        // Passes on the block name still present in this activity's intent. onVCreate removes that
        // extra after using it, so after the first creation this is usually null.
        Intent intent = SplashActivity.createIntent(this);
        intent.putExtra("navigateToBlockName", getIntent().getStringExtra("navigateToBlockName"));
        startActivity(intent);
        // Finishes this screen so the splash becomes the only entry point while the app registers
        // again.
        finish();
    }
    
    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity);

        
        // The hierarchy has to be loaded before any selection call below, because every setMenu*
        // search and getContentFragmentDisplayBlock walk it.
        menuHierarchy = VerveApplication.getInstance().getMenuHierarchy();
        
        // An explicit block name from the intent wins over the saved state. With false, the name
        // must match first; the first leaf under the matching block is then chosen.
        String navigateToBlockName = getIntent().getStringExtra("navigateToBlockName");
        if (navigateToBlockName != null){
            setMenuSelectedBlock(navigateToBlockName, false, menuHierarchy);
            // Removing the extra means a later recreation restores the user's own selection from
            // the bundle instead of jumping back to the block named at launch.
            getIntent().removeExtra("navigateToBlockName");
        }else if (savedInstanceState != null){
            // Ids are read with a default of 0, and only positive ids are searched. A missing key
            // therefore leaves the lazy defaults in getMenuActiveBlock and getMenuSelectedBlock in
            // charge.
            int blockId=savedInstanceState.getInt("menuActiveBlockId", 0);
            if (blockId > 0){
                setMenuActiveBlock(blockId, menuHierarchy);
            }
            blockId=savedInstanceState.getInt("menuSelectedBlockId", 0);
            if (blockId > 0){
                setMenuSelectedBlock(blockId, menuHierarchy);
            }
        }
	    
        // Any preference value other than "top" is normalised to "bottom". For example "middle" or
        // a missing value both give the bottom ad view and hide the top container.
        adPosition = VerveApplication.getInstance().api_getUserPreferences().getValue("ad_banner_position", "bottom");
        if (!"top".equals(adPosition)){
            adPosition="bottom";
            webAdvert = AdUtil.getAdView(findViewById(R.id.adview_bottom));
            findViewById(R.id.adview_top).setVisibility(View.GONE);
        }
        else{
            webAdvert = AdUtil.getAdView(findViewById(R.id.adview_top));
            findViewById(R.id.adview_top).setVisibility(View.VISIBLE);
        }
        
        // On recreation the fragment manager has already restored the tagged fragment. Reusing it
        // avoids stacking two content fragments in news_placeholder, and a detached one is
        // attached again rather than replaced.
        contentFragment = (VerveFragment)getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT);
        if (contentFragment == null){
            contentFragment = createContentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.news_placeholder, contentFragment, TAG_CONTENT_FRAGMENT).commit();
        }else if (contentFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().attach(contentFragment).commit();
        }
        
        menuFragment = (MenuFragment)getSupportFragmentManager().findFragmentByTag(TAG_MENU_FRAGMENT);
        if (menuFragment == null){
            menuFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.menu_placeholder, menuFragment, TAG_MENU_FRAGMENT).commit();
        }else if (menuFragment.isDetached()) {
            getSupportFragmentManager().beginTransaction().attach(menuFragment).commit();
        }

        // The slide menu's open state is saved under "slideMenuShown" in onVSaveInstanceState and
        // handed to the helper here, so a rotation keeps the menu open or closed.
        boolean slideMenuShown = savedInstanceState != null && savedInstanceState.getBoolean("slideMenuShown", false);
        slideMenuHelper = new SlideMenuHelper(this, slideMenuShown);
        
        textLeft = (TextView) findViewById(R.id.textLeft);
        linkButtonsContainer = findViewById(R.id.link_buttons_container);
        
        weatherIcon = (AccuWeatherIconView)findViewById(R.id.weatherIcon);
        // Tapping the weather icon selects the AccuWeather block. It works on a clone of the
        // application's parent stack, so later resets or pushes on this activity's stack do not
        // alter the application's copy.
        weatherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenuSelectedParentBlockStack((Stack<DisplayBlock>) VerveApplication.getInstance().getAccuWeatherParentBlockStack().clone());
                setMenuSelectedBlock(VerveApplication.getInstance().getAccuWeatherBlock());
                // Menu lists are refreshed before the content fragment is replaced so the
                // highlight matches the new selection.
                menuFragment.refreshMenuLists();
                replaceContentFragment();
            }
        });
        
        // refreshTitle reads contentFragment, so it must run only after the fragment lookup or
        // creation above.
        refreshTitle();
        
        //button menu
        buttonMenu = (Button)findViewById(R.id.button_menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search bar occupies the top bar, the menu button does nothing.
                if (!searchMenuShown)
                    slideMenuHelper.toggle();
            }
        });
        

        //button search
	    topBar = (AnimRelativeLayout)findViewById(R.id.topbar);
	    searchBar = findViewById(R.id.toptitle_search);
	    // A restored search bar is shown without animation so it appears already open after
	    // recreation.
	    searchMenuShown = savedInstanceState != null && savedInstanceState.getBoolean("searchMenuShown", false);
	    if (searchMenuShown){
	        topBar.showSecondWithoutAnimation();
	    }

        ImageView searchIcon = (ImageView)searchBar.findViewById(R.id.search_icon);
        TypedValue val = new TypedValue();
        // Resolves the theme's hint colour attribute to a resource id and tints the search icon
        // with it, so the icon follows the active theme.
        this.getTheme().resolveAttribute(R.attr.titleSearchTextColorHint, val, true);
        searchIcon.setColorFilter(getResources().getColor(val.resourceId), PorterDuff.Mode.SRC_ATOP);

        searchText = (EditText)searchBar.findViewById(R.id.search_text);
        // Only the IME search action is handled, and only then does the listener return true.
        // Other actions fall through to the default editor behaviour. Focus moves to the close
        // button so the text field loses focus once the keyboard is hidden.
        searchText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)(v.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    closeSearch.requestFocus();
                    doSearch(searchText.getText().toString());

                    ret = true;
                }
                return ret;
            }
        });
        
        goButton=(Button)searchBar.findViewById(R.id.button_go);
        // The Go button takes the same path as the keyboard's search action: hide the keyboard,
        // move focus, then search the current text.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)(v.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                closeSearch.requestFocus();
                doSearch(searchText.getText().toString());
            }
        });
        
        closeSearch=(Button)searchBar.findViewById(R.id.button_close);
        // The close button must be focusable in touch mode, or the requestFocus calls used to pull
        // focus off the text field would have no effect.
        closeSearch.setFocusable(true);
        closeSearch.setFocusableInTouchMode(true);
        closeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block type is read before closeSearch, because closeSearch clears the search
                // block, after which getContentFragmentDisplayBlock returns the menu selection.
                // The content is rebuilt only if search results were on screen.
                boolean searchContent = getContentFragmentDisplayBlock().getType().contains("search");
                closeSearch(true);
                if (searchContent)
                    replaceContentFragment();
            }
        });
        
        buttonSearch=(Button) findViewById(R.id.button_search);
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        breakingNewsBarView = (BreakingNewsBarView)findViewById(R.id.breakingNewsBar);
        
        // Paired with disableNetworkStatusHandler in onVDestroy; status changes arrive through
        // onNetworkStatusChanged.
        enableNetworkStatusHandler();
        
        VerveApplication.getInstance().api_setCapiStatusListener(this);
        
    }
    
    /**
     * Container for the link buttons. refreshTitle shows it only while a StaticLinkFragment is the
     * content.
     */
    private View linkButtonsContainer;
    
    @Override
    protected void onVSaveInstanceState(Bundle outState) {
        super.onVSaveInstanceState(outState);
        outState.putInt("menuActiveBlockId", getMenuActiveBlock().getId());
        outState.putInt("menuSelectedBlockId", getMenuSelectedBlock().getId());
        outState.putBoolean("slideMenuShown", slideMenuHelper.isMenuShown());
        outState.putBoolean("searchMenuShown", searchMenuShown);
    }

    /**
     * The title comes from the content block, so during a search it shows the search block's name.
     * For static links the weather icon is hidden and the link buttons shown; otherwise the
     * weather icon is refreshed, and its visibility is not changed here.
     */
    public void refreshTitle(){
        DisplayBlock displayBlock = getContentFragmentDisplayBlock();
        textLeft.setText(displayBlock.getName());
        if (contentFragment instanceof StaticLinkFragment)
            {
            weatherIcon.setVisibility(View.GONE);
            linkButtonsContainer.setVisibility(View.VISIBLE);
            }
        else
            {
            weatherIcon.refreshWeatherIcon();
            linkButtonsContainer.setVisibility(View.GONE);
            }

        }

    
    /* search methods */

    public boolean isSearchMenuShown() {
        return searchMenuShown;
    }
        
    /**
     * The flag becomes true only when the top bar reports that it switched. If showSecond returns
     * false the state stays closed and a later call can try again.
     */
    public void openSearch() {
        if (!searchMenuShown && topBar.showSecond())
            searchMenuShown=true;
    }
    
    /**
     * Does nothing when search is not shown. The state is cleared only if the top bar reports the
     * switch back. Clearing the search block and items makes getContentFragmentDisplayBlock return
     * the menu selection again.
     */
    public void closeSearch(boolean withAnimation) {
        if (searchMenuShown){
        	boolean result;
        	if (withAnimation)
        		result = topBar.showFirst();
        	else
        		result = topBar.showFirstWithoutAnimation();
        	if (result) {
        		searchMenuShown=false;
	            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(closeSearch.getWindowToken(), 0);
	            closeSearch.requestFocus();
	            searchText.setText("");
	            VerveApplication.getInstance().setSearchBlock(null);
	            VerveApplication.getInstance().setSearchContentItems(null);
        	}
        }
    }

    /**
     * Whitespace-only input is ignored after trimming. The keyword is URL-encoded into the
     * synthetic block's xmlUrl; for example "  eagles game " becomes q=eagles%20game, which
     * doOnlineSearch later reads back through the "q" parameter.
     */
    private void doSearch(String keyword){
    	keyword=keyword.trim();
        if (keyword.length()>0){
            VerveUtils.showProgressDialog(getResources().getString(R.string.local_searching_), "", this);
            // Builds a synthetic block. Its type "search" makes createContentFragment choose a
            // news list layout and keeps the breaking news bar visible. Its id is that of the
            // hierarchy root.
            final DisplayBlock searchBlock = new DisplayBlock();
            searchBlock.setId(menuHierarchy.getId());
            searchBlock.setAdCategoryId(999);
            searchBlock.setName(VerveApplication.getInstance().getString(R.string.search_results));
            searchBlock.setPartnerModuleId(PartnerModules.SEARCH);
            searchBlock.setParentId(0); 
            searchBlock.setType("search"); 
            searchBlock.setContentType(""); 
            searchBlock.setIconStyle("Search.png");
            searchBlock.setDisplayOrder(0);
            searchBlock.setXmlUrl("http://wlappurl/search?q="+Uri.encode(keyword));

            // The first pass is an offline search with no hierarchy. The online pass only runs
            // when doOnlineSearch is called later.
            SearchRequest request = new SearchRequest(null, keyword);
            request.setSearchOffline(true);
            VerveApplication.getInstance().api_search(request, new SearchListener() {
                @Override
                public void onSearchFinished(SearchResponse searchResponse) {
                    VerveUtils.closeProgressDialog();
                    // A result is dropped if the activity paused or the search bar closed while
                    // the request ran, so a late answer cannot replace the content. The progress
                    // dialog is closed in every case.
                    if (isPaused || !searchMenuShown) { //this search came too late!
                        Logger.logDebug("Search finished - too late!");
                    }
                    else{
                        // Appends a sentinel item with external id "searchMore" to the end of the
                        // response's own list. removeSearchMoreItem expects to find it as the last
                        // element.
                        List<ContentItem> items = searchResponse.getItems();
                        ContentItem searchMoreItem = new ContentItem();
                        searchMoreItem.setExternalId("searchMore");
                        items.add(searchMoreItem);
                        // The search block is stored only when results are actually shown. Storing
                        // it is what makes replaceContentFragment build the search list.
                        VerveApplication.getInstance().setSearchBlock(searchBlock);
                        VerveApplication.getInstance().setSearchContentItems(items);
                        replaceContentFragment();
                        VerveApplication.getInstance().reportCustomPageview(null, null, PartnerModules.SEARCH);
                    }
                }
                @Override
                public void onSearchFailed(VerveError error) {
                    VerveUtils.closeProgressDialog();
                    if (isPaused || !searchMenuShown) { //this search came too late!
                        Logger.logDebug("Search finished - too late!");
                    }
                    else{
                        // On failure a list holding only the sentinel is shown, so the user can
                        // still start an online search.
                        List<ContentItem> items = new ArrayList<ContentItem>();                    
                        ContentItem searchMoreItem = new ContentItem();
                        searchMoreItem.setExternalId("searchMore");
                        items.add(searchMoreItem);
                        VerveApplication.getInstance().setSearchBlock(searchBlock);
                        VerveApplication.getInstance().setSearchContentItems(items);
                        replaceContentFragment();
                    }
                }
            });
        }
    }
    
    /**
     * Acts only while a search block exists. The keyword is not kept in a field; it is decoded
     * back out of the block's xmlUrl.
     */
    public void doOnlineSearch(){
        if (VerveApplication.getInstance().getSearchBlock() != null){
            Uri uri = Uri.parse(VerveApplication.getInstance().getSearchBlock().getXmlUrl());
            String keyword = uri.getQueryParameter("q");
            if (keyword.length()>0){
                VerveUtils.showProgressDialog(getResources().getString(R.string.online_searching_), "", this);
                // The sentinel is removed as soon as the online request starts, and the visible
                // list is refreshed before the network call.
                removeSearchMoreItem();
                // Unlike the first pass, this request passes the menu hierarchy and runs online.
                SearchRequest request = new SearchRequest(menuHierarchy, keyword);
                request.setSearchOffline(false);
                VerveApplication.getInstance().api_search(request, new SearchListener() {
                    @Override
                    public void onSearchFinished(SearchResponse searchResponse) {
                        VerveUtils.closeProgressDialog();
                        // Online results are merged into the list already shown rather than
                        // replacing it.
                        appendOnlineSearchItems(searchResponse.getItems());
                        VerveApplication.getInstance().reportCustomPageview(null, null, PartnerModules.SEARCH);
                    }
                    @Override
                    public void onSearchFailed(VerveError verveError) {
                        VerveUtils.closeProgressDialog();
                        VerveUtils.showDialogOK(getString(R.string.error_title), VerveUtils.getErrorString(verveError, NavigationActivity.this), NavigationActivity.this);
                    }
                });
            }
        }
    }
    
    /**
     * Removes the last item only when it is the "searchMore" sentinel; the size check skips an
     * empty list. Only the three news list fragment types are refreshed, and any other content is
     * left as it is.
     */
    private void removeSearchMoreItem(){
        List<ContentItem> items = VerveApplication.getInstance().getSearchContentItems(); 
        if (items.size()>0 && "searchMore".equals(items.get(items.size()-1).getExternalId())){
            items.remove(items.size()-1);
        }
        if (contentFragment instanceof NewsListFragment){
            ((NewsListFragment)contentFragment).refreshView();
        }
        else if (contentFragment instanceof NewsPhotoCentricFragment){
            ((NewsPhotoCentricFragment)contentFragment).refreshView();
        }
        else if (contentFragment instanceof NewsSummariesFragment){
            ((NewsSummariesFragment)contentFragment).refreshView();
        }
    }
    
    /**
     * Merges by guid: an online item is skipped if any item already in the list has the same guid,
     * including items added earlier in this loop. Items with a null guid are always appended. For
     * example, existing {a, b} plus online {b, c, null} adds c and the null-guid item.
     */
    private void appendOnlineSearchItems(List<ContentItem> onlineItems){
        List<ContentItem> items = VerveApplication.getInstance().getSearchContentItems();
        for (ContentItem onlineItem : onlineItems){
            boolean isDuplicate = false;
            if (onlineItem.getGuid() != null){
                for (ContentItem item : items){
                    if (onlineItem.getGuid().equals(item.getGuid())){
                        isDuplicate = true;
                        break;
                    }
                }
            }
            if (!isDuplicate){
                items.add(onlineItem);
            }
        }
        if (contentFragment instanceof NewsListFragment){
            ((NewsListFragment)contentFragment).refreshView();
        }
        else if (contentFragment instanceof NewsPhotoCentricFragment){
            ((NewsPhotoCentricFragment)contentFragment).refreshView();
        }
        else if (contentFragment instanceof NewsSummariesFragment){
            ((NewsSummariesFragment)contentFragment).refreshView();
        }
    }
    
    
    /*getters and setters*/

    private DisplayBlock menuHierarchy;
    /**
     * Both stacks hold ancestors root first. Each recursive search inserts at index 0 while it
     * unwinds, so the outermost ancestor ends up at index 0.
     */
    private Stack<DisplayBlock> menuActiveParentBlockStack;//all the parent blocks of the blocks that are in a shown menu list
    private Stack<DisplayBlock> menuSelectedParentBlockStack;//all the parent blocks of the blocks that are in a shown menu list
    private DisplayBlock menuActiveBlock;  //the active block - the one that has '>' arrow pointing to its group block in the upper menu list (the one with the blocks) 
    private DisplayBlock menuSelectedBlock;//the selected block - the one that is highlighted in a shown menu list
    /**
     * Flattened leaf blocks, built once on the first getMenuList call and cached after that.
     */
    private List<DisplayBlock> menuList;
    
    /**
     * Created lazily because the searches set the stack to null when they find a match and then
     * rebuild it through this getter.
     */
    public Stack<DisplayBlock> getMenuActiveParentBlockStack(){
        if (menuActiveParentBlockStack == null){
            menuActiveParentBlockStack = new Stack<DisplayBlock>();
        }
        return menuActiveParentBlockStack;
    }
    
    public Stack<DisplayBlock> getMenuSelectedParentBlockStack(){
        if (menuSelectedParentBlockStack == null){
            menuSelectedParentBlockStack = new Stack<DisplayBlock>();
        }
        return menuSelectedParentBlockStack;
    }
    
    /**
     * Stores the given stack as it is; the weather click passes a clone so the application's stack
     * is not shared.
     */
    public void setMenuSelectedParentBlockStack(Stack<DisplayBlock> stack){
        menuSelectedParentBlockStack = stack;
    }
    
    /**
     * Defaults to the hierarchy root and caches that choice. With no hierarchy it returns a fresh
     * empty block each time without caching it.
     */
    public DisplayBlock getMenuActiveBlock(){
        if (menuActiveBlock == null){
            if (menuHierarchy == null){
                return new DisplayBlock();
            }
            menuActiveBlock = menuHierarchy;
        }
        return menuActiveBlock;
    }
    
    public void setMenuActiveBlock(DisplayBlock menuActiveBlock) {
        this.menuActiveBlock = menuActiveBlock;
    }
    
    /**
     * Depth-first search by id. For root(1) > News(5) > Local(12) and id 12, the stack is reset at
     * 12, then 5 and 1 are inserted at index 0 while unwinding, giving [1, 5]. If the id is not
     * found, false is returned and the existing state is not touched.
     */
    public boolean setMenuActiveBlock(int blockId, DisplayBlock hierarchy) {
        if (hierarchy.getId() != blockId){
            for (DisplayBlock b : hierarchy.getDisplayBlocks()) {
                if (setMenuActiveBlock(blockId, b)){
                    getMenuActiveParentBlockStack().add(0, hierarchy);
                    return true;
                }
            }
            return false;
        }else{
            // parents are pushed while the recursion unwinds
            menuActiveParentBlockStack = null;
            menuActiveBlock = hierarchy;
            return true;
        }
    }

    
    /**
     * With no stored selection, picks the first leaf in depth-first order. For a finite tree that
     * search always finds a leaf, so the fresh empty block is returned only when there is no
     * hierarchy, and it is not cached.
     */
    public DisplayBlock getMenuSelectedBlock(){
        if (menuSelectedBlock == null){
            if (menuHierarchy != null && selectFirstNonGroupBlock(menuHierarchy)){
                return menuSelectedBlock;
            }
            return new DisplayBlock();
        }
        return menuSelectedBlock;
    }

    /**
     * A block with no children counts as a non-group leaf. The first leaf found becomes the
     * selection, and its ancestors are rebuilt root first in the same way as in
     * setMenuActiveBlock.
     */
    private boolean selectFirstNonGroupBlock(DisplayBlock hierarchy){
        if (hierarchy.getDisplayBlocks().size() == 0){
            menuSelectedParentBlockStack = null;
            menuSelectedBlock = hierarchy;
            return true;
        }else{
            for (DisplayBlock b : hierarchy.getDisplayBlocks()) {
                if (selectFirstNonGroupBlock(b)){
                    getMenuSelectedParentBlockStack().add(0, hierarchy);
                    return true;
                }
            }
            return false;
        }
    }

    public void setMenuSelectedBlock(DisplayBlock menuSelectedBlock) {
        this.menuSelectedBlock = menuSelectedBlock;
    }
    
    /**
     * Same id search as setMenuActiveBlock, but it writes the selected block and the selected
     * parent stack.
     */
    public boolean setMenuSelectedBlock(int blockId, DisplayBlock hierarchy) {
        if (hierarchy.getId() != blockId){
            for (DisplayBlock b : hierarchy.getDisplayBlocks()) {
                if (setMenuSelectedBlock(blockId, b)){
                    getMenuSelectedParentBlockStack().add(0, hierarchy);
                    return true;
                }
            }
            return false;
        }else{
            menuSelectedParentBlockStack = null;
            menuSelectedBlock = hierarchy;
            return true;
        }
    }

    /**
     * A case-insensitive name match turns the flag on for that subtree only, and the first leaf
     * below it is chosen. Example: root > Sports > [Teams, Scores] with name "sports" selects
     * Teams with stack [root, Sports]. Siblings still receive the caller's flag value. With no
     * match, false is returned and nothing changes.
     */
    public boolean setMenuSelectedBlock(String blockName, boolean ignoreBlockNameAndFindFirstNonGroupBlock, DisplayBlock hierarchy) {
        if (blockName.equalsIgnoreCase(hierarchy.getName())){
            ignoreBlockNameAndFindFirstNonGroupBlock = true;
        }
        if (ignoreBlockNameAndFindFirstNonGroupBlock && hierarchy.getDisplayBlocks().size() == 0){
            menuSelectedParentBlockStack = null;
            menuSelectedBlock = hierarchy;
            return true;
        }else{
            for (DisplayBlock b : hierarchy.getDisplayBlocks()) {
                if (setMenuSelectedBlock(blockName, ignoreBlockNameAndFindFirstNonGroupBlock, b)){
                    getMenuSelectedParentBlockStack().add(0, hierarchy);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Built only once. If the hierarchy was null on the first call, the cached list stays empty.
     */
    public List<DisplayBlock> getMenuList() {
        if (menuList == null){
            menuList = new ArrayList<DisplayBlock>();
            if (menuHierarchy != null){
                addAllNonGroupBlocksToTheList(menuHierarchy, menuList);
            }
        }
        return menuList;
    }

    /**
     * Collects the leaves in depth-first order, the same order selectFirstNonGroupBlock uses, so
     * the default selection is the first entry.
     */
    private void addAllNonGroupBlocksToTheList(DisplayBlock hierarchy, List<DisplayBlock> list){
        if (hierarchy.getDisplayBlocks().size() == 0){
            list.add(hierarchy);
        }else{
            for (DisplayBlock b : hierarchy.getDisplayBlocks()) {
                addAllNonGroupBlocksToTheList(b, list);
            }
        }
    }
    
    /**
     * @return block that is currently open in a content fragment (can be a search block).
     */
    public DisplayBlock getContentFragmentDisplayBlock(){
        // An active search block always takes precedence over the menu selection, so the title,
        // the ads, the breaking news bar and the choice of content fragment all follow the search
        // while it is open.
        return VerveApplication.getInstance().getSearchBlock() != null ? VerveApplication.getInstance().getSearchBlock() : getMenuSelectedBlock();
    }
    
    public View getLinkButtonsContainer()
        {
        return linkButtonsContainer;
        }

    public MenuFragment getMenuFragment() {
        return menuFragment;
    }
    
    public SlideMenuHelper getSlideMenuHelper() {
        return slideMenuHelper;
    }


    /**
     * 
     * @return Displayed content fragment.
     */
    public VerveFragment getContentFragment(){
        // replaceContentFragment swaps this reference, so callers should fetch it again instead of
        // keeping it.
        return contentFragment;
    }
 
    /**
     * Create new content fragment based on the block currently shown in the content area.
     */
    private VerveFragment createContentFragment(){
        // The order of the checks matters, and they are case-sensitive substring tests.
        // "savedPhotos" does not contain "photo" because of the capital P, so it reaches
        // GalleryThumbsFragment. "Editorial" content goes to a news layout whatever its type.
        VerveFragment ret;
        DisplayBlock displayBlock = getContentFragmentDisplayBlock();
        String type = displayBlock.getType();
        String cType = displayBlock.getContentType();
        if ("Editorial".equals(cType) || type.contains("contentModule") || type.contains("NewsModule") || type.contains("savedNews") || type.contains("search")){
            // The news layout follows the user's setting: PHOTO and SUMMARIES each have a
            // fragment, and any other mode gets the plain list.
            switch (SettingsManager.getInstance().getCategoryLayoutMode()){
                case PHOTO:
                    ret = new NewsPhotoCentricFragment();
                    break;
                    
                case SUMMARIES:
                    ret = new NewsSummariesFragment();
                    break;
                    
                default:
                    ret = new NewsListFragment();
            }
        }
        else if (type.contains("video") || type.contains("savedVideos") || type.contains("photo")){
            ret = new GalleryFragment();
        }
        else if (type.contains("savedPhotos")){
            ret = new GalleryThumbsFragment();
        }
        else if (type.contains("staticLink")){
            // A URL without "wlappurl" opens in a StaticLinkFragment. App URLs are then sent on by
            // further substrings, and "accuweather" is tested before "usernews".
            String url = displayBlock.getXmlUrl();
            if (!url.contains("wlappurl"))
                ret = new StaticLinkFragment();
            else if(url.contains("accuweather"))
                ret = new AccuWeatherFragment();
            else if (url.contains("usernews"))
                ret = new SubmitStoryFragment();
            else
                {
                Uri uri = Uri.parse(url);
                
                Configuration config = VerveApplication.getInstance().getConfiguration();
                
                // A fragment supplied by the publisher configuration is returned at once. Only
                // when it gives null does the code fall back to a base VerveFragment.
                if((ret = config.getPublisher().getFragmentFor(uri)) != null)
                    return ret;
                
                ret = new VerveFragment();
                }
                
            }
        else{
            // Unknown types are logged and still get a base fragment, so the placeholder is never
            // left empty.
            Logger.logWarning("Unsupported block type:"+type+", cType:"+cType);
            ret = new VerveFragment();
        }
        return ret;
    }
    
    /**
     * Replace existing content fragment with a new one.
     */
    public void replaceContentFragment(){
        // The field is assigned before the transaction commits, so refreshTitle, refreshAd and
        // refreshBreakingNewsBar already see the new fragment's class even though the commit
        // itself runs later.
        contentFragment = createContentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.news_placeholder, contentFragment, TAG_CONTENT_FRAGMENT).commit();
        refreshTitle();
        refreshBreakingNewsBar();
        refreshAd(false);
        VerveApplication.getInstance().reportContentChanged(getContentFragmentDisplayBlock(), this);
    }
    
    public void showSettings() {
        Intent i = SettingsActivity.createIntent(this);
        startActivityForResult(i, CODE_SHOW_SETTINGS);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1327 from the settings screen restarts the app through the splash;
        // every other result goes to the superclass.
        if (requestCode == CODE_SHOW_SETTINGS && resultCode == 1327){
            showSplashScreenAndReRegister();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    

    /*override methods*/
    
	@Override
	public void onVStart() {
		super.onVStart();

        // Runs on every start. The push prompt itself appears only while the "firstTime"
        // preference is still true.
        initializeUrbanAirship();
        
	    PaywallUtils.initPaywall();
	}
    
    @Override
    protected void onVResume(boolean afterInterstitialAd) {
        super.onVResume(afterInterstitialAd);
        // Clearing isPaused lets search callbacks that arrive from now on update the content
        // again.
        isPaused = false;
        refreshTitle();
        refreshBreakingNewsBar();
        // The ad is not requested again when the screen resumes after an interstitial ad.
        if(!afterInterstitialAd)
        refreshAd(false);
                // enableAutoRefreshBreakingNewsBar does nothing if a runnable is already
                // scheduled, so repeated resumes do not stack timers.
                enableAutoRefreshBreakingNewsBar();
                
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_REFRESH_BREAKING_NEWS_BAR);
                // Registered on every resume and unregistered in onVPause. The two must stay
                // paired, because unregistering a receiver that is not registered throws
                // IllegalArgumentException.
                registerReceiver(refreshBreakingNewsBarReceiver, intentFilter);
                
                addAndRunBlueKai();
    }

    @Override
    protected void onVPause() {
        super.onVPause();
        // Pause mirrors resume: it stops the timer, unregisters the receiver and tears down the
        // BlueKai web view.
        isPaused = true;
        disableAutoRefreshBreakingNewsBar();
        unregisterReceiver(refreshBreakingNewsBarReceiver);
        removeBlueKai();
    }
    
    @Override
    protected void onVStop() {
    		super.onVStop();

        // Dismissing the dialog does not invoke its cancel listener, so "firstTime" stays true and
        // the prompt appears again on the next start.
        if (uaDialog != null){if (uaDialog.isShowing()) uaDialog.dismiss(); uaDialog=null;}
	    	}
    
    @Override
    protected void onVDestroy() {
        super.onVDestroy();
        disableNetworkStatusHandler();
        // Clearing the listener stops the application from calling back into this destroyed
        // activity.
        VerveApplication.getInstance().api_setCapiStatusListener(null);
    }
	
    @Override
    public void onNetworkStatusChanged(boolean hasNetwork) {
           contentFragment.onNetworkStatusChanged(hasNetwork);
    }
	
	
    @Override
    public void onBackPressed() {
        // Back first closes the slide menu. Next, a static link page may consume the press itself.
        // Only when neither happens does the activity finish.
        if (slideMenuHelper.isMenuShown()){
            slideMenuHelper.hideMenu();
        }
        else if (!(contentFragment instanceof StaticLinkFragment) || !((StaticLinkFragment)contentFragment).onBackKeyPressed()){
            finish();
        }
    }
	/**
	 * Refreshes ad based on current displayed block
	 * @param reloadOld if true, the old ad stays shown when the new ad is empty
	 */
    public void refreshAd(boolean reloadOld){
        // Static link content hides every ad. SubmitStoryFragment also gets no ad. List fragments
        // count as list screens for the request and for the landscape rule below.
        DisplayBlock b = getContentFragmentDisplayBlock();
        boolean hiddenScreen = false;
        boolean portalScreen = false;
        boolean listScreen = false;
        if (contentFragment instanceof StaticLinkFragment){
            hiddenScreen = true;
        }
        else if (contentFragment instanceof SubmitStoryFragment){
            portalScreen = true;
        }
        else if (contentFragment instanceof NewsListFragment || contentFragment instanceof NewsPhotoCentricFragment || contentFragment instanceof NewsSummariesFragment){
            listScreen = true;
        }
        if (!hiddenScreen && !portalScreen){
            AdUtil.requestAd(webAdvert, b, adPosition, null, listScreen, reloadOld);
            if ("top".equals(adPosition)){
                // On list screens the top ad is hidden in landscape unless the allowLandscapeAds
                // resource is true. With the bottom position the top container is always hidden.
                if (listScreen && !getResources().getBoolean(R.bool.allowLandscapeAds) && getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE){
                    findViewById(R.id.adview_top).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.adview_top).setVisibility(View.VISIBLE);
                }
            }else{
                findViewById(R.id.adview_top).setVisibility(View.GONE);
            }
        }else{
            webAdvert.setVisibility(View.GONE);
            findViewById(R.id.adview_top).setVisibility(View.GONE);
        }
    }

    /**
     * The bar is hidden on saved news, photo and video blocks and on the submit story screen. A
     * search block has type "search", so the bar stays visible during a search.
     */
    public void refreshBreakingNewsBar(){
        DisplayBlock b = getContentFragmentDisplayBlock();
        boolean hiddenScreen = false;
        boolean portalScreen = false;
        if (contentFragment instanceof SubmitStoryFragment){
            portalScreen = true;
        }
        if (b.getType().contains("savedNews") || b.getType().contains("savedPhotos") || b.getType().contains("savedVideos")){
            hiddenScreen = true;
        }
        if (hiddenScreen || portalScreen){
            breakingNewsBarView.hideBar();
        }else{
            breakingNewsBarView.requestBreakingNewsAndShowBar();
        }
    }
    
    /*
     * @return null if breaking news bar is hidden
     */
    public DisplayBlock getVisibleBreakingNewsBarDisplayBlock(){
        // Returns null unless the bar is currently visible, so callers can act only on a bar the
        // user can see.
        return breakingNewsBarView.getVisibility() == View.VISIBLE ? breakingNewsBarView.getDisplayBlock() : null;
    }

    /*
     * @return null if breaking news bar is hidden
     */
    public ContentItem getVisibleBreakingNewsBarContentItem(){
        return breakingNewsBarView.getVisibility() == View.VISIBLE ? breakingNewsBarView.getContentItem() : null;
    }

    
    /* auto refresh breaking news bar */
    
    private Runnable autoRefreshBNBRunnable;
    /**
     * Created when the activity is constructed, which happens on the main thread, so the posted
     * refreshes run on the UI thread.
     */
    private Handler autoRefreshBNBHandler = new Handler();
    
	private void enableAutoRefreshBreakingNewsBar() {
		if (autoRefreshBNBRunnable == null)
			autoRefreshBreakingNewsBar();
	}

	private void disableAutoRefreshBreakingNewsBar() {
		if (autoRefreshBNBRunnable != null) {
			// Nulling the runnable after removing it lets the next resume schedule a fresh one.
			autoRefreshBNBHandler.removeCallbacks(autoRefreshBNBRunnable);
			autoRefreshBNBRunnable = null;
		}
	}
	
	private void autoRefreshBreakingNewsBar() {
		// Each run posts a new runnable, which gives a five-minute repeat. The first automatic
		// refresh comes one period after resume, because onVResume already refreshes the bar
		// directly.
		autoRefreshBNBRunnable = new Runnable() {
			@Override
			public void run() {
				Logger.logDebug("automatically refresh breaking news bar! (every 5 minutes)");
				refreshBreakingNewsBar();
				autoRefreshBreakingNewsBar();
			}
		};
		autoRefreshBNBHandler.postDelayed(autoRefreshBNBRunnable, AUTO_REFRESH_BREAKING_NEWS_PERIOD);
	}


	/* refresh breaking news bar */
    
    public static String ACTION_REFRESH_BREAKING_NEWS_BAR = NavigationActivity.class.getName()+".REFRESH_BREAKING_NEWS_BAR";
    
    private BroadcastReceiver refreshBreakingNewsBarReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("Broadcast received - refresh breaking news bar!");
            refreshBreakingNewsBar();
        }
    };


    /* urban airship */

    private void initializeUrbanAirship(){
        // Missing user preferences leave every setting null. Tags are split on commas with any
        // surrounding whitespace, so "news , sports" gives ["news", "sports"].
        String uaKey = null;
        String uaSecret = null;
        String uaKeyDev = null;
        String uaSecretDev = null;
        String uaGcmId = null;
        String[] uaTags = null;
        UserPreferences userPrefs = VerveApplication.getInstance().api_getUserPreferences();
        if (userPrefs != null){
            uaKey = userPrefs.getValue("ua_key", null);
            uaSecret = userPrefs.getValue("ua_secret", null);
            uaKeyDev = userPrefs.getValue("ua_key_dev", null);
            uaSecretDev = userPrefs.getValue("ua_secret_dev", null);
            uaGcmId = userPrefs.getValue("ua_gcm_id", null);
            uaTags = userPrefs.getValue("ua_tags", "").split("\\s*,\\s*");
        }
        VerveApplication app = VerveApplication.getInstance();
        SettingsManager.getInstance().setUAirshipSettings(uaKey, uaSecret, uaKeyDev, uaSecretDev, uaGcmId, uaTags);
        // Push setup goes ahead only if takeoff succeeded and the configuration is valid;
        // otherwise only a warning is logged.
        boolean takenOff = app.takeOffUAirship();
        if (takenOff && UAirship.shared().getAirshipConfigOptions().isValid()){
            final PushPreferences pushPrefs = PushManager.shared().getPreferences();
            // The "firstTime" preference defaults to true. Yes, No and cancel all set it to false,
            // so the prompt keeps appearing until the user answers it.
            if (pushPrefs.getBoolean("firstTime", true)){
                uaDialog = new AlertDialog.Builder(this).setTitle(R.string.push_notifications)
                        .setMessage(R.string.do_you_want_to_enable_notifications)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes turns on every configured tag. If push is off, the tags are
                                // stored in the preferences before push is enabled; if it is
                                // already on, they go straight to the push manager.
                                pushPrefs.put("firstTime", false);
                                Set<String> tags = new HashSet<String>();
                                String[] pushTags = SettingsManager.getInstance().getPushTags();
                                if (pushTags != null && pushTags.length > 0){
                                    for (String tag : pushTags){
                                        String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                                        pushPrefs.put(tagKey, true);
                                        tags.add(tag);
                                    }
                                }
                                if (!pushPrefs.isPushEnabled()){
                                    pushPrefs.setTags(tags);
                                    PushManager.enablePush();
                                }else{
                                    PushManager.shared().setTags(tags);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // No behaves exactly like cancel below: every tag preference is
                                // written false and push is disabled.
                                pushPrefs.put("firstTime", false);
                                String[] pushTags = SettingsManager.getInstance().getPushTags();
                                if (pushTags != null && pushTags.length > 0){
                                    for (String tag : pushTags){
                                        String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                                        pushPrefs.put(tagKey, false);
                                    }
                                }
                                PushManager.disablePush();
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pushPrefs.put("firstTime", false);
                                String[] pushTags = SettingsManager.getInstance().getPushTags();
                                if (pushTags != null && pushTags.length > 0){
                                    for (String tag : pushTags){
                                        String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                                        pushPrefs.put(tagKey, false);
                                    }
                                }
                                PushManager.disablePush();
                                dialog.dismiss();
                            }
                        }).create();
                uaDialog.show();
            }else{
                // Users who have answered before go through tag migration and then have any
                // missing tag preferences filled in.
                String[] pushTags = SettingsManager.getInstance().getPushTags();
                if (pushTags != null && pushTags.length > 0){
                    // carry over the subscriptions made with the old tag names
                    Set<String> oldTags = PushManager.shared().getTags();
                    // Migration runs only when push is on and an old tag is present. Old
                    // "breaking", "weather" and "sports" map to "Breaking News", "Severe Weather"
                    // and "Sports", and any other new tag is turned on. Example: old {breaking,
                    // sports} gives {Breaking News, Sports} plus the other new tags, and Severe
                    // Weather is stored false.
                    if (pushPrefs.isPushEnabled() && (oldTags.contains("breaking") || oldTags.contains("weather") || oldTags.contains("sports"))){
                        Set<String> tags = new HashSet<String>();
                        for (String newTag : pushTags){
                            String newTagKey = SettingsManager.getInstance().getPushTagKey(newTag);
                            if ("Breaking News".equals(newTag)){
                                if (oldTags.contains("breaking")){
                                    pushPrefs.put(newTagKey, true);
                                    tags.add(newTag);
                                }else{
                                    pushPrefs.put(newTagKey, false);
                                }
                            }else if ("Severe Weather".equals(newTag)){
                                if (oldTags.contains("weather")){
                                    pushPrefs.put(newTagKey, true);
                                    tags.add(newTag);
                                }else{
                                    pushPrefs.put(newTagKey, false);
                                }
                            }else if ("Sports".equals(newTag)){
                                if (oldTags.contains("sports")){
                                    pushPrefs.put(newTagKey, true);
                                    tags.add(newTag);
                                }else{
                                    pushPrefs.put(newTagKey, false);
                                }
                            }else{
                                pushPrefs.put(newTagKey, true);
                                tags.add(newTag);
                            }
                        }
                        // The tag set sent here contains only the new names.
                        PushManager.shared().setTags(tags);
                    }
                    // Each tag needs a stored preference; the getString check detects keys that
                    // were never written, and a single missing key triggers the fill below.
                    boolean containsAllTags = true;
                    for (String tag : pushTags){
                        String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                        containsAllTags = containsAllTags && pushPrefs.getString(tagKey, null) != null;
                    }
                    if (!containsAllTags){
                        // With push on, a tag whose preference is missing defaults to true and is
                        // written. Tags stored as false stay unsubscribed. Example: tags [A, B]
                        // with A false and B missing gives the set {B}. With push off, every tag
                        // preference is written false.
                        if (pushPrefs.isPushEnabled()){
                            Set<String> tags = new HashSet<String>();
                            for (String tag : pushTags){
                                String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                                if (pushPrefs.getBoolean(tagKey, true)){
                                    pushPrefs.put(tagKey, true);
                                    tags.add(tag);
                                }
                            }
                            PushManager.shared().setTags(tags);
                        }else{
                            for (String tag : pushTags){
                                String tagKey = SettingsManager.getInstance().getPushTagKey(tag);
                                pushPrefs.put(tagKey, false);
                            }
                        }
                    }
                }
            }
        }else{
            Logger.logWarning("Push Notifications not supported.");
        }
    }


    /* capi status listener */

    @Override
    public void reregistrationRequired() {
        // The server asked for registration again, so the app restarts through the splash and the
        // current block name is passed along.
        showSplashScreenAndReRegister();
    }

    @Override
    public void updateAvailable() {
        // The update message is formatted with the app's name.
        VerveUtils.showDialogOK("", String.format(getResources().getString(R.string.update_available), getResources().getString(R.string.app_name)), this);
    }

    @Override
    public void hiearachyUpdated() {
    }


    /* blue kai */

    private void addAndRunBlueKai(){
        // Boolean.parseBoolean treats anything other than "true", in any case, as false. The
        // script runs at most once every three days, and only with a connected network.
        boolean blueKaiEnabled = Boolean.parseBoolean(VerveApplication.getInstance().api_getUserPreferences().getValue("bluekai", "true"));
        long sinceLastRun = new Date().getTime() - SettingsManager.getInstance().getBlueKaiLast();
        if (blueKaiEnabled && sinceLastRun > RUN_BLUE_KAI_PERIOD && checkForNetworkConnectivity()){
            // JavaScript is enabled and the asset's ###UID### marker is replaced with the device
            // id before loading. The view lives in bluekai_placeholder until the next pause.
            blueKaiWebView = new WebView(this);
            blueKaiWebView.getSettings().setJavaScriptEnabled(true);
            ((RelativeLayout)findViewById(R.id.bluekai_placeholder)).addView(blueKaiWebView);
            Logger.logDebug("BlueKai webview added");
            String html = VerveUtils.readAsset("v2_bluekai.html");
            html = html.replace("###UID###", VerveApplication.getInstance().api_getDeviceId());
            blueKaiWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // The time is recorded as soon as loading starts, whatever the outcome of the page
            // load.
            SettingsManager.getInstance().setBlueKaiLast(new Date().getTime());
        }
    }

    /**
     * The view is taken out of the layout before destroy, then nulled, so a second pause without a
     * new run does nothing.
     */
    private void removeBlueKai(){
        if (blueKaiWebView != null){
            ((RelativeLayout)findViewById(R.id.bluekai_placeholder)).removeView(blueKaiWebView);
            Logger.logDebug("BlueKai webview removed");
            blueKaiWebView.destroy();
            blueKaiWebView = null;
        }
    }

    private boolean checkForNetworkConnectivity(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as not connected, so the BlueKai run is skipped.
        return networkInfo != null && networkInfo.isConnected();
    }

    
    
    /* variable declarations */

    private Button buttonMenu, buttonSearch, goButton, closeSearch;
    private MenuFragment menuFragment;
    private EditText searchText;
    private AlertDialog uaDialog;
    private VerveFragment contentFragment;
    private View searchBar;
    /**
     * Saved in the instance state. It gates the menu button, openSearch and closeSearch, and
     * whether late search callbacks are ignored.
     */
    private boolean searchMenuShown;
    private AnimRelativeLayout topBar;
    /**
     * Either the top or the bottom ad view, chosen once in onVCreate from adPosition.
     */
    private AdView webAdvert;
    private BreakingNewsBarView breakingNewsBarView;
    private String adPosition;
    private WebView blueKaiWebView;
    private SlideMenuHelper slideMenuHelper;
    private AccuWeatherIconView weatherIcon;
    
    private TextView textLeft;
    /**
     * Set in onVResume and onVPause; the offline search callbacks check it so they do not replace
     * the content while the screen is paused.
     */
    private boolean isPaused = false;

}
