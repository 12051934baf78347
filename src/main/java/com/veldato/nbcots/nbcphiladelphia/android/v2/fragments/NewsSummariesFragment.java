/*
 * Shows the items of one content block as a swipeable pager of summary cards, with a loading view,
 * an empty view and a "page X of Y" bar with arrows. On resume the items come from a one-shot
 * cache saved across orientation changes, from the search results the application holds, or from a
 * paged content request whose callbacks fill contentItems. A full page of 21 items gets a
 * "loadMore" sentinel appended; when the pager builds that sentinel's page it requests the next
 * page, and the result replaces the sentinel. On tablets, pages overlap with negative margins and
 * neighbouring pages are dimmed by a page transformer using a holder stored in each page's tag.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.LFrameLayout;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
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

public class NewsSummariesFragment extends VerveFragment implements ContentListener {


	/**
	 * Marker item appended after a full page; it is never shown as an article and is stripped
	 * before new results are merged.
	 */
	private static final String LOAD_MORE_ITEM_EXTERNAL_ID = "loadMore";
	/**
	 * Marker item that opens an online search instead of the details screen when tapped.
	 */
	private static final String SEARCH_MORE_ITEM_EXTERNAL_ID = "searchMore";

	/**
	 * Minimum age, in milliseconds, that the data must reach before a reconnect triggers a reload.
	 */
	private static long UPDATE_DATA_PERIOD = 60 * 1000L; // 1 min
	/**
	 * Page size for every content request; a response of exactly this many items is taken to mean
	 * more pages may exist.
	 */
	private static int ITEMS_PER_PAGE = 21;

	/**
	 * Set while a request is in flight so refreshData and loadMoreData never start overlapping
	 * requests; both content callbacks clear it.
	 */
	private boolean isLoading = false;
	private boolean isSavedNews = false;
	private boolean isSavedVideos = false;
	private boolean isSearchBlock = false;
	private boolean showNewsPubDate = true;

	/**
	 * Captured once per view creation and used for thumbnail sizing and the tablet pagination
	 * padding.
	 */
	private boolean isLandscape = false;
	private boolean isTablet;

	private DisplayBlock displayBlock;
	/**
	 * Holds the articles and, when more pages may exist, a trailing load-more sentinel; the
	 * adapter reads it directly.
	 */
	private List<ContentItem> contentItems;
	/**
	 * Time of the last data update, compared against saved-list change times and against the
	 * reconnect period.
	 */
	private Date lastUpdate;

	private View progressContainer;
	private View pagerContainer;
	private ViewPager pagerNews;
	private TextView pagerEmpty;
	private TextView textPageNumber;
	private View arrowLeft;
	private View arrowRight;
	private View pageNumberContainer;

	private NewsPagerAdapter newsAdapter;

	private int summaryThumbWidth;
	private int summaryThumbHeight;
	private int summaryThumbSpacing;

	/**
	 * isPaused separates the first resume after view creation from a return from another screen;
	 * isPausedForDetailsScreen blocks a second details launch until the next resume.
	 */
	private boolean isPaused = false, isPausedForDetailsScreen = false;

	/**
	 * Starts true, so the first call to setContentShown(false) swaps in the progress view.
	 */
	private boolean contentShown = true;


	@Override
	public void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);
		isTablet = VerveApplication.getInstance().isTablet();
	}

	@Override
	public View onVCreateView(LayoutInflater inflater, ViewGroup container,
	                          Bundle savedInstanceState) {

		// Later code casts the activity to NavigationActivity in several places, so any other host
		// is rejected here.
		if (! (getActivity() instanceof NavigationActivity)) {
			throw new IllegalStateException("This fragment is made for NavigationActivity only");
		}

		lastUpdate = new Date();

		displayBlock = ((NavigationActivity)getActivity()).getContentFragmentDisplayBlock();

		contentItems = new ArrayList<ContentItem>();

		newsAdapter = new NewsPagerAdapter();

		// Saved and search blocks are local lists; they never get a load-more sentinel and are not
		// reloaded on reconnect.
		if (displayBlock.getType().contains("savedNews")) {
			isSavedNews = true;
		} else if (displayBlock.getType().contains("savedVideos")) {
			isSavedVideos = true;
		} else if (displayBlock.getType().contains("search")) {
			isSearchBlock = true;
		}

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.news_summaries_screen, null);

		// When the resource flag is off, publication dates are hidden only for the block that
		// matches the first menu entry.
		if (!getResources().getBoolean(R.bool.show_timestamp_for_first_category) &&
				((NavigationActivity)getActivity()).getMenuList().size() > 0 &&
				((NavigationActivity)getActivity()).getMenuList().get(0).equals(displayBlock)) {
			showNewsPubDate = false;
		}

		detectOrientation();

		// Must follow detectOrientation, because the thumbnail size depends on isLandscape.
		calcSummaryThumb();

		progressContainer = view.findViewById(R.id.progressContainer);
		pagerContainer = view.findViewById(R.id.pagerContainer);
		pageNumberContainer = view.findViewById(R.id.pageNumberContainer);
		textPageNumber = (TextView)view.findViewById(R.id.textPageNumber);
		arrowLeft = view.findViewById(R.id.arrowLeft);
		arrowRight = view.findViewById(R.id.arrowRight);

		pagerNews = (ViewPager) view.findViewById(R.id.pagerNews);

		pagerEmpty = (TextView) view.findViewById(R.id.pagerEmpty);

		// Setup listener
		pagerNews.setOnPageChangeListener(new ViewPagerChangeListener());

		// Initialisation for tablets
		if (isTablet) {
			initViewTablet(view);
		}

		return view;
	}

	/**
	 * View initialisation method for tablets. This method is only called for tablets.
	 * @param view
	 */
	private void initViewTablet(final View view) {

		final Resources r = getResources();

		// Keeps two pages on each side alive so the overlapping neighbours stay drawn and can be
		// dimmed.
		pagerNews.setOffscreenPageLimit(2);

		// Need to multiply by two because viewpager has margins on both sides of view
		pagerNews.setPageMargin(
				r.getDimensionPixelOffset(R.dimen.NewsSummariesFragment_viewpager_pageMargin) * -1 * 2);

		// The transformer reads the holder that instantiateItem stores in each page's tag, and
		// both are set up only on tablets.
		pagerNews.setPageTransformer(false, new ViewPagerPageTransformer());

		// If the user is viewing this fragment in landscape mode, we need to
		// add padding for the pageNumber control.
		final View pageNumberContainer = view.findViewById(R.id.pageNumberContainer);
		if (isLandscape) {
			// The listener runs after the root layout is measured, so the padding uses the real
			// container height rather than the screen size.
			final int paginationHeight = getResources().getDimensionPixelOffset(R.dimen.news_summaries_screen_pageNumberContainer_height);

			((LFrameLayout)view).setMeasureListener(
				new LFrameLayout.MeasureListener() {
					public void onMeasureFinished(int containerWidth, int containerHeight) {

						// Example: container 1000 px, pagination 80 px, thumbnail 700 px gives 920
						// px available, so padding is 220 px and the bar height becomes 300 px.
						int availableSpace = containerHeight - paginationHeight;
						if (availableSpace <= summaryThumbHeight) {
							// There is not enough vertical space to fit the pagination, just reset the padding
							pageNumberContainer.setPadding(0, 0, 0, 0);
							pageNumberContainer.getLayoutParams().height = paginationHeight;
						} else {
							// Pad the pagination by the space left below the thumbnail
							int padding = availableSpace - summaryThumbHeight;
							pageNumberContainer.setPadding(0, 0, 0, padding);
							pageNumberContainer.getLayoutParams().height = paginationHeight + padding;
						}
					}
				}
			);

		}

	}


	/**
	 * Sets the viewing mode to show either the progress indicator OR the news pager.
	 */
	private void setContentShown(boolean shown) {

		// The early return avoids replaying the fade animations when the requested state is
		// already shown.
		if (contentShown == shown) {
			return;
		}

		contentShown = shown;
		if (shown) {
			progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
			progressContainer.setVisibility(View.GONE);
			pagerContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
			pagerContainer.setVisibility(View.VISIBLE);
		} else {
			progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
			progressContainer.setVisibility(View.VISIBLE);
			pagerContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
			pagerContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public void onVSaveInstanceState(Bundle outState) {
		super.onVSaveInstanceState(outState);

		// Only non-empty content is cached; onVResume reads and clears this cache, so it serves
		// only the next resume.
		if (!contentItems.isEmpty()) {
			ContentResponse cr = new ContentResponse(displayBlock, contentItems, lastUpdate);
			VerveApplication.getInstance().setCachedListContentOnOrientation(cr);
			Logger.logDebug("cache content for block: " + displayBlock.getName());
		}
	}

	@Override
	public void onVResume() {
		super.onVResume();

		ContentResponse cachedListContent = VerveApplication.getInstance().getCachedListContentOnOrientation();
		// The cache is cleared at once so it can be used by only one resume, even when it belongs
		// to another block.
		VerveApplication.getInstance().setCachedListContentOnOrientation(null);

		if (cachedListContent != null) {
			Logger.logDebug("clear cached content for block: " + cachedListContent.getDisplayBlock().getName());
		}

		// Not paused means the view was just created, so content is either restored from the
		// orientation cache or requested fresh.
		if (!isPaused) {

			if (cachedListContent != null && cachedListContent.getDisplayBlock() != null &&
					cachedListContent.getDisplayBlock().equals(displayBlock)) {

				// A cached saved-news or saved-videos list is stale if the saved list changed
				// after the cache time, for example an item saved on the details screen.
				if ((isSavedNews && cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedNewsLastChange()) ||
						(isSavedVideos && cachedListContent.getLastUpdate().getTime() < SettingsManager.getInstance().getSavedVideosLastChange())) {

					Logger.logDebug("cannot use cached content for block: " + displayBlock.getName() +
							" [cached: " + cachedListContent.getLastUpdate() + "]" +
							" [last change: " + new Date(isSavedNews ?
							SettingsManager.getInstance().getSavedNewsLastChange() :
							SettingsManager.getInstance().getSavedVideosLastChange()) + "]");

					refreshData();

				} else {

					// SHOW THE CACHED CONTENT
					onContentRecieved(cachedListContent);		// use cached content

					Logger.logDebug("use cached content for block: " + displayBlock.getName());
				}
			} else {

				refreshData();

			}
		} else {

			// Returning from another screen resets both pause flags, which re-enables item clicks.
			isPaused = false;
			isPausedForDetailsScreen = false;

			// Content is kept on return unless the saved list changed after the last load; if
			// kept, only a page view is reported.
			if ((isSavedNews && lastUpdate.getTime() < SettingsManager.getInstance().getSavedNewsLastChange()) ||
					(isSavedVideos && lastUpdate.getTime() < SettingsManager.getInstance().getSavedVideosLastChange())) {

				Logger.logDebug("refresh content for block: " + displayBlock.getName() +
						" [last refresh: " + lastUpdate + "]" +
						" [last change: " + new Date(isSavedNews ?
						SettingsManager.getInstance().getSavedNewsLastChange() :
						SettingsManager.getInstance().getSavedVideosLastChange()) + "]");

				refreshData();

			} else {

				VerveApplication.getInstance().reportPageView(
						displayBlock,
						null,
						false,
						((NavigationActivity)getActivity()).getVisibleBreakingNewsBarDisplayBlock());

			}
		}
	}

	@Override
	public void onVPause() {
		super.onVPause();

		// The flag makes the next onVResume take the returning path instead of loading content
		// again.
		isPaused = true;

	}

	@SuppressWarnings("deprecation")
	private void detectOrientation() {
		isLandscape = (getActivity().getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_LANDSCAPE);
	}

	/**
	 * Called when the fragment view is created. Sets the size of the thumbnails that are showing in the summaries list.
	 */
	private void calcSummaryThumb() {
		// Example phone portrait: width 1080 px and spacing of 42 px give 1080 - 84 = 996 px wide
		// and 996 / 4 * 3 = 747 px high.
		int screenWidth = VerveUtils.getScreenWidth(getActivity());
		int screenHeight = VerveUtils.getScreenHeight(getActivity());

		// TABLET
		if (isTablet) {

			final Resources r = getResources();
			int pagerMargin = r.getDimensionPixelSize(R.dimen.NewsSummariesFragment_viewpager_pageMargin);
			summaryThumbSpacing = VerveUtils.pixFromDip(10, getActivity());


			// Example tablet landscape: width 2560 px, margin 100 px, spacing 20 px give (2560 -
			// 200 - 40) * 0.5 = 1160 px wide and 1160 / 1.25 = 928 px high.
			if (isLandscape) {
				// Landscape mode breaks the detail into two pieces. 1/2 for the thumbnail, and 1/2 for the summary text.
				summaryThumbWidth = (int) ((screenWidth - (2 * pagerMargin) - (2*summaryThumbSpacing)) * 0.5);
				summaryThumbHeight = (int) (summaryThumbWidth / 1.25); // Note: 5:4 thumbnail aspect ratio


			} else {

				// Example tablet portrait: width 1600 px, margin 100 px, spacing 20 px give 1380
				// px wide and 1380 / 1.5347 truncated to 899 px high.
				summaryThumbWidth = screenWidth - (2*pagerMargin) - summaryThumbSpacing;
				summaryThumbHeight = (int) (summaryThumbWidth / 1.5347); // Note: 1.5347:1 thumbnail aspect ratio
			}

			// PHONE
		} else {

			summaryThumbSpacing = VerveUtils.pixFromDip(14, getActivity());
			// In landscape the width is taken from the screen height, and the height follows 16:9
			// instead of the portrait 4:3.
			summaryThumbWidth = ((isLandscape) ? screenHeight : screenWidth) - (summaryThumbSpacing * 2);
			summaryThumbHeight = (isLandscape) ? (int)((summaryThumbWidth / 16.0) * 9.0) : (int)((summaryThumbWidth / 4.0) * 3.0);

		}

	}

	@Override
	public void onContentFailed(VerveError error) {
		if (getActivity() != null){
			// A failed load-more only removes the sentinel quietly; any other failure shows an
			// error dialog.
			if(contentItems.size() > 0 &&
					LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(contentItems.size()-1).getExternalId())) {
				contentItems.remove(contentItems.size()-1);
			} else {
				VerveUtils.showDialogOK(getActivity().getString(R.string.error_title), VerveUtils.getErrorString(error, getActivity()), getActivity());
			}

			// The adapter is attached only once content or an error has arrived, so the pager
			// never builds pages from an empty list during loading.
			if(pagerNews.getAdapter() == null){
				pagerNews.setAdapter(newsAdapter);
			}

			setContentShown(true);
			refreshView();
			isLoading = false;
		}
	}

	@Override
	public void onContentRecieved(ContentResponse response) {
		if (getActivity() != null) {
			// The sentinel is removed before merging so appended items continue the list directly
			// after the last article.
			if (contentItems.size() > 0 &&
					LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(contentItems.size() - 1).getExternalId())) {
				contentItems.remove(contentItems.size() - 1);
			}
			// Page 0 replaces the whole list, which covers both first loads and full refreshes;
			// later pages are appended.
			if (response.getPageNum() == 0) {
				contentItems = response.getItems();
			} else {
				contentItems.addAll(response.getItems());
			}

			lastUpdate = (response.getLastUpdate() == null) ? new Date() : response.getLastUpdate();

			// Example: a 21-item response adds a sentinel, making 22 entries; a 15-item response
			// adds none, which ends paging.
			if (!isSavedNews && !isSavedVideos && !isSearchBlock && response.getItems().size() == ITEMS_PER_PAGE) {
				ContentItem loadMore = new ContentItem();
				loadMore.setExternalId(LOAD_MORE_ITEM_EXTERNAL_ID);
				contentItems.add(loadMore);
			}

			if (pagerNews.getAdapter() == null) {
				pagerNews.setAdapter(newsAdapter);
			}

			setContentShown(true);
			refreshView();
			isLoading = false;

			// The first page counts as a page view; later pages only refresh the ad.
			if (response.getPageNum() == 0) {
				VerveApplication.getInstance().reportPageView(
						response.getDisplayBlock(),
						null,
						false,
						((NavigationActivity)getActivity()).getVisibleBreakingNewsBarDisplayBlock());
			} else {
				((NavigationActivity)getActivity()).refreshAd(true);
			}
		}
	}

	public void refreshView() {

		// With no items, the empty text replaces both the pager and the page number bar.
		if (contentItems.size() == 0) {
			pagerNews.setVisibility(View.GONE);
			pagerEmpty.setVisibility(View.VISIBLE);
			pageNumberContainer.setVisibility(View.GONE);
		} else {
			pagerNews.setVisibility(View.VISIBLE);
			pagerEmpty.setVisibility(View.GONE);
			pageNumberContainer.setVisibility(View.VISIBLE);

			updatePageNumber(pagerNews.getCurrentItem());
		}

		// Because getItemPosition returns POSITION_NONE, this rebuilds every live page from the
		// current list.
		newsAdapter.notifyDataSetChanged();
	}

	private void updatePageNumber(int pos) {
		final int total = newsAdapter.getTotalArticlesCount();
		// Nothing is written when only a sentinel or no items exist.
		if (total < 1) {
			return;
		}

		// Each arrow listener captures the position read here; the method runs on every page
		// selection, so the captured value stays current.
		final int position = pagerNews.getCurrentItem();
		textPageNumber.setText(
				String.format(getString(R.string.page_of_total), position+1, total));

		arrowLeft.setVisibility((position > 0) ? View.VISIBLE : View.GONE);
		arrowLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pagerNews.setCurrentItem(position - 1);
			}
		});

		// Example: 21 articles plus a sentinel give total 21, so on position 20 (page 21 of 21)
		// the right arrow is hidden, though swiping still reaches the sentinel page.
		arrowRight.setVisibility((position+1 < total) ? View.VISIBLE : View.GONE);
		arrowRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pagerNews.setCurrentItem(position + 1);
			}
		});

	}

	public void refreshData() {
		if (!isLoading){
			isLoading = true;
			setContentShown(false);

			// Search blocks read the search results the application already holds and go through
			// the same path as a network response, synchronously.
			if (isSearchBlock){
				ContentResponse cr = new ContentResponse(displayBlock, VerveApplication.getInstance().getSearchContentItems(), null);
				onContentRecieved(cr);
			} else {
				VerveApplication.getInstance().api_getContent(new ContentRequest(displayBlock, ITEMS_PER_PAGE, 0), this);
			}

		}
	}

	public void loadMoreData(){
		if (!isLoading){
			isLoading = true;
			// Page index comes from the list size including the sentinel. Example: 22 entries give
			// page 1; after it loads, 42 articles plus a sentinel give 43 entries and page 2.
			int page = contentItems.size() / ITEMS_PER_PAGE;
			VerveApplication.getInstance().api_getContent(new ContentRequest(displayBlock, ITEMS_PER_PAGE, page), this);
		}

	}


	private void onNewsItemClick(final int position) {
		// The search marker always opens the online search, even while a details launch is
		// pending.
		if (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(position).getExternalId())){
			((NavigationActivity)getActivity()).doOnlineSearch();
		} else if (isPausedForDetailsScreen) {
			Logger.logDebug("Ignored double click on item");
		} else {
			isPausedForDetailsScreen = true;
			// The whole list, with any sentinel, is passed with the tapped position.
			Intent intent = DetailsActivity.createIntent(displayBlock, contentItems, position, getActivity());
			getActivity().startActivity(intent);
		}
	}

	private class NewsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return contentItems.size();
        }

        /**
         * Counts articles for the page label by leaving out a trailing sentinel.
         */
        private int getTotalArticlesCount() {
        	// The adapter may hold an extra "item" at the end which is a spinner to trigger load of more content
            if(contentItems.size() > 0 &&
                    LOAD_MORE_ITEM_EXTERNAL_ID.equals(contentItems.get(contentItems.size()-1).getExternalId())) {
                return contentItems.size()-1;
            } else {
                return contentItems.size();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages, so a
            // sentinel page is replaced after more items arrive.
            return PagerAdapter.POSITION_NONE;
        }

                @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate()}.
         */
        @SuppressLint("NewApi")
        @Override
        public Object instantiateItem(View container, int position) {
        	Logger.logDebug("pagerNews - instantiateItem - position:"+position);

        	final ContentItem item = contentItems.get(position);
            final MediaItem media = VerveUtils.getMediaItemWithThumbUrl(item);

            final String imageURL;
            if (media != null) {
            	imageURL = VerveUtils.getThumbUrl(media);
            }else{
            	imageURL = null;
            }

        	View view = null;
        	// Building the sentinel's page starts the next-page request; isLoading keeps repeated
        	// builds of that page from sending it again.
        	if (LOAD_MORE_ITEM_EXTERNAL_ID.equals(item.getExternalId())) {
    			// Add a progress bar to the last view
    			loadMoreData();
        		view = getLoadMoreView();
        	} else if (SEARCH_MORE_ITEM_EXTERNAL_ID.equals(item.getExternalId())){
        		// The search marker uses the text-only layout with fixed search wording.
        		view = getSummaryNoImageView(position);
        	} else if (imageURL != null && imageURL.length() > 0) {
        		// This item has an image associated with it.
        		view = getSummaryView(position);
        	} else {
        		// This item doesn't have an associated image. Force the user
        		// to only view the text.
        		view = getSummaryNoImageView(position);
        	}

        	// Tablet pages store their dim overlay in a holder so the transformer can fade it
        	// without looking it up again.
        	if(isTablet){
        		final ViewPagerViewHolder holder = new ViewPagerViewHolder();
        		holder.dimmView = view.findViewById(R.id.dimmRectangle);
        		view.setTag(holder);

        		// The current page starts undimmed so it looks right before any scroll calls the
        		// transformer; older systems without setAlpha hide the overlay instead.
        		if(position == pagerNews.getCurrentItem()){
        			if(Build.VERSION.SDK_INT >= 11){
        				holder.dimmView.setAlpha(0.f);
        			}else{
        				holder.dimmView.setVisibility(View.GONE);
        			}
        		}
        	}

        	((ViewGroup)container).addView(view);
            return view;
        }

        /**
         * Generate a view containing a rotating animated icon. The rotating
         * icon is used when this application is fetching more content.
         */
        private View getLoadMoreView() {

        	View view;
        	if (isTablet) {
        		view = getActivity().getLayoutInflater().inflate(R.layout.tablet_news_summaries_item_progress, null);
        	} else {
        		view = getActivity().getLayoutInflater().inflate(R.layout.news_summaries_item_progress, null);
        	}

            return view;
        }

        private View getSummaryView(final int position) {
        	final ContentItem item = contentItems.get(position);

        	View view;
        	if (isTablet) {
        		view = getActivity().getLayoutInflater().inflate(R.layout.tablet_news_summaries_item, null);
        	} else {
        		view = getActivity().getLayoutInflater().inflate(R.layout.news_summaries_item, null);
        	}

            final View summaryContainer = view.findViewById(R.id.summaryContainer);
            summaryContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onNewsItemClick(position);
				}
            });

			final View sponsored = view.findViewById(R.id.textNewsSponsored);
			sponsored.setVisibility(item.isSponsored() ? View.VISIBLE : View.GONE);

            final StaticTextView textNews = (StaticTextView) view.findViewById(R.id.textNews);
            textNews.setText(item.getTitle());

			final TextView textNewsDate = (TextView) view.findViewById(R.id.textNewsDate);
			textNewsDate.setText(showNewsPubDate ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
			textNewsDate.setVisibility(showNewsPubDate ? View.VISIBLE : View.GONE);

            final StaticTextView textNewsSummary = (StaticTextView) view.findViewById(R.id.textNewsSummary);
            textNewsSummary.setText(item.getPlainBody());

            // The thumbnail container height is forced everywhere except tablet portrait, where
            // the layout's own size is used.
            if (!isTablet || isLandscape) {
	            RelativeLayout imgContainer = (RelativeLayout)view.findViewById(R.id.imgContainer);
	            final LinearLayout.LayoutParams imgContainerParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
	            imgContainerParams.height = summaryThumbHeight;
	            imgContainer.setLayoutParams(imgContainerParams);
            }

            if(isTablet && isLandscape){
	            View dimView = view.findViewById(R.id.dimmRectangle);
	        	dimView.getLayoutParams().height = summaryThumbHeight;
            }

            final ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            String imageURL = null;

            MediaItem media = VerveUtils.getMediaItemWithThumbUrl(item);
            if (media != null) {
            	// This media is larger on the vertical axis, handle it differently by not cropping it
				if (media.getHeight() > media.getWidth()){
                    imageURL = VerveUtils.getThumbUrl(media, 0, summaryThumbHeight, false);
	            	imgIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            	} else{
	            	// Landscape media, handle its normal crop
                    imageURL = VerveUtils.getThumbUrl(media, summaryThumbWidth, summaryThumbHeight, true);
            	}
	        }

            // The image is loaded only when a non-empty URL was built; otherwise the layout's own
            // default image stays.
            if (imageURL != null && imageURL.length() != 0) {
            	ImageLoader.getInstance().setImage(imgIcon, imageURL);
            }

            final ImageView imgVideoOverlay = (ImageView) view.findViewById(R.id.imgVideoOverlay);
            imgVideoOverlay.setVisibility(isVideo(item) ? View.VISIBLE : View.GONE);


            return view;
        }

        private View getSummaryNoImageView(final int position) {

        	final ContentItem item = contentItems.get(position);

        	View view;

        	if (isTablet) {
        		view = getActivity().getLayoutInflater().inflate(R.layout.tablet_news_summaries_item_no_photo, null);
        	} else {
        		view = getActivity().getLayoutInflater().inflate(R.layout.news_summaries_item_no_photo, null);
        	}

            final LinearLayout summaryContainer = (LinearLayout) view.findViewById(R.id.summaryContainer);
            summaryContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onNewsItemClick(position);
				}
            });


            // Marker items show no date or sponsored label and use fixed search text instead of
            // article content.
            boolean searchMore = SEARCH_MORE_ITEM_EXTERNAL_ID.equals(item.getExternalId());

			final View sponsored = view.findViewById(R.id.textNewsSponsored);
			sponsored.setVisibility((!searchMore && item.isSponsored()) ? View.VISIBLE : View.GONE);

			final TextView textNewsDate = (TextView) view.findViewById(R.id.textNewsDate);
			textNewsDate.setText((!searchMore && showNewsPubDate) ? VerveUtils.formatNewsPubDate(item.getPubDate()) : "");
			textNewsDate.setVisibility((searchMore || !showNewsPubDate) ? View.GONE : View.VISIBLE);

            final StaticTextView textNews = (StaticTextView) view.findViewById(R.id.textNews);
            textNews.setText(searchMore ? getResources().getString(R.string.search) : item.getTitle());

            final StaticTextView textNewsSummary = (StaticTextView) view.findViewById(R.id.textNewsSummary);
            textNewsSummary.setText(searchMore ? getResources().getString(R.string.continue_searching_online_) : item.getPlainBody());

            return view;
        }


		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((View)object);
		}

		@Override
		public Parcelable saveState() {
			// The adapter keeps no state of its own; contentItems is restored through the
			// orientation cache.
			return null;
		}

		@Override
		public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
		}

		@Override
		public void startUpdate(View view) {
		}

		@Override
		public void finishUpdate(View view) {
		}

    }

    private class ViewPagerViewHolder{
    	public View dimmView;
    }

    private boolean isVideo(ContentItem item){
		// An item counts as a video only when its first media item has a video MIME type; an item
		// with no media is not a video.
		return item.getMediaItems().size() > 0
				&& item.getMediaItems().get(0).getMediaType().startsWith("video/");
    }

    @SuppressLint("NewApi")
	private class ViewPagerPageTransformer implements ViewPager.PageTransformer{

    	@Override
    	public void transformPage(View page, float position) {

    		if(Build.VERSION.SDK_INT >= 11){
	    		// Position is from >0 to <2 when scrolling left, and <0 to >-2 when scrolling right
	    		// Transformed position is from 0 to 1 when scrolling right, and 1 to 0 when scolling left
	    		// Transformed position is 1 when page is current
	    		float transformedPosition = Math.abs(Math.abs(position)-1f);

	    		ViewPagerViewHolder holder = ((ViewPagerViewHolder) page.getTag());

	    		holder.dimmView.setAlpha(1f-transformedPosition);
    		}
    	}
    }

    private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener{

    	@Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
        	// Runs on every selection to refresh the label and the arrow targets.
        	updatePageNumber(pos);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    @Override
    public void onNetworkStatusChanged(boolean isOnline) {
        // Only blocks loaded from the network are refreshed when connectivity comes back.
        if (isOnline && !isSavedNews && !isSavedVideos && !isSearchBlock ) {
        	//reload only if at least a minute has passed since last update
            Date currentDate = new Date();
            long delta = currentDate.getTime() - lastUpdate.getTime();
            // Example: a reconnect 45 seconds after the last update gives 45000 ms, under 60000,
            // so the data is kept.
            if (delta >= UPDATE_DATA_PERIOD) {
            	Logger.logDebug("Network status changed - refresh data.");
                refreshData();
            } else {
            	Logger.logDebug("Network status changed - content is up-to-date - no need to refresh data.");
            }
        }
	}
}
