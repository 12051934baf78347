/*
 * Shows a display block's content items as a pull-to-refresh list whose rows are grids of two,
 * three or four cells, optionally led by a large feature row, for news, photo galleries, video
 * galleries, saved stories, saved videos and search results. onVCreateView reads the block from
 * the hosting NavigationActivity, decides its mode from the block type and sizes the grid for the
 * current screen. refreshData and loadMoreData request pages of 21 items, and the results come
 * back through onContentRecieved or onContentFailed, which update the shared contentItems list.
 * NewsAdapter.notifyDataSetChanged then regroups that list into rows, and getView binds recycled
 * row and cell views to them. A trailing marker item stands for "load more", and the isLoading
 * flag allows only one request at a time.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.common.PullToRefreshListView;
import com.veldato.nbcots.nbcphiladelphia.android.common.RowItem;
import com.veldato.nbcots.nbcphiladelphia.android.common.StaticTextView;
import com.veldato.nbcots.nbcphiladelphia.android.data.ImageLoader;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.DetailsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.ContentListener;
import com.vervewireless.capi.ContentRequest;
import com.vervewireless.capi.ContentResponse;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.VerveError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own ContentListener: both api_getContent calls pass this, so their results arrive in
 * onContentRecieved and onContentFailed. All state lives in fields shared by the fragment and its
 * inner adapter, which reads the mode flags, the grid sizes and contentItems directly.
 */
public class NewsPhotoCentricFragment extends VerveFragment implements ContentListener {
    /**
     * Minimum age of lastUpdate, in milliseconds, before a network reconnect triggers a reload.
     * 60000 ms is one minute, compared in onNetworkStatusChanged against the difference of two
     * getTime values.
     */
    private static long UPDATE_DATA_PERIOD = 60000;

    /**
     * External id of the synthetic item appended after a full page. It is removed again before new
     * results are merged and gets a row of its own, and drawing that row is what starts
     * loadMoreData.
     */
    protected static final String LOAD_MORE_ITEM_EXTERNAL_ID = "loadMore";
    /**
     * External id that marks the "continue searching online" entry. Clicking it calls
     * doOnlineSearch instead of opening details, and no-image cells render it with the search
     * strings instead of its title and date.
     */
    private static final String SEARCH_MORE_ITEM_EXTERNAL_ID = "searchMore";

    /**
     * Page size for every content request and also the test for whether more pages may exist. Only
     * a response with exactly 21 items gets a load-more marker, so any shorter page ends paging.
     */
    private static int ITEMS_PER_PAGE = 21;

    /**
     * Block being shown, taken from the activity when the view is created. It selects the mode
     * flags, keys the orientation cache, and is sent with every content request and page view
     * report.
     */
    protected DisplayBlock displayBlock;
    /**
     * Items in display order, possibly ending with the load-more marker. Rows and cell click
     * handlers store indexes into this list, so those positions are valid only until the list
     * changes and the rows are rebuilt.
     */
    protected List<ContentItem> contentItems;

    private NewsAdapter newsAdapter;
    private View progressContainer;
    private View listContainer;
    private PullToRefreshListView newsList;

    /**
     * Set when a request starts and cleared only when its callback finishes. While it is set,
     * refreshData and loadMoreData return at once, which also stops repeated draws of the loading
     * row from firing duplicate page requests.
     */
    private boolean isLoading = false;
    /**
     * At most one of these five mode flags is set, chosen by the first matching substring of the
     * block type. Together they decide the grid shape, which cell layouts are used, whether paging
     * happens and whether long-press deletion is offered.
     */
    protected boolean isPhotoGalleryBlock = false;
    protected boolean isVideoGalleryBlock = false;
    private boolean isSavedNews = false;
    private boolean isSavedVideos = false;
    private boolean isSearchBlock = false;

    /**
     * Cleared only when the block is the first menu entry and the resource
     * show_timestamp_for_first_category is false. Every cell binder then empties and hides its
     * date text.
     */
    private boolean showNewsPubDate = true;

    /**
     * Grid geometry in pixels, computed once by calcGridCellImageSize for the orientation seen at
     * view creation. The gridCell sizes feed ordinary rows, and the padding values are applied to
     * every row view the adapter builds.
     */
    private int gridNumOfColumns;
    private int gridPaddingLeft;
    private int gridPaddingRight;
    private int gridSpacing;
    private int gridCellImgWidth;
    private int gridCellImgHeight;
    private int gridCellWidth;
    private int gridCellHeight;

    /**
     * Feature sizes. grid1 is a full-width 16:9 image for the single feature row; grid2 is a
     * half-width 16:9 image for the two-item feature row on tablets in landscape.
     */
    private int grid1FeatureImgWidth;
    private int grid1FeatureImgHeight;
    private int grid2FeatureImgWidth;
    private int grid2FeatureImgHeight;
    private int grid2FeatureWidth;
    private int grid2FeatureHeight;

    /**
     * Comes from the user preference enable_feature_layout. When it is false, the first item is
     * never promoted to a feature row.
     */
    private boolean enableFeatureLayout = true;

    private boolean isTablet = false;
    private boolean isLandscape = false;

    /**
     * Time of the content now shown. It is compared with the saved-item change times on resume and
     * with the clock on a network reconnect.
     */
    private Date lastUpdate;
    /**
     * Set by onVPause, so the next onVResume knows it is returning to a live instance rather than
     * starting fresh, and skips the orientation cache.
     */
    private boolean isPaused = false;
    /**
     * Stops a second details screen from opening on a double tap. It is set on item click and
     * cleared only in the paused branch of onVResume.
     */
    protected boolean isPausedForDetailsScreen = false;

    /**
     * Whether the list, rather than the progress view, is showing. Because it starts true, the
     * first non-pull refresh animates over to the progress view.
     */
    private boolean contentShown = true;

    /**
     * Builds the screen. The order matters: the block and mode flags must exist before the grid is
     * sized, and the adapter must exist before sizing, because sizing measures sample cells
     * through it.
     */
    @Override
    public View onVCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every cast of getActivity in this class assumes NavigationActivity. Failing here at
        // creation avoids ClassCastExceptions later in callbacks and click handlers.
        if (!(getActivity() instanceof NavigationActivity)) {
            throw new IllegalStateException("This fragment is made for NavigationActivity only");
        }


        //Intialize
        lastUpdate = new Date();
        // The activity must hold a block before this view is created; a null block would throw on
        // getType just below.
        displayBlock = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
        contentItems = new ArrayList<ContentItem>();
        // Created before calcGridCellImageSize runs, because that method inflates and measures
        // sample cells through the adapter's getCellView.
        newsAdapter = new NewsAdapter();
        // The checks run in order and stop at the first match, so a type containing both "photo"
        // and "video" counts only as a photo gallery. A type matching none leaves every flag false
        // and is treated as a regular news block.
        if (displayBlock.getType().contains("photo")) isPhotoGalleryBlock = true;
        else if (displayBlock.getType().contains("video")) isVideoGalleryBlock = true;
        else if (displayBlock.getType().contains("savedNews")) isSavedNews = true;
        else if (displayBlock.getType().contains("savedVideos")) isSavedVideos = true;
        else if (displayBlock.getType().contains("search")) isSearchBlock = true;

        //Create Content View
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.news_list_screen, null);

        //V2 API preferences
        enableFeatureLayout = VerveApplication.getInstance().api_getUserPreferences()
                .getBoolean("enable_feature_layout", true);

        //Show date on first category or not
        if (!getResources().getBoolean(R.bool.show_timestamp_for_first_category) && ((NavigationActivity) getActivity()).getMenuList().size() > 0) {

            // The first menu entry is cast to DisplayBlock and compared with equals, so dates are
            // hidden only on that first category.
            if (((DisplayBlock) ((NavigationActivity) getActivity()).getMenuList().get(0)).equals(displayBlock)) {
                showNewsPubDate = false;
            }

        }

        //Setup grid
        isTablet = VerveApplication.getInstance().isTablet();
        // Orientation and tablet status must be known before sizing, since both choose the column
        // count and the aspect ratios.
        detectOrientation();
        // Sizes are computed here once and are not recomputed anywhere in this class, so they stay
        // tied to the orientation seen at creation.
        calcGridCellImageSize();

        //Set list of news
        progressContainer = view.findViewById(R.id.progressContainer);
        listContainer = view.findViewById(R.id.listContainer);
        newsList = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listNews);
        newsList.setDividerHeight(0);
        // Gallery-style blocks get the gallery background behind their thumbnail grid.
        if (isPhotoGalleryBlock || isVideoGalleryBlock || isSavedVideos) newsList.setBackgroundResource(R.color.appv2_gallery_list_background);

        // Set a listener to be invoked when the list should be refreshed.
        newsList.setShowLastUpdatedText(true);
        // A pull passes true, so the list stays visible while the pull header shows progress; the
        // breaking news bar is refreshed at the same time.
        newsList.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(true);
                ((NavigationActivity) getActivity()).refreshBreakingNewsBar();
            }
        });

        //Set empty view
        TextView emptyList = (TextView) view.findViewById(R.id.listEmpty);
        // When the adapter has no rows, the list shows this text view instead.
        newsList.setEmptyView(emptyList);

        ImageLoader.getInstance().suspendOnScroll(newsList);

        return view;
    }

    /**
     * Swaps between the progress container and the list with fade animations. The early comparison
     * makes a repeated call with the same value do nothing, so the animations don't replay on
     * every callback.
     */
    private void setContentShown(boolean shown) {

        if (contentShown != shown) {
            contentShown = shown;
            if (shown) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
                progressContainer.setVisibility(View.GONE);
                listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
                listContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
                progressContainer.setVisibility(View.VISIBLE);
                listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
                listContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a non-empty list is cached. It is bundled with the block and its lastUpdate into a
     * ContentResponse held by the application object, so a new fragment for the same block can
     * show it in onVResume without a request.
     */
    @Override
    public void onVSaveInstanceState(Bundle outState) {
        super.onVSaveInstanceState(outState);

        if (!contentItems.isEmpty()) {
            ContentResponse cr = new ContentResponse(displayBlock, contentItems, lastUpdate);
            VerveApplication.getInstance().setCachedListContentOnOrientation(cr);

            Logger.logDebug("cache content for block: " + displayBlock.getName());

        }
    }

    @Override
    public void onVResume() {
        super.onVResume();

        // The cache is read and cleared together, so it serves at most one resume and cannot later
        // reach the fragment of a different block.
        ContentResponse cachedListContent = VerveApplication.getInstance().getCachedListContentOnOrientation();
        VerveApplication.getInstance().setCachedListContentOnOrientation(null);

        if (cachedListContent != null) Logger.logDebug("clear cached content for block: " + cachedListContent.getDisplayBlock().getName());

        // A fresh instance, never paused, tries the orientation cache. An instance coming back
        // from pause keeps its list and only checks whether saved items changed in the meantime.
        if (!isPaused) {
            // The cache is used only when it belongs to this same block; otherwise a full reload
            // runs.
            if (cachedListContent != null && cachedListContent.getDisplayBlock() != null && cachedListContent.getDisplayBlock().equals(displayBlock)) {

                //check content date
                if ((isSavedNews && (cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedNewsLastChange())) ||
                        (isSavedVideos && (cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedVideosLastChange()))) {

                    Logger.logDebug("cannot use cached content for block: " + displayBlock.getName() + " [cached: " + cachedListContent.getLastUpdate() + "]" + " [last change: " +
                            new Date(isSavedNews ? SettingsManager.getInstance().getSavedNewsLastChange() : SettingsManager.getInstance().getSavedVideosLastChange()) + "]");

                    // For saved stories or saved videos, a cache older than the last save or
                    // unsave change is stale and is reloaded. For example, a cache stamped at 1000
                    // ms against a change recorded at 1500 ms reloads.
                    refreshData(false);
                } else {
                    // Cached content goes through the same path as a network result, so the rows
                    // are rebuilt and the page view or ad refresh follows the response's page
                    // number as usual.
                    onContentRecieved(cachedListContent);

                    Logger.logDebug("use cached content for block: " + displayBlock.getName());

                }
            } else {
                refreshData(false);
            }
        } else {
            // Both pause flags are cleared here, which is also what re-enables item clicks after
            // the details screen closes.
            isPaused = false;
            isPausedForDetailsScreen = false;

            //check saved news changes
            if ((isSavedNews && (lastUpdate.getTime() < SettingsManager.getInstance().getSavedNewsLastChange())) ||
                    (isSavedVideos && (lastUpdate.getTime() < SettingsManager.getInstance().getSavedVideosLastChange()))) {

                Logger.logDebug("refresh content for block: " + displayBlock.getName() + " [last refresh: " + lastUpdate + "]" + " [last change: " +
                        new Date(isSavedNews ? SettingsManager.getInstance().getSavedNewsLastChange() : SettingsManager.getInstance().getSavedVideosLastChange()) + "]");

                // A save or unsave recorded after lastUpdate means the shown list is out of date,
                // so the list reloads with the progress view.
                refreshData(false);
            } else {
                // Otherwise the existing list stays as it is, and only a page view is reported for
                // the block.
                VerveApplication.getInstance().reportPageView(displayBlock, null, false, ((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock());
            }
        }
    }

    /**
     * Marks the instance as paused, so the next onVResume takes its returning branch instead of
     * the cache branch.
     */
    @Override
    public void onVPause() {
        super.onVPause();

        isPaused = true;
    }

    private void detectOrientation() {
        isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Derives every grid and feature size from the screen width. Heights that depend on text come
     * from inflating a sample cell with placeholder text and measuring it at the exact cell width
     * with unbounded height.
     */
    private void calcGridCellImageSize() {
        int screenWidth = VerveUtils.getScreenWidth(getActivity());

        grid1FeatureImgWidth = screenWidth;
        // 16:9 feature image: on a 1080-pixel-wide screen the height is 1080 / 16 * 9 = 607.5,
        // truncated to 607.
        grid1FeatureImgHeight = (int) ((double) grid1FeatureImgWidth / (double) 16 * (double) 9);

        // Spacing is 9 dp converted to pixels; the examples below assume this comes to 27.
        gridSpacing = VerveUtils.pixFromDip(9, getActivity());
        // Two half-width images with three gaps (left, middle and right). With width 1080 and
        // spacing 27 this gives ceil((1080 - 81) / 2) = 500, and a height of 500 / 16 * 9 = 281.
        grid2FeatureImgWidth = (int) Math.ceil((screenWidth - gridSpacing * 3) / (double) 2);
        grid2FeatureImgHeight = (int) ((double) grid2FeatureImgWidth / (double) 16 * (double) 9);

        // Gallery cells are thumbnails with a caption under them. Their width comes from the
        // column arithmetic, and their height is measured from a sample cell.
        if (isPhotoGalleryBlock || isVideoGalleryBlock || isSavedVideos) { //3 columns in portrait / 4 columns in landscape

            gridNumOfColumns = isLandscape ? 4 : 3;
            gridPaddingLeft = gridPaddingRight = gridSpacing;

            // Both edges are padded, so the width loses columns + 1 gaps. In portrait with 1080
            // pixels: ceil((1080 - 108) / 3) = 324 wide, with a 4:3 height of 324 / 4 * 3 = 243.
            // Landscape uses 16:9 instead.
            gridCellImgWidth = (int) Math.ceil((screenWidth - gridSpacing * (gridNumOfColumns + 1)) / (double) gridNumOfColumns);
            gridCellImgHeight = isLandscape ? (int) ((double) gridCellImgWidth / (double) 16 * (double) 9) : (int) ((double) gridCellImgWidth / (double) 4 * (double) 3);

            grid2FeatureWidth = grid2FeatureImgWidth;
            grid2FeatureHeight = grid2FeatureImgHeight;

            // A placeholder item whose title is a single newline stands in for a two-line caption,
            // and the null image URL means no image is loaded. The measured height becomes the
            // fixed height of every gallery cell.
            ContentItem ci = new ContentItem();
            ci.setTitle("\n");
            ci.setPubDate(new Date());
            View gridCell = newsAdapter.getCellView(0, ci, null, gridCellImgWidth, gridCellImgHeight, null);
            gridCell.setLayoutParams(new ViewGroup.LayoutParams(gridCellImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // EXACTLY fixes the width at the cell width, so text wraps as it will on screen, while
            // UNSPECIFIED lets the cell report its full natural height.
            gridCell.measure(View.MeasureSpec.makeMeasureSpec(gridCellImgWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            gridCellWidth = gridCellImgWidth;
            gridCellHeight = gridCell.getMeasuredHeight();

        } else {

            // Tablet news grids also pad both edges. Their cells hold text under a 16:9 image, so
            // cell heights are measured rather than computed.
            if (isTablet) { //4 columns in landscape / 2 columns in portrait

                gridNumOfColumns = isLandscape ? 4 : 2;
                gridPaddingLeft = gridPaddingRight = gridSpacing;

                gridCellImgWidth = (int) Math.ceil((screenWidth - gridSpacing * (gridNumOfColumns + 1)) / (double) gridNumOfColumns);
                gridCellImgHeight = (int) ((double) gridCellImgWidth / (double) 16 * (double) 9);

                String ci_title = "";
                // Builds a title of maxLines - 1 newlines, which is maxLines lines of text. With a
                // maximum of 3, the loop runs for i = 1 and 2 and yields two newlines.
                for (int i = 1; i < getResources().getInteger(R.integer.tablet_news_cell_photo_centric_title_maxLines); i++) {
                    ci_title += "\n";
                }
                ContentItem ci = new ContentItem();
                ci.setTitle(ci_title);
                ci.setPubDate(new Date());

                // The same placeholder is measured twice: once at the two-item feature width for
                // the landscape feature row, and once at the normal cell width.
                View grid2FeatureCell = newsAdapter.getCellView(0, ci, null, grid2FeatureImgWidth, grid2FeatureImgHeight, null);
                grid2FeatureCell.setLayoutParams(new ViewGroup.LayoutParams(grid2FeatureImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                grid2FeatureCell.measure(View.MeasureSpec.makeMeasureSpec(grid2FeatureImgWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                View gridCell = newsAdapter.getCellView(0, ci, null, gridCellImgWidth, gridCellImgHeight, null);
                gridCell.setLayoutParams(new ViewGroup.LayoutParams(gridCellImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridCell.measure(View.MeasureSpec.makeMeasureSpec(gridCellImgWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                grid2FeatureWidth = grid2FeatureImgWidth;
                grid2FeatureHeight = grid2FeatureCell.getMeasuredHeight();

                gridCellWidth = gridCellImgWidth;
                gridCellHeight = gridCell.getMeasuredHeight();

            } else { //3 columns in landscape / 2 columns in portrait

                // Phone news grids have no side padding, so only columns - 1 gaps are removed.
                // Portrait with 1080 pixels gives ceil((1080 - 27) / 2) = 527 wide and a 4:3
                // height of 395, and cells are taken to be exactly their image size.
                gridNumOfColumns = isLandscape ? 3 : 2;
                gridPaddingRight = gridPaddingLeft = 0;

                gridCellImgWidth = (int) Math.ceil((screenWidth - gridSpacing * (gridNumOfColumns - 1)) / (double) gridNumOfColumns);
                gridCellImgHeight = (int) ((double) gridCellImgWidth / (double) 4 * (double) 3);

                grid2FeatureWidth = grid2FeatureImgWidth;
                grid2FeatureHeight = grid2FeatureImgHeight;

                gridCellWidth = gridCellImgWidth;
                gridCellHeight = gridCellImgHeight;

            }

        }

    }

    /**
     * Handles a failed request. A late callback after the fragment has been detached finds
     * getActivity null and is dropped.
     */
    @Override
    public void onContentFailed(VerveError error) {

        if (getActivity() != null) {

            // A failure while the load-more marker is last means a failed page fetch: the marker
            // is dropped silently, which ends paging, and the items already loaded stay. Any other
            // failure shows an error dialog.
            if (contentItems.size() > 0 && LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(contentItems.size() - 1).getExternalId())) {
                contentItems.remove(contentItems.size() - 1);
            } else {
                VerveUtils.showDialogOK(getActivity().getString(R.string.error_title), VerveUtils.getErrorString(error, getActivity()), getActivity());
            }

            // The adapter is attached on the first callback, successful or failed; later callbacks
            // find it already set and skip this.
            if (newsList.getAdapter() == null) {
                newsList.setAdapter(newsAdapter); //add adapter for first time.
            }
            // -1 is passed in place of an update time, whereas success passes lastUpdate.
            newsList.onRefreshComplete(-1);
            setContentShown(true);

            refreshView();

            // Cleared last, after the view is rebuilt, so a new request can start.
            isLoading = false;
        }

    }

    /**
     * Merges a page of results. A callback after the fragment has been detached finds getActivity
     * null and is ignored.
     */
    @Override
    public void onContentRecieved(ContentResponse response) {

        if (getActivity() != null) {
            // Drops a trailing load-more marker first. That way a later page is appended after the
            // real items, and the marker comes back only if the new page is full.
            if (contentItems.size() > 0 && LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(contentItems.size() - 1).getExternalId())) {
                contentItems.remove(contentItems.size() - 1);
            }

            // Page 0 replaces the whole list, as after a refresh; higher pages are appended.
            if (response.getPageNum() == 0) {
                contentItems = response.getItems();
            } else {
                contentItems.addAll(response.getItems());
            }

            // Responses with no update time, such as the search response built in refreshData, are
            // stamped with the current time.
            lastUpdate = response.getLastUpdate() == null ? new Date() : response.getLastUpdate();

            // Saved lists and search results are never paged. Other blocks get a marker only when
            // the page holds exactly 21 items, for example 21 items plus the marker makes 22
            // entries with the marker last.
            if (!isSavedNews && !isSavedVideos && !isSearchBlock && response.getItems().size() == ITEMS_PER_PAGE) {
                ContentItem loadMore = new ContentItem();
                loadMore.setExternalId(LOAD_MORE_ITEM_EXTERNAL_ID);
                contentItems.add(loadMore);
            }

            if (newsList.getAdapter() == null) {
                newsList.setAdapter(newsAdapter); //add adapter for first time.
            }
            // Ends any pull-to-refresh animation and hands the list the time of this content.
            newsList.onRefreshComplete(lastUpdate.getTime());
            setContentShown(true);

            refreshView();

            isLoading = false;

            // The first page counts as a page view; later pages only refresh the ad.
            if (response.getPageNum() == 0) VerveApplication.getInstance().reportPageView(response.getDisplayBlock(), null, false, ((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock());
            else ((NavigationActivity) getActivity()).refreshAd(true);
        }

    }

    /**
     * Rows are rebuilt by the adapter's overridden notifyDataSetChanged, so any change to
     * contentItems must be followed by this call.
     */
    public void refreshView() {
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * With pullToRefresh true the list stays visible, because the pull header already shows
     * progress; with false the view swaps to the full progress container.
     */
    public void refreshData(boolean pullToRefresh) {

        if (!isLoading) {

            isLoading = true;

            if (!pullToRefresh) setContentShown(false);

            // Search blocks never call the network. Their items are read from the application
            // object and passed straight to onContentRecieved on this same thread.
            if (isSearchBlock) {
                ContentResponse cr = new ContentResponse(displayBlock, VerveApplication.getInstance().getSearchContentItems(), null);
                onContentRecieved(cr);
            } else {  //make an API call to get the content
                // Always asks for page 0 with 21 items, so the response replaces the list.
                VerveApplication.getInstance().api_getContent(new ContentRequest(displayBlock, ITEMS_PER_PAGE, 0), this);
            }

        }
    }

    /**
     * Requests the next page when the loading row is drawn; isLoading makes repeated draws
     * harmless.
     */
    public void loadMoreData() {

        if (!isLoading) {

            isLoading = true;

            // The page index comes from the list size while the marker is still in it. After one
            // full page there are 22 entries and 22 / 21 = 1; after two there are 43 and 43 / 21 =
            // 2.
            int page = contentItems.size() / ITEMS_PER_PAGE;
            VerveApplication.getInstance().api_getContent(new ContentRequest(displayBlock, ITEMS_PER_PAGE, page), this);

        }
    }

    /**
     * Each holder is stored as the tag of the view it describes. The binders test the holder's
     * class to decide whether a given view can be reused for a given kind of cell.
     */
    class NewsViewCellNoImageHolder {
        public TextView textNewsDate;
        public StaticTextView textNews;
        public StaticTextView textNewsTitle;
        public View viewSponsored;
    }

    /**
     * imgURL remembers which URL was loaded into imgIcon, so rebinding the same item does not load
     * the image again.
     */
    class NewsViewCellHolder {
        public StaticTextView textNews;
        public ImageView imgIcon;
        public ImageView imgVideoOverlay;
        public String imgURL;
        public TextView textNewsDate;
        public View viewSponsored;
    }

    class NewsViewFeatureHolder {
        public StaticTextView textNews;
        public ImageView imgIcon;
        public ImageView imgVideoOverlay;
        public String imgURL;
        public TextView textNewsDate;
        public View viewSponsored;
    }

    /**
     * Holder for the thumbnail cells of gallery-style blocks. caption may be null when the
     * inflated layout has no title view.
     */
    class NewsViewCellThumbHolder {
        public ImageView imgIcon;
        public TextView caption;
        public ImageView imgVideoOverlay;
        public String imgURL;
    }

    /**
     * Row holders keep the cell views placed in a recycled row, so those views can be rebound
     * instead of inflated again; a null cell marks an empty slot.
     */
    class News2CellsHolder {
        public View cell0;
        public View cell1;
    }

    class News3CellsHolder {
        public View cell0;
        public View cell1;
        public View cell2;
    }

    class News4CellsHolder {
        public View cell0;
        public View cell1;
        public View cell2;
        public View cell3;
    }

    /**
     * Opens the details screen with the whole list and the clicked index, so the position must
     * still point at the same item in contentItems.
     */
    protected void onNewsItemClick(int position) {
        if (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(position).getExternalId())) {
            ((NavigationActivity) getActivity()).doOnlineSearch();
        } else {
            if (isPausedForDetailsScreen) {
                Logger.logDebug("Ignored double click on item");
            } else {
                // Cleared again in onVResume once this fragment comes back from pause, so any
                // further tap before then is ignored.
                isPausedForDetailsScreen = true;//prevents opening of screen on double tap

                Intent intent = DetailsActivity.createIntent(displayBlock, contentItems, position, getActivity());
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Asks for confirmation before removing a saved story or video; the dialog's title and message
     * follow isSavedVideos.
     */
    private void onDeleteNewsItem(final int position) {
        Logger.logDebug("Delete saved item: " + String.valueOf(position));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(isSavedVideos ? R.string.saved_videos : R.string.saved_stories);
        builder.setMessage(isSavedVideos ? R.string.are_you_sure_you_want_to_remove_this_video : R.string.are_you_sure_you_want_to_remove_this_article);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // On confirm, the item is unsaved through the API and removed locally by the
                // position captured when the cell was bound. The rows are then regrouped, so the
                // remaining positions shift to match.
                ContentItem item = contentItems.get(position);
                VerveApplication.getInstance().api_unsaveContent(item, isSavedVideos);
                contentItems.remove(position);
                refreshView();

            }
        });
        builder.show();
    }

    /**
     * An item counts as video only when the type of its first media item starts with "video/"; an
     * item with no media is not video.
     */
    private boolean isVideo(ContentItem item) {
        return ((item.getMediaItems().size() > 0) && (((MediaItem) item.getMediaItems().get(0)).getMediaType().startsWith("video/")));
    }

    /**
     * Adapter whose list positions are rows, not items. rowItems is rebuilt from contentItems on
     * every notifyDataSetChanged, and each row records the content index of its first cell plus
     * the sizes to lay it out with.
     */
    class NewsAdapter extends BaseAdapter {

        private List<RowItem<ContentItem>> rowItems;

        public NewsAdapter() {
            rowItems = new ArrayList<RowItem<ContentItem>>();
        }

        /**
         * Grouping tried at each position, in order: the marker gets a loading row, the first item
         * may become a feature row, and otherwise items are chunked by gridNumOfColumns. Each
         * chunk stops before a marker, so the marker always gets its own row. Example: a phone in
         * portrait with 21 items, a marker and an image on the first item gives a feature row, ten
         * 2-cell rows for items 1 to 20 and a loading row, 12 rows in all.
         */
        @Override
        public void notifyDataSetChanged() {
            rowItems.clear();

            Logger.logDebug("notifyDataSetChanged - generate rows for getView");

            List<ContentItem> cells;
            int i = 0;
            while (i < contentItems.size()) {
                if (LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i).getExternalId())) {
                    cells = new ArrayList<ContentItem>(1);
                    cells.add(contentItems.get(i));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_LOADING_CELL, cells, i, 0, 0, 0, 0));
                    i += cells.size();
                } else if ((i == 0) && enableFeatureLayout && !isLandscape && !isPhotoGalleryBlock && !isVideoGalleryBlock && !isSavedNews && !isSavedVideos && !isSearchBlock &&
                        !TextUtils.isEmpty(getCellImageURL(contentItems.get(i), grid1FeatureImgWidth, grid1FeatureImgHeight))) {
                    // A single full-width feature row for the first item. It is used only in
                    // portrait, for regular news blocks with the feature layout enabled and an
                    // image available at feature size.
                    cells = new ArrayList<ContentItem>(1);
                    cells.add(contentItems.get(i));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_FEATURE_CELL, cells, i, 0, 0, grid1FeatureImgWidth, grid1FeatureImgHeight));
                    i += cells.size();
                } else if ((i == 0) && enableFeatureLayout && isLandscape && isTablet && !isPhotoGalleryBlock && !isVideoGalleryBlock && !isSavedNews && !isSavedVideos && !isSearchBlock &&
                        !TextUtils.isEmpty(getCellImageURL(contentItems.get(i), grid2FeatureImgWidth, grid2FeatureImgHeight)) &&
                        ((i + 1 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 1).getExternalId())) ? !TextUtils.isEmpty(getCellImageURL(contentItems.get(i + 1), grid2FeatureImgWidth, grid2FeatureImgHeight)) : "noitem".length() > 0)) {
                    // On a tablet in landscape, the first two items form a feature row with grid2
                    // sizes, provided both have images. When there is no second regular item, the
                    // condition is met by the first item alone and the row holds one cell.
                    cells = new ArrayList<ContentItem>(2);
                    cells.add(contentItems.get(i));
                    if (i + 1 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 1).getExternalId())) cells.add(contentItems.get(i + 1));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_2_CELLS, cells, i, grid2FeatureWidth, grid2FeatureHeight, grid2FeatureImgWidth, grid2FeatureImgHeight));
                    i += cells.size();
                } else if (gridNumOfColumns == 2) {
                    // The next item is added unless it is past the end of the list or is the
                    // marker, which leaves the row short.
                    cells = new ArrayList<ContentItem>(2);
                    cells.add(contentItems.get(i));
                    if (i + 1 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 1).getExternalId())) cells.add(contentItems.get(i + 1));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_2_CELLS, cells, i, gridCellWidth, gridCellHeight, gridCellImgWidth, gridCellImgHeight));
                    i += cells.size();
                } else if (gridNumOfColumns == 3) {
                    cells = new ArrayList<ContentItem>(3);
                    cells.add(contentItems.get(i));
                    if (i + 1 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 1).getExternalId())) cells.add(contentItems.get(i + 1));
                    if (i + 2 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 2).getExternalId())) cells.add(contentItems.get(i + 2));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_3_CELLS, cells, i, gridCellWidth, gridCellHeight, gridCellImgWidth, gridCellImgHeight));
                    i += cells.size();
                } else if (gridNumOfColumns == 4) {
                    cells = new ArrayList<ContentItem>(4);
                    cells.add(contentItems.get(i));
                    if (i + 1 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 1).getExternalId())) cells.add(contentItems.get(i + 1));
                    if (i + 2 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 2).getExternalId())) cells.add(contentItems.get(i + 2));
                    if (i + 3 < contentItems.size() && !LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(i + 3).getExternalId())) cells.add(contentItems.get(i + 3));
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_4_CELLS, cells, i, gridCellWidth, gridCellHeight, gridCellImgWidth, gridCellImgHeight));
                    i += cells.size();
                }
            }

            // The base call tells the list to redraw with the new row count.
            super.notifyDataSetChanged();
        }

        /**
         * Counts rows, not items; the list view never sees contentItems directly.
         */
        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        /**
         * The row index doubles as the id, so ids change whenever the rows are regrouped.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows themselves are never clickable; taps go to the listeners set on each cell view.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Returns null when the item is null or has no thumbnail media, so a missing slot and an
         * imageless item both count as having no image. Otherwise it asks VerveUtils for a
         * thumbnail URL at the given size.
         */
        private String getCellImageURL(ContentItem item, int width, int height) {
            String s = null;
            if (item != null) {
                MediaItem media = VerveUtils.getMediaItemWithThumbUrl(item);
                if (media != null) s = VerveUtils.getThumbUrl(media, width, height, true);
            }
            return s;
        }

        /**
         * Dispatches on the row type chosen in notifyDataSetChanged. The convertView may come from
         * a row of another type, which each builder detects by the class of its tag.
         */
        @Override
        public View getView(int rowPosition, View convertView, ViewGroup parent) {
            RowItem<ContentItem> rowItem = rowItems.get(rowPosition);

            View rowView = null;

            switch (rowItem.getRowType()) {
                case ROW_WITH_2_CELLS: {
                    rowView = get2CellsView(rowPosition, rowItem, convertView);
                    break;
                }
                case ROW_WITH_3_CELLS: {
                    rowView = get3CellsView(rowPosition, rowItem, convertView);
                    break;
                }
                case ROW_WITH_4_CELLS: {
                    rowView = get4CellsView(rowPosition, rowItem, convertView);
                    break;
                }
                case ROW_WITH_FEATURE_CELL: {
                    // Feature rows bind their single item with its content position, which the
                    // click handler needs.
                    rowView = getFeatureCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), convertView);
                    break;
                }
                case ROW_WITH_LOADING_CELL: {
                    // Drawing the loading row is what triggers the next page request. The progress
                    // row is inflated anew on every draw rather than recycled.
                    loadMoreData();
                    rowView = getActivity().getLayoutInflater().inflate(R.layout.news_row_progress, null);
                    break;
                }
                default: {
                    // Any other row type gets an empty placeholder view.
                    rowView = new View(getActivity());
                    break;
                }
            }

            return rowView;
        }

        /**
         * Lays out up to two cells in a RelativeLayout, aligned left and right. In a recycled row,
         * a child is kept when its holder class matches the new cell kind and is swapped
         * otherwise.
         */
        public View get2CellsView(int rowPosition, RowItem<ContentItem> rowItem, View convertView) {
            int pos0 = rowItem.getCellPosAt(0);
            int pos1 = rowItem.getCellPosAt(1);

            ContentItem item0 = rowItem.getCellAt(0);
            ContentItem item1 = rowItem.getCellAt(1);

            Logger.logDebug("getView - row:" + rowPosition + " - pos0:" + pos0 + " & pos1:" + pos1);

            int imgWidth = rowItem.getImgWidth();
            int imgHeight = rowItem.getImgHeight();
            int cellWidth = rowItem.getCellWidth();
            int cellHeight = rowItem.getCellHeight();

            String item0ImageURL = getCellImageURL(item0, imgWidth, imgHeight);
            String item1ImageURL = getCellImageURL(item1, imgWidth, imgHeight);
            boolean hasItem0Image = (item0ImageURL != null && item0ImageURL.length() > 0);
            boolean hasItem1Image = (item1ImageURL != null && item1ImageURL.length() > 0);

            // When a tablet row has no images at all, its cells take the shorter no-photo row
            // height from resources instead of the measured one.
            if (isTablet && !hasItem0Image && !hasItem1Image) {
                cellHeight = (int) getResources().getDimensionPixelSize(R.dimen.tablet_news_cell_no_photo_row_height);
            }

            // A row can be reused only if this method built it, which its News2CellsHolder tag
            // shows.
            if (convertView != null && (convertView.getTag() instanceof News2CellsHolder)) {
                News2CellsHolder holder = (News2CellsHolder) convertView.getTag();
                // Passing the old cell as convertView lets the cell builder rebind it in place
                // when its holder type fits, or inflate a new one when it doesn't. A slot whose
                // position is not above zero is left null.
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, holder.cell0) : getCellNoImageView(pos0, item0, holder.cell0);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, holder.cell1) : getCellNoImageView(pos1, item1, holder.cell1)) : null;

                // Comparing the tag class of the child now at index 0 with the new cell's tag
                // class shows whether the builder kept the old view; if it didn't, the new view
                // replaces it at the same index.
                convertView.setTag(holder);

                //check classes

                if (((RelativeLayout) convertView).getChildAt(0).getTag().getClass() != holder.cell0.getTag().getClass()) {
                    ((RelativeLayout) convertView).removeViewAt(0);
                    ((RelativeLayout) convertView).addView(holder.cell0, 0);
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    Logger.logDebug("getView - cell0 replaced");

                } else {
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    Logger.logDebug("getView - cell0 recycled");

                }

                // An empty second slot removes the leftover second child, so the row shows only
                // one cell.
                if (((RelativeLayout) convertView).getChildCount() == 2 && holder.cell1 == null) {
                    ((RelativeLayout) convertView).removeViewAt(1);

                    Logger.logDebug("getView - cell1 removed");

                }

                // A second cell is swapped in if its kind changed, resized and re-aligned if it
                // was reused, or added when the recycled row had only one child.
                if (holder.cell1 != null) {
                    if (((RelativeLayout) convertView).getChildCount() == 2) {
                        if (((RelativeLayout) convertView).getChildAt(1).getTag().getClass() != holder.cell1.getTag().getClass()) {
                            ((RelativeLayout) convertView).removeViewAt(1);
                            ((RelativeLayout) convertView).addView(holder.cell1, 1);
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            Logger.logDebug("getView - cell1 replaced");

                        } else {
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            Logger.logDebug("getView - cell1 recycled");

                        }
                    } else {
                        ((RelativeLayout) convertView).addView(holder.cell1, 1);
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        Logger.logDebug("getView - cell1 added");

                    }
                }

            } else {
                // A new row is padded at the top by one grid spacing and at the sides by the
                // block's padding, so rows are separated vertically by the gap.
                News2CellsHolder holder = new News2CellsHolder();
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos0, item0, null);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos1, item1, null)) : null;

                convertView = new RelativeLayout(getActivity());
                convertView.setPadding(NewsPhotoCentricFragment.this.gridPaddingLeft, NewsPhotoCentricFragment.this.gridSpacing, NewsPhotoCentricFragment.this.gridPaddingRight, 0);
                // Adding a cell view to the RelativeLayout gives it RelativeLayout.LayoutParams,
                // which is what makes the casts below valid.
                convertView.setTag(holder);

                ((RelativeLayout) convertView).addView(holder.cell0, 0);
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                Logger.logDebug("getView - cell0 added");

                if (holder.cell1 != null) {

                    ((RelativeLayout) convertView).addView(holder.cell1, 1);
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    Logger.logDebug("getView - cell1 added");

                }

            }

            return convertView;
        }

        /**
         * Same recycling scheme as the two-cell row, with the middle cell centred horizontally and
         * the third aligned right.
         */
        public View get3CellsView(int rowPosition, RowItem<ContentItem> rowItem, View convertView) {
            int pos0 = rowItem.getCellPosAt(0);
            int pos1 = rowItem.getCellPosAt(1);
            int pos2 = rowItem.getCellPosAt(2);

            ContentItem item0 = rowItem.getCellAt(0);
            ContentItem item1 = rowItem.getCellAt(1);
            ContentItem item2 = rowItem.getCellAt(2);

            Logger.logDebug("getView - row:" + rowPosition + " - pos0:" + pos0 + " & pos1:" + pos1 + " & pos2:" + pos2);

            int imgWidth = rowItem.getImgWidth();
            int imgHeight = rowItem.getImgHeight();
            int cellWidth = rowItem.getCellWidth();
            int cellHeight = rowItem.getCellHeight();

            String item0ImageURL = getCellImageURL(item0, imgWidth, imgHeight);
            String item1ImageURL = getCellImageURL(item1, imgWidth, imgHeight);
            String item2ImageURL = getCellImageURL(item2, imgWidth, imgHeight);
            boolean hasItem0Image = (item0ImageURL != null && item0ImageURL.length() > 0);
            boolean hasItem1Image = (item1ImageURL != null && item1ImageURL.length() > 0);
            boolean hasItem2Image = (item2ImageURL != null && item2ImageURL.length() > 0);

            if (isTablet && !hasItem0Image && !hasItem1Image && !hasItem2Image) {
                cellHeight = (int) getResources().getDimensionPixelSize(R.dimen.tablet_news_cell_no_photo_row_height);
            }

            if (convertView != null && (convertView.getTag() instanceof News3CellsHolder)) {
                News3CellsHolder holder = (News3CellsHolder) convertView.getTag();
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, holder.cell0) : getCellNoImageView(pos0, item0, holder.cell0);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, holder.cell1) : getCellNoImageView(pos1, item1, holder.cell1)) : null;
                holder.cell2 = (pos2 > 0) ? (hasItem2Image ? getCellView(pos2, item2, item2ImageURL, imgWidth, imgHeight, holder.cell2) : getCellNoImageView(pos2, item2, holder.cell2)) : null;

                convertView.setTag(holder);

                //check classes
                if (((RelativeLayout) convertView).getChildAt(0).getTag().getClass() != holder.cell0.getTag().getClass()) {
                    ((RelativeLayout) convertView).removeViewAt(0);
                    ((RelativeLayout) convertView).addView(holder.cell0, 0);
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    Logger.logDebug("getView - cell0 replaced");

                } else {
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    Logger.logDebug("getView - cell0 recycled");

                }

                // Removals start from the highest index, so lower indexes stay valid. A
                // three-child row reused for a single item first drops child 2, leaving two
                // children, then drops child 1.
                if (((RelativeLayout) convertView).getChildCount() == 3 && holder.cell2 == null) {
                    ((RelativeLayout) convertView).removeViewAt(2);

                    Logger.logDebug("getView - cell2 removed");

                }

                if (((RelativeLayout) convertView).getChildCount() == 2 && holder.cell1 == null) {
                    ((RelativeLayout) convertView).removeViewAt(1);

                    Logger.logDebug("getView - cell1 removed");

                }

                if (holder.cell1 != null) {
                    // The test is >= 2 rather than == 2 because a third child may still be present
                    // at this point.
                    if (((RelativeLayout) convertView).getChildCount() >= 2) {
                        if (((RelativeLayout) convertView).getChildAt(1).getTag().getClass() != holder.cell1.getTag().getClass()) {
                            ((RelativeLayout) convertView).removeViewAt(1);
                            ((RelativeLayout) convertView).addView(holder.cell1, 1);
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

                            Logger.logDebug("getView - cell1 replaced");

                        } else {
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

                            Logger.logDebug("getView - cell1 recycled");

                        }
                    } else {
                        ((RelativeLayout) convertView).addView(holder.cell1, 1);
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                        ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

                        Logger.logDebug("getView - cell1 added");

                    }
                }

                if (holder.cell2 != null) {
                    if (((RelativeLayout) convertView).getChildCount() == 3) {
                        if (((RelativeLayout) convertView).getChildAt(2).getTag().getClass() != holder.cell2.getTag().getClass()) {
                            ((RelativeLayout) convertView).removeViewAt(2);
                            ((RelativeLayout) convertView).addView(holder.cell2, 2);
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            Logger.logDebug("getView - cell2 replaced");

                        } else {
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                            ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            Logger.logDebug("getView - cell2 recycled");

                        }
                    } else {
                        ((RelativeLayout) convertView).addView(holder.cell2, 2);
                        ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                        ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                        ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        Logger.logDebug("getView - cell2 added");

                    }
                }

            } else {
                News3CellsHolder holder = new News3CellsHolder();
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos0, item0, null);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos1, item1, null)) : null;
                holder.cell2 = (pos2 > 0) ? (hasItem2Image ? getCellView(pos2, item2, item2ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos2, item2, null)) : null;

                // Three cells rely on the width arithmetic in calcGridCellImageSize for their
                // gaps. With 1080 pixels, spacing 27 and 324-wide cells, the left cell spans 27 to
                // 351, the centred one 378 to 702 and the right one 729 to 1053, leaving 27
                // between each.
                convertView = new RelativeLayout(getActivity());
                convertView.setPadding(NewsPhotoCentricFragment.this.gridPaddingLeft, NewsPhotoCentricFragment.this.gridSpacing, NewsPhotoCentricFragment.this.gridPaddingRight, 0);
                convertView.setTag(holder);

                ((RelativeLayout) convertView).addView(holder.cell0, 0);
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                ((RelativeLayout.LayoutParams) holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                Logger.logDebug("getView - cell0 added");

                if (holder.cell1 != null) {

                    ((RelativeLayout) convertView).addView(holder.cell1, 1);
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

                    Logger.logDebug("getView - cell1 added");

                }

                if (holder.cell2 != null) {

                    ((RelativeLayout) convertView).addView(holder.cell2, 2);
                    ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                    ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                    ((RelativeLayout.LayoutParams) holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    Logger.logDebug("getView - cell2 added");

                }

            }

            return convertView;
        }

        /**
         * Four-cell rows use a horizontal LinearLayout instead. Cells are placed in sequence, with
         * a left margin of one spacing on every cell after the first.
         */
        public View get4CellsView(int rowPosition, RowItem<ContentItem> rowItem, View convertView) {
            int pos0 = rowItem.getCellPosAt(0);
            int pos1 = rowItem.getCellPosAt(1);
            int pos2 = rowItem.getCellPosAt(2);
            int pos3 = rowItem.getCellPosAt(3);

            ContentItem item0 = rowItem.getCellAt(0);
            ContentItem item1 = rowItem.getCellAt(1);
            ContentItem item2 = rowItem.getCellAt(2);
            ContentItem item3 = rowItem.getCellAt(3);

            Logger.logDebug("getView - row:" + rowPosition + " - pos0:" + pos0 + " & pos1:" + pos1 + " & pos2:" + pos2 + " & pos3:" + pos3);

            int imgWidth = rowItem.getImgWidth();
            int imgHeight = rowItem.getImgHeight();
            int cellWidth = rowItem.getCellWidth();
            int cellHeight = rowItem.getCellHeight();

            String item0ImageURL = getCellImageURL(item0, imgWidth, imgHeight);
            String item1ImageURL = getCellImageURL(item1, imgWidth, imgHeight);
            String item2ImageURL = getCellImageURL(item2, imgWidth, imgHeight);
            String item3ImageURL = getCellImageURL(item3, imgWidth, imgHeight);
            boolean hasItem0Image = (item0ImageURL != null && item0ImageURL.length() > 0);
            boolean hasItem1Image = (item1ImageURL != null && item1ImageURL.length() > 0);
            boolean hasItem2Image = (item2ImageURL != null && item2ImageURL.length() > 0);
            boolean hasItem3Image = (item3ImageURL != null && item3ImageURL.length() > 0);

            if (isTablet && !hasItem0Image && !hasItem1Image && !hasItem2Image && !hasItem3Image) {
                cellHeight = (int) getResources().getDimensionPixelSize(R.dimen.tablet_news_cell_no_photo_row_height);
            }

            if (convertView != null && (convertView.getTag() instanceof News4CellsHolder)) {
                News4CellsHolder holder = (News4CellsHolder) convertView.getTag();
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, holder.cell0) : getCellNoImageView(pos0, item0, holder.cell0);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, holder.cell1) : getCellNoImageView(pos1, item1, holder.cell1)) : null;
                holder.cell2 = (pos2 > 0) ? (hasItem2Image ? getCellView(pos2, item2, item2ImageURL, imgWidth, imgHeight, holder.cell2) : getCellNoImageView(pos2, item2, holder.cell2)) : null;
                holder.cell3 = (pos3 > 0) ? (hasItem3Image ? getCellView(pos3, item3, item3ImageURL, imgWidth, imgHeight, holder.cell3) : getCellNoImageView(pos3, item3, holder.cell3)) : null;

                convertView.setTag(holder);

                //check classes
                if (((LinearLayout) convertView).getChildAt(0).getTag().getClass() != holder.cell0.getTag().getClass()) {
                    ((LinearLayout) convertView).removeViewAt(0);
                    ((LinearLayout) convertView).addView(holder.cell0, 0);
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).setMargins(0, 0, 0, 0);

                    Logger.logDebug("getView - cell0 replaced");

                } else {
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                    ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).setMargins(0, 0, 0, 0);

                    Logger.logDebug("getView - cell0 recycled");

                }

                // Trailing empty slots are removed from the end downward. A four-child row reused
                // for a single item passes all three checks and ends with one child.
                if (((LinearLayout) convertView).getChildCount() == 4 && holder.cell3 == null) {
                    ((LinearLayout) convertView).removeViewAt(3);

                    Logger.logDebug("getView - cell3 removed");

                }

                if (((LinearLayout) convertView).getChildCount() == 3 && holder.cell2 == null) {
                    ((LinearLayout) convertView).removeViewAt(2);

                    Logger.logDebug("getView - cell2 removed");

                }

                if (((LinearLayout) convertView).getChildCount() == 2 && holder.cell1 == null) {
                    ((LinearLayout) convertView).removeViewAt(1);

                    Logger.logDebug("getView - cell1 removed");

                }

                if (holder.cell1 != null) {
                    if (((LinearLayout) convertView).getChildCount() >= 2) {
                        if (((LinearLayout) convertView).getChildAt(1).getTag().getClass() != holder.cell1.getTag().getClass()) {
                            ((LinearLayout) convertView).removeViewAt(1);
                            ((LinearLayout) convertView).addView(holder.cell1, 1);
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell1 replaced");

                        } else {
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell1 recycled");

                        }
                    } else {
                        ((LinearLayout) convertView).addView(holder.cell1, 1);
                        ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                        ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                        ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                        Logger.logDebug("getView - cell1 added");

                    }
                }

                if (holder.cell2 != null) {
                    if (((LinearLayout) convertView).getChildCount() >= 3) {
                        if (((LinearLayout) convertView).getChildAt(2).getTag().getClass() != holder.cell2.getTag().getClass()) {
                            ((LinearLayout) convertView).removeViewAt(2);
                            ((LinearLayout) convertView).addView(holder.cell2, 2);
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell2 replaced");

                        } else {
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell2 recycled");

                        }
                    } else {
                        ((LinearLayout) convertView).addView(holder.cell2, 2);
                        ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                        ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                        ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                        Logger.logDebug("getView - cell2 added");

                    }
                }

                if (holder.cell3 != null) {
                    if (((LinearLayout) convertView).getChildCount() == 4) {
                        if (((LinearLayout) convertView).getChildAt(3).getTag().getClass() != holder.cell3.getTag().getClass()) {
                            ((LinearLayout) convertView).removeViewAt(3);
                            ((LinearLayout) convertView).addView(holder.cell3, 3);
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell3 replaced");

                        } else {
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).width = cellWidth;
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).height = cellHeight;
                            ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                            Logger.logDebug("getView - cell3 recycled");

                        }
                    } else {
                        ((LinearLayout) convertView).addView(holder.cell3, 3);
                        ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).width = cellWidth;
                        ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).height = cellHeight;
                        ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                        Logger.logDebug("getView - cell3 added");

                    }
                }

            } else {
                News4CellsHolder holder = new News4CellsHolder();
                holder.cell0 = hasItem0Image ? getCellView(pos0, item0, item0ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos0, item0, null);
                holder.cell1 = (pos1 > 0) ? (hasItem1Image ? getCellView(pos1, item1, item1ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos1, item1, null)) : null;
                holder.cell2 = (pos2 > 0) ? (hasItem2Image ? getCellView(pos2, item2, item2ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos2, item2, null)) : null;
                holder.cell3 = (pos3 > 0) ? (hasItem3Image ? getCellView(pos3, item3, item3ImageURL, imgWidth, imgHeight, null) : getCellNoImageView(pos3, item3, null)) : null;

                // Children added to the LinearLayout get LinearLayout.LayoutParams, which the
                // casts and setMargins calls below depend on.
                convertView = new LinearLayout(getActivity());
                convertView.setPadding(NewsPhotoCentricFragment.this.gridPaddingLeft, NewsPhotoCentricFragment.this.gridSpacing, NewsPhotoCentricFragment.this.gridPaddingRight, 0);
                convertView.setTag(holder);

                ((LinearLayout) convertView).addView(holder.cell0, 0);
                ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).width = cellWidth;
                ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).height = cellHeight;
                ((LinearLayout.LayoutParams) holder.cell0.getLayoutParams()).setMargins(0, 0, 0, 0);

                Logger.logDebug("getView - cell0 added");

                if (holder.cell1 != null) {
                    ((LinearLayout) convertView).addView(holder.cell1, 1);
                    ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).width = cellWidth;
                    ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).height = cellHeight;
                    ((LinearLayout.LayoutParams) holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                    Logger.logDebug("getView - cell1 added");

                }

                if (holder.cell2 != null) {
                    ((LinearLayout) convertView).addView(holder.cell2, 2);
                    ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).width = cellWidth;
                    ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).height = cellHeight;
                    ((LinearLayout.LayoutParams) holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                    Logger.logDebug("getView - cell2 added");

                }

                if (holder.cell3 != null) {
                    ((LinearLayout) convertView).addView(holder.cell3, 3);
                    ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).width = cellWidth;
                    ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).height = cellHeight;
                    ((LinearLayout.LayoutParams) holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);

                    Logger.logDebug("getView - cell3 added");

                }

            }

            return convertView;
        }

        /**
         * Binds the full-width feature row. The image view is always sized to the grid1
         * dimensions, whichever of the tablet or phone layouts was inflated.
         */
        public View getFeatureCellView(final int position, ContentItem item, View convertView) {
            NewsViewFeatureHolder holder;
            if (convertView != null && (convertView.getTag() instanceof NewsViewFeatureHolder)) {
                holder = (NewsViewFeatureHolder) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater().inflate(isTablet ? R.layout.tablet_news_row_feature_img : R.layout.news_row_feature_img, null);

                holder = new NewsViewFeatureHolder();
                holder.textNews = (StaticTextView) convertView.findViewById(R.id.textNews);
                holder.textNewsDate = (TextView) convertView.findViewById(R.id.textNewsDate);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.imgVideoOverlay = (ImageView) convertView.findViewById(R.id.imgVideoOverlay);
                holder.viewSponsored = convertView.findViewById(R.id.textNewsSponsored);

                convertView.setTag(holder);
            }

            holder.textNews.setText(item.getTitle());
            // With dates disabled, the text is emptied and the date view hidden.
            holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
            holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams params = holder.imgIcon.getLayoutParams();
            params.width = grid1FeatureImgWidth;
            params.height = grid1FeatureImgHeight;
            holder.imgIcon.setLayoutParams(params);
            holder.imgVideoOverlay.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
            holder.viewSponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);

            String imageURL = null;
            MediaItem media = VerveUtils.getMediaItemWithThumbUrl(item);
            if (media != null) {

                // Tall media are requested by height alone and fitted inside the 16:9 box, so
                // nothing is cropped. Wide or square media are requested at the full box size and
                // cropped to fill it.
                boolean isPortrait = media.getHeight() > media.getWidth();
                if (isPortrait) {
                    imageURL = VerveUtils.getThumbUrl(media, 0, grid1FeatureImgHeight, false);
                    holder.imgIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageURL = VerveUtils.getThumbUrl(media, grid1FeatureImgWidth, grid1FeatureImgHeight, true);
                    holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }

            // The image is reloaded only when the view has no drawable yet or the URL differs, so
            // rebinding the same item keeps its loaded image. A null or empty URL leaves the image
            // view blank.
            if (holder.imgIcon.getDrawable() == null || holder.imgURL == null || !holder.imgURL.equals(imageURL)) {
                holder.imgIcon.setImageDrawable(null); // clear the previous image of a reused view
                holder.imgURL = imageURL;
                if (imageURL != null && imageURL.length() != 0) ImageLoader.getInstance().setImage(holder.imgIcon, imageURL);
            }

            // Listeners are set on every bind, because a recycled view may now stand for a
            // different position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNewsItemClick(position);
                }
            });

            // Long-press deletion is offered only in saved stories and saved videos.
            if (isSavedNews || isSavedVideos) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        onDeleteNewsItem(position);

                        return true;
                    }

                });
            }
            return convertView;
        }

        /**
         * Gallery-style blocks delegate to thumbnail cells. Other blocks bind a photo-centric news
         * cell whose image view is sized to the row's image dimensions.
         */
        public View getCellView(final int position, ContentItem item, String imageURL, int imgWidth, int imgHeight, View convertView) {
            View view;
            if (isPhotoGalleryBlock || isVideoGalleryBlock || isSavedVideos) view = getCellThumbView(position, item, imageURL, imgWidth, imgHeight, convertView);
            else {
                NewsViewCellHolder holder;
                if (convertView != null && (convertView.getTag() instanceof NewsViewCellHolder)) {
                    holder = (NewsViewCellHolder) convertView.getTag();
                } else {
                    // The layout depends on isTablet. calcGridCellImageSize measured its heights
                    // through this same call, so the measured and displayed cells share a layout.
                    convertView = getActivity().getLayoutInflater().inflate(isTablet ? R.layout.tablet_news_cell_photo_centric : R.layout.news_cell_photo_centric, null);
                    holder = new NewsViewCellHolder();
                    holder.textNews = (StaticTextView) convertView.findViewById(R.id.textNews);
                    holder.textNewsDate = (TextView) convertView.findViewById(R.id.textNewsDate);
                    holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                    holder.imgVideoOverlay = (ImageView) convertView.findViewById(R.id.imgVideoOverlay);
                    holder.viewSponsored = convertView.findViewById(R.id.textNewsSponsored);

                    convertView.setTag(holder);
                }

                holder.textNews.setText(item.getTitle());
                holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
                holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);
                ViewGroup.LayoutParams params = holder.imgIcon.getLayoutParams();
                params.width = imgWidth;
                params.height = imgHeight;
                holder.imgIcon.setLayoutParams(params);
                holder.imgVideoOverlay.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
                holder.viewSponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);

                if (holder.imgIcon.getDrawable() == null || holder.imgURL == null || !holder.imgURL.equals(imageURL)) {
                    holder.imgIcon.setImageDrawable(null);
                    holder.imgURL = imageURL;
                    if (imageURL != null && imageURL.length() != 0) ImageLoader.getInstance().setImage(holder.imgIcon, imageURL);
                }

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onNewsItemClick(position);
                        }
                });

                if (isSavedNews || isSavedVideos) {
                    convertView.setOnLongClickListener(new View.OnLongClickListener() {

                       @Override
                        public boolean onLongClick(View v) {
                            onDeleteNewsItem(position);

                            return true;
                        }

                    });
                }

                view = convertView;
            }
            return view;
        }

        /**
         * Binds a gallery thumbnail. Photo galleries use the plain body as the caption and other
         * blocks use the title; a null or empty caption becomes empty text.
         */
        public View getCellThumbView(final int position, ContentItem item, String imageURL, int imgWidth, int imgHeight, View convertView) {
            NewsViewCellThumbHolder holder;
            if (convertView != null && (convertView.getTag() instanceof NewsViewCellThumbHolder)) {
                holder = (NewsViewCellThumbHolder) convertView.getTag();
            } else {
                // Gallery cells measured in calcGridCellImageSize come from this same inflation,
                // so a change to these layouts changes the fixed cell height.
                convertView = getActivity().getLayoutInflater().inflate(isTablet ? R.layout.tablet_gallery_thumbs_image : R.layout.gallery_thumbs_image, null);

                holder = new NewsViewCellThumbHolder();
                holder.caption = (TextView) convertView.findViewById(R.id.title);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.thumbImage);
                holder.imgVideoOverlay = (ImageView) convertView.findViewById(R.id.imgVideoOverlay);

                convertView.setTag(holder);
            }
            String caption;
            // The caption is skipped when the inflated layout has no title view.
            if (holder.caption != null) {
                caption = (isPhotoGalleryBlock) ? item.getPlainBody() : item.getTitle();
                holder.caption.setText((caption != null && caption.length() > 0) ? caption : "");
            }

            ViewGroup.LayoutParams params = holder.imgIcon.getLayoutParams();
            params.width = imgWidth;
            params.height = imgHeight;
            holder.imgIcon.setLayoutParams(params);
            // The video overlay follows the block type, not the item, so every thumbnail in a
            // video gallery or in saved videos shows it.
            holder.imgVideoOverlay.setVisibility((isVideoGalleryBlock || isSavedVideos) ? View.VISIBLE : View.GONE);

            if (holder.imgIcon.getDrawable() == null || holder.imgURL == null || !holder.imgURL.equals(imageURL)) {
                holder.imgIcon.setImageDrawable(null); // clear the previous image of a reused view
                holder.imgURL = imageURL;
                if (imageURL != null && imageURL.length() != 0) ImageLoader.getInstance().setImage(holder.imgIcon, imageURL);
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNewsItemClick(position);
                }
            });

            // Of the blocks drawn with thumbnails, only saved videos is a saved list, so it alone
            // allows long-press removal here.
            if (isSavedVideos) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        onDeleteNewsItem(position);

                        return true;
                    }

                });
            }

            return convertView;
        }

        /**
         * Binds a text-only cell for an item with no thumbnail. The search-more item shows the
         * search prompt instead of its own title and date.
         */
        public View getCellNoImageView(final int position, ContentItem item, View convertView) {
            NewsViewCellNoImageHolder holder;
            if (convertView != null && (convertView.getTag() instanceof NewsViewCellNoImageHolder)) {
                holder = (NewsViewCellNoImageHolder) convertView.getTag();
            } else {
                // Tablet and phone layouts use their fields differently, as the branches below
                // show.
                convertView = getActivity().getLayoutInflater().inflate(isTablet ? R.layout.tablet_news_cell_no_photo : R.layout.news_cell_no_photo, null);

                holder = new NewsViewCellNoImageHolder();
                holder.textNewsDate = (TextView) convertView.findViewById(R.id.textNewsDate);
                holder.textNewsTitle = (StaticTextView) convertView.findViewById(R.id.textNewsTitle);
                holder.textNews = (StaticTextView) convertView.findViewById(R.id.textNews);
                holder.viewSponsored = convertView.findViewById(R.id.textNewsSponsored);

                convertView.setTag(holder);
            }

            holder.viewSponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);

            // On tablets the prompt goes in the date line and the body text is never set. On
            // phones the date is blank and the prompt fills the body.
            if (isTablet) {
                if (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(item.getExternalId())) {
                    holder.textNewsTitle.setText(getResources().getString(R.string.search));
                    holder.textNewsDate.setText(getResources().getString(R.string.continue_searching_online_));
                    holder.textNewsDate.setVisibility(View.VISIBLE);
                } else {
                    holder.textNewsTitle.setText(item.getTitle());
                    holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
                    holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);
                }
            } else {
                if (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(item.getExternalId())) {
                    holder.textNewsDate.setText("");
                    holder.textNewsDate.setVisibility(View.VISIBLE);
                    holder.textNewsTitle.setText(getResources().getString(R.string.search));
                    holder.textNews.setText(getResources().getString(R.string.continue_searching_online_));
                } else {
                    holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
                    holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);
                    holder.textNewsTitle.setText(item.getTitle());
                    holder.textNews.setText(item.getPlainBody());
                }
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNewsItemClick(position);
                }
            });

            if (isSavedNews || isSavedVideos) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        onDeleteNewsItem(position);

                        return true;
                    }
                });
            }

            return convertView;

        }

    }

    /**
     * Runs when connectivity changes. Saved lists and search results never reload here, since
     * their content does not come from this network request.
     */
    @Override
    public void onNetworkStatusChanged(boolean isConnected) {

        //reload only regular news blocks, and only when the data is older than the update period
        if (isConnected && !(isSavedNews || isSavedVideos || isSearchBlock)) {

            // Example: content loaded 45 seconds ago gives a delta of 45000 ms, below 60000, so
            // nothing reloads; at 60 seconds or more it does.
            Date current = new Date();
            long delta = current.getTime() - lastUpdate.getTime();

            if (delta >= UPDATE_DATA_PERIOD) {
                // A visible list refreshes in place behind the pull-to-refresh header; otherwise
                // the full progress view is used.
                if (newsList.getVisibility() == View.VISIBLE) {
                    newsList.setRefreshing();
                    refreshData(true);
                } else {
                    refreshData(false);
                }

                Logger.logDebug("Network status changed - refresh data.");
            } else {
                Logger.logDebug("Network status changed - content is up-to-date - no need to refresh data.");
            }
        }

    }

}
