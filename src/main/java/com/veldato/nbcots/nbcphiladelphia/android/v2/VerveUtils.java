package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherData;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherDataListener;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.VerveError;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Generic set of utilities and universal methods
 * 
 */
public class VerveUtils {

	private static ProgressDialog progressDialog;
	private static int appThemeRes = -1;

	private static SimpleDateFormat newsPubDateFormat;
	private static SimpleDateFormat newsPubDateTodayFormat;

	private static int defThumbWidth = 0;
	private static int defThumbHeight = 0;

	public static int pixFromDip(int dip, Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	public static int dipFromPix(int pix, Context context) {
		return (int) (pix / VerveApplication.getInstance().getResources().getDisplayMetrics().density);
	}


	/**
	 * Get error string by error id
	 * @param error
	 * @param context
	 * @return
	 */
	public static String getErrorString(VerveError error, Context context) {
		String errorString = "";
		try {
			// The error id is used as the name of a string resource. A missing cause, an unknown
			// name (id 0) or any other failure falls back to error_888.
			errorString = error.getCause().getErrorId();
			errorString = context.getResources().getString(context.getResources().getIdentifier(errorString, "string", context.getPackageName()));
		} catch (Exception e) {
			errorString = context.getResources().getString(R.string.error_888);
		}
		return errorString;
	}

	/**
	 * Check if YouTube application is installed
	 * @return
	 */
	public static boolean isYouTubeAppInstalled() {
		try {
			// NameNotFoundException is the only signal used; an installed but disabled app still
			// counts as installed.
			VerveApplication.getInstance().getPackageManager().getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}	

	/**
	 * Check whether the device is a tablet or not
	 * @return
	 */
	public static boolean detectTablet() {
		boolean xlarge = false;
		try {
			DisplayMetrics dm = VerveApplication.getInstance().getResources().getDisplayMetrics();
			float screenWidth  = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			// This is the physical diagonal in inches. A 1080x1920 panel at 480 dpi measures 2.25
			// x 4 inches, giving a diagonal of about 4.59, which is not a tablet. The threshold is
			// 6 inches.
			double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
			xlarge = size >= 6;
		} catch (Exception t) {
			Logger.logWarning("Failed to compute screen size", t);
		}
		return xlarge;
	}

	/**
	 * Checks whether thumbnails should use the 16:9 aspect ratio (configured in resources).
	 * 
	 * @return true when 16:9 thumbnails are configured and false otherwise
	 */
	public static boolean useWideScreenThumbnails() {

		Resources resources = VerveApplication.getInstance().getResources();

		return resources.getBoolean(R.bool.thumbnails_16_9);

	}

	/**
	 * Returns the screen size category of the current configuration
	 * @return ScreenSize - current screen size category
	 */
	public static ScreenSize getScreenSize(Context context) {
		ScreenSize screenSize = ScreenSize.UNDEFINED;
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		int size = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Size values not listed below leave the result UNDEFINED.
		switch (size) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			screenSize = ScreenSize.SMALL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			screenSize = ScreenSize.NORMAL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			screenSize = ScreenSize.LARGE;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			screenSize = ScreenSize.XLARGE;
			break;
		}
		return screenSize;
	}

	/**
	 * Show manual location (zip-code) dialog
	 * @param errorMessage
	 */
	public static void showPostalDialog(String errorMessage, final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View postal_dialog = inflater.inflate(R.layout.postal_dialog, null);
		if (errorMessage != null) {
			TextView txtError = (TextView)postal_dialog.findViewById(R.id.txtError);
			txtError.setText(errorMessage);
			txtError.setVisibility(View.VISIBLE);
		}
		final EditText editPostal= (EditText)postal_dialog.findViewById(R.id.editPostal);
		editPostal.setText(SettingsManager.getInstance().getLastPostal());
		editPostal.setSingleLine();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.manual_location);
		builder.setView(postal_dialog);
		builder.setCancelable(true);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editPostal.getWindowToken(), 0);
				// Cancelling or pressing the negative button stores "0" as the postal code with
				// location mode 1. Only the positive button refreshes weather.
				String postal = "0";
				SettingsManager.getInstance().setLocationMode(1);
				SettingsManager.getInstance().setLastPostal(postal);				
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editPostal.getWindowToken(), 0);
				String postal = "0";
				SettingsManager.getInstance().setLocationMode(1);
				SettingsManager.getInstance().setLastPostal(postal);
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editPostal.getWindowToken(), 0);
				String postal = editPostal.getText().toString();
				// Empty input is stored as "0", the same value used on cancel.
				if (postal.length() == 0) postal = "0";
				SettingsManager.getInstance().setLocationMode(1);
				SettingsManager.getInstance().setLastPostal(postal);
				updateWeatherDataAfterPostalDialog(context);
			}
		});

		final AlertDialog postalDialog = builder.create();

		// The dialog is handed to the hosting activity when it is one of the known types.
		// Otherwise it is shown directly.
		if (context instanceof VerveActivity) {
			((VerveActivity)context).showPostalDialog(postalDialog);
		} else if (context instanceof VerveFragmentActivity) {
			((VerveFragmentActivity)context).showPostalDialog(postalDialog);
		} else {
			postalDialog.show();
		}

	}

	/**
	 * Refresh weather data when "Manual Location ZIP" dialog is closed
	 * @param context
	 */
	private static void updateWeatherDataAfterPostalDialog(final Context context) {
		if (context != null) {
			// A refresh happens only when a weather block exists and no weather location is saved.
			if (VerveApplication.getInstance().getAccuWeatherBlock() != null && SettingsManager.getInstance().getWeatherLocation() == null) {
				showProgressDialog(context.getString(R.string.refreshing_weather_), "", context);
				VerveApplication.getInstance().refreshWeatherData(true, context, new AccuWeatherDataListener() {
					@Override
					public void onWeatherDataRecieved(AccuWeatherData weatherData) {
						// Both callbacks close the progress dialog before updating the title. A
						// failure clears the stored weather data.
						VerveUtils.closeProgressDialog();
						VerveApplication.getInstance().setWeatherData(weatherData);
						if (context instanceof NavigationActivity) {
							((NavigationActivity)context).refreshTitle();
						} else if (context instanceof SettingsActivity) {
							((SettingsActivity) context).setWeatherLocationTitle();
						}
					}	

					@Override
					public void onWeatherDataFailed(Exception e) {
						VerveUtils.closeProgressDialog();
						VerveApplication.getInstance().setWeatherData(null);
						if (context instanceof NavigationActivity) {
							((NavigationActivity)context).refreshTitle();
						} else if (context instanceof SettingsActivity) {
							((SettingsActivity) context).setWeatherLocationTitle();
						}
					}

				});
			}			
		}
	}


	/**
	 * Show a message dialog with an "OK" button to close
	 * @param title
	 * @param msg
	 * @param context
	 */
	public static void showDialogOK(String title, String msg, Context context) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setPositiveButton(R.string.ok, null);
		alertDialog.show();		
	}

	/**
	 * Display a progress dialog
	 * @param message
	 * @param title
	 * @param context
	 */
	public static void showProgressDialog(String message, String title, Context context) {
			// Only one progress dialog is tracked at a time, so a showing one is dismissed before
			// it is replaced. The title must be non-null; an empty title means no title is set.
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			if (title.length() > 0) progressDialog.setTitle(title);
			progressDialog.setCancelable(false);
			progressDialog.show();
	}

	/**
	 * Change an existing progress dialog
	 * @param message
	 */
	public static void changeProgressDialog(String message) {
			if (progressDialog != null) {
				progressDialog.setMessage(message);
			}
	}

	/**
	 * Close a progress dialog
	 */
	public static void closeProgressDialog() {
		// Exceptions are swallowed here, including when no dialog was ever shown and
		// progressDialog is null.
		try {
			progressDialog.dismiss();
			progressDialog = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Returns navigation icon of this display block (it content type)
	 * @param displayBlock
	 * @param context
	 * @return
	 */
	public static Drawable getNavLightIcon(DisplayBlock displayBlock, Context context) {
		Drawable icon = null;
		String iconId = "";
		try {
			// The icon style is lowercased with ".png" removed to form a drawable name.
			// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws; that
			// exception is caught here so the next fallback is tried.
			iconId = "nav_ic_" + displayBlock.getIconStyle().toLowerCase().replace(".png", "");
			icon = context.getResources().getDrawable(context.getResources().getIdentifier(iconId, "drawable", context.getPackageName()));
		} catch (Exception e) {
		}
		if (icon == null) {
			// This is the second attempt, using the "nav_ic_light_" prefix. It runs only if the
			// plain "nav_ic_" name was not found.
			try {
				iconId = "nav_ic_light_" + displayBlock.getIconStyle().toLowerCase().replace(".png", "");
				icon = context.getResources().getDrawable(context.getResources().getIdentifier(iconId, "drawable", context.getPackageName()));
			} catch (Exception e) {

			}
		}
		// This is the last fallback, chosen by content type, so the method never returns null
		// unless the resource lookups themselves fail.
		if (icon == null) {
			String contentType = displayBlock.getContentType();
			if (contentType == null) {
				icon = context.getResources().getDrawable(R.drawable.nav_ic_editorial);
			} else {
				// EditorialSaved must be tested before Editorial, because "Editorial" is a
				// substring of it and would match first.
				if (contentType.contains("EditorialSaved")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_editorialsaved);
				} else if (contentType.contains("Editorial")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_editorial);
				} else if (contentType.contains("video")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_video);
				} else if (contentType.contains("photo")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_photos);					
				} else if (contentType.contains("Grouping")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_grouping);					
				} else if (contentType.contains("Static")) {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_staticlink);
				} else {
					icon = context.getResources().getDrawable(R.drawable.nav_ic_editorial);
				}
			}
		}
		return icon;
	}

	/**
	 * Returns navigation icon in a dark color of this display block (it content type)
	 * @param displayBlock
	 * @param context
	 * @return
	 */
	public static Drawable getNavDarkIcon(DisplayBlock displayBlock, Context context) {
		Bitmap b_light = ((BitmapDrawable)getNavLightIcon(displayBlock, context)).getBitmap();
		Bitmap b_dark = Bitmap.createBitmap(b_light.getWidth(), b_light.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b_dark);
		Paint p = new Paint();
		// This multiplies each RGB channel by the solid_black color, pulling the icon toward that
		// color while keeping its alpha shape. The icon must be a BitmapDrawable, otherwise the
		// cast above throws.
		p.setColorFilter(new LightingColorFilter(context.getResources().getColor(R.color.solid_black), 1));
		c.drawBitmap(b_light, 0, 0, p);
		return new BitmapDrawable(context.getResources(), b_dark);
	}

	/**
	 * Returns small weather icon by id 
	 * @param weatherIconId
	 * @param context
	 * @return
	 */
	public static Drawable getWeatherSmallIcon(int weatherIconId, Context context) {
		Drawable icon = null;
		String iconId = "";
		try {
			iconId = "weather_ic_small_" + weatherIconId;
			icon = context.getResources().getDrawable(context.getResources().getIdentifier(iconId, "drawable", context.getPackageName()));
			// The icon is tinted black when the primary color is light, so it stays visible. The
			// method returns null when no "weather_ic_small_<id>" drawable exists.
			if (!isColorDark(context.getResources().getColor(R.color.appv2_primary))) {
				icon.setColorFilter(context.getResources().getColor(R.color.solid_black), PorterDuff.Mode.SRC_ATOP);
			}
		} catch (Exception e) {
		}
		return icon;
	}

	/**
	 * Returns big weather icon by id 
	 * @param weatherIconId
	 * @param context
	 * @return
	 */
	public static Drawable getWeatherBigIcon(int weatherIconId, Context context) {
		Drawable icon = null;
		String iconId = "";
		try {
			iconId = "weather_ic_big_" + weatherIconId;
			icon = context.getResources().getDrawable(context.getResources().getIdentifier(iconId, "drawable", context.getPackageName()));
		} catch (Exception e) {
		}
		return icon;
	}

	/**
	 * Returns weather background by id 
	 * @param weatherIconId
	 * @param context
	 * @return
	 */
	public static Drawable getWeatherBG(int weatherIconId, boolean isDayTime, Context context) {
		Drawable bg = null;

		switch (weatherIconId) {
		case 1:
		case 2:
		case 5:
			bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_sun);
			break;
		case 3:
		case 4:
		case 6:
			bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_clouds);
			break;
		case 7:
		case 8:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_clouds);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_clouds);
			}
			break;
		case 11:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_fog);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_fog);
			}
			break;
		case 12:
		case 15:
		case 18:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_rain);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_rain);
			}
			break;
		case 13:
		case 14:
		case 16:
		case 17:
			bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_rain);
			break;
		case 19:
		case 22:
		case 24:
		case 25:
		case 26:
		case 29:
		case 31:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_snow);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_snow);
			}
			break;
		case 20:
		case 21:
		case 23:
			bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_snow);
			break;
		case 30:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_sun);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_sun);
			}
			break;
		case 32:
			if (isDayTime) {
				bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_wind);
			} else {
				bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_wind);
			}
			break;
		case 33:
		case 37:
			bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_sun);
			break;
		case 34:
		case 35:
		case 36:
		case 38:	
			bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_clouds);
			break;
		case 39:
		case 40:
		case 41:
		case 42:
			bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_rain);
			break;
		case 43:
		case 44:
			bg = context.getResources().getDrawable(R.drawable.weather_nighttime_bg_snow);
			break;
		// Unlisted ids fall back to the daytime sun background.
		default:
			bg = context.getResources().getDrawable(R.drawable.weather_daytime_bg_sun);
			break;
		}

		return bg;
	}

	/**
	 * Returns bitmap of this view, to use with Bitmap image = grab(animationView);
	 * @param view
	 * @return
	 */
	public static Bitmap grab(View view) {
		// The view must already be laid out. A zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns Bitmap resized to newWidth and newHeight
	 * @param bm - original Bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// Scales are independent, so the aspect ratio can change. For example, 200x100 resized to
		// 100x100 scales by 0.5 horizontally and 1.0 vertically. Filtering is off.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Checks parameters relevant for block thumbnail placement and returns true
	 * if thumbnail should be placed on the right side of block or false if on the left side
	 * @return
	 */
	public static boolean useRightPositionForThumbnails() {
		Resources resources = VerveApplication.getInstance().getResources();
		return resources.getBoolean(R.bool.thumbnails_position_right);
	}

	/*
	 * Default width of icons/images in Navigation/Related/Favorites lists, in pixels (16:9 or 4:3)
	 * with default height of 80 dp
	 */
	public static int getThumbDefWidth() {
		// Zero marks "not yet computed". Both sizes are filled together and cached for the life of
		// the process, so a later density change is not picked up.
		if (defThumbWidth == 0) {
			defThumbHeight = (int) (80 * VerveApplication.getInstance().getResources().getDisplayMetrics().density);
			// The width is derived from the height to match the configured aspect ratio. At
			// density 2.0 the height is 160 px, giving a width of 284 px at 16:9 (160·16/9 =
			// 284.4, truncated) or 213 px at 4:3.
			defThumbWidth = (useWideScreenThumbnails()) ? (int)(defThumbHeight * 16.0 / 9.0) : (int)(defThumbHeight * 4.0 / 3.0);
		}
		return defThumbWidth;
	}

	/*
	 * Default height of icons/images in Navigation/Related/Favorites lists, in pixels
	 * (80 dp)
	 */
	public static int getThumbDefHeight() {
		// Same lazy computation as getThumbDefWidth. Whichever getter runs first fills both cached
		// values.
		if (defThumbHeight == 0) {
			defThumbHeight = (int) (80 * VerveApplication.getInstance().getResources().getDisplayMetrics().density);
			defThumbWidth = (useWideScreenThumbnails()) ? (int)(defThumbHeight * 16.0 / 9.0) : (int)(defThumbHeight * 4.0 / 3.0);
		}
		return defThumbHeight;
	}
	
	/**
	 * Returns URL to the media item's thumbnail scaled to size specified as default screen thumbnail size
	 * @param mediaItem - Verve Media Item as a data source
	 * @return
	 */
	public static String getThumbUrl(MediaItem mediaItem) {
		return getThumbUrl(mediaItem, VerveUtils.getThumbDefWidth(), VerveUtils.getThumbDefHeight(), true);
	}

	/**
	 * Returns URL to the media item's thumbnail scaled to size specified in arguments
	 * @param mediaItem - Verve Media Item as a data source
	 * @param width
	 * @param height
	 * @param crop
	 * @return
	 */
	public static String getThumbUrl(MediaItem mediaItem, int width, int height, boolean crop) {
		// When there is no thumbnail URL, an image's own URL is used instead. Each size parameter
		// is appended with "?" or "&" depending on whether a query already exists. For example,
		// "a.jpg" with 284, 160 and crop becomes "a.jpg?width=284&height=160&crop=true". A width
		// or height of 0 or less is left out, and a missing URL yields "".
		String sizedThumbUrl = mediaItem.getThumbUrl();
		if (sizedThumbUrl == null && mediaItem.getMediaType().startsWith("image/")) {
			sizedThumbUrl = mediaItem.getUrl();
		}
		if (sizedThumbUrl != null) {
			if (width > 0) {
				sizedThumbUrl += (sizedThumbUrl.contains("?")) ? "&" : "?";
				sizedThumbUrl += "width=" + width;
			}
			if (height > 0) {
				sizedThumbUrl += (sizedThumbUrl.contains("?")) ? "&" : "?";
				sizedThumbUrl += "height=" + height;
			}
			if (crop) {
				sizedThumbUrl += (sizedThumbUrl.contains("?")) ? "&" : "?";
				sizedThumbUrl += "crop=true";
			}
		} else {
			sizedThumbUrl = "";
		}
		return sizedThumbUrl;
	}

	/**
	 * Find first media item containing thumbnail or picture for the given content item	
	 * @param contentItem Verve Content Item instance to search the media item with image or image thumbnail in.
	 * @return found media item with image or image thumbnail
	 */
	public static MediaItem getMediaItemWithThumbUrl(ContentItem contentItem){
		MediaItem result = null;
		List<MediaItem> mediaItems = contentItem.getMediaItems();	
		// The first item qualifying under the same rule as getThumbUrl wins. The result is null if
		// none qualifies.
		for (MediaItem mediaItem : mediaItems) {
			String sizedThumbUrl = mediaItem.getThumbUrl();
			if (sizedThumbUrl == null && mediaItem.getMediaType().startsWith("image/")) {
				sizedThumbUrl = mediaItem.getUrl();
			}
			if (sizedThumbUrl != null){
				result = mediaItem;		
				break;
			}
		}				
		return result;
	}


	/**
	 * Returns the first video item found in the content item or <code>null</code>
	 * if no video item found. This method gives priority to mp4 streams over 3gpp
	 * streams.
	 * 
	 * @param contentItem Content item to search the video items in.
	 * @return first video item found in the content item.
	 */
	public static MediaItem getVideoMediaItem(ContentItem contentItem) {
		// There are two passes: every item and its direct group items are searched for mp4 first,
		// and 3gpp is tried only if no mp4 was found anywhere. A URL must contain "http" to
		// qualify. Only one level of grouping is searched.
		List<MediaItem> mediaItems = contentItem.getMediaItems();

		for (MediaItem item : mediaItems) {
			if (item.getMediaType().startsWith("video/mp4") && item.getUrl().contains("http")) {
				Logger.logDebug("getVideoMediaItem - mp4 video found");
				return item;
			}

			List<MediaItem> groupItems = item.getGroupItems();

			for (MediaItem groupItem : groupItems) {
				if (groupItem.getMediaType().startsWith("video/mp4") && groupItem.getUrl().contains("http")) {
					Logger.logDebug("getVideoMediaItem - mp4 video found");
					return groupItem;
				}
			}
		}

		for (MediaItem item : mediaItems) {
			if (item.getMediaType().startsWith("video/3gpp") && item.getUrl().contains("http")) {
				Logger.logDebug("getVideoMediaItem - 3gpp video found");
				return item;
			}

			List<MediaItem> groupItems = item.getGroupItems();

			for (MediaItem groupItem : groupItems) {
				if (groupItem.getMediaType().startsWith("video/3gpp") && groupItem.getUrl().contains("http")) {
					Logger.logDebug("getVideoMediaItem - 3gpp video found");
					return groupItem;
				}
			}
		}

		Logger.logDebug("getVideoMediaItem - no supported video found");
		return null;
	}

	/**
	 * Returns the first video item found in the media item with group items or <code>null</code>
	 * if no video item found within grouped items. This method gives priority to mp4 streams over 3gpp
	 * streams.
	 * 
	 * @param itemWithGroupItems Item with group items to search the video items in.
	 * @return first video item found in the media item.
	 */
	public static MediaItem getVideoMediaItem(MediaItem itemWithGroupItems) {
		List<MediaItem> groupItems = itemWithGroupItems.getGroupItems();

		// The item itself is checked before its group items within each format, and mp4 again wins
		// over 3gpp.
		if (itemWithGroupItems.getMediaType().startsWith("video/mp4") && itemWithGroupItems.getUrl().contains("http")) {
			Logger.logDebug("getVideoMediaItem - mp4 video found");
			return itemWithGroupItems;

		} else {
			for (MediaItem groupItem : groupItems) {
				if (groupItem.getMediaType().startsWith("video/mp4") && groupItem.getUrl().contains("http")) {
					Logger.logDebug("getVideoMediaItem - mp4 video found");
					return groupItem;
				}
			}
			if (itemWithGroupItems.getMediaType().startsWith("video/3gpp") && itemWithGroupItems.getUrl().contains("http")) {
				Logger.logDebug("getVideoMediaItem - 3gpp video found");
				return itemWithGroupItems;

			} else {
				for (MediaItem groupItem : groupItems) {
					if (groupItem.getMediaType().startsWith("video/3gpp") && groupItem.getUrl().contains("http")) {
						Logger.logDebug("getVideoMediaItem - 3gpp video found");
						return groupItem;
					}
				}
			}
		}

		Logger.logDebug("getVideoMediaItem - no supported video found");
		return null;

	}

	/**
	 * Decode video URL stripping any possible markup
	 * 
	 * @param videoUrl Video URL to decode
	 * @return decoded video URL as <code>Uri</code> object.
	 */
	public static Uri decodeVideoUrl(String videoUrl) {
		// Html.fromHtml turns entities such as "&amp;" into plain characters and drops tags before
		// the URL is parsed.
		return Uri.parse(Html.fromHtml(videoUrl).toString());
	}

	public static SimpleDateFormat getNewsPubDateFormat() {
		if (newsPubDateFormat == null){
			newsPubDateFormat = new SimpleDateFormat(VerveApplication.getInstance().getString(R.string.news_timestamp), java.util.Locale.ENGLISH);
		}
		return newsPubDateFormat;
	}

	public static SimpleDateFormat getNewsPubDateTodayFormat() {
		if (newsPubDateTodayFormat == null){
			newsPubDateTodayFormat = new SimpleDateFormat(VerveApplication.getInstance().getString(R.string.news_timestamp_today), java.util.Locale.ENGLISH);
		}
		return newsPubDateTodayFormat;
	}


	public static String formatNewsPubDate(Date publishDate){

		String result = "";
		if (publishDate == null){
			return result;
		}

		// Get difference of current date and publishdate in days
		Date today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);

		Date pubDate = new Date(publishDate.getTime());
		pubDate.setHours(0);
		pubDate.setMinutes(0);
		pubDate.setSeconds(0);

		// Both dates are moved to midnight first, so the division counts whole calendar days
		// between them. A result of 0 means the item was published on the current day.
		long diff = (pubDate.getTime()/1000 - today.getTime()/1000)/(24*60*60);

		// Only a zero difference uses the "today" pattern. Every other value, past or future, uses
		// the full timestamp pattern.
		switch ((int)diff){
		case 0:
			// Published today: use the "today" format
			result = getNewsPubDateTodayFormat().format(publishDate);
			break;
		default:
			result = getNewsPubDateFormat().format(publishDate);
			break;
		}

		return result;
	}

	public static String join(String[] list) {
		return join(list, ",");
	}

	public static String join(String[] list, String sep) {
		// A null or empty array gives "". Null elements are appended as "null" by StringBuilder.
		if (list == null || list.length == 0) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < list.length; i++) {
			if (i > 0) sb.append(sep);
			sb.append(list[i]);
		}
		
		return sb.toString();
	}
	
	public static String readAsset(String fileName) {

		String text = null;
		AssetManager assetManager = VerveApplication.getInstance().getAssets();

		try {
			InputStream is = assetManager.open(fileName);
			// The whole asset is read into a buffer sized by available(). The result is null on
			// IOException and is decoded with the platform default charset.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);
			is.close();

			text = new String(buffer);

		} catch (IOException e) {
		}

		return text;
	}

	/**
	 * Returns theme resource id corresponding primary and secondary app colors
	 * @return
	 */
	public static int getAppThemeRes() {
		// -1 marks "not yet computed". The theme is chosen once from the darkness of the primary
		// and secondary colors, then cached.
		if (appThemeRes < 0) {
			boolean isPrimaryDark = isColorDark(VerveApplication.getInstance().getResources().getColor(R.color.appv2_primary));
			boolean isSecondaryDark = isColorDark(VerveApplication.getInstance().getResources().getColor(R.color.appv2_secondary));
			if (isPrimaryDark && isSecondaryDark) {
				appThemeRes = R.style.AppTheme_Dark;
			} else if(isPrimaryDark && !isSecondaryDark) {
				appThemeRes = R.style.AppTheme_Dark_Light;
			} else if(!isPrimaryDark && isSecondaryDark) {
				appThemeRes = R.style.AppTheme_Light_Dark;
			} else {
				appThemeRes = R.style.AppTheme_Light;
			}
		}
		return appThemeRes;
	}

	/**
	 * Return is this color is dark or not
	 * @param color
	 * @return
	 */
	public static boolean isColorDark(int color) {
		double darknessTreshold = 130;
		double darkness = 0;
		darkness = Math.sqrt(Color.red(color) * Color.red(color) * .241 + Color.green(color) * Color.green(color) * .691 + Color.blue(color) * Color.blue(color) * .068);
		// It's a dark color
		return darkness < darknessTreshold;
	}


	/**
	 * The function returns width of application screen.
	 * @return width of application screen.
	 */
	public static int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	};



	/**
	 * The function returns height of application screen.
	 * @return height of application screen.
	 */
	public static int getScreenHeight(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getHeight();
	};

	/**
	 * The function returns height of screen without height of status bar.
	 * @return height of screen without height of status bar.
	 */
	public static int getScreenHeightWithoutStatusBar(Activity activity)
	{
		int screenheight = VerveUtils.getScreenHeight(activity);
		return screenheight - VerveUtils.getStatusBarHeight(activity);
	}


	/**
	 * The function returns height of status bar.
	 * @return height of status bar.
	 */
	public static int getStatusBarHeight(Context context) 
	{ 
		int height = 0; 
		// getIdentifier returns 0 when the system dimension is missing, and the height then stays
		// 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android"); 
		if (resourceId > 0) { 
			height = context.getResources().getDimensionPixelSize(resourceId); 
		} 
		return height; 
	}

	/**
	 * The function returns navigation bar height.
	 * @param context
	 * @return navigation bar height.
	 */
	public static int getNavigationBarHeight(Context context)
	{
		int height = 0;
		// Same lookup as getStatusBarHeight; the result is 0 when the dimension is absent.
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android"); 
		if (resourceId > 0) { 
			height = context.getResources().getDimensionPixelSize(resourceId); 
		} 
		return height;	
	}



	/**
	 * Returns the device full name
	 * @return
	 */
	public static String getDeviceName() {
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = Build.MODEL;
		// This avoids repeating the manufacturer when the model already starts with it. The
		// comparison is case-sensitive.
		if (model.startsWith(manufacturer)) {
			return capitalizeFirst(model);
		} else {
			return capitalizeFirst(manufacturer) + " " + model;
		}
	}

	/**
	 * Capitalizes string's first character in uppercase
	 * @param s
	 * @return
	 */
	public static String capitalizeFirst(String s) {
		// Null or empty input returns "".
		if (s == null || s.length() == 0) return "";
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	} 

	/**
	 * Check if landscape splash image is available (tablet-specific images are preferred on tablets)
	 * @return
	 */
	public static boolean isLandscapeSplashImgAvailable() {
		Context appContext = VerveApplication.getInstance().getApplicationContext();
		int splash_port_id = 0;
		int splash_land_id = 0;
		// Tablet-specific images are looked up first. The plain names are used only if both tablet
		// ids are missing.
		if (VerveApplication.getInstance().isTablet()) {
			splash_port_id = appContext.getResources().getIdentifier("tablet_splash", "drawable", appContext.getPackageName());
			splash_land_id = appContext.getResources().getIdentifier("tablet_splash_land", "drawable", appContext.getPackageName());
		} 
		if (splash_port_id == 0 && splash_land_id == 0) {
			splash_port_id = appContext.getResources().getIdentifier("splash", "drawable", appContext.getPackageName());
			splash_land_id = appContext.getResources().getIdentifier("splash_land", "drawable", appContext.getPackageName());			
		}
		// The result is true only when a landscape splash resource exists for the chosen set.
		return (splash_land_id > 0);
	}


	/**
	 * Set splash image for the corresponding orientation
	 * @param imgView
	 * @param orientation
	 */
	public static void setSplashImage(ImageView imgView, int orientation) {
		if (imgView != null) {
			Context appContext = VerveApplication.getInstance().getApplicationContext();
			int splash_port_id = 0;
			int splash_land_id = 0;
			if (VerveApplication.getInstance().isTablet()) {
				splash_port_id = appContext.getResources().getIdentifier("tablet_splash", "drawable", appContext.getPackageName());
				splash_land_id = appContext.getResources().getIdentifier("tablet_splash_land", "drawable", appContext.getPackageName());
			} 
			if (splash_port_id == 0 && splash_land_id == 0) {
				splash_port_id = appContext.getResources().getIdentifier("splash", "drawable", appContext.getPackageName());
				splash_land_id = appContext.getResources().getIdentifier("splash_land", "drawable", appContext.getPackageName());			
			}
			
			// using special image for the landscape orientation (if exists)
			if (orientation == Configuration.ORIENTATION_LANDSCAPE && splash_land_id > 0) {	
				imgView.setImageResource(splash_land_id);
			
			// using standard splash for the portrait and landscape (if there is no special landscape splash) orientation
			} else {	
				imgView.setImageResource(splash_port_id);
			}
		}
	}


	/**
	 * Set header image 
	 * @param imgView
	 */
	public static void setMastheadLogoImage(ImageView imgView) {
		if (imgView != null) {
			Context appContext = VerveApplication.getInstance().getApplicationContext();
			int mastheadv2_id = 0;
			if (VerveApplication.getInstance().isTablet()) {
				mastheadv2_id = appContext.getResources().getIdentifier("tablet_mastheadv2", "drawable", appContext.getPackageName());
			} 
			// Falls back to the phone masthead when the device is not a tablet or has no tablet
			// image.
			if (mastheadv2_id == 0) {
				mastheadv2_id = appContext.getResources().getIdentifier("mastheadv2", "drawable", appContext.getPackageName());		
			}
			imgView.setImageResource(mastheadv2_id);
			// The maximum sizes are in dp: 400x48 on tablets and 120x48 on phones.
			if (VerveApplication.getInstance().isTablet()) {
				imgView.setMaxWidth(pixFromDip(400, appContext));
				imgView.setMaxHeight(pixFromDip(48, appContext));
			} else {
				imgView.setMaxWidth(pixFromDip(120, appContext));
				imgView.setMaxHeight(pixFromDip(48, appContext));				
			}
		}
	}



	public enum ScreenSize {
		SMALL,
		NORMAL,
		LARGE,
		XLARGE,
		UNDEFINED
	}

}
