package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.common.RowItem;
import com.veldato.nbcots.nbcphiladelphia.android.data.ImageLoader;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.GalleryThumbsActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.MixedMediaActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.MediaListener;
import com.vervewireless.capi.VerveError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GalleryThumbsFragment extends VerveFragment implements MediaListener {
	
	private enum FragmentMode {
		IN_NAVIGATION_ACTIVITY_SAVED,
		IN_GALLERY_THUMBS_ACTIVITY
	}

	private View progressContainer;
	private View contentContainer;

	private ListView listThumbs;
	
	// image grid
	private GalleryThumbsAdapter thumbsAdapter;
	// image grid - info for calculations & adapter
	private boolean isLandscape;
	private int gridNumOfColumns;
	private int gridSpacing;
	private int gridCellWidth;
	private int gridCellHeight;
	private int gridCellImgWidth;
	private int gridCellImgHeight;
	
	// params for available content cells
	private DisplayBlock displayBlock;
	private List<ContentItem> contentItems;
	private Date lastUpdate;
	
	// params for available media cells
	private List<MediaItem> mediaItems;

	// status params
	private boolean isPausedForMixedMediaScreen = false;
	private boolean isPaused = false;
	private boolean contentShown = true;
	/**
	 * Decides where the data comes from: the media request for the saved photos, or the content
	 * items handed over through the application for the gallery screen.
	 */
	private FragmentMode fragmentMode = FragmentMode.IN_NAVIGATION_ACTIVITY_SAVED;

	@Override
	public View onVCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		lastUpdate = new Date();
		mediaItems = new ArrayList<MediaItem>();
		
		// load orientation state
		isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		
		// check which display block load...
		if (getActivity() instanceof NavigationActivity) {
			displayBlock = ((NavigationActivity) getActivity()).getContentFragmentDisplayBlock();
			// contentItems stays null in this mode, and onContentRecieved is not reached with it,
			// because refreshData takes the API path instead.
			contentItems = null;
			fragmentMode = FragmentMode.IN_NAVIGATION_ACTIVITY_SAVED;
		}
		else {
			displayBlock = VerveApplication.getInstance().getDetailsDisplayBlock();
			contentItems = VerveApplication.getInstance().getDetailsContentItems();
			fragmentMode = FragmentMode.IN_GALLERY_THUMBS_ACTIVITY;
		}

		// inflate the fragment layout
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.gallery_thumbs_fragment, null);
		// find progress / content containers, so we can hide / show them (maintains the layout instead of removing from hierarchy)
		progressContainer = view.findViewById(R.id.progressContainer);
		contentContainer = view.findViewById(R.id.contentContainer);
		
		// find the thumbnails list
		listThumbs = (ListView)view.findViewById(R.id.listThumbs);
		// pass the empty view to the listview
		TextView empty = (TextView) view.findViewById(R.id.listEmpty);
		listThumbs.setEmptyView(empty);
		// create thumbsAdapter to load list
		if (VerveApplication.getInstance().isTablet()) {
			// Tablet cells include a caption title; phone cells show only the image and the video
			// overlay.
			this.thumbsAdapter = new GalleryThumbsAdapterTablet();
		} else {
			this.thumbsAdapter = new GalleryThumbsAdapterPhone();
		}
		
		// calculate the image grid dimensions
		calcDimensions();
		
		// we want to suspend the image loading while scrolling the list
		ImageLoader.getInstance().suspendOnScroll(listThumbs);

		return view;
	}

	/**
	 * Runs once per view creation and must finish before the first notifyDataSetChanged, since row
	 * building reads gridNumOfColumns and the cell sizes. It also needs thumbsAdapter to exist
	 * already, because the sample cell is built through it.
	 */
	private void calcDimensions() {
		// load the list width from the screen attributes
		int listWidth = VerveUtils.getScreenWidth(getActivity());
		// get the list margins / spacing
		gridSpacing = VerveUtils.pixFromDip(9, getActivity());
		// get the number of columns
		gridNumOfColumns = isLandscape ? 4 : 3;
		// get image width (same as cell width)
		gridCellImgWidth = (int)Math.ceil((listWidth - (gridSpacing * (gridNumOfColumns + 1))) / (double)gridNumOfColumns);
		// get image height (16:9 in landscape, 4:3 in portrait)
		gridCellImgHeight = isLandscape ? (int)(gridCellImgWidth / 16.0 * 9.0) : (int)(gridCellImgWidth / 4.0 * 3.0);

		// set info
		gridCellWidth = gridCellImgWidth;
		// inflate an empty cell to calculate the height
		MediaItem fakeItem = new MediaItem();
		// A two-line caption makes the sample cell as tall as a cell with a wrapped title, so
		// every row gets one fixed height that fits the caption layouts used here.
		fakeItem.setCaption("line1\nline2");
		fakeItem.setMediaType("image");
		View gridCell = thumbsAdapter.getCellView(0, fakeItem, gridCellImgWidth, gridCellImgHeight, null);
		gridCell.setLayoutParams(new RelativeLayout.LayoutParams(gridCellWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// Measures with width fixed to the column width and height unconstrained, so the cell
		// reports the height its content needs at exactly that width.
		gridCell.measure(View.MeasureSpec.makeMeasureSpec(gridCellWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		gridCellHeight = gridCell.getMeasuredHeight();
	}
	
	private void setContentShown(boolean shown) {
		// Repeated calls with the same state do nothing, so the fade animations run only on a real
		// change. contentShown starts as true, so the first refreshData really shows the progress
		// container.
		if (contentShown != shown) {
			// store the new status
			contentShown = shown;
			
			if (contentShown) {
				// hide progress container using animation
				progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
				progressContainer.setVisibility(View.GONE);
				// show content container using animation
				contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
				contentContainer.setVisibility(View.VISIBLE);
			}
			else {
				// show progress container using animation
				progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_in));
				progressContainer.setVisibility(View.VISIBLE);
				// hide content container using animation
				contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out));
				contentContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Called when the Activity goes in focus
	 */
	@Override
	public void onVResume() {
		super.onVResume();
		// if this is the first time (not returned from pause)...
		if (!isPaused) {
			// load data
			refreshData();
		}
		// if came back from pause...
		else {
			// reset status
			isPaused = false;
			isPausedForMixedMediaScreen = false;

			// check if the SavedPhotos changed and we need to refresh
			if (fragmentMode == FragmentMode.IN_NAVIGATION_ACTIVITY_SAVED && lastUpdate.getTime() < SettingsManager.getInstance().getSavedPhotosLastChange()) {
				// Logs both times, so a refresh can be traced to the saved-photos change that
				// caused it.
				Logger.logDebug("refresh content for block: " + displayBlock.getName() + " [last refresh: " + lastUpdate + "] [last change: " + (new Date(SettingsManager.getInstance().getSavedPhotosLastChange())) + "]");
				refreshView();
			}
		}
	}

	/**
	 * Called when the Activity loses focus
	 */
	@Override
	public void onVPause() {
		super.onVPause();
		// mark pause status so we don't load data on next onResume()
		isPaused = true;
	}
	
	public void refreshView() {
		// rebuild the rows of the list
		thumbsAdapter.notifyDataSetChanged();
		// save last update time
		lastUpdate = new Date();
	}
	
	public void refreshData() {
		// hide content
		setContentShown(false);

		// load from the right location!
		switch (fragmentMode) {
			case IN_NAVIGATION_ACTIVITY_SAVED:
				// load data from API
				VerveApplication.getInstance().api_getMedia(this, true);
				break;
			case IN_GALLERY_THUMBS_ACTIVITY:
				// load data from passed content
				onContentRecieved(contentItems);
				break;
		}
	}

	/**
	 * 
	 * @param items
	 */
	private void onContentRecieved(List<ContentItem> items) {
		// Callbacks may arrive after the fragment has left its activity; in that case they are
		// dropped.
		if (getActivity() != null) {
			if (fragmentMode == FragmentMode.IN_GALLERY_THUMBS_ACTIVITY) {
				// The activity's position selects which content item's media become the
				// thumbnails, so it must be a valid index into items.
				int position = ((GalleryThumbsActivity)getActivity()).getPosition();
				mediaItems = items.get(position).getMediaItems();
			}
			else {
				// clear saved images
				mediaItems.clear();
			}
			
			// make sure the adapter is up to date
			this.listThumbs.setAdapter(thumbsAdapter);
			// show content
			setContentShown(true);
			// update the content of the list (show)
			refreshView();

		}
	}

	/**
	 * 
	 * @param mediaItems
	 */
	@Override
	public void onMediaRecieved(List<MediaItem> mediaItems) {
		if (getActivity() != null) {
			// The received list is used as is; rows are rebuilt from it in refreshView.
			this.mediaItems = mediaItems;
			
			// make sure the adapter is up to date
			this.listThumbs.setAdapter(thumbsAdapter);
			// show content
			setContentShown(true);
			// update the content of the list (show)
			refreshView();

		}
	}

	/**
	 * 
	 * @param error
	 */
	@Override
	public void onMediaFailed(VerveError error) {
		if (getActivity() != null) {
			VerveUtils.showDialogOK(getActivity().getString(R.string.error_title), VerveUtils.getErrorString(error, getActivity()), getActivity());
			// clear saved images
			mediaItems.clear();
			
			// make sure the adapter is up to date
			this.listThumbs.setAdapter(thumbsAdapter);
			// show content
			setContentShown(true);
			// update the content of the list (show)
			refreshView();
		}
	}

	@Override
	public void onFullImagePathFailed(Exception exception) {
		// Do nothing
	}

	@Override
	public void onFullImagePathRecieved(String path) {
		// Do nothing
	}
	
	private void onThumbClicked(int pos) {
		// The flag is set before starting the activity and only cleared in onVResume after a
		// pause, so further taps are ignored until this screen comes back.
		if (isPausedForMixedMediaScreen) {
	        Logger.logDebug("Ignored double click on item");
		}
		else {
			// start intent
			isPausedForMixedMediaScreen = true;
			// pos is the index into the full mediaItems list, as given when the cell was built,
			// not the row index.
			Intent intent = MixedMediaActivity.createIntent(displayBlock, contentItems, mediaItems, pos, getActivity());
			startActivity(intent);
		}
	}
	
	private abstract class GalleryThumbsAdapter extends BaseAdapter {
		// list of rows in the listview
		private List<RowItem<MediaItem>> rowItems = new ArrayList<RowItem<MediaItem>>();
		
		/*
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return rowItems.size();
		}
		
		/*
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return rowItems.get(position);
		}
		
		/*
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the rows are rebuilt.
			return position;
		}
		
		/**
		 * 
		 * @see android.widget.BaseAdapter#areAllItemsEnabled()
		 */
		@Override
		public boolean areAllItemsEnabled() {
			// Rows are never selectable as a whole; taps are handled by each cell's own click
			// listener.
			return false;
		}
		
		/**
		 * Returns true if the item at the specified position is not a separator.
		 * 
		 * (A separator is a non-selectable, non-clickable item).
		 * 
		 * The result is unspecified if position is invalid. An BaseAdapter should return the same view type for a given position.
		 * 
		 * @see android.widget.BaseAdapter#isEnabled()
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		/*
		 * called when the thumbsAdapter.notifyDataSetChanged() triggered
		 */
		@Override
		public void notifyDataSetChanged() {
			// build the rows once (immediately after loading all images)
			rowItems.clear();
			Logger.logDebug("notifyDataSetChanged - generate rows for getView");
			
			int pos = 0;
			// Every pass adds at least the cell at pos, so the loop ends. gridNumOfColumns is only
			// ever set to 3 or 4, so one of the two branches always runs. For example, 7 items in
			// 3 columns give rows of 3, 3 and 1 cells, and an empty list gives no rows.
			while (pos < mediaItems.size()) {
				List<MediaItem> cells;
				// create cells for current row based on number of columns
				if (gridNumOfColumns == 3) {
					cells = new ArrayList<MediaItem>(3);
					cells.add(mediaItems.get(pos));
					if (pos + 1 < mediaItems.size()) {
						cells.add(mediaItems.get(pos + 1));
					}
					if (pos + 2 < mediaItems.size()) {
						cells.add(mediaItems.get(pos + 2));
					}
					// add the row to the rows array (init with the amount of cells counted above)
					rowItems.add(new RowItem<MediaItem>(RowItem.RowType.ROW_WITH_3_CELLS, cells, pos, gridCellWidth, gridCellHeight, gridCellImgWidth, gridCellImgHeight));

					// move position
					pos = pos + cells.size();
				}
				else if (gridNumOfColumns == 4) {
					cells = new ArrayList<MediaItem>(4);
					cells.add(mediaItems.get(pos));
					if (pos + 1 < mediaItems.size()) {
						cells.add(mediaItems.get(pos + 1));
					}
					if (pos + 2 < mediaItems.size()) {
						cells.add(mediaItems.get(pos + 2));
					}
					if (pos + 3 < mediaItems.size()) {
						cells.add(mediaItems.get(pos + 3));
					}
					// add the row to the rows array (init with the amount of cells counted above)
					rowItems.add(new RowItem<MediaItem>(RowItem.RowType.ROW_WITH_4_CELLS, cells, pos, gridCellWidth, gridCellHeight, gridCellImgWidth, gridCellImgHeight));

					// move position
					pos = pos + cells.size();
				}
			}

			// let the wrapping adapter know we changed data;
			super.notifyDataSetChanged();
		}
		
		/* 
		 * @see android.widget.Adapter#getView()
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// get row item from array by position
			RowItem<MediaItem> rowItem = rowItems.get(position);
			// prepare the view
			View view;
			
			// get appropriate view
			switch (rowItem.getRowType()) {
				case ROW_WITH_3_CELLS :
					view = get3CellsView(position, rowItem, convertView);
					break;
					
				case ROW_WITH_4_CELLS :
					view = get4CellsView(position, rowItem, convertView);
					break;
					
				default :
					view = new View(getActivity());
					break;
			}
			
			return view;
		}
	
		/**
		 * 
		 * @param position
		 * @param rowItem
		 * @param convertView
		 * @return
		 */
		public View get3CellsView(int position, RowItem<MediaItem> rowItem, View convertView) {
			// get items positions from the provided rowItem
			int pos0 = rowItem.getCellPosAt(0);
			int pos1 = rowItem.getCellPosAt(1);
			int pos2 = rowItem.getCellPosAt(2);
			
			// get content items from the provided rowItem
			MediaItem item0 = rowItem.getCellAt(0);
			MediaItem item1 = rowItem.getCellAt(1);
			MediaItem item2 = rowItem.getCellAt(2);
			
			// debug message
			Logger.logDebug("getView - row:" + position + " - pos0:" + pos0 + " & pos1:" + pos1 + " & pos2:" + pos2);
			
			// width & height of the thumbnail to use in case of processing
			int imgWidth = rowItem.getImgWidth();
			int imgHeight = rowItem.getImgHeight();
			int cellWidth = rowItem.getCellWidth();
			int cellHeight = rowItem.getCellHeight();
			
			// if convertView can be reused, we re-use the relevant views, else we create the needed objects: (holder, 3 views or null)
			if (convertView != null && convertView.getTag() instanceof News3CellsHolder) {
				// we will need to remove / add / reuse views
				News3CellsHolder holder = (News3CellsHolder) convertView.getTag();
				
				holder.cell0 = getCellView(pos0, item0, imgWidth, imgHeight, holder.cell0);
				// check cell1
				if (pos1 > 0) {
					holder.cell1 = getCellView(pos1, item1, imgWidth, imgHeight, holder.cell1);
				}
				else {
					holder.cell1 = null;
				}
				// check cell2
				if (pos2 > 0) {
					holder.cell2 = getCellView(pos2, item2, imgWidth, imgHeight, holder.cell2);
				}
				else {
					holder.cell2 = null;
				}

				// set holder as the view tag
				convertView.setTag(holder);
				
				// check if we need to remove cell2
				if (((RelativeLayout)convertView).getChildCount() == 3 && holder.cell2 == null) {
					((RelativeLayout)convertView).removeViewAt(2);
					Logger.logDebug("getView - cell2 removed");
				}
				// check if we need to remove cell1
				if (((RelativeLayout)convertView).getChildCount() == 2 && holder.cell1 == null) {
					((RelativeLayout)convertView).removeViewAt(1);
					Logger.logDebug("getView - cell1 removed");
				}				

				// check if we need to add cell1
				if (holder.cell1 != null && ((RelativeLayout)convertView).getChildCount() < 2) {
					((RelativeLayout)convertView).addView(holder.cell1, 1);
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).width = cellWidth;
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).height = cellHeight;
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
					Logger.logDebug("getView - cell1 added");
				}
				// check if we need to add cell2
				if (holder.cell2 != null && ((RelativeLayout)convertView).getChildCount() < 3) {
					((RelativeLayout)convertView).addView(holder.cell2, 2);
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).width = cellWidth;
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).height = cellHeight;
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					Logger.logDebug("getView - cell2 added");
				}
			}
			else {
				// create holder and 3 views
				News3CellsHolder holder = new News3CellsHolder();
				holder.cell0 = getCellView(pos0, item0, imgWidth, imgHeight, null);
				if (pos1 > 0) {
					holder.cell1 = getCellView(pos1, item1, imgWidth, imgHeight, null);
				}
				if (pos2 > 0) {
					holder.cell2 = getCellView(pos2, item2, imgWidth, imgHeight, null);
				}
				
				// create the outer view and save the holder as a tag we can get upon reuse
				convertView = new RelativeLayout(getActivity());
				// set the padding of the row
				convertView.setPadding(gridSpacing, gridSpacing, gridSpacing, 0);
				// set the tag of the row as our created holder
				convertView.setTag(holder);				
				
				// add views to layout
				((RelativeLayout)convertView).addView(holder.cell0, 0);
				((RelativeLayout.LayoutParams)holder.cell0.getLayoutParams()).width = cellWidth;
				((RelativeLayout.LayoutParams)holder.cell0.getLayoutParams()).height = cellHeight;
				((RelativeLayout.LayoutParams)holder.cell0.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				Logger.logDebug("getView - cell0 added");

				if (holder.cell1 != null) {
					((RelativeLayout)convertView).addView(holder.cell1, 1);
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).width = cellWidth;
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).height = cellHeight;
					((RelativeLayout.LayoutParams)holder.cell1.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
					Logger.logDebug("getView - cell1 added");
				}
				if (holder.cell2 != null) {
					((RelativeLayout)convertView).addView(holder.cell2, 2);
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).width = cellWidth;
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).height = cellHeight;
					((RelativeLayout.LayoutParams)holder.cell2.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					Logger.logDebug("getView - cell2 added");
				}
			}

			// return the new row view
			return convertView;
		}

		/**
		 * 
		 * @param position
		 * @param rowItem
		 * @param convertView
		 * @return
		 */
		private View get4CellsView(int position, RowItem<MediaItem> rowItem, View convertView) {
			// get items positions from the provided rowItem
			int pos0 = rowItem.getCellPosAt(0);
			int pos1 = rowItem.getCellPosAt(1);
			int pos2 = rowItem.getCellPosAt(2);
			int pos3 = rowItem.getCellPosAt(3);
			
			// get content items from the provided rowItem
			MediaItem item0 = rowItem.getCellAt(0);
			MediaItem item1 = rowItem.getCellAt(1);
			MediaItem item2 = rowItem.getCellAt(2);
			MediaItem item3 = rowItem.getCellAt(3);
			
			// debug message
			Logger.logDebug("getView - row:" + position + " - pos0:" + pos0 + " & pos1:" + pos1 + " & pos2:" + pos2 + " & pos3:" + pos3);
			
			// width & height of the thumbnail to use in case of processing
			int imgWidth = rowItem.getImgWidth();
			int imgHeight = rowItem.getImgHeight();
			int cellWidth = rowItem.getCellWidth();
			int cellHeight = rowItem.getCellHeight();
			
			// if convertView can be reused, we re-use the relevant views, else we create the needed objects: (holder, 4 views or null)
			if (convertView != null && convertView.getTag() instanceof News4CellsHolder) {
				// we will need to remove / add / reuse views
				News4CellsHolder holder = (News4CellsHolder) convertView.getTag();
				
				// make sure that the views needed are correct
				holder.cell0 = getCellView(pos0, item0, imgWidth, imgHeight, holder.cell0);
				// check cell1
				if (pos1 > 0) {
					holder.cell1 = getCellView(pos1, item1, imgWidth, imgHeight, holder.cell1);
				}
				else {
					holder.cell1 = null;
				}
				// check cell2
				if (pos2 > 0) {
					holder.cell2 = getCellView(pos2, item2, imgWidth, imgHeight, holder.cell2);
				}
				else {
					holder.cell2 = null;
				}
				// check cell3
				if (pos3 > 0) {
					holder.cell3 = getCellView(pos3, item3, imgWidth, imgHeight, holder.cell3);
				}
				else {
					holder.cell3 = null;
				}
				
				// set holder as the view tag
				convertView.setTag(holder);

				// check if we need to remove cell3
				if (((LinearLayout)convertView).getChildCount() == 4 && holder.cell3 == null) {
					((LinearLayout)convertView).removeViewAt(3);
					Logger.logDebug("getView - cell3 removed");
				}
				// check if we need to remove cell2
				if (((LinearLayout)convertView).getChildCount() == 3 && holder.cell2 == null) {
					((LinearLayout)convertView).removeViewAt(2);
					Logger.logDebug("getView - cell2 removed");
				}
				// check if we need to remove cell1
				if (((LinearLayout)convertView).getChildCount() == 2 && holder.cell1 == null) {
					((LinearLayout)convertView).removeViewAt(1);
					Logger.logDebug("getView - cell1 removed");
				}				

				// check if we need to add cell1
				if (holder.cell1 != null && ((LinearLayout)convertView).getChildCount() < 2) {
					((LinearLayout)convertView).addView(holder.cell1, 1);
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
					Logger.logDebug("getView - cell1 added");
				}
				// check if we need to add cell2
				if (holder.cell2 != null && ((LinearLayout)convertView).getChildCount() < 3) {
					((LinearLayout)convertView).addView(holder.cell2, 2);
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
				}
				// check if we need to add cell3
				if (holder.cell3 != null && ((LinearLayout)convertView).getChildCount() < 4) {
					((LinearLayout)convertView).addView(holder.cell3, 3);
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
				}
			}
			else {
				// create holder and 4 views
				News4CellsHolder holder = new News4CellsHolder();
				holder.cell0 = getCellView(pos0, item0, imgWidth, imgHeight, null);
				if (pos1 > 0) {
					holder.cell1 = getCellView(pos1, item1, imgWidth, imgHeight, null);
				}
				if (pos2 > 0) {
					holder.cell2 = getCellView(pos2, item2, imgWidth, imgHeight, null);
				}
				if (pos3 > 0) {
					holder.cell3 = getCellView(pos3, item3, imgWidth, imgHeight, null);
				}
				
				// create the outer view and save the holder as a tag we can get upon reuse
				convertView = new LinearLayout(getActivity());
				// set the padding of the row
				convertView.setPadding(gridSpacing, gridSpacing, gridSpacing, 0);
				// set the tag of the row as our created holder
				convertView.setTag(holder);
				
				((LinearLayout)convertView).addView(holder.cell0, 0);
				((LinearLayout.LayoutParams)holder.cell0.getLayoutParams()).width = cellWidth;
				((LinearLayout.LayoutParams)holder.cell0.getLayoutParams()).height = cellHeight;
				((LinearLayout.LayoutParams)holder.cell0.getLayoutParams()).setMargins(0, 0, 0, 0);
				Logger.logDebug("getView - cell0 added");
				
				if (holder.cell1 != null) {
					((LinearLayout)convertView).addView(holder.cell1, 1);
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell1.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
					Logger.logDebug("getView - cell1 added");
				}
				if (holder.cell2 != null) {
					((LinearLayout)convertView).addView(holder.cell2, 2);
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell2.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
					Logger.logDebug("getView - cell2 added");
				}
				if (holder.cell3 != null) {
					((LinearLayout)convertView).addView(holder.cell3, 3);
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).width = cellWidth;
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).height = cellHeight;
					((LinearLayout.LayoutParams)holder.cell3.getLayoutParams()).setMargins(gridSpacing, 0, 0, 0);
					Logger.logDebug("getView - cell3 added");
				}
			}
			
			// return the new row view
			return convertView;
		}
	
		/**
		 * Builds (or recycles) the view of a single thumbnail cell
		 */
		public abstract View getCellView(int position, MediaItem item, int imgWidth, int imgHeight, View convertView);
		
		/*
		 * Data holder class - we need it to store the results needed for getView() and to avoid findViewById() calls
		 */
		private class News3CellsHolder {
			public View cell0;
			public View cell1;
			public View cell2;
		}
		
		/*
		 * Data holder class - we need it to store the results needed for getView() and to avoid findViewById() calls
		 */
		private class News4CellsHolder {
			public View cell0;
			public View cell1;
			public View cell2;
			public View cell3;
		}
	}
	
	private class GalleryThumbsAdapterTablet extends GalleryThumbsAdapter {
		@Override
		public View getCellView(final int position, final MediaItem item, final int imgWidth, final int imgHeight, View convertView) {
			// prepare the ViewHolder class
			ViewHolder viewHolder;
			View view;
			
			// if there is no view to recycle
			if (convertView == null) {
				// allocate a new object - inflate the layout
				viewHolder = new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(R.layout.tablet_gallery_thumbs_image, null);
				viewHolder.img = (ImageView)view.findViewById(R.id.thumbImage); 
				viewHolder.imgVideoOverlay = (ImageView)view.findViewById(R.id.imgVideoOverlay); 
				viewHolder.title = (TextView)view.findViewById(R.id.title);
				// store the holder with the view.
				view.setTag(viewHolder);
			}
			else {
				// recycle existing view
				view = convertView;
				viewHolder = (ViewHolder)view.getTag();
			}

			// set text
			String caption = item.getCaption();
			// A null or empty caption leaves the title blank, so a recycled cell does not keep old
			// text.
			viewHolder.title.setText(caption != null && caption.length() != 0 ? caption : "");

			// set image
			viewHolder.img.setImageDrawable(null);
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)viewHolder.img.getLayoutParams();
			layout.width = imgWidth;
			layout.height = imgHeight;
			viewHolder.img.setLayoutParams(layout);
			// Any media type not starting with "image/" is shown with the video overlay.
			viewHolder.imgVideoOverlay.setVisibility(item.getMediaType().startsWith("image/") ? View.GONE : View.VISIBLE);

			// set image url
			String imageURL = VerveUtils.getThumbUrl(item, imgWidth, imgHeight, false);
			// With no usable URL, the cell stays blank instead of starting a load.
			if (imageURL != null && imageURL.length() != 0) {
				ImageLoader.getInstance().setImage(viewHolder.img, imageURL);
			}
			
			// The listener is replaced on every bind, so a recycled cell opens the item it now
			// shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onThumbClicked(position);
				}
			});

			return view;
		}

		/*
		 * Data holder class - we need it to store the results needed for getView() and to avoid findViewById() calls
		 */
		private class ViewHolder {
			public ImageView img;
			public ImageView imgVideoOverlay;
			public TextView title;
		}
	}
	
	private class GalleryThumbsAdapterPhone extends GalleryThumbsAdapter {
		@Override
		public View getCellView(final int position, final MediaItem item, final int imgWidth, final int imgHeight, View convertView) {
			// prepare the ViewHolder class
			ViewHolder viewHolder;
			View view;
			
			// if there is no view to recycle
			if (convertView == null) {
				// allocate a new object - inflate the layout
				viewHolder = new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(R.layout.gallery_thumbs_image, null);
				viewHolder.img = (ImageView)view.findViewById(R.id.thumbImage); 
				viewHolder.imgVideoOverlay = (ImageView)view.findViewById(R.id.imgVideoOverlay); 
				// store the holder with the view.
				view.setTag(viewHolder);
			}
			else {
				// recycle existing view
				view = convertView;
				viewHolder = (ViewHolder)view.getTag();
			}

			// set image
			viewHolder.img.setImageDrawable(null);
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)viewHolder.img.getLayoutParams();
			layout.width = imgWidth;
			layout.height = imgHeight;
			viewHolder.img.setLayoutParams(layout);
			viewHolder.imgVideoOverlay.setVisibility(item.getMediaType().startsWith("image/") ? View.GONE : View.VISIBLE);

			// set image url
			String imageURL = VerveUtils.getThumbUrl(item, imgWidth, imgHeight, false);
			if (imageURL != null && imageURL.length() != 0) {
				ImageLoader.getInstance().setImage(viewHolder.img, imageURL);
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onThumbClicked(position);
				}
			});

			return view;
		}

		/*
		 * Data holder class - we need it to store the results needed for getView() and to avoid findViewById() calls
		 */
		private class ViewHolder {
			public ImageView img;
			public ImageView imgVideoOverlay;
		}
	}
}
