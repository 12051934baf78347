/*
 * Shows a swipeable full-screen gallery of a display block's photos and videos, with each page
 * drawn by filling an HTML asset template inside a WebView. createIntent puts the block, content
 * items and media items on the application singleton and onVCreate reads them back, so that call
 * must come before the activity starts. The pager adapter builds the pages and loads images either
 * remotely, with size parameters that fit the screen, or from saved-file paths. It also asks
 * whether each item is saved, and the answer drives the save and remove buttons in the header. A
 * tap on a video page's play link is caught by GalleryWebViewClient, which either prefetches a
 * video ad and continues in onAdLoaded or onSkipAd, or starts an external player at once, while
 * showCaptions carries the caption choice from one page to the next.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.AdVideoViewActivity;
import com.veldato.nbcots.nbcphiladelphia.android.common.CustomWebView;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.common.TransparentPanel;
import com.veldato.nbcots.nbcphiladelphia.android.common.VideoAdListener;
import com.veldato.nbcots.nbcphiladelphia.android.common.YuMeAdUtil;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.IsMediaSavedListener;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.MediaListener;
import com.vervewireless.capi.VerveError;

import java.util.ArrayList;
import java.util.List;

public class MixedMediaActivity extends VerveActivity implements VideoAdListener {
	private DisplayBlock displayBlock;
	private List<ContentItem> contentItems;
	private List<MediaItem> mediaItems;
	/**
	 * Index into mediaItems of the page on screen; onPageSelected and onRemoveItem change it, and
	 * caption, header, save, remove and video code all read it.
	 */
	private int position;

	/**
	 * Set once in onVCreate from the block type, with the saved-photos check made first, so at
	 * most one of these two flags is true.
	 */
	private boolean isPhotoGalleryBlock = false;
	private boolean isSavedPhotosBlock = false;

	/**
	 * Screen size and width/height ratio, filled by initScreenDimensions and used only by
	 * getImageSize to choose which side of an image to fit.
	 */
	private int screenWidth;
	private int screenHeight;
	private double screenRatio;

	private ViewPager galleryPager;
	private TextView textCenter;
	private Button buttonImageSave, buttonImageRemove;

	/**
	 * External id of a trailing placeholder item in the content list; createIntent drops it so it
	 * is never treated as real content.
	 */
	private static final String LOAD_MORE_ITEM_EXTERNAL_ID = "loadMore";

	/**
	 * SHOW obeys the remembered showCaptions choice, HIDE always hides, and SHOW_OR_HIDE toggles
	 * and records the new choice.
	 */
	private enum CaptionState {
		SHOW, HIDE, SHOW_OR_HIDE
	}

	/**
	 * For interstitial ad (video only) handling
	 */
	private static final int CODE_RUN_VIDEO_AD = 1187;

	/**
	 * This will indicate if user tap on caption to show or hide just in case
	 * when image is changed right after tap on caption, then this value will be
	 * reused for caption in new image
	 */
	private boolean showCaptions = false;

	/**
	 * Url of the video to play
	 */
	private String videoUrl;

	/**
	 * Media type of the video to play e.g video/3gpp
	 */
	private String videoType;

	/**
	 * Allow to show caption when user change image for the first time from
	 * thumbs screen (Followed by already assigned after startActivity value)
	 */
	private boolean isSelectedItemFromThumbsScreen = true;

	/**
	 * Handles every page WebView: it intercepts link loads to start video playback and hides the
	 * page spinner once loading ends.
	 */
	public class GalleryWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// Returning true for every URL keeps the WebView from ever navigating itself; only a
			// URL carrying the template's play marker does anything.
			if (url.contains("http://playvideo")) {
				// The item comes from the activity's current position, not from the page that
				// raised the load.
				MediaItem mediaItemWithGroupItems = mediaItems.get(position);
				MediaItem mediaItem = VerveUtils
						.getVideoMediaItem(mediaItemWithGroupItems);

				// When no playable format is found, the dialog lists the main URL and each group
				// item's URL, separated by blank lines.
				if (mediaItem == null) {
					String noSupportedMediaItem = getString(R.string.error_no_supported_media_formats_available);
					noSupportedMediaItem += ("\n\n" + mediaItemWithGroupItems
							.getUrl());
					for (MediaItem groupItem : mediaItemWithGroupItems
							.getGroupItems()) {
						noSupportedMediaItem += ("\n\n" + groupItem.getUrl());
					}

					VerveUtils.showDialogOK(getResources().getString(
							R.string.error_unable_to_play),
							noSupportedMediaItem, MixedMediaActivity.this);

				} else {
					videoUrl = mediaItem.getUrl();
					videoType = mediaItem.getMediaType();

					// Stays true when ads are ignored or no prefetch starts; otherwise playback is
					// left to the ad callbacks.
					boolean playVideo = true;

					// Prefetch video ad if necessary ...
					YuMeAdUtil util = YuMeAdUtil.getYuMeAdUtil();
					if (!util.isIgnoreVideoAds()) {
						// Show progress dialog for ad prefetching.
						VerveUtils.showProgressDialog(
								getResources().getString(
										R.string.loading_video_), "",
								MixedMediaActivity.this);

						// When an ad is being fetched, playback waits for onAdLoaded or onSkipAd.
						// Only when no fetch starts is the video played at once, and the progress
						// dialog is then closed here.
						if (util.prefetchAd(MixedMediaActivity.this)) {
							// Ad is being prefetch.
							playVideo = false;
						} else {
							VerveUtils.closeProgressDialog();
						}
					}
					if (playVideo) {
						startPlayingVideo();
					}
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			// The spinner lives in the page layout that contains the WebView, so it is looked up
			// through the parent.
			ViewParent parent = webView.getParent();
			if (parent != null) {
				View progress = ((View) parent)
						.findViewById(R.id.progressContainer);
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}

			}

			VerveUtils.closeProgressDialog();
		}
	}

	/**
	 * Each page is an inflated layout tagged "image_<index>", and showCurrentCaption relies on
	 * that tag to find the visible page.
	 */
	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mediaItems.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which
			// onRemoveItem needs so that indices and tags match the shortened list.
			return POSITION_NONE;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View collection, int position) {

			Logger.logDebug("galleryPager - instantiateItem - position:"
					+ position);

			ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(
					R.layout.mixed_media_item, null);

			CustomWebView webView = (CustomWebView) layout
					.findViewById(R.id.webView);
			webView.getSettings().setUseWideViewPort(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.setBackgroundColor(getResources().getColor(
					R.color.appv2_gallery_background));
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setWebViewClient(new GalleryWebViewClient());

			TransparentPanel popup = (TransparentPanel) layout
					.findViewById(R.id.popup_window);
			// Only the first build of the starting page may keep its caption, and only if
			// showCaptions is already true; every other build starts hidden and is shown again by
			// showCurrentCaption once scrolling settles.
			if (MixedMediaActivity.this.position == position
					&& isSelectedItemFromThumbsScreen) {
				isSelectedItemFromThumbsScreen = false;
				if (!showCaptions) {
					popup.setVisibility(View.GONE);
				}
			} else {
				popup.setVisibility(View.GONE); // Hide popup window
			}
			TextView txtCaption = (TextView) layout
					.findViewById(R.id.txtcaption);
			txtCaption.setText(getCaption(position));

			// Returning false lets the WebView still handle the touch, so links keep working while
			// a tap also toggles the caption.
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						showCurrentCaption(CaptionState.SHOW_OR_HIDE);
					}
					return false;
				}
			});
			txtCaption.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCurrentCaption(CaptionState.SHOW_OR_HIDE);
				}
			});

			prepareShowImage(webView, popup, position);

			layout.setTag("image_" + position);

			((ViewGroup) collection).addView(layout);

			return layout;
		}

		/**
		 * Prepare image (load from saved images folder if necessary)
		 * 
		 * @param webView
		 * @param caption_panel
		 * @param position
		 */
		private void prepareShowImage(final CustomWebView webView,
				final View caption_panel, final int position) {

			// For saved photos the API is asked for a local file path sized by getImageSize; if
			// that fails, showImage gets a null path and falls back to the remote URL.
			if (!isSavedPhotosBlock) {
				showImage(webView, caption_panel, position, null);
			} else {
				// load saved image
				MediaItem item = mediaItems.get(position);

				ImageSize imgSize = getImageSize(item);
				VerveApplication.getInstance().api_getFullImagePath(
						new MediaListener() {

							@Override
							public void onMediaFailed(VerveError ve) {
								// ignore
							}

							@Override
							public void onMediaRecieved(
									List<MediaItem> loadedMediaItems) {
								// ignore
							}

							@Override
							public void onFullImagePathFailed(Exception e) {
								showImage(webView, caption_panel, position,
										null);
							}

							@Override
							public void onFullImagePathRecieved(
									String fullImagePath) {
								showImage(webView, caption_panel, position,
										fullImagePath);
							}
						}, item.getUrl(), imgSize.getWidth(), imgSize.getHeight());
			}
		}

		/**
		 * Display image inside webview gallery
		 * 
		 * @param webView
		 * @param caption_panel
		 * @param position
		 * @param savedImgPath
		 *            Will be available only if showing use images for offline
		 *            mode
		 */
		private void showImage(CustomWebView webView, View caption_panel,
				final int position, String savedImgPath) {
			// Fills the template placeholders: ###ISVIDEO### gets the display value "none" for
			// images or "block" for other types, and non-image items show their thumbnail, fetched
			// with usePreviewImage true. If getImageUrl returns null, the photo placeholder is
			// left unreplaced.
			MediaItem item = mediaItems.get(position);

			// load html template from assets
			String html = VerveUtils.readAsset("v2_image_preview.html");

			if (item.getMediaType().startsWith("image/")) {
				html = html.replace("###ISVIDEO###", "none");

				if (isSavedPhotosBlock && savedImgPath != null) {
					html = html.replace("###PHOTOURL###",
							TextUtils.htmlEncode("file://" + savedImgPath));
				} else {
					String photoUrl = getImageUrl(item, false);
					if (photoUrl != null) {
						html = html.replace("###PHOTOURL###",
								TextUtils.htmlEncode(photoUrl));
					}
				}
			} else {
				html = html.replace("###ISVIDEO###", "block");

				if (isSavedPhotosBlock && savedImgPath != null) {
					html = html.replace("###PHOTOURL###",
							TextUtils.htmlEncode("file://" + savedImgPath));
				} else {
					String photoUrl = getImageUrl(item, true);
					if (photoUrl != null) {
						html = html.replace("###PHOTOURL###",
								TextUtils.htmlEncode(photoUrl));
					}

				}
			}

			// The asset base URL lets relative references inside the template resolve against the
			// app's assets.
			webView.loadDataWithBaseURL("file:///android_asset/", html,
					"text/html", "utf-8", null);

			// The saved flag arrives asynchronously; the header is refreshed only if this page is
			// still the current one when the answer comes.
			VerveApplication.getInstance().api_isMediaSaved(
					new IsMediaSavedListener() {
						@Override
						public void isMediaSaved(boolean isSaved) {
							mediaItems.get(position).setSaved(isSaved);

							if (MixedMediaActivity.this.position == position)
								refreshHeader(MixedMediaActivity.this.position);
						}
					}, item.getUrl());
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == ((View) obj);
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * Removes the page view that instantiateItem added and returned.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}
	}

	/**
	 * The content list is copied, so dropping the placeholder never touches the caller's list; the
	 * media list is handed over as the same reference.
	 */
	public static Intent createIntent(DisplayBlock displayBlock,
			List<ContentItem> contentItems, List<MediaItem> mediaItems,
			int position, Context context) {

		List<ContentItem> items = null;

		if (contentItems != null) {
			items = new ArrayList<ContentItem>();
			items.addAll(contentItems);

			// Take out last item - load more progress/notification
			if ((items.size() > 0)
					&& (LOAD_MORE_ITEM_EXTERNAL_ID.equals(items
							.get(items.size() - 1).getExternalId()))) {
				items.remove(items.size() - 1);
			}
		}

		VerveApplication.getInstance()
				.setDetailsDisplayBlock(displayBlock);
		VerveApplication.getInstance()
				.setDetailsContentItems(items);
		VerveApplication.getInstance()
				.setMixedMediaItems(mediaItems);

		Intent intent = new Intent(context, MixedMediaActivity.class);
		intent.putExtra("position", position);

		intent.putExtra("START", true);

		return intent;
	}

	/**
	 * Reads back the state stored by createIntent; the position extra defaults to 0 when missing.
	 */
	@Override
	public void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);

		setContentView(R.layout.mixed_media_activity);

		initScreenDimensions();

		displayBlock = VerveApplication.getInstance()
				.getDetailsDisplayBlock();
		contentItems = VerveApplication.getInstance()
				.getDetailsContentItems();
		mediaItems = VerveApplication.getInstance()
				.getMixedMediaItems();
		position = getIntent().getIntExtra("position", 0);

		if (displayBlock.getType().contains("savedPhotos")) {
			this.isSavedPhotosBlock = true;
		} else if (displayBlock.getType().contains("photo")) {
			this.isPhotoGalleryBlock = true;
		}

		((Button) findViewById(R.id.button_back))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		textCenter = (TextView) findViewById(R.id.textCenter);
		// The position is 0-based but shown 1-based, so index 2 of 5 items is formatted with the
		// numbers 3 and 5.
		textCenter.setText(String.format(getString(R.string.page_of_total),
				position + 1, mediaItems.size()));

		buttonImageSave = (Button) findViewById(R.id.button_image_save);
		buttonImageSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveItem();
			}
		});

		buttonImageRemove = (Button) findViewById(R.id.button_image_remove);
		buttonImageRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRemoveItem();
			}
		});

		galleryPager = (ViewPager) findViewById(R.id.gallery_pager);
		// The page listener is attached after setCurrentItem, so the initial page raises no
		// onPageSelected; its view is reported from onVResume instead.
		galleryPager.setAdapter(new GalleryAdapter());
		galleryPager.setCurrentItem(position);
		galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				MixedMediaActivity.this.position = position;

				refreshHeader(position);

				reportPhotoView(mediaItems.get(position), true);
				VerveApplication.getInstance().reportContentChanged(
						displayBlock, MixedMediaActivity.this);

				Logger.logDebug("galleryPager - onPageSelected - position:"
						+ position);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Captions hide while the pager is dragging or settling and reappear when it goes
				// idle, but only if showCaptions allows it.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					showCurrentCaption(CaptionState.SHOW);
				} else {
					showCurrentCaption(CaptionState.HIDE);
				}
			}
		});
	}

	@Override
	protected void onVResume(boolean removeFromStack) {
		super.onVResume(removeFromStack);

		// The view and the content change are reported only when removeFromStack is false.
		if (!removeFromStack) {
			// If it is not a interstitial video ad then report photo view and
			// content change
			reportPhotoView(mediaItems.get(position), false);
			VerveApplication.getInstance().reportContentChanged(displayBlock,
					this);
		}
	}

	private void initScreenDimensions() {
		screenWidth = VerveUtils.getScreenWidth(this);
		screenHeight = VerveUtils.getScreenHeightWithoutStatusBar(this);
		// For example, a 720 x 1280 screen gives a ratio of 0.5625.
		screenRatio = (double) screenWidth / (double) screenHeight;
	}

	/**
	 * Reports the photo against the first content item whose media list contains it; nothing is
	 * reported when contentItems is null or no item matches.
	 */
	private void reportPhotoView(MediaItem mediaItem, boolean onSwipe) {
		if (contentItems != null) {
			for (ContentItem contentItem : contentItems) {
				if (contentItem.getMediaItems().contains(mediaItem)) {
					VerveApplication.getInstance().reportPhoto(displayBlock,
							contentItem, mediaItem, onSwipe);
					break;
				}
			}
		}
	}

	/**
	 * The save and remove buttons change only for photo or saved-photo blocks showing an image
	 * item; otherwise their visibility is left as it was.
	 */
	private void refreshHeader(int position) {
		textCenter.setText(String.format(getString(R.string.page_of_total),
				position + 1, mediaItems.size()));

		MediaItem mediaItem = mediaItems.get(position);
		if ((this.isPhotoGalleryBlock || this.isSavedPhotosBlock)
				&& mediaItem.getMediaType().startsWith("image/")) {
			buttonImageSave.setVisibility(mediaItem.isSaved() ? View.GONE
					: View.VISIBLE);
			buttonImageRemove.setVisibility(mediaItem.isSaved() ? View.VISIBLE
					: View.GONE);
		}
	}

	private static class ImageSize {
		private int width;
		private int height;

		public ImageSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

	}

	/**
	 * A zero side means "no constraint". With a 0.5625 screen ratio, a 600 x 800 image (ratio
	 * 0.75) fits the width and gives (720, 0), while a 400 x 1000 image (ratio 0.4) fits the
	 * height and gives (0, 1280). Unknown sizes give (0, 0).
	 */
	private ImageSize getImageSize(MediaItem mediaItem) {
		int widthOriginal = mediaItem.getWidth();
		int heightOriginal = mediaItem.getHeight();
		int width, height;

		if ((widthOriginal > 0) && (heightOriginal > 0)) {
			double imageRatio = (double) widthOriginal
					/ (double) heightOriginal;
			if (imageRatio < screenRatio) { // fit height
				width = 0;
				height = screenHeight;
			} else { // fit width
				width = screenWidth;
				height = 0;
			}
		} else {
			width = height = 0;
		}

		return new ImageSize(width, height);
	}

	/**
	 * Appends the nonzero sizes from getImageSize as query parameters, choosing "?" or "&" by
	 * whether a query already exists; "a.jpg?x=1" with width 720 becomes "a.jpg?x=1&width=720".
	 */
	private String getImageUrl(MediaItem mediaItem, boolean usePreviewImage) {

		String imgSrc = null;
		if (usePreviewImage) {
			imgSrc = mediaItem.getThumbUrl();
		} else {
			imgSrc = mediaItem.getUrl();
		}

		if (imgSrc != null) {
			ImageSize imgSize = getImageSize(mediaItem);

			StringBuilder ret = new StringBuilder(imgSrc);

			if (imgSize.getWidth() > 0) {
				ret.append(ret.toString().contains("?") ? "&" : "?").append(
						"width=");
				ret.append(imgSize.getWidth());
			}
			if (imgSize.getHeight() > 0) {

				ret.append(ret.toString().contains("?") ? "&" : "?").append(
						"height=");
				ret.append(imgSize.getHeight());
			}

			imgSrc = ret.toString();
		}

		return imgSrc;
	}

	/**
	 * Captions that are null or shorter than 2 characters are replaced by the fallback string,
	 * then HTML markup is stripped and the result trimmed.
	 */
	private String getCaption(int position) {
		MediaItem mediaItem = mediaItems.get(position);
		String caption = mediaItem.getCaption();

		if (caption == null || caption.length() < 2) {
			caption = getString(R.string.no_caption_available);
		}

		return Html.fromHtml(caption).toString().trim();
	}

	/**
	 * Show or hide the caption of the current image
	 * 
	 * @param captionState
	 *            - what to do with the caption (show, hide or just toggle
	 *            visibility)
	 */
	private void showCurrentCaption(final CaptionState captionState) {
		// Only pages the pager currently holds are searched; if the current page has no view,
		// nothing happens.
		View item = null;
		for (int i = 0; i < galleryPager.getChildCount(); ++i) {
			View v = galleryPager.getChildAt(i);
			if (("image_" + position).equals(v.getTag())) {
				item = v;
				break;
			}
		}

		if (item != null) {
			TransparentPanel popup = (TransparentPanel) item
					.findViewById(R.id.popup_window);
			if (popup != null) {

				switch (captionState) {
				case SHOW:
					if (showCaptions) { // show only if allowed
						popup.setVisibility(View.VISIBLE);
					}
					break;
				case HIDE:
					popup.setVisibility(View.GONE);
					break;
				case SHOW_OR_HIDE:
					if (popup.getVisibility() != View.VISIBLE) {
						popup.setVisibility(View.VISIBLE);
						showCaptions = true; // remember for next image
					} else {
						popup.setVisibility(View.GONE);
						showCaptions = false; // remember for next image
					}
					break;
				}
			}
		}
	}

	/**
	 * The item is marked saved right after the save request is sent, without waiting for a result,
	 * so the header switches to the remove button at once.
	 */
	private void onSaveItem() {
		MediaItem mediaItem = mediaItems.get(position);
		if (!mediaItem.isSaved()) {
			Logger.logDebug("Saving image - " + position);
			ImageSize imgSize = getImageSize(mediaItem);

			VerveApplication.getInstance().api_saveMedia(mediaItem,
					VerveUtils.getThumbDefWidth(),
					VerveUtils.getThumbDefHeight(), imgSize.getWidth(),
					imgSize.getHeight());

			mediaItem.setSaved(true);
		}

		refreshHeader(position);
	}

	/**
	 * In a saved-photos block the item also leaves the list. For example, removing index 2 of 3
	 * moves the position to 1 and shows that page, while removing index 0 keeps position 0 so the
	 * next item slides into place. Removing the last remaining item closes the activity.
	 */
	private void onRemoveItem() {
		// Removes item if it's saved
		MediaItem mediaItem = mediaItems.get(position);
		if (mediaItem.isSaved()) {
			Logger.logDebug("remove saved image - " + position);

			VerveApplication.getInstance().api_unsaveMedia(mediaItem);
			mediaItem.setSaved(false);

			if (isSavedPhotosBlock) {
				mediaItems.remove(position);

				if (mediaItems.size() == 0) {
					finish();
					return;
				} else {
					if (position == 0) { // removing active item (e.g first)
						galleryPager.getAdapter().notifyDataSetChanged();
						showCurrentCaption(CaptionState.SHOW);
					} else {
						position--; // decrement to remove the active item
						galleryPager.getAdapter().notifyDataSetChanged();
						galleryPager.setCurrentItem(position);
						showCurrentCaption(CaptionState.SHOW);
					}
				}
			}
		}

		refreshHeader(position);
	}

	/**
	 * Hands the chosen video URL and type to the ad activity; its outcome comes back in
	 * onActivityResult under CODE_RUN_VIDEO_AD.
	 */
	@Override
	public void onAdLoaded() {
		// Close progress dialog for ad prefetch
		VerveUtils.closeProgressDialog();

		// Run activity to show ad
		Intent i = new Intent(VerveApplication.getInstance(),
				AdVideoViewActivity.class);
		i.putExtra("videoUrl", videoUrl);
		i.putExtra("videoType", videoType);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivityForResult(i, CODE_RUN_VIDEO_AD);
	}

	@Override
	public void onSkipAd() {
		// Close progress dialog for ad prefetch
		VerveUtils.closeProgressDialog();
		// Play video
		startPlayingVideo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the ad request code is handled, and only a video error result shows the
		// player-unavailable dialog.
		if (requestCode == CODE_RUN_VIDEO_AD) {
			if (resultCode == YuMeAdUtil.VIDEO_ERROR) {
				VerveUtils
						.showDialogOK(
								getString(R.string.error_unable_to_play),
								getString(R.string.error_video_player_not_available),
								this);
			}
		}
	}

	/**
	 * Does nothing unless both URL and type are set. YouTube URLs are opened by URL alone, through
	 * the YouTube app when it is installed; mp4 types are sent as video/mp4 and every other type
	 * as video/3gpp. If no activity can start, the unable-to-play dialog is shown.
	 */
	private void startPlayingVideo() {
		if ((videoUrl != null) && (videoType != null)) {
			Logger.logDebug("Video trying to play: " + videoUrl);

			// display foreground activity
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (videoUrl.toLowerCase().contains("youtube")) {
				intent.setData(Uri.parse(videoUrl));
				if (VerveUtils.isYouTubeAppInstalled()) {
					intent.setPackage("com.google.android.youtube");
				}
			} else if (videoType.startsWith("video/mp4")) {
				intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
				intent.putExtra("android.intent.extra.fullScreen", "true");
			} else {
				intent.setDataAndType(Uri.parse(videoUrl), "video/3gpp");
				intent.putExtra("android.intent.extra.fullScreen", "true");
			}

			try {
				startActivityForResult(intent, 0);
			} catch (Exception e) {
				VerveUtils
						.showDialogOK(
								getString(R.string.error_unable_to_play),
								getString(R.string.error_video_player_not_available),
								this);
			}
		}
	}
}
