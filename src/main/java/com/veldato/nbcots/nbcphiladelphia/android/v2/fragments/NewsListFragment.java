/*
 * Shows a paged list of content items for the display block supplied by the hosting
 * NavigationActivity, loading pages through the content API and handling results and failures in
 * the ContentListener callbacks. refreshData (page 0) and loadMoreData (later pages) each set
 * isLoading, so only one request runs at a time, and onContentRecieved or onContentFailed clears
 * it. When a full page arrives, a sentinel item with the load-more external id is appended, and
 * whichever adapter renders that sentinel calls loadMoreData, so reaching the end of the list
 * fetches the next page. Phones use one adapter over contentItems with an optional wide feature
 * row, while tablets regroup contentItems into RowItem rows of one cell (portrait) or two cells
 * (landscape) each time notifyDataSetChanged runs. Loaded items survive rotation through a
 * response cached on the application object in onVSaveInstanceState and consumed once in
 * onVResume.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
 * Every adapter reads contentItems and the mode flags below directly, so onVCreateView must set
 * them before the list renders.
 */
public class NewsListFragment extends VerveFragment implements ContentListener {
    private DisplayBlock displayBlock;
    /**
     * Time of the data now shown. onVResume compares it with saved-list change times, and
     * onNetworkStatusChanged compares it with UPDATE_DATA_PERIOD. It is set to now at creation, so
     * a network change within the first minute causes no reload.
     */
    private Date lastUpdate;
    /**
     * 60 × 1000 = 60,000 ms, which is one minute.
     */
    private static long UPDATE_DATA_PERIOD = 60*1000;

    /**
     * Shared backing list for all adapters. After a full page it ends with the load-more sentinel,
     * which is not a real story.
     */
    private List<ContentItem> contentItems;
    /**
     * External id of the sentinel appended after a full page. It is rendered as a progress row,
     * never as a story, and is removed before the next page is merged.
     */
    private static final String LOAD_MORE_ITEM_EXTERNID = "loadMore";
    /**
     * Items carrying this external id open online search when tapped and render as a search prompt
     * instead of a story.
     */
    private static final String SEARCH_MORE_ITEM_EXTERNID = "searchMore";
    /**
     * Used both as the request page size and as the full-page test. A response with exactly 21
     * items gets a sentinel; a shorter one ends paging.
     */
    private static int ITEMS_PER_PAGE = 21;
    private View progressContainer;
    private View listContainer;
    private PullToRefreshListView newsList;
    private BaseAdapter newsAdapter;
    private int tabletGridCellImgWidth;
    private int tabletGridCellImgHeight;
    private int tabletGridCellWidth;
    private int tabletGridCellHeight;
    private int tabletGridSpacing;
    /**
     * Single-request guard checked by refreshData and loadMoreData; cleared at the end of both
     * callbacks.
     */
    private boolean isLoading = false;
    /**
     * Tells onContentFailed whether the failed request was a next-page fetch (drop the sentinel
     * quietly) or a full load (show an error dialog).
     */
    private boolean isLoadingMore = false;
    /**
     * Saved lists and search results never page, and saved lists also support long-press delete;
     * see onContentRecieved and setOnClickListener.
     */
    private boolean isSavedNews = false;
    private boolean isSavedVideos = false;
    private boolean isSearchBlock = false;
    /**
     * Cleared in onVCreateView when the resource flag disables timestamps and this block is the
     * first menu entry.
     */
    private boolean showNewsPubDate = true;
    private boolean enableFeatureLayout = true;
    /**
     * Captured once at creation; it picks the tablet adapter and blocks the phone feature row in
     * landscape.
     */
    private boolean isLandscape = false;
    /**
     * Set in onVPause, so onVResume can tell a return to this fragment from a first resume.
     */
    private boolean isPaused = false;
    /**
     * Set when a details screen is launched and cleared only in onVResume's paused branch, so a
     * second tap before then is ignored.
     */
    private boolean isPausedForDetailsScreen = false;
    private int featureThumbWidth;
    private int featureThumbHeight;
    private int plainBodyMaxChars;
    /**
     * Starts true, so the first setContentShown(false) from refreshData actually swaps in the
     * progress view.
     */
    private boolean contentShown = true;
    private int tabletGridCellBodyDivisor; //divisor for plainBodyMaxChars field when there are image to display for cell

    @Override
    public View onVCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every later cast of getActivity() to NavigationActivity relies on this check.
        if (!(getActivity() instanceof NavigationActivity)) {
            throw new IllegalStateException("This fragment is made for NavigationActivity only");
        }

        lastUpdate = new Date();
        displayBlock = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
        contentItems = new ArrayList<ContentItem>();
        plainBodyMaxChars = getResources().getInteger(R.integer.news_list_tablet_textviewBody_numMaxChars);

        // Must run before calcTabletDimensions and the adapter choice, since both read
        // isLandscape.
        detectOrientation();

        if (VerveApplication.getInstance().isTablet()) {
            calcTabletDimensions();
            // The adapter is fixed for the fragment's lifetime, so a layout for the other
            // orientation needs a new fragment instance.
            newsAdapter = isLandscape ? new NewsTabletLandscapeAdapter() : new NewsTabletPortraitAdapter();
        } else {
            newsAdapter = new NewsAdapter();
            // Phones size the feature row image once here, from the screen width.
            calcFeatureThumb();
        }

        // Substring tests checked in order; the first match wins. A type containing both
        // "savedNews" and "search" is treated as saved news.
        if (displayBlock.getType().contains("savedNews")) {
            isSavedNews = true;
        } else if (displayBlock.getType().contains("savedVideos")) {
            isSavedVideos = true;
        }else if (displayBlock.getType().contains("search")) {
            isSearchBlock = true;
        }

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.news_list_screen, null);


        // The feature row is on unless the user preference is present and false.
        enableFeatureLayout = VerveApplication.getInstance().api_getUserPreferences().getBoolean("enable_feature_layout", true);
        // if first category is what we currently view do not show date
        if (!getResources().getBoolean(R.bool.show_timestamp_for_first_category))
            if (((NavigationActivity) getActivity()).getMenuList().size() > 0)
                if (((NavigationActivity) getActivity()).getMenuList().get(0).equals(displayBlock))
                    showNewsPubDate = false;

        // Only setContentShown swaps these two containers, with fade animations.
        progressContainer = view.findViewById(R.id.progressContainer);
        listContainer = view.findViewById(R.id.listContainer);

        newsList = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listNews);
        newsList.setSelector(android.R.drawable.list_selector_background);
        newsList.setDividerHeight(0);
        newsList.setShowLastUpdatedText(true);
        // Pull-to-refresh passes true, so the list stays visible under the refresh header instead
        // of switching to the progress view. It also refreshes the breaking news bar.
        newsList.setOnRefreshListener(
                new PullToRefreshListView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData(true);
                        ((NavigationActivity) getActivity()).refreshBreakingNewsBar();
                    }
                }
        );
        TextView emptyList = (TextView) view.findViewById(R.id.listEmpty);

        // ListView shows this view whenever the adapter reports zero items.
        newsList.setEmptyView(emptyList);
        ImageLoader.getInstance().suspendOnScroll(newsList);

        return view;
    }

    /**
     * Grid sizes in pixels, shared by every tablet cell. Example: a 1920 px landscape width with
     * 18 px spacing gives cell width (1920 − 54) / 2 = 933, image width 466 − 18 = 448, image
     * height 252, and cell height 288.
     */
    private void calcTabletDimensions() {
        int width = VerveUtils.getScreenWidth(getActivity());
        tabletGridSpacing = VerveUtils.pixFromDip(9, getActivity());
        // Portrait: one full-width cell with spacing on both sides. For 1200 px and 18 px spacing,
        // cell width is 1164 and image width is 582 − 18 = 564.
        if (!isLandscape) {
            tabletGridCellWidth = width - tabletGridSpacing * 2;
            tabletGridCellImgWidth = tabletGridCellWidth / 2 - tabletGridSpacing;
        } else {
            //For Landscape orientation: 2 columns with spacing
            tabletGridCellWidth = (width - tabletGridSpacing * 3) / 2;
            tabletGridCellImgWidth = tabletGridCellWidth / 2 - tabletGridSpacing;
        }
        // 16:9 image box. 564 px wide gives 564 / 16 × 9 = 317.25, truncated to 317.
        tabletGridCellImgHeight = (int) (tabletGridCellImgWidth / 16.0 * 9.0);
        // The image plus spacing above and below sets the row height, e.g. 317 + 36 = 353.
        tabletGridCellHeight = tabletGridCellImgHeight + tabletGridSpacing * 2;

        // Ratio of cell width to image width, truncated. 1164 / 564 ≈ 2.06 gives 2, so a cell with
        // an image shows half as many body characters.
        tabletGridCellBodyDivisor = (int) ((double) tabletGridCellWidth / tabletGridCellImgWidth);
    }

    /**
     * Does nothing when the requested state is already current, so repeated calls don't replay the
     * fade animations.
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

    @Override
    public void onVSaveInstanceState(Bundle outState) {
        super.onVSaveInstanceState(outState);

        // An empty list is not cached, so onVResume will reload instead.
        if (!contentItems.isEmpty()) {

            // The response is stamped with lastUpdate so onVResume can tell whether saved lists
            // changed after it was cached.
            ContentResponse cr = new ContentResponse(displayBlock, contentItems, lastUpdate);
            VerveApplication.getInstance().setCachedListContentOnOrientation(cr);

            Logger.logDebug("cache content for block: " + displayBlock.getName());
        }
    }

    @Override
    public void onVResume() {
        super.onVResume();

        // Reads and clears the rotation cache in one step. Any resume, matching block or not,
        // consumes it.
        ContentResponse cachedListContent = VerveApplication.getInstance().getCachedListContentOnOrientation();
        VerveApplication.getInstance().setCachedListContentOnOrientation(null);//to make sure we don't use it again.

        if (cachedListContent != null) {
            Logger.logDebug("clear cached content for block: " + cachedListContent.getDisplayBlock().getName());
        }

        // First resume of this instance: reuse cached content only if it belongs to the same
        // display block.
        if (!isPaused) {
            if (cachedListContent != null && cachedListContent.getDisplayBlock() != null
                    && cachedListContent.getDisplayBlock().equals(displayBlock)
                    ) {
                // Cached saved items are stale if the saved list changed after the cache's
                // timestamp; the log then shows both times.
                if (((isSavedNews && cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedNewsLastChange())
                        || (isSavedVideos && cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedVideosLastChange()))) {
                    Logger.logDebug("cannot use cached content for block: " + displayBlock.getName()
                            + " [cached: " + cachedListContent.getLastUpdate() + "]"
                            + " [last change: " + new Date(isSavedNews
                            ? SettingsManager.getInstance().getSavedNewsLastChange()
                            : SettingsManager.getInstance().getSavedVideosLastChange()) + "]");
                    refreshData(false);
                } else {
                    // Goes through the normal success path without a network request, which also
                    // attaches the adapter and restores lastUpdate.
                    onContentRecieved(cachedListContent);
                    Logger.logDebug("use cached content for block: " + displayBlock.getName());
                }
            } else {

                // No usable cache: full load with the progress view shown.
                refreshData(false);
            }
        } else {
            // Returning from a pause: re-enables item taps blocked by isPausedForDetailsScreen.
            isPaused = false;
            isPausedForDetailsScreen = false;
            // Saved lists reload only if they changed after the current data was loaded.
            // Everything else keeps its items and only reports a page view.
            if ((isSavedNews && lastUpdate.getTime() < SettingsManager.getInstance().getSavedNewsLastChange())
                    || (isSavedVideos && lastUpdate.getTime() < SettingsManager.getInstance().getSavedVideosLastChange())) {
                Logger.logDebug("refresh content for block: " + displayBlock.getName()
                        + " [last refresh: " + lastUpdate + "]"
                        + " [last change: " + new Date(isSavedNews ? SettingsManager.getInstance().getSavedNewsLastChange() : SettingsManager.getInstance().getSavedVideosLastChange()) + "]");
                refreshData(false);
            } else {
                VerveApplication.getInstance().reportPageView(displayBlock, null, false, ((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock());
            }
        }
    }

    @Override
    public void onVPause() {
        super.onVPause();
        // Read and cleared by onVResume to choose between first-resume and returning behaviour.
        this.isPaused = true;
    }

    private void detectOrientation() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * The phone feature image spans the full screen width at 16:9, e.g. 1080 px wide gives 1080 /
     * 16 × 9 = 607 px high.
     */
    private void calcFeatureThumb() {
        int width = VerveUtils.getScreenWidth(getActivity());
        featureThumbWidth = width;
        featureThumbHeight = (int) (width / 16.0 * 9.0);
    }

    @Override
    public void onContentFailed(VerveError error) {
        // Callbacks can arrive after the fragment has left its activity; nothing is touched then.
        if (getActivity() == null) {
            return;
        }

        // A failed page load while the load-more sentinel is last removes the sentinel quietly
        // and shows no dialog. Any other failure shows an error dialog and keeps the current
        // items.
        if (isLoadingMore && contentItems.size() > 0 && LOAD_MORE_ITEM_EXTERNID.equals(contentItems.get(contentItems.size() - 1).getExternalId())) {
            contentItems.remove(contentItems.size() - 1);
        } else {
            VerveUtils.showDialogOK(getActivity().getString(R.string.error_title), VerveUtils.getErrorString(error, getActivity()), getActivity());
        }

        // The adapter may still be unset if this is the first result, so the empty view or the
        // earlier items appear.
        if (newsList.getAdapter() == null) {
            newsList.setAdapter(newsAdapter);
        }
        // Ends the pull-to-refresh state with -1 instead of a timestamp, unlike the success path.
        newsList.onRefreshComplete(-1);
        setContentShown(true);
        // Rebuilds rows so a removed sentinel's progress row disappears.
        refreshView();

        // Cleared last, after the UI is settled, so a new request can start.
        isLoading = false;
    }

    @Override
    public void onContentRecieved(ContentResponse response) {
        if (getActivity() == null) {
            return;
        }

        // The old sentinel is dropped first so an appended page follows the last real item.
        if (contentItems.size() > 0 && LOAD_MORE_ITEM_EXTERNID.equals(contentItems.get(contentItems.size() - 1).getExternalId())) {
            contentItems.remove(contentItems.size() - 1);
        }

        // Page 0 replaces the whole list (a refresh or cached content); later pages append.
        if (response.getPageNum() == 0) {
            contentItems = response.getItems();
        } else {
            contentItems.addAll(response.getItems());
        }

        // Responses without a timestamp, such as the search results built in refreshData, count as
        // updated now.
        lastUpdate = response.getLastUpdate() == null ? new Date() : response.getLastUpdate();

        // Only a page of exactly 21 items gets a sentinel. If the final page also has 21, one more
        // request returns fewer items and paging stops. Saved and search lists never page.
        if (!isSavedNews && !isSavedVideos && !isSearchBlock && response.getItems().size() == ITEMS_PER_PAGE) {
            ContentItem loadMore = new ContentItem();
            loadMore.setExternalId(LOAD_MORE_ITEM_EXTERNID);
            contentItems.add(loadMore);
        }

        // Attached lazily, so the list has no adapter until the first result or failure.
        if (newsList.getAdapter() == null) {
            newsList.setAdapter(newsAdapter);
        }

        // The last-update time feeds the "last updated" text enabled in onVCreateView.
        newsList.onRefreshComplete(lastUpdate.getTime());
        setContentShown(true);

        refreshView();

        isLoading = false;

        // A first page counts as a page view; a later page only refreshes the ad.
        if (response.getPageNum() == 0) {
            VerveApplication.getInstance().reportPageView(response.getDisplayBlock(), null, false, ((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock());
        } else {
            ((NavigationActivity) getActivity()).refreshAd(true);

        }
    }

    /**
     * For tablet adapters this regroups contentItems into rows (see
     * NewsTabletBaseAdapter.notifyDataSetChanged); the phone adapter only redraws.
     */
    public void refreshView() {
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Always requests page 0 and is ignored while any request runs. It also clears isLoadingMore
     * so a failure shows a dialog.
     */
    public void refreshData(boolean pullToRefresh) {
        if (!isLoading) {
            isLoading = true;
            isLoadingMore = false;
            // Pull-to-refresh keeps the list visible; other callers switch to the progress view.
            if (!pullToRefresh) {
                setContentShown(false);
            }
            // Search blocks make no request: results held by the application are delivered at once
            // through onContentRecieved.
            if (isSearchBlock){
            ContentResponse cr = new ContentResponse(displayBlock,
                    VerveApplication.getInstance().getSearchContentItems(), null);
            onContentRecieved(cr);
            }else {
                VerveApplication.getInstance().api_getContent(new ContentRequest(displayBlock, ITEMS_PER_PAGE, 0), this);
            }

        }
    }

    /**
     * Called when a sentinel row is rendered; the isLoading guard turns repeated renders into a
     * single request.
     */
    public void loadMoreData() {
        if (!isLoading) {
            isLoading = true;
            isLoadingMore = true;
            // The page index is derived from the list size, with the sentinel absorbed by integer
            // division. 21 items plus the sentinel is 22 / 21 = 1; after page 1 arrives, 43 / 21 =
            // 2.
            int page = contentItems.size() / ITEMS_PER_PAGE;
            VerveApplication.getInstance().api_getContent(new ContentRequest(this.displayBlock, ITEMS_PER_PAGE, page), this);
        }
    }

    private void onNewsItemClick(int position) {

        // The search sentinel starts an online search instead of opening details.
        if (SEARCH_MORE_ITEM_EXTERNID.equals(contentItems.get(position).getExternalId())) {
            ((NavigationActivity) getActivity()).doOnlineSearch();
        } else {
            // Blocks a second details launch until onVResume clears the flag.
            if(isPausedForDetailsScreen){
                Logger.logDebug("Ignored double click on item");
            }else{
                isPausedForDetailsScreen = true;
                // The whole list and the tapped contentItems index go to the details screen.
                Intent intent = DetailsActivity.createIntent(displayBlock, contentItems, position, getActivity());
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Asks for confirmation, then removes the saved item at this contentItems index.
     */
    private void onDeleteNewsItem(final int position) {
        Logger.logDebug("Delete saved item: " + String.valueOf(position));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(isSavedVideos ? R.string.saved_videos : R.string.saved_stories);
        builder.setMessage(isSavedVideos ? R.string.are_you_sure_you_want_to_remove_this_video : R.string.are_you_sure_you_want_to_remove_this_article);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new AlertDialog.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // The item is looked up by position only when OK is pressed, using the position
                // bound when the row was drawn.
                ContentItem item = contentItems.get(position);

                // Unsaves through the application, then removes the item locally and redraws, so
                // no reload is needed.
                VerveApplication.getInstance().api_unsaveContent(item, isSavedVideos);

                contentItems.remove(position);
                refreshView();
            }
        });
        builder.show();
    }

    /**
     * An item counts as a video only if its first media item has a MIME type starting with
     * "video/"; no media means false.
     */
    private boolean isVideo(ContentItem item) {
        return (item.getMediaItems().size() > 0) ? item.getMediaItems().get(0).getMediaType().startsWith("video/") : false;
    }

    /**
     * Binds the tap, and in saved lists the delete long-press, to a contentItems index. It is
     * called again on every bind, so recycled views get the current position.
     */
    private void setOnClickListener(View view, final int contentItemPosition) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewsItemClick(contentItemPosition);
            }
        });
        // Long-press delete exists only in saved lists.
        if (isSavedNews || isSavedVideos) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onDeleteNewsItem(contentItemPosition);
                    return true;//return true for not calling click listener
                }
            });
        }
    }

    /**
     * When the network returns, reloads regular blocks whose data is at least one minute old.
     * Saved and search blocks are skipped.
     */
    @Override
    public void onNetworkStatusChanged(boolean networkAvailable) {
        if (networkAvailable && !isSavedNews && !isSavedVideos && !isSearchBlock) {
            Date current = new Date();
            long delta = current.getTime() - lastUpdate.getTime();
            // Example: data loaded 45 s ago gives a delta of 45,000 < 60,000, so nothing reloads;
            // at 60 s or more it reloads.
            if (delta >= UPDATE_DATA_PERIOD) {
                // A visible list shows the pull-to-refresh header instead of the progress view.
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

    /**
     * Landscape tablet grid: each list row holds up to two cells side by side.
     */
    private class NewsTabletLandscapeAdapter extends NewsTabletBaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Three view types (loading, one cell, two cells). ListView recycles views only within
            // a type, so a recycled row always carries the holder type its getter expects.
            return 3;
        }

        @Override
        protected int getNumColumns() {
            return 2;
        }

        @Override
        protected RowItem.RowType getRowType() {
            return RowItem.RowType.ROW_WITH_2_CELLS;
        }

        /**
         * Mapping 0 = loading row, 1 = one-cell row, 2 = two-cell row. A one-cell row appears when
         * a row's second slot would be the sentinel or past the end.
         */
        @Override
        public int getItemViewType(int position) {
            RowItem<ContentItem> item = rowItems.get(position);

            int result = 1;
            if (item.getRowType() == RowItem.RowType.ROW_WITH_LOADING_CELL) {
                result = 0; //progress view
            } else {
                if (item.getCellsCount() == 1) {
                    result = 1; //1 cell in list view
                } else {
                    result = 2; //2 cell in list view
                }
            }

            return result;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            final RowItem<ContentItem> rowItem = rowItems.get(position);
            switch (rowItem.getRowType()) {
                case ROW_WITH_LOADING_CELL:
                    // Rendering the sentinel's row is what requests the next page.
                    loadMoreData();
                    view = getActivity().getLayoutInflater().inflate(R.layout.news_row_progress, null);
                    break;
                case ROW_WITH_2_CELLS:
                    if (rowItem.getCellsCount() == 1) {
                        view = get1CellView(rowItem, parent, convertView);
                    } else if (rowItem.getCellsCount() == 2) {
                        view = get2CellsView(rowItem, parent, convertView);
                    } else {
                        // An empty placeholder for any other cell count.
                        view = new View(getActivity());
                    }
                    break;
                default:
                    view = new View(getActivity());
                    break;
            }

            return view;
        }

        /**
         * Builds a one-cell row or rebinds a recycled one. Its cell is reused by passing it back
         * into getCellView.
         */
        private View get1CellView(final RowItem<ContentItem> rowItem, ViewGroup parent, View convertView) {
            ViewGroup view = null;
            if (convertView instanceof ViewGroup) {
                view = (ViewGroup) convertView;
            }

            if (view == null) {
                Row1CellHolder holder = new Row1CellHolder();
                view = new RelativeLayout(getActivity());

                holder.column = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, null);
                view.addView(holder.column);
                // The cast works only after addView: RelativeLayout replaces the cell's inflated
                // params with its own type, keeping the width and height set in getCellView.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.column.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Top and left spacing; the cell width already leaves room for the rest of the
                // row.
                params.topMargin = params.leftMargin = tabletGridSpacing;

                view.setTag(holder);
            } else {
                // Rebinding passes the existing cell so getCellView only refreshes its content.
                Row1CellHolder holder = (Row1CellHolder) view.getTag();
                holder.column = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, holder.column);
            }

            return view;
        }

        /**
         * Builds or rebinds a two-cell row. The left cell is aligned to the left edge and the
         * right cell to the right edge.
         */
        private View get2CellsView(final RowItem<ContentItem> rowItem, ViewGroup parent, View convertView) {
            ViewGroup view = null;
            if (convertView instanceof ViewGroup) {
                view = (ViewGroup) convertView;
            }

            if (view == null) {
                Row2CellsHolder holder = new Row2CellsHolder();
                view = new RelativeLayout(getActivity());

                holder.left = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, null);
                view.addView(holder.left);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.left.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.topMargin = params.leftMargin = tabletGridSpacing;
                // Half spacing on the inner sides makes the gap between cells one full spacing.
                // For 1920 px: 18 + 933 + 9 + 9 + 933 + 18 = 1920.
                params.rightMargin = tabletGridSpacing / 2;

                holder.right = getCellView(rowItem.getCellPosAt(1), rowItem.getCellAt(1), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, null);
                view.addView(holder.right);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.right.getLayoutParams();
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params1.topMargin = params1.rightMargin = tabletGridSpacing;
                params1.leftMargin = tabletGridSpacing / 2;

                view.setTag(holder);
            } else {
                Row2CellsHolder holder = (Row2CellsHolder) view.getTag();
                holder.left = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, holder.left);
                // Both cells are rebound in place, each with the contentItems position of its
                // slot.
                holder.right = getCellView(rowItem.getCellPosAt(1), rowItem.getCellAt(1), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, holder.right);
            }

            return view;
        }

        private class Row1CellHolder {
            public View column;
        }

        private class Row2CellsHolder {
            public View left;
            public View right;
        }
    }

    /**
     * Portrait tablet list: each row holds a single full-width cell.
     */
    class NewsTabletPortraitAdapter extends NewsTabletBaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Two view types: 0 for content rows and 1 for the loading row, so recycled rows
            // match.
            return 2;
        }

        @Override
        protected int getNumColumns() {
            return 1;
        }

        @Override
        protected RowItem.RowType getRowType() {
            return RowItem.RowType.ROW_WITH_1_CELL;
        }

        @Override
        public int getItemViewType(int position) {
            RowItem item = rowItems.get(position);
            return (item.getRowType() == RowItem.RowType.ROW_WITH_LOADING_CELL) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            final RowItem<ContentItem> rowItem = rowItems.get(position);
            switch (rowItem.getRowType()) {
                case ROW_WITH_LOADING_CELL:
                    // As in landscape, drawing the sentinel's row requests the next page.
                    loadMoreData();
                    view = getActivity().getLayoutInflater().inflate(R.layout.news_row_progress, null);
                    break;
                case ROW_WITH_1_CELL:
                    view = get1CellView(rowItem, parent, convertView);
                    break;
                default:
                    view = new View(getActivity());
            }

            return view;
        }

        /**
         * Builds or rebinds a single-cell row, reusing the recycled cell when one exists.
         */
        private View get1CellView(final RowItem<ContentItem> rowItem, ViewGroup parent, View convertView) {
            ViewGroup view = null;
            if (convertView instanceof ViewGroup) {
                view = (ViewGroup) convertView;
            }

            if (view == null) {
                view = new RelativeLayout(getActivity());

                Row1CellHolder holder = new Row1CellHolder();
                holder.content = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, null);
                view.addView(holder.content);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
                // Equal top, left and right spacing; this matches the portrait cell width of the
                // screen width minus two spacings.
                params.topMargin = params.rightMargin = params.leftMargin = tabletGridSpacing;

                view.setTag(holder);
            } else {
                Row1CellHolder holder = (Row1CellHolder) view.getTag();
                holder.content = getCellView(rowItem.getCellPosAt(0), rowItem.getCellAt(0), rowItem.getCellWidth(), rowItem.getCellHeight(),
                        rowItem.getImgWidth(), rowItem.getImgHeight(), parent, holder.content);
            }

            return view;
        }

        private class Row1CellHolder {
            public View content;
        }

    }

    /**
     * Shared row building and cell binding for both tablet layouts. ListView positions index
     * rowItems, not contentItems.
     */
    private abstract class NewsTabletBaseAdapter extends BaseAdapter {

        /**
         * Rebuilt from contentItems on every notifyDataSetChanged; the stored cell positions map
         * back to contentItems.
         */
        protected List<RowItem<ContentItem>> rowItems = new ArrayList<RowItem<ContentItem>>();

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Rows cannot be selected as list items. Taps reach the per-cell listeners set in
            // getCellView instead.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Truncates the plain body to plainBodyMaxChars, or to that value divided by
         * tabletGridCellBodyDivisor when an image shows. Example: a limit of 300 and a divisor of
         * 2 give 150 characters next to an image.
         */
        protected String getBodyText(ContentItem item, boolean imageDisplayed) {
            String plainBody = item.getPlainBody();
            return (!imageDisplayed) ?
                    plainBody.substring(0, Math.min(plainBodyMaxChars, plainBody.length())) :
                    plainBody.substring(0, Math.min((plainBodyMaxChars / tabletGridCellBodyDivisor), plainBody.length()));
        }

        /**
         * Returns null when the item is null or has no media item with a thumbnail; getCellView
         * treats null or empty as no image.
         */
        protected String getCellImageURL(ContentItem item, int rqWidth, int rqHeight) {
            String imageUrl = null;

            if (item != null) {
                MediaItem mediaItem = VerveUtils.getMediaItemWithThumbUrl(item);
                if( mediaItem != null) {
                    imageUrl = VerveUtils.getThumbUrl(mediaItem, rqWidth, rqHeight, true);
                }
            }

            return imageUrl;
        }

        @Override
        public abstract int getViewTypeCount();

        protected abstract int getNumColumns();

        protected abstract RowItem.RowType getRowType();

        @Override
        public abstract int getItemViewType(int position);

        /**
         * Regroups contentItems into rows before calling super, so the list sees the new row count
         * when it next draws.
         */
        @Override
        public void notifyDataSetChanged() {
            rowItems.clear();

            Logger.logDebug("notifyDataSetChanged - generate rows for getView");

            int numOfColumns = getNumColumns();
            //-----------------------------------------------------------------------------
            // generate rows based on contentItems
            //-----------------------------------------------------------------------------
            for (int i = 0; i < contentItems.size(); i++) {

                // Real items start a content row; the sentinel gets its own loading row.
                if (!LOAD_MORE_ITEM_EXTERNID.equals(contentItems.get(i).getExternalId())) {
                    //-----------------------------------------------------
                    // generate row item and pass data to it
                    //-----------------------------------------------------
                    int firstCelPos = i;
                    List<ContentItem> cells = new ArrayList<ContentItem>(numOfColumns);
                    // Fills up to numOfColumns cells and advances i for each extra cell, so the
                    // outer i++ moves past everything consumed. With 5 items plus the sentinel in
                    // landscape: rows [0,1], [2,3], [4] (stopped at the sentinel), then the
                    // loading row.
                    for (int j = 0; j < numOfColumns && i + j < contentItems.size(); j++) {
                        ContentItem item = contentItems.get(i + j);
                        // Stops at the sentinel so it never becomes a story cell; the outer loop
                        // then reaches it.
                        if (LOAD_MORE_ITEM_EXTERNID.equals(item.getExternalId())) {
                            break;
                        } else {
                            cells.add(item);
                            if (j > 0) {
                                i++;
                            }
                        }
                    }

                    // The row records the contentItems index of its first cell, which the cell
                    // positions used for clicks are based on.
                    rowItems.add(new RowItem<ContentItem>(getRowType(), cells, firstCelPos, tabletGridCellWidth, tabletGridCellHeight, tabletGridCellImgWidth, tabletGridCellImgHeight));

                } else {
                    //-----------------------------------------------------
                    // Add row item for progress bar
                    //-----------------------------------------------------
                    List<ContentItem> cells = new ArrayList<ContentItem>(1);
                    cells.add(contentItems.get(i));
                    // The loading row has zero sizes because it is drawn from the progress layout,
                    // not as a cell.
                    rowItems.add(new RowItem<ContentItem>(RowItem.RowType.ROW_WITH_LOADING_CELL, cells, i, 0, 0, 0, 0));
                }
            }

            super.notifyDataSetChanged();
        }

        /**
         * Inflates a cell when v is null, otherwise rebinds the recycled cell through its
         * CellHolder tag. It then fills in text, image and sponsored state and binds clicks to
         * listPosition.
         */
        protected View getCellView(final int listPosition, ContentItem contentItem, int cellWidth, int cellHeight, int imgWidth, int imgHeight, ViewGroup parent, View v) {
            CellHolder holder;
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.news_list_tablet_cell, parent, false);

                holder = new CellHolder();
                holder.title = (StaticTextView) v.findViewById(R.id.title);
                holder.date = (StaticTextView) v.findViewById(R.id.date);
                holder.body = (StaticTextView) v.findViewById(R.id.body);
                holder.sponsored = v.findViewById(R.id.sponsored);

                holder.image = (ImageView) v.findViewById(R.id.image);
                // Sizes are set only on inflate. A recycled cell keeps them, and every cell uses
                // the same grid fields.
                holder.image.getLayoutParams().width = imgWidth;
                holder.image.getLayoutParams().height = imgHeight;

                v.getLayoutParams().width = cellWidth;
                v.getLayoutParams().height = cellHeight;

                v.setTag(holder);
            } else {
                holder = (CellHolder) v.getTag();
            }

            holder.title.setText(contentItem.getTitle());
            if (showNewsPubDate) {
                String date = VerveUtils.formatNewsPubDate(contentItem.getPubDate());
                holder.date.setText(date);
            } else {
                // The date is hidden when timestamps are off for this block.
                holder.date.setVisibility(View.GONE);
            }

            // Clears the old picture before the asynchronous load, so a recycled cell doesn't
            // briefly show the previous item's image.
            holder.image.setImageDrawable(null);

            String strImage;
            strImage = getCellImageURL(contentItem, imgWidth, imgHeight);

            // haveImg also decides how much body text shows, through getBodyText.
            boolean haveImg = (strImage != null && strImage.length() != 0) ? true : false;
            if (haveImg) {
                holder.image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().setImage(holder.image, strImage);
            } else {
                holder.image.setVisibility(View.GONE);
            }

            String plainBody = getBodyText(contentItem, haveImg);
            holder.body.setText(plainBody);
            holder.sponsored.setVisibility(contentItem.isSponsored() ? View.VISIBLE : View.GONE);

            // Rebinds the listeners each time, so a recycled cell opens its current item.
            setOnClickListener(v, listPosition);

            return v;
        }

        protected class CellHolder {
            public StaticTextView title;
            public StaticTextView date;
            public ImageView image;
            public StaticTextView body;
            public View sponsored;
        }
    }

    /**
     * Phone list: one row per contentItems entry, including the sentinel.
     */
    class NewsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contentItems.size();
        }

        @Override
        public Object getItem(int position) {
            return contentItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ContentItem item = contentItems.get(position);
            MediaItem mediaItem = VerveUtils.getMediaItemWithThumbUrl(item);
            String imgURL = null;
            if(mediaItem != null) imgURL = VerveUtils.getThumbUrl(mediaItem);

            // Only position 0 can be the wide feature row, and only in portrait, outside saved
            // lists, for a real item with a thumbnail URL and with the preference on.
            if (enableFeatureLayout && position == 0 && !isLandscape &&
                    !isSavedNews && !isSavedVideos &&
                    !(imgURL == null || imgURL.length() == 0) &&
                    !SEARCH_MORE_ITEM_EXTERNID.equals(item.getExternalId()) &&
                    !LOAD_MORE_ITEM_EXTERNID.equals(item.getExternalId())) {
                view = getListItemFeatureView(item, mediaItem, position, convertView);
            } else if (LOAD_MORE_ITEM_EXTERNID.equals(item.getExternalId())) {
                    // Drawing the sentinel row requests the next page; isLoading prevents
                    // duplicates.
                    loadMoreData();
                    view = getActivity().getLayoutInflater().inflate(R.layout.news_row_progress, null);
            } else {
                view = getListItemView(item, mediaItem, position, convertView);
            }

            return view;
        }

        /**
         * There is one view type, so a recycled view may be a regular or progress row. It is
         * reused only if its tag is a feature holder; otherwise the feature layout is inflated.
         */
        private View getListItemFeatureView(final ContentItem item, final MediaItem mediaItem, final int position, View convertView) {
            NewsViewFeatureHolder holder = null;

            // reuse convertView only if it carries a feature holder
            if (convertView != null && convertView.getTag() instanceof NewsViewFeatureHolder) {
                holder = (NewsViewFeatureHolder) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.news_row_feature_img, null);

                holder = new NewsViewFeatureHolder();

                holder.textNews = (StaticTextView) convertView.findViewById(R.id.textNews);
                holder.textNewsDate = (TextView) convertView.findViewById(R.id.textNewsDate);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.imgVideoOverlay = (ImageView) convertView.findViewById(R.id.imgVideoOverlay);
                holder.viewSponsored = (convertView.findViewById(R.id.textNewsSponsored));

                convertView.setTag(holder);
            }

            holder.textNews.setText(item.getTitle());
            holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
            holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);

            // Sets the image box to the full-width 16:9 size computed in calcFeatureThumb.
            ViewGroup.LayoutParams layout = holder.imgIcon.getLayoutParams();
            layout.width = featureThumbWidth;
            layout.height = featureThumbHeight;
            holder.imgIcon.setLayoutParams(layout);

            holder.imgVideoOverlay.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
            holder.viewSponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);
            String imgURL = null;
            if(mediaItem != null) {
                // Media taller than wide is requested by height only and fitted whole; wider media
                // is requested at the full box size and center-cropped.
                if(mediaItem.getHeight() > mediaItem.getWidth()){
                   imgURL = VerveUtils.getThumbUrl(mediaItem, 0, featureThumbHeight, false);
                    holder.imgIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }else {
                    imgURL = VerveUtils.getThumbUrl(mediaItem, featureThumbWidth, featureThumbHeight, true);
                    holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            // set image via imgURL if is not set or was changed
            if (holder.imgIcon.getDrawable() == null || holder.imgURL == null || !holder.imgURL.equals(imgURL)) {
                holder.imgIcon.setImageDrawable(null);
                holder.imgURL = imgURL;
                if(imgURL != null && imgURL.length() != 0) {
                    ImageLoader.getInstance().setImage(holder.imgIcon, imgURL);
                }
            }

            // The listeners are bound inline here rather than through setOnClickListener, with the
            // same long-press rule for saved lists.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNewsItemClick(position);
                }
            });

            if (isSavedNews || isSavedVideos) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onDeleteNewsItem(position);
                        return true;//return true for not calling click listener
                    }
                });
            }

            return convertView;
        }

        /**
         * Binds a regular row, inflating one when the recycled view's tag is not a regular-row
         * holder.
         */
        private View getListItemView(ContentItem item, MediaItem mediaItem, final int position, View convertView) {
            NewsViewHolder holder = null;

            // reuse convertView only if it carries a regular row holder
            if (convertView != null && convertView.getTag() instanceof NewsViewHolder) {
                holder = (NewsViewHolder) convertView.getTag();
            } else {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.news_row, null);
                holder = new NewsViewHolder();
                holder.viewSponsored = (RelativeLayout) (convertView.findViewById(R.id.textNewsSponsored));
                holder.textBox = (LinearLayout) convertView.findViewById(R.id.textBox);
                holder.textNews = (TextView) convertView.findViewById(R.id.textNews);
                holder.textNewsDate = (TextView) convertView.findViewById(R.id.textNewsDate);

                holder.imgBox = (RelativeLayout) convertView.findViewById(R.id.imgBox);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);

                // The thumbnail starts at the default thumb size.
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(VerveUtils.getThumbDefWidth(), VerveUtils.getThumbDefHeight());
                holder.imgIcon.setLayoutParams(layout);
                holder.imgVideoOverlay = (ImageView) convertView.findViewById(R.id.imgVideoOverlay);

                // Moves the thumbnail box to the left edge below the sponsored label, places the
                // text box to its right, and moves the sponsored label to the right edge.
                if(VerveUtils.useRightPositionForThumbnails() == false){
                    //-----------------------------------------
                    // update position of managed viewItems
                    //-----------------------------------------
                    layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layout.addRule(RelativeLayout.BELOW, holder.viewSponsored.getId());
                    holder.imgBox.setLayoutParams(layout);

                    layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layout.addRule(RelativeLayout.RIGHT_OF, holder.imgBox.getId());
                    layout.addRule(RelativeLayout.CENTER_VERTICAL);
                    holder.textBox.setLayoutParams(layout);

                    layout = (RelativeLayout.LayoutParams) holder.viewSponsored.getLayoutParams();
                    layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    holder.viewSponsored.setLayoutParams(layout);
                }
                convertView.setTag(holder);
            }

            // The search sentinel shows a search prompt instead of a title and date.
            if (SEARCH_MORE_ITEM_EXTERNID.equals(item.getExternalId())) {

                holder.textNews.setText(R.string.search);
                holder.textNewsDate.setText(R.string.continue_searching_online_);
                holder.textNewsDate.setVisibility(View.VISIBLE);
            } else {

                holder.textNews.setText(item.getTitle());
                holder.textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
                holder.textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);
            }

            // A recycled row may have its image box hidden by an earlier item without a thumbnail,
            // so it is shown again before the URL check.
            if (holder.imgBox.getVisibility() != View.VISIBLE) {
                holder.imgBox.setVisibility(View.VISIBLE);
            }

            holder.imgVideoOverlay.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);
            holder.viewSponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);
            String imgURL = null;
            if(mediaItem != null) imgURL = VerveUtils.getThumbUrl(mediaItem);

            // Cleared first so a recycled row doesn't keep the previous item's thumbnail while the
            // new one loads.
            holder.imgIcon.setImageDrawable(null);
            if (imgURL != null && imgURL.length() != 0) {
                ImageLoader.getInstance().setImage(holder.imgIcon, imgURL);
            } else {
                // Without a thumbnail URL the whole image box is hidden, so the text takes the
                // row.
                holder.imgBox.setVisibility(View.GONE);
            }

            setOnClickListener(convertView, position);

            return convertView;
        }

        class NewsViewFeatureHolder {
            public StaticTextView textNews;
            public TextView textNewsDate;
            public ImageView imgIcon;
            public String imgURL;
            public ImageView imgVideoOverlay;
            public View viewSponsored;
        }

        class NewsViewHolder {
            public RelativeLayout viewSponsored;
            public LinearLayout textBox;
            public TextView textNews;
            public TextView textNewsDate;
            public RelativeLayout imgBox;
            public ImageView imgIcon;
            public ImageView imgVideoOverlay;
        }
    }
}
