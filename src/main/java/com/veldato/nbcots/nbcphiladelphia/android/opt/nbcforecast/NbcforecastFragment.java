/*
 * Fetches a weather forecast for one location and builds its whole screen in code, adding a video
 * forecast tile when the surrounding menu block offers one. onVCreateView reads the "loc" and
 * "ugcaddr" query parameters from the content display block's XML URL and inflates a retained
 * layout once. When no forecast is held, onVStart shows the progress view and first requests a
 * videoGalleryModule sibling's content; that response or failure then calls loadNbcForecast, which
 * uses the stored last city or searches by zip code. The load listener stores the forecast and
 * calls refreshForecastScreen, which rebuilds the views through createForecastScreen or shows the
 * empty message. The forecast, mediaItem and degreesMode fields are shared state, read by both the
 * screen builder and the day grid adapter.
 */
package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.data.ImageLoader;
import com.veldato.nbcots.nbcphiladelphia.android.managers.ShareManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.VerveFragment;
import com.vervewireless.capi.ContentItem;
import com.vervewireless.capi.ContentListener;
import com.vervewireless.capi.ContentRequest;
import com.vervewireless.capi.ContentResponse;
import com.vervewireless.capi.DisplayBlock;
import com.vervewireless.capi.MediaItem;
import com.vervewireless.capi.VerveError;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Renders forecast or empty forecast screen
 */
public class NbcforecastFragment extends VerveFragment implements ContentListener {
    /**
     * Inflated only once and returned from every onVCreateView call. Because the instance is
     * retained, the same view tree and the child references below outlive activity recreation, so
     * onVDestroyView must detach it from its old parent first.
     */
    private View retainedView;
    private LinearLayout forecastContainer;
    /**
     * Message view shown instead of the scroll content whenever forecast is null; its text is set
     * once at inflation.
     */
    private TextView forecastEmpty;

    /**
     * Set in onVPause and cleared at the end of onVResume, so the city and unit checks in
     * onVResume run only when resuming after a pause, not on the first resume.
     */
    private boolean isPaused = false;
    /**
     * Value of the "loc" query parameter; used only by loadNbcForecast when no last city is
     * stored.
     */
    private String zipcode;
    /**
     * Value of the "ugcaddr" query parameter, passed as the recipient address when the submit box
     * is tapped.
     */
    private String submitToEmail;
    /**
     * Null means not loaded yet or the last load failed. onVStart and onNetworkStatusChanged load
     * only while it is null, and refreshForecastScreen shows the empty message for null.
     */
    private Nbcforecast forecast;
    /**
     * Video item taken from the first content item of the video gallery module; while null the
     * tile shows a placeholder image and has no click handler.
     */
    private MediaItem mediaItem;
    /**
     * Recreated on every createForecastScreen call; only its visibility depends on the screen
     * orientation.
     */
    private LinearLayout llAdditionalInfo;
    /** Indicates temperature mode in degrees. 0 means Fahrenheit.
     * @see NbcforecastUtils#getDegreesMode()
     */
    private int degreesMode;
    /**
     * Mirrors which of the progress and content containers is visible. setContentShown returns
     * early when the requested state equals this, so repeated calls do not restart the fade
     * animations.
     */
    private boolean contentShown = true;
    /**
     * Looked up once when the retained view is inflated; setContentShown toggles this and
     * contentContainer, while refreshForecastScreen toggles contentScrollContainer.
     */
    private View progressContainer;
    private View contentContainer;
    private View contentScrollContainer;

    @Override
    public void onVCreate(Bundle savedInstanceState) {
        super.onVCreate(savedInstanceState);
        // Keeps this instance, and with it forecast, mediaItem and retainedView, across
        // configuration changes, so onVStart can re-render the held forecast instead of loading it
        // again.
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onVCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The display block, the parent block stack and the breaking news block all come from
        // NavigationActivity, and later code casts getActivity() to it without checking.
        if (!(getActivity() instanceof NavigationActivity)) {
            throw new IllegalStateException("This fragment is made for NavigationActivity only");
        }
        // The block's XML URL carries this screen's settings as query parameters; for example a
        // URL ending in "?loc=12345&ugcaddr=a@b" yields zipcode "12345".
        Uri uri = Uri.parse(((NavigationActivity)getActivity()).getContentFragmentDisplayBlock().getXmlUrl());

        zipcode = uri.getQueryParameter("loc");
        submitToEmail = uri.getQueryParameter("ugcaddr");
        // Snapshot of the unit setting, compared again in onVResume to detect a change made while
        // paused.
        degreesMode = NbcforecastUtils.getDegreesMode();

        // Only the first call inflates and looks up children; later calls return the same retained
        // tree with its references intact.
        if (retainedView == null) {
            // Inflated with no parent, so the view is not attached here; the framework attaches
            // the returned view to the container.
            retainedView = inflater.inflate(R.layout.custom_fragment, null);

            progressContainer = retainedView.findViewById(R.id.progressContainer);
            contentContainer = retainedView.findViewById(R.id.contentContainer);
            contentScrollContainer = retainedView.findViewById(R.id.contentScrollContainer);
            contentScrollContainer.setBackgroundColor(Color.rgb(255, 255, 255));
            forecastContainer = (LinearLayout)retainedView.findViewById(R.id.customContentContainer);
            forecastEmpty = (TextView)retainedView.findViewById(R.id.customEmpty);
            // Preset once, because the message view is reused for every failed load.
            forecastEmpty.setText(R.string.failed_to_load_forecast_);
        }
        return retainedView;
    }

    /**
     * Swaps the progress and content containers with fast fade animations: true fades progress out
     * and content in, false does the reverse, and a call that matches contentShown does nothing.
     */
    private void setContentShown(boolean shown) {
        if (contentShown != shown) {
            contentShown = shown;
            if (shown) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fast_fade_out));
                progressContainer.setVisibility(View.GONE);
                contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fast_fade_in));
                contentContainer.setVisibility(View.VISIBLE);
            } else {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fast_fade_in));
                progressContainer.setVisibility(View.VISIBLE);
                contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fast_fade_out));
                contentContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVStart() {
        // A held forecast means the instance was retained, so the screen is rebuilt from it
        // without any network request.
        super.onVStart();

        if (forecast == null) {
            setContentShown(false);

            // Tells the code after the labeled block whether a video request was sent and will
            // later trigger the forecast load itself.
            boolean videoGalleryFound = false;
            // The label lets the loop leave both the loop and the surrounding if in one step once
            // the first gallery child is found.
            block:
            {
                // The top of the stack is the parent block of the selected menu entry; an empty
                // stack skips the video lookup and loads the forecast directly.
                if (((NavigationActivity)getActivity()).getMenuSelectedParentBlockStack().size() > 0) {
                    DisplayBlock parentBlock
                            = (DisplayBlock)((NavigationActivity)getActivity()).getMenuSelectedParentBlockStack().peek();

                    for (DisplayBlock child : parentBlock.getDisplayBlocks()) {
                        // Only the first child of type videoGalleryModule is requested. Its result
                        // arrives in onContentRecieved or onContentFailed, both of which call
                        // loadNbcForecast, so the forecast load waits for the video lookup.
                        if ("videoGalleryModule".equals(child.getType())) {
                            ContentRequest cr = new ContentRequest(child);
                            VerveApplication.getInstance().api_getContent(cr, this);
                            videoGalleryFound = true;
                            break block;
                        }
                    }
                }
            }
            // With no gallery sibling the forecast loads at once and mediaItem keeps whatever
            // value it already had.
            if (!videoGalleryFound) {
                loadNbcForecast();
            }
        } else {
            refreshForecastScreen();
        }
    }

    @Override
    public void onNetworkStatusChanged(boolean connected) {
        // Retries after a failed or missing load when the connection returns; a held forecast is
        // left as it is.
        if (connected && forecast == null) {
            setContentShown(false);
            loadNbcForecast();
        }
    }

    @Override
    public void onVResume() {
        super.onVResume();

        if (isPaused) {
            NbcforecastCity city = NbcforecastUtils.getLastCity();
            // Reloads when the stored last city is gone, no forecast is held, or the held forecast
            // belongs to another city id, such as after returning from the location screen opened
            // from the top box.
            if (city == null || forecast == null || !forecast.getCityId().equals(city.getCityId())) {
                setContentShown(false);
                loadNbcForecast();
            } else if (degreesMode != NbcforecastUtils.getDegreesMode()) { // degrees mode changed
                degreesMode = NbcforecastUtils.getDegreesMode();
                setContentShown(false);
                refreshForecastScreen();
            }
        }
        // Cleared in every case, so the next resume check needs another pause first.
        isPaused = false;
    }

    @Override
    public void onVPause() {
        super.onVPause();
        isPaused = true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onVDestroyView() {
        // The retained view is detached from its old parent here. A view that still has a parent
        // cannot be added to another, so the next onVCreateView could not return it.
        super.onVDestroyView();

        if (retainedView != null && retainedView.getParent() != null) {
            ((ViewGroup)retainedView.getParent()).removeView(retainedView);
        }
    }

    @Override
    public void onContentFailed(VerveError e) {
        // A failed video lookup still loads the forecast, just without a video item; when the
        // fragment has no activity any more the result is dropped.
        if (getActivity() != null) {
            loadNbcForecast();
        }
    }

    @Override
    public void onContentRecieved(ContentResponse response) {
        if (getActivity() != null) {
            // Only the first item is used; an empty response leaves mediaItem unchanged before the
            // forecast load starts.
            if (response.getItemCount() != 0) {
                ContentItem item = response.getItemAt(0);
                mediaItem = VerveUtils.getVideoMediaItem(item);
            }
            loadNbcForecast();
        }
    }

    /**
     * Downloads and displays forecast.<br/> This method loads last city forecast or starts searching forecast for zipcode.
     * @see NbcforecastUtils#getLastCity()
     */
    private void loadNbcForecast() {
        // A new loader is made per call and captured by the listener, so retrievedCities can chain
        // a forecast load on the same loader.
        final NbcforecastLoader loader = new NbcforecastLoader(getActivity());
        NbcforecastLoadListener listener = new NbcforecastLoadListener() {

            @Override
            public void retrievedCities(List<NbcforecastCity> cities) {
                // Every callback checks getActivity(), so results that arrive after the fragment
                // has left its activity do not touch the views.
                if (getActivity() != null) {
                    if (cities != null && cities.size() > 0) {
                        // The first search result is taken and stored as the last city, so later
                        // loads go straight to loadForecast and skip the zip code search.
                        NbcforecastCity city = cities.get(0);
                        NbcforecastUtils.setLastCity(city, true);
                        loader.loadForecast(city.getCityId(), this);
                    } else {
                        // A null or empty city list follows the failure path, leaving forecast
                        // null and showing the empty message.
                        failed(null);
                    }
                }
            }

            @Override
            public void finished(Nbcforecast forecast) {
                if (getActivity() != null) {
                    // The field is set before rendering because refreshForecastScreen and
                    // createForecastScreen read it rather than a parameter.
                    NbcforecastFragment.this.forecast = forecast;
                    refreshForecastScreen();
                }
            }

            @Override
            public void failed(Exception ex) {
                if (getActivity() != null) {
                    // Clearing the field makes the empty message show and lets
                    // onNetworkStatusChanged retry when the connection returns.
                    NbcforecastFragment.this.forecast = null;
                    refreshForecastScreen();
                }
            }
        };

        // A stored last city takes precedence over the "loc" parameter; the zip code search runs
        // only when no city is stored.
        NbcforecastCity city = NbcforecastUtils.getLastCity();
        if (city != null) {
            loader.loadForecast(city.getCityId(), listener);
        } else {
            loader.searchCities(zipcode, listener);
        }
    }

    /**
     * Renders forecast screen. If {@code forecast} is {@code null} then empty screen will be showed.
     */
    private void refreshForecastScreen() {
        // The whole screen is rebuilt on each call, so the old views are removed first to avoid
        // stacking a second copy.
        forecastContainer.removeAllViews();

        if (forecast != null) {
            forecastContainer.addView(createForecastScreen(forecast, getActivity()));
            contentScrollContainer.setVisibility(View.VISIBLE);
            forecastEmpty.setVisibility(View.GONE);
        } else {
            contentScrollContainer.setVisibility(View.GONE);
            forecastEmpty.setVisibility(View.VISIBLE);
        }

        // Every path ends by hiding the progress view, including the empty result.
        setContentShown(true);
    }

    /**
     * Creates forecast screen from {@link Nbcforecast}
     * @param forecast nbcforecast
     * @param context context
     * @return view to be added to some container.
     */
    @SuppressWarnings("deprecation")
    private View createForecastScreen(Nbcforecast forecast, Context context) {
        // Starting value for the ids of views that RelativeLayout rules refer to; it is increased
        // after each use, so the six ids set below are 123450 to 123455 and stay distinct within
        // this tree.
        int idGenerator = 123450;

        AssetManager am = context.getAssets();

        LinearLayout main = new LinearLayout(context);
        main.setOrientation(LinearLayout.VERTICAL);

        // ------------- location box
        RelativeLayout rlTop = new RelativeLayout(context);
        // Top box: location name on the left, the choose-location label and arrow on the right;
        // the whole box is clickable.
        rlTop.setPadding(VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)5, context), VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)10, context));
        // Opens the location screen; after it closes, onVResume compares the stored last city with
        // the held forecast and reloads if they differ.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = NbcforecastLocationActivity.createIntent(getActivity());
                startActivity(intent);
            }
        });
        main.addView(rlTop);

        // Given an id so the location text can be placed LEFT_OF it.
        LinearLayout llTopRight = new LinearLayout(context);
        llTopRight.setId(idGenerator++); // id 1
        llTopRight.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams llTopRightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        llTopRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llTopRight.setLayoutParams(llTopRightParams);
        rlTop.addView(llTopRight);

        TextView tvChooseLocation = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvChooseLocation.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        tvChooseLocation.setPadding(VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)3, context), VerveUtils.pixFromDip((int)10, context), 0);
        tvChooseLocation.setTextSize(13);
        tvChooseLocation.setTextColor(Color.rgb(46, 102, 154));
        tvChooseLocation.setText(R.string.choose_location);
        llTopRight.addView(tvChooseLocation);

        ImageView arrowLocation = new ImageView(context);
        arrowLocation.setImageResource(R.drawable.nbc_submit_arrow);
        LinearLayout.LayoutParams arrowLocationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowLocationParams.setMargins(0, VerveUtils.pixFromDip((int)6, context), 0, 0);
        arrowLocation.setLayoutParams(arrowLocationParams);
        llTopRight.addView(arrowLocation);

        // Builds "City, ST" only when the state abbreviation is non-empty; for example
        // "Springfield" with "IL" gives "Springfield, IL", and with an empty state just
        // "Springfield".
        String location_name = forecast.getCityName();
        String state = forecast.getStateAbbr();
        if (state != null && !state.equals("")) {
            location_name = location_name + ", " + state;
        }
        TextView tvLocation = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        RelativeLayout.LayoutParams tvLocationParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLocationParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Full width bounded on the right by the label group, and single-line with end ellipsis,
        // so a long name is cut rather than overlapping the label.
        tvLocationParams.addRule(RelativeLayout.LEFT_OF, llTopRight.getId());
        tvLocation.setLayoutParams(tvLocationParams);
        tvLocation.setTypeface(null, Typeface.BOLD);
        tvLocation.setTextSize(16);
        tvLocation.setSingleLine();
        tvLocation.setEllipsize(TextUtils.TruncateAt.END);
        tvLocation.setText(location_name);
        rlTop.addView(tvLocation);

        // --------------- today weather info box
        GradientDrawable blueGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffffffff, 0xffcee8f2});
        // Top-to-bottom white to light blue gradient behind the today box.
        blueGradient.setCornerRadius(0);

        RelativeLayout rlToday = new RelativeLayout(context);
        rlToday.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        rlToday.setBackgroundDrawable(blueGradient);
        main.addView(rlToday);

        // Fixed 160dp left column holding the icon and temperatures; its id anchors the sky text
        // below it and the additional info to its right.
        LinearLayout llTodayLeft = new LinearLayout(context);
        llTodayLeft.setId(idGenerator++); // id 2
        llTodayLeft.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams llTodayLeftParams = new RelativeLayout.LayoutParams(VerveUtils.pixFromDip((int)160, context),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        llTodayLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        llTodayLeft.setLayoutParams(llTodayLeftParams);
        rlToday.addView(llTodayLeft);

        ImageView ivNow = new ImageView(context);
        ivNow.setPadding(VerveUtils.pixFromDip((int)5, context), 0, VerveUtils.pixFromDip((int)5, context), 0);
        ivNow.setLayoutParams(new LinearLayout.LayoutParams(VerveUtils.pixFromDip((int)85, context),
                VerveUtils.pixFromDip((int)85, context)));

        // The icon comes from app assets chosen by the condition code; a missing asset's
        // IOException is rethrown unchecked.
        try {
            ivNow.setImageBitmap(
                    BitmapFactory.decodeStream(am.open(getIconFilePath(forecast.getIconCode()))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        llTodayLeft.addView(ivNow);

        LinearLayout llTodayCenter = new LinearLayout(context);
        llTodayCenter.setOrientation(LinearLayout.VERTICAL);
        llTodayLeft.addView(llTodayCenter);

        TextView tvTemparture = new TextView(context, null, android.R.attr.textAppearanceLargeInverse);
        tvTemparture.setTypeface(null, Typeface.BOLD);

        // degreesMode 0 shows Fahrenheit, any other value Celsius; for example a tempF of 72 is
        // shown as "72" followed by the Fahrenheit unit string.
        if (degreesMode == 0) {
            tvTemparture.setText(String.valueOf(forecast.getTempF()) +
                    getString(R.string.weather_unit_fahrenheit));
        } else {
            tvTemparture.setText(String.valueOf(forecast.getTempC()) +
                    getString(R.string.weather_unit_celsius));
        }
        llTodayCenter.addView(tvTemparture);

        TextView tvFeelsLike = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvFeelsLike.setTextSize(13);
        tvFeelsLike.setText(R.string.feels_like);
        llTodayCenter.addView(tvFeelsLike);

        TextView tvFeelsLikeNumber = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvFeelsLikeNumber.setTextSize(13);

        // Same unit choice as the main temperature, applied to the feels-like value.
        if (degreesMode == 0) {
            tvFeelsLikeNumber.setText(String.valueOf(forecast.getFeelsLikeF()) +
                    getString(R.string.weather_unit_fahrenheit));
        } else {
            tvFeelsLikeNumber.setText(String.valueOf(forecast.getFeelsLikeC()) +
                    getString(R.string.weather_unit_celsius));
        }

        llTodayCenter.addView(tvFeelsLikeNumber);

        TextView tvPrognosis = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        // Placed under the left column with the same 160dp width, single-line and ellipsized; its
        // id lets the video tile align its bottom with this text.
        tvPrognosis.setId(idGenerator++); // 3
        RelativeLayout.LayoutParams tvPrognosisParams = new RelativeLayout.LayoutParams(
                VerveUtils.pixFromDip((int)160, context),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvPrognosisParams.addRule(RelativeLayout.BELOW, llTodayLeft.getId());
        tvPrognosisParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvPrognosis.setLayoutParams(tvPrognosisParams);
        tvPrognosis.setPadding(VerveUtils.pixFromDip((int)10, context), 0, 0,
                VerveUtils.pixFromDip((int)5, context));
        tvPrognosis.setTypeface(null, Typeface.BOLD);
        tvPrognosis.setTextSize(13);
        tvPrognosis.setSingleLine();
        tvPrognosis.setEllipsize(TextUtils.TruncateAt.END);
        tvPrognosis.setText(forecast.getSky());
        rlToday.addView(tvPrognosis);

        RelativeLayout rlVideo = new RelativeLayout(context);
        // A 160 by 100dp video tile at the right edge, bottom-aligned with the sky text; its id
        // bounds the additional info on the right.
        rlVideo.setId(idGenerator++); // id 4
        RelativeLayout.LayoutParams frameVideoParams = new RelativeLayout.LayoutParams(VerveUtils.pixFromDip((int)160, context),
                VerveUtils.pixFromDip((int)100, context));
        frameVideoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameVideoParams.addRule(RelativeLayout.ALIGN_BOTTOM, tvPrognosis.getId());

        rlVideo.setLayoutParams(frameVideoParams);
        rlVideo.setPadding(0, 0, VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)10, context));
        rlToday.addView(rlVideo);

        ImageView ivVideo = new ImageView(context);
        ivVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivVideo.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams)ivVideo.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlVideo.addView(ivVideo);

        // Caption strip on the tile's bottom edge, drawn over the image with black at alpha 160 of
        // 255.
        TextView tvVideo = new TextView(context);
        RelativeLayout.LayoutParams tvVideoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvVideoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvVideo.setLayoutParams(tvVideoParams);
        tvVideo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        tvVideo.setBackgroundColor(Color.argb(160, 0, 0, 0));
        tvVideo.setTextColor(Color.WHITE);
        tvVideo.setTextSize(10);
        tvVideo.setText(R.string.todays_video_forecast);
        rlVideo.addView(tvVideo);
        // With a video item, the thumbnail is set through ImageLoader and a tap hands the URL to
        // any app that handles ACTION_VIEW.
        if (mediaItem != null) {
            ImageLoader.getInstance().setImage(ivVideo, VerveUtils.getThumbUrl(mediaItem));
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDebug("Video trying to play: " + mediaItem.getUrl());
                    Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                    // A media type starting with "video/mp4", such as "video/mp4; codecs=x", is
                    // sent as "video/mp4"; every other type is sent as "video/3gpp".
                    if (mediaItem.getMediaType().startsWith("video/mp4")) {
                        playerIntent.setDataAndType(Uri.parse(mediaItem.getUrl()), "video/mp4");
                    } else {
                        playerIntent.setDataAndType(Uri.parse(mediaItem.getUrl()), "video/3gpp");
                    }
                    playerIntent.putExtra("android.intent.extra.fullScreen", "true");
                    startActivity(playerIntent);
                }
            });
        } else {
            // Without a video item the tile shows a bundled placeholder image and gets no click
            // handler.
            try {
                ivVideo.setImageBitmap(
                        BitmapFactory.decodeStream(am.open("vidplaceholder.png")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }


        // Humidity, wind and precipitation column placed between the left column and the video
        // tile by the RIGHT_OF and LEFT_OF rules below.
        llAdditionalInfo = new LinearLayout(context);
        llAdditionalInfo.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams llAdditionalInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        llAdditionalInfoParams.addRule(RelativeLayout.RIGHT_OF, llTodayLeft.getId());
        llAdditionalInfoParams.addRule(RelativeLayout.LEFT_OF, rlVideo.getId());
        llAdditionalInfo.setLayoutParams(llAdditionalInfoParams);
        llAdditionalInfo.setPadding(VerveUtils.pixFromDip((int)40, context),
                VerveUtils.pixFromDip((int)10, context), 0, 0);
        rlToday.addView(llAdditionalInfo);
        // Visibility is set right after adding the column; it depends only on orientation, so the
        // rows can be added afterwards.
        checkOrientationAndShowAdditionalInfo();

        TextView tvHumidity = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvHumidity.setTextSize(10);
        tvHumidity.setText(
                String.format(getString(R.string.humidity_), forecast.getHumidity()));
        llAdditionalInfo.addView(tvHumidity);

        String wind;
        // Direction is included only when the speed is non-zero and the cardinal text is
        // non-empty; a speed of 0 with "N" still uses the speed-only string, showing 0.
        if (forecast.getWndSpdMph() != 0 && !forecast.getWndDirCardinal().equals("")) {
            wind = String.format(getString(R.string.wind_direction_at_speed_mph),
                    forecast.getWndDirCardinal(), forecast.getWndSpdMph());
        } else {
            wind = String.format(getString(R.string.wind_speed_mph), forecast.getWndSpdMph());
        }
        TextView tvWind = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvWind.setTextSize(10);
        tvWind.setText(wind);
        llAdditionalInfo.addView(tvWind);

        String precip;
        // An empty precipitation value shows the "none" string instead of formatting an empty
        // value.
        if (forecast.getPrecip().equals("")) {
            precip = getString(R.string.precipitation_none);
        } else {
            precip = String.format(getString(R.string.precipitation_), forecast.getPrecip());
        }
        TextView tvPrecip = new TextView(context, null, android.R.attr.textAppearanceMediumInverse);
        tvPrecip.setTextSize(10);
        tvPrecip.setText(precip);
        llAdditionalInfo.addView(tvPrecip);

        // ------------------------- 5 days forecast box
        if (forecast.getDailyForecast().size() >= 5) {
            // The first grid is added only when at least five days exist; with fewer there is no
            // grid at all, not a partial one.
            List<NbcforecastDay> forecasts1 = forecast.getDailyForecast().subList(0, 5);
            GridView gridFiveDays1 = new GridView(context);
            // Disabled so the day cells cannot be clicked or selected.
            gridFiveDays1.setEnabled(false); // so non click and selectable;
            gridFiveDays1.setNumColumns(5);
            gridFiveDays1.setVerticalSpacing(1);
            gridFiveDays1.setHorizontalSpacing(1);
            // The gray background showing through the 1px spacing draws the lines between the
            // white day cells.
            gridFiveDays1.setBackgroundColor(Color.rgb(206, 206, 206));
            gridFiveDays1.setAdapter(new DayWeatherAdapter(context, forecasts1));

            main.addView(gridFiveDays1);
        }

        // ----------------------------- submit your weather story
        View line1 = new View(context);
        // One-pixel gray divider above the submit box.
        line1.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1));
        line1.setBackgroundColor(Color.rgb(133, 133, 133));
        main.addView(line1);

        // Top-to-bottom gray gradient behind the submit box.
        GradientDrawable grayGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffe9e9e9, 0xffd3d3d3});
        grayGradient.setCornerRadius(0);

        RelativeLayout rlSubmit = new RelativeLayout(context);
        rlSubmit.setBackgroundDrawable(grayGradient);
        rlSubmit.setPadding(VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)10, context), VerveUtils.pixFromDip((int)10, context),
                VerveUtils.pixFromDip((int)10, context));
        // A tap asks ShareManager to compose an email to the "ugcaddr" address with the weather
        // story string.
        rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().sendEmail(getActivity(), getFragmentManager(), submitToEmail,
                        getString(R.string.my_weather_story), "", null, null);
            }
        });
        main.addView(rlSubmit);

        // The icon and arrow get ids so the label can sit between them through RIGHT_OF and
        // LEFT_OF.
        ImageView ivSubmitIcon = new ImageView(context);
        ivSubmitIcon.setId(idGenerator++); // 5
        ivSubmitIcon.setImageResource(R.drawable.nbc_submit_photo);
        RelativeLayout.LayoutParams ivSubmitIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivSubmitIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivSubmitIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ivSubmitIconParams.setMargins(0, 0, VerveUtils.pixFromDip((int)10, context), 0);
        ivSubmitIcon.setLayoutParams(ivSubmitIconParams);
        rlSubmit.addView(ivSubmitIcon);

        ImageView arrowSubmit = new ImageView(context);
        arrowSubmit.setId(idGenerator++); // 6;
        arrowSubmit.setImageResource(R.drawable.nbc_submit_arrow);
        RelativeLayout.LayoutParams arrowSubmitParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        arrowSubmitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowSubmitParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowSubmitParams.setMargins(VerveUtils.pixFromDip((int)10, context), 0, 0, 0);
        arrowSubmit.setLayoutParams(arrowSubmitParams);
        rlSubmit.addView(arrowSubmit);

        TextView tvSubmit = new TextView(context, null,
                android.R.attr.textAppearanceMediumInverse);
        RelativeLayout.LayoutParams tvSubmitParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvSubmitParams.addRule(RelativeLayout.RIGHT_OF, ivSubmitIcon.getId());
        tvSubmitParams.addRule(RelativeLayout.LEFT_OF, arrowSubmit.getId());
        tvSubmitParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvSubmit.setLayoutParams(tvSubmitParams);
        tvSubmit.setTextColor(Color.rgb(80, 80, 80));
        tvSubmit.setTypeface(null, Typeface.BOLD);
        tvSubmit.setTextSize(14);
        tvSubmit.setText(R.string.submit_your_weather_story);
        rlSubmit.addView(tvSubmit);

        View line2 = new View(context);
        line2.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1));
        line2.setBackgroundColor(Color.rgb(133, 133, 133));
        main.addView(line2);

        // ------------------------- next 5 days forecast box
        if (forecast.getDailyForecast().size() >= 10) {
            // Days at indices 5 to 9 (the end index is exclusive) are shown only when at least ten
            // days exist; with seven days only the first grid appears.
            List<NbcforecastDay> forecasts2 = forecast.getDailyForecast().subList(5, 10);
            GridView gridFiveDays2 = new GridView(context);
            gridFiveDays2.setEnabled(false); // so non click and selectable;
            gridFiveDays2.setNumColumns(5);
            gridFiveDays2.setVerticalSpacing(1);
            gridFiveDays2.setHorizontalSpacing(1);
            gridFiveDays2.setBackgroundColor(Color.rgb(206, 206, 206));
            gridFiveDays2.setAdapter(new DayWeatherAdapter(context, forecasts2));

            main.addView(gridFiveDays2);

            View line3 = new View(context);
            line3.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 1));
            line3.setBackgroundColor(Color.rgb(133, 133, 133));
            main.addView(line3);
        }

        // Linking is reported each time the screen is built, which includes re-renders after a
        // unit change or a retained restart.
        DisplayBlock block = ((NavigationActivity)getActivity()).getContentFragmentDisplayBlock();
        VerveApplication.getInstance().reportStaticLinking(block, null, block.getXmlUrl(),
                ((NavigationActivity)getActivity()).getVisibleBreakingNewsBarDisplayBlock());


        return main;
    }

    /**
     * Maps a condition code to its asset path, for example 12 to "opt/nbcforecast/new_wx_12.png";
     * the today icon and the day cells both use it.
     */
    private String getIconFilePath(int iconCode) {
        return "opt/nbcforecast/new_wx_" + iconCode + ".png";
    }

    /**
     * Shows additional info for landscape mode and hides it otherwise.
     */
    private void checkOrientationAndShowAdditionalInfo() {
        // Checked only when the screen is built, so the column shows in landscape and is hidden in
        // portrait for that build.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llAdditionalInfo.setVisibility(View.VISIBLE);
        } else {
            llAdditionalInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds one five-day sublist to a grid. Every getView call builds a new cell and ignores
     * convertView, and the temperatures follow the outer fragment's current degreesMode.
     */
    private class DayWeatherAdapter extends BaseAdapter {

        Context context;
        List<NbcforecastDay> forecasts;

        public DayWeatherAdapter(Context c, List<NbcforecastDay> dailyForecasts) {
            this.context = c;
            this.forecasts = dailyForecasts;
        }

        @Override
        public int getCount() {
            return forecasts.size();
        }

        @Override
        public Object getItem(int position) {
            return forecasts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0; the grid is disabled and does not rely on item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NbcforecastDay dailyForecast = (NbcforecastDay)getItem(position);

            LinearLayout llDay = new LinearLayout(context);
            llDay.setOrientation(LinearLayout.VERTICAL);
            llDay.setBackgroundColor(Color.WHITE);
            llDay.setGravity(Gravity.CENTER);

            TextView tvDate = new TextView(context, null,
                    android.R.attr.textAppearanceSmallInverse);
            tvDate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tvDate.setPadding(0, VerveUtils.pixFromDip((int)5, context), 0,
                    VerveUtils.pixFromDip((int)5, context));
            tvDate.setGravity(Gravity.CENTER_HORIZONTAL);
            tvDate.setBackgroundColor(Color.rgb(244, 244, 244));
            tvDate.setTypeface(null, Typeface.BOLD);
            tvDate.setTextSize(10);
            tvDate.setSingleLine();

            // Formats the date as a short month and two-digit day in the device locale, for
            // example "Mar 05" in an English locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());

                tvDate.setText(sdf.format(dailyForecast.getDateUtc()));
            llDay.addView(tvDate);

            ImageView ivPrognosis = new ImageView(context);
            ivPrognosis.setPadding(0, VerveUtils.pixFromDip((int)2, context), 0, 0);
            ivPrognosis.setLayoutParams(
                    new LinearLayout.LayoutParams(VerveUtils.pixFromDip((int)42, context),
                            VerveUtils.pixFromDip((int)42, context)));

            AssetManager am = context.getAssets();
            try {
                // Uses the same asset path scheme as the today icon; a missing asset's IOException
                // is rethrown unchecked.
                InputStream in = am.open(getIconFilePath(dailyForecast.getIconCode()));
                ivPrognosis.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            llDay.addView(ivPrognosis);

            TextView tvDegrees = new TextView(context, null, android.R.attr.textAppearanceSmallInverse);
            tvDegrees.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            tvDegrees.setPadding(VerveUtils.pixFromDip((int)3, context), 0,
                    VerveUtils.pixFromDip((int)2, context), 0);
            tvDegrees.setGravity(Gravity.CENTER_HORIZONTAL);
            tvDegrees.setTextSize(10);
            tvDegrees.setSingleLine();
            // The format string receives the high temperature first and the low second, in the
            // unit chosen by degreesMode.
            if (degreesMode == 0) {
                tvDegrees.setText(String.format(getString(R.string.daily_forecast_degrees),
                        dailyForecast.getHiTempF(), dailyForecast.getLoTempF()));
            } else {
                tvDegrees.setText(String.format(getString(R.string.daily_forecast_degrees),
                        dailyForecast.getHiTempC(), dailyForecast.getLoTempC()));
            }
            llDay.addView(tvDegrees);

            TextView tvPrognosis = new TextView(context, null, android.R.attr.textAppearanceSmallInverse);
            tvPrognosis.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            tvPrognosis.setPadding(VerveUtils.pixFromDip((int)2, context), 0,
                    VerveUtils.pixFromDip((int)2, context), VerveUtils.pixFromDip((int)5, context));
            tvPrognosis.setGravity(Gravity.CENTER);
            tvPrognosis.setTextSize(10);
            // Fixed at exactly two lines so cells with short and long sky text keep the same
            // height in the row.
            tvPrognosis.setLines(2);
            tvPrognosis.setMaxLines(2);
            tvPrognosis.setText(dailyForecast.getSky());
            llDay.addView(tvPrognosis);

            return llDay;
        }

    }

}
