/*
 * Shows a weather screen with a swipeable pager of current conditions and daily forecasts, above a
 * list of links that open weather pages in the in-app browser or open the location settings. The
 * weather data lives on the application object; it is read by the pager adapter and the click
 * handlers, and written by the fetch callbacks on this fragment. Resume either starts a fetch,
 * behind the progress view, or attaches the adapter to the data already held. Each fetch result,
 * success or failure, re-attaches the adapter, reveals the content and calls refreshView, which
 * rebuilds every page.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.veldato.nbcots.nbcphiladelphia.android.common.Logger;
import com.veldato.nbcots.nbcphiladelphia.android.v2.BrowserActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.NavigationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsWeatherLocationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.VerveFragment;
import com.vervewireless.capi.DisplayBlock;

import java.util.Date;

/**
 * Acts as the listener for weather fetches, so the application calls back into
 * onWeatherDataRecieved, onWeatherDataFailed and onNetworkStatusChanged.
 */
public class AccuWeatherFragment extends VerveFragment implements AccuWeatherDataListener {

  /**
   * Request code sent with the location-settings launch; onActivityResult reloads only when both
   * this code and the result code below match.
   */
  private final static int ACCUWEATHER_LOCATION_ACTIVITY_REQUEST = 1325;
  private final static int ACCUWEATHER_LOCATION_ACTIVITY_RESULT = 1326;
  
  /**
   * Set by onVPause and cleared at the end of onVResume, so the resume branch logic sees whether
   * this resume follows a pause.
   */
  private boolean isPaused = false;

  /**
   * Starts true, so an initial setContentShown(true) returns early and only a call with false
   * starts the fade animations.
   */
  private boolean contentShown;

  private TextView forecastEmpty;
  private ViewPager forecastPager;
  private View contentContainer, contentScrollContainer, progressContainer;
  private ForecastPagerAdapter forecastAdapter;
  private boolean isLandscape;

  private ImageView forecastArrowLeft, forecastArrowRight;

  public AccuWeatherFragment() {
    super();
    this.contentShown = true;
  }

  /**
   * Value of the "apikey" query parameter of the weather block's XML URL, used as the first
   * argument of every link template.
   */
  private String partner;

  /**
   * Each link template takes two %s arguments: the partner value first, then the local city id
   * read from the weather data at click time.
   */
  private static String urlExtendedForecast = "http://www.accuweather.com/m/forecast.aspx?p=%s&loc=cityId:%s";
  private static String urlRadar = "http://www.accuweather.com/m/radar.aspx?p=%s&loc=cityId:%s";
  private static String urlAnimatedRadar = "http://www.accuweather.com/m/radar.aspx?p=%s&anim=1&loc=cityId:%s";
  private static String urlSevereWeather = "http://www.accuweather.com/m/storm.aspx?p=%s&loc=cityId:%s";
  private static String urlWeatherNewsInfo = "http://www.accuweather.com/m/news.aspx?p=%s&loc=cityId:%s";

  @Override
  public View onVCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Assumes the application already holds the weather display block; its XML URL is the only
    // source of the partner value.
    DisplayBlock block = VerveApplication.getInstance().getAccuWeatherBlock();

    Uri url = Uri.parse(block.getXmlUrl());

    this.partner = url.getQueryParameter("apikey");

    View view = inflater.inflate(R.layout.accuweather_screen, null);

    // Orientation is read once per view creation and decides the pager size, whether a divider is
    // added, the padding of the first link and where page backgrounds are drawn.
    this.isLandscape =
        getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    this.progressContainer = view.findViewById(R.id.progressContainer);
    this.contentContainer = view.findViewById(R.id.contentContainer);
    this.contentScrollContainer = view.findViewById(R.id.contentScrollContainer);
    this.forecastEmpty = (TextView) view.findViewById(R.id.forecastEmpty);
    
    LinearLayout forecastContainer =
        (LinearLayout) view.findViewById(R.id.forecastContainer);
    
    this.forecastArrowLeft = (ImageView) view.findViewById(R.id.forecastArrowLeft);
    this.forecastArrowRight = (ImageView) view.findViewById(R.id.forecastArrowRight);
    this.forecastPager = (ViewPager) view.findViewById(R.id.forecastPager);
    // Only the scroll state matters: the arrows hide while a page is dragged or settling and
    // reappear once the pager is idle, positioned for the new page.
    this.forecastPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE)
          showArrows();
        else
          hideArrows();
      }
    });
    // Created here but attached to the pager only in onVResume or in a fetch callback, once data
    // or a failure is known.
    this.forecastAdapter = new ForecastPagerAdapter();

    //Links
    if (this.isLandscape) {
      // In landscape a divider sits at the top of the link list, before the six links.
      View divider = inflater.inflate(R.layout.accuweather_link_divider, forecastContainer, false);
      forecastContainer.addView(divider);
    }

    //Change Location
    View view1 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view1.findViewById(R.id.link_title)).setText(R.string.accu_weather_change_location);
    view1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = SettingsWeatherLocationActivity.createIntent(AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.startActivityForResult(i, ACCUWEATHER_LOCATION_ACTIVITY_REQUEST);
      }
    });
    // In portrait the first link gets 9dip of extra top padding, the same dip value used as pager
    // padding in portrait.
    if (!this.isLandscape) {
      view1.setPadding(view1.getPaddingLeft(), view1.getPaddingTop() + VerveUtils.pixFromDip(9, getActivity()),
          view1.getPaddingRight(), view1.getPaddingBottom());
    }

    //Extended Forecast
    View view2 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view2.findViewById(R.id.link_title)).setText(R.string.accu_weather_extended_forecast);
    view2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
        // The city id is read when the link is tapped, not when the view is built, so a location
        // change after creation is picked up; this assumes weather data is set by then.
        Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_extended_forecast), String.format(urlExtendedForecast, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.getActivity().startActivity(i);
      }
    });

    //Radar
    View view3 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view3.findViewById(R.id.link_title)).setText(R.string.accu_weather_radar);
    view3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
        Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_radar), String.format(urlRadar, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.getActivity().startActivity(i);
      }
    });

    //Animated Radar
    View view4 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view4.findViewById(R.id.link_title)).setText(R.string.accu_weather_animated_radar);
    view4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
        Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_animated_radar), String.format(urlAnimatedRadar, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.getActivity().startActivity(i);
      }
    });

    //Severe Weather
    View view5 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view5.findViewById(R.id.link_title)).setText(R.string.accu_weather_severe_weather);
    view5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
        Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_severe_weather), String.format(urlSevereWeather, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.getActivity().startActivity(i);
      }
    });

    //Weather News & info
    View view6 = inflater.inflate(R.layout.accuweather_link_item, null);
    ((TextView) view6.findViewById(R.id.link_title)).setText(R.string.accu_weather_weather_news_info);
    view6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
        Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_weather_news_info), String.format(urlWeatherNewsInfo, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
        AccuWeatherFragment.this.getActivity().startActivity(i);
      }
    });

    // The links are added in a fixed order; the landscape divider added earlier stays above them.
    forecastContainer.addView(view1);
    forecastContainer.addView(view2);
    forecastContainer.addView(view3);
    forecastContainer.addView(view4);
    forecastContainer.addView(view5);
    forecastContainer.addView(view6);

    // Runs after the links are added, because in landscape the pager height comes from measuring
    // this filled container.
    initForecastPager(forecastContainer);

    return view;
  }

  /**
   * Sizes the pager and its RelativeLayout parent from the screen width, as there is no laid-out
   * width yet while the view is being created.
   */
  private void initForecastPager(View forecastContainer) {
    int padding;

    if (this.isLandscape) {
      padding = VerveUtils.pixFromDip(22, getActivity());
    } else {
      padding = VerveUtils.pixFromDip(9, getActivity());
    }

    int fragmentWidth = VerveUtils.getScreenWidth(getActivity());
    // Example in landscape with a 1000px screen and padding of 22px: (int)(1000 * 0.52) = 520,
    // minus 44 gives 476px for the pager.
    int forecastWidth = (int) (this.isLandscape ? fragmentWidth * 0.52 : fragmentWidth);
    forecastWidth -= 2 * padding;

    int forecastHeight;
    if (this.isLandscape) {
      // The link list is measured at the remaining width (1000 - 476 = 524px in the example) with
      // no height limit, and its natural height becomes the pager height so the two columns line
      // up.
      forecastContainer.measure(View.MeasureSpec.makeMeasureSpec(fragmentWidth - forecastWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.UNSPECIFIED);
      forecastHeight = forecastContainer.getMeasuredHeight();
    } else {
      // In portrait the pager is close to twice as wide as tall: a 720px screen with 9px padding
      // gives 702px wide and (int)(702 * 0.49) = 343px high.
      forecastHeight = (int) (forecastWidth * 0.49);
    }

    RelativeLayout pagerParent = (RelativeLayout) this.forecastPager.getParent();

    this.forecastPager.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth,
        forecastHeight));

    // The parent's layout params must match the type of its own parent, so the same size is
    // applied as LinearLayout or RelativeLayout params; any other grandparent type leaves the
    // parent unchanged.
    if (pagerParent.getParent() instanceof LinearLayout) {
      pagerParent.setLayoutParams(new LinearLayout.LayoutParams(forecastWidth, forecastHeight));
    } else if (pagerParent.getParent() instanceof RelativeLayout) {
      pagerParent.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth, forecastHeight));
    }
  }

  private void showArrows() {
    // The left arrow is hidden on the first page and the right arrow on the last; with six pages
    // they show together only on pages 1 to 4.
    this.forecastArrowLeft.setVisibility(this.forecastPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
    this.forecastArrowRight.setVisibility(this.forecastPager.getCurrentItem() == this.forecastAdapter.getCount() -
            1 ? View.GONE : View.VISIBLE);
  }

  private void hideArrows() {
    this.forecastArrowLeft.setVisibility(View.GONE);
    this.forecastArrowRight.setVisibility(View.GONE);
  }

  /**
   * Toggles between the progress view and the content, fading one out and the other in; a call
   * with the current state does nothing, so repeated calls do not restart the animations.
   */
  private void setContentShown(boolean shown) {
    if (this.contentShown == shown) {
      return;
    }

    this.contentShown = shown;
    if (shown) {
      this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
          R.anim.fast_fade_out));
      this.progressContainer.setVisibility(View.GONE);
      this.contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
          R.anim.fast_fade_in));
      this.contentContainer.setVisibility(View.VISIBLE);
    } else {
      this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
          R.anim.fast_fade_in));
      this.progressContainer.setVisibility(View.VISIBLE);
      this.contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
          R.anim.fast_fade_out));
      this.contentContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void onVResume() {
    super.onVResume();

    // With no cached data, a fetch starts and the progress view is shown. When resuming after a
    // pause with the adapter still set on the pager, only the views are refreshed. Otherwise, cached
    // data is attached to the pager and shown straight away.
    if (VerveApplication.getInstance().getWeatherData() == null) {
      //Weather data isn't received - refreshing data
      refreshData(false);
    } else if (!this.isPaused || this.forecastPager.getAdapter() == null) {
      //Showing last saved data
      this.forecastPager.setAdapter(this.forecastAdapter);

      setContentShown(true);
      refreshView();

    } else {
      refreshView();
    }

    DisplayBlock visibleBreakingBlock = null;
    if (getActivity() instanceof NavigationActivity) {
      visibleBreakingBlock = ((NavigationActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock();
    } else if (getActivity() instanceof AccuWeatherActivity) {
      visibleBreakingBlock =
          ((AccuWeatherActivity) getActivity()).getVisibleBreakingNewsBarDisplayBlock();
    }

    DisplayBlock block = VerveApplication.getInstance().getAccuWeatherBlock();
    // Reports this screen as viewed, passing the breaking-news block visible in the host (null for
    // other hosts) along with the weather block and its URL.
    VerveApplication.getInstance().reportStaticLinking(block, null, block.getXmlUrl(), visibleBreakingBlock);

    // Cleared last, so the branch choice above still saw the pause flag from the previous
    // onVPause.
    this.isPaused = false;
  }

  @Override
  public void onVPause() {
    super.onVPause();
    // Lets the next onVResume refresh the existing pages instead of re-attaching the adapter.
    this.isPaused = true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other result from the location screen, such as backing out, leaves the current data in
    // place.
    if (requestCode == ACCUWEATHER_LOCATION_ACTIVITY_REQUEST &&
            resultCode == ACCUWEATHER_LOCATION_ACTIVITY_RESULT) {
      // Forced, so the fetch is requested even if data is already held, because the location may
      // have changed.
      refreshData(true);
    }
  }

  /**
   * Shows the progress view first; the content returns only through one of the fetch callbacks.
   */
  public void refreshData(boolean force) {
    setContentShown(false);

    // Passes this fragment as the listener, so the result arrives in onWeatherDataRecieved or
    // onWeatherDataFailed.
    VerveApplication.getInstance().refreshWeatherData(force, getActivity(), this);

  }

  public void refreshView() {
    // With no data the scroll area is hidden and the empty message is shown; the adapter then
    // reports zero pages.
    if (VerveApplication.getInstance().getWeatherData() == null) {
      this.contentScrollContainer.setVisibility(View.GONE);
      this.forecastEmpty.setVisibility(View.VISIBLE);
    } else {
      this.contentScrollContainer.setVisibility(View.VISIBLE);
      this.forecastEmpty.setVisibility(View.GONE);
    }

    // Arrow visibility is recomputed for the current page because the page count may have changed
    // with the new data.
    showArrows();

    // The host is expected to be either NavigationActivity or AccuWeatherActivity; its title is
    // refreshed to match the new data.
    if (getActivity() instanceof NavigationActivity) {
      ((NavigationActivity) getActivity()).refreshTitle();
    } else {
      ((AccuWeatherActivity) getActivity()).refreshTitle();
    }

    // Because getItemPosition always answers POSITION_NONE, this call makes the pager destroy and
    // rebuild every page from the current data.
    this.forecastAdapter.notifyDataSetChanged();

  }

  @Override
  public void onWeatherDataRecieved(AccuWeatherData weatherData) {
    // The data is stored on the application even when the fragment is detached, so a later resume
    // shows it without a new fetch.
    VerveApplication.getInstance().setWeatherData(weatherData);

    // The view work is skipped when the fragment has no activity, as the view and resources may no
    // longer be usable.
    if (getActivity() != null) {
      this.forecastPager.setAdapter(this.forecastAdapter);

      setContentShown(true);
      refreshView();
    }

  }

  @Override
  public void onWeatherDataFailed(Exception ex) {
    // Clearing the data makes refreshView show the empty message, gives the adapter zero pages,
    // and lets a later network reconnect start a new fetch.
    VerveApplication.getInstance().setWeatherData(null);

    if (getActivity() != null) {
      this.forecastPager.setAdapter(this.forecastAdapter);

      setContentShown(true);
      refreshView();
    }
  }

  @Override
  public void onNetworkStatusChanged(boolean isConnected) {
    // Only a reconnect while no data is held triggers a fetch; an existing forecast is kept as it
    // is.
    if (isConnected && VerveApplication.getInstance().getWeatherData() == null) {
      Logger.logDebug("Network status changed - refresh data.");
      refreshData(false);
    }
  }

  /**
   * Builds pages directly from the application's weather data: page 0 is current conditions and
   * page n is forecast day n - 1. Nothing is cached or saved, so each rebuild reads fresh data.
   */
  private class ForecastPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {

      int ret = 0;

      if (VerveApplication.getInstance().getWeatherData() != null) {
        // One extra page for current conditions: five forecast days give six pages, and with no
        // data there are none.
        ret = VerveApplication.getInstance().getWeatherData().getForecastDays().size() + 1;
      }

      return ret;
    }

    @Override
    public int getItemPosition(Object object) {

      // Marks every existing page as gone, so notifyDataSetChanged recreates all pages instead of
      // keeping stale views.
      return POSITION_NONE;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {

      ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

      // instantiateItem returns the page view itself as the key, so a plain identity check is
      // enough.
      return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {

      // No pager state is saved; after recreation the pages are rebuilt from the application's
      // data.
      return null;
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View collection, int position) {

      View view;

      if (position == 0) {
        view = getCurrentCondView();
      } else {
        // Shifts by one to skip the current-conditions page: pager position 3 shows forecast day
        // index 2.
        view = getForecastView(position - 1);
      }

      ((ViewGroup) collection).addView(view);

      return view;
    }

    private View getCurrentCondView() {
      // Assumes weather data is present; the adapter has pages only when it is, so this is reached
      // only then.
      AccuWeatherData weatherData = VerveApplication.getInstance().getWeatherData();

      View view = AccuWeatherFragment.this.getActivity().getLayoutInflater().inflate(
          R.layout.accuweather_forecast_item, null);

      RelativeLayout dayContainer = (RelativeLayout) view.findViewById(R.id.dayContainer);
      // Portrait draws the condition background behind the whole day container, while landscape
      // instead fills the croppedBackground image and makes it visible.
      if (!AccuWeatherFragment.this.isLandscape) {
        dayContainer.setBackgroundDrawable(VerveUtils.getWeatherBG(weatherData.getCurrentCondWeatherIcon(),
            weatherData.isCurrentCondDaylight(), AccuWeatherFragment.this.getActivity()));
      }
      // Tapping the page opens the same extended forecast link as the list entry, built with the
      // city id current at tap time.
      dayContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
          Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_extended_forecast), String.format(urlExtendedForecast, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
          AccuWeatherFragment.this.getActivity().startActivity(i);
        }
      });

      if (AccuWeatherFragment.this.isLandscape) {
        ImageView img = (ImageView) view.findViewById(R.id.croppedBackground);
        img.setImageDrawable(VerveUtils.getWeatherBG(weatherData.getCurrentCondWeatherIcon(),
            weatherData.isCurrentCondDaylight(), AccuWeatherFragment.this.getActivity()));
        img.setVisibility(View.VISIBLE);
      }

      TextView textCityName = (TextView) view.findViewById(R.id.textCityName);
      textCityName.setText(weatherData.getLocalCity());

      TextView textDay = (TextView) view.findViewById(R.id.textDay);
      textDay.setText(R.string.accu_weather_right_now);

      ImageView imgForecast = (ImageView) view.findViewById(R.id.imgForecast);
      imgForecast.setImageDrawable(VerveUtils.getWeatherBigIcon(weatherData.getCurrentCondWeatherIcon(),
          AccuWeatherFragment.this.getActivity()));

      TextView textTemperature = (TextView) view.findViewById(R.id.textTemperature);
      textTemperature.setText(String.format(getResources().getString(R.string.accu_weather_temperature),
          weatherData.getCurrentCondTemperature()));

      TextView textWeather = (TextView) view.findViewById(R.id.textWeather);
      textWeather.setText(weatherData.getCurrentCondWeatherText().toUpperCase());

      TextView textWind = (TextView) view.findViewById(R.id.textWind);
      // The wind string takes direction, speed and the lowercased speed unit, in that order.
      textWind.setText(String.format(getResources().getString(R.string.accu_weather_wind),
          weatherData.getCurrentCondWindDirection(),
          weatherData.getCurrentCondWindSpeed(), weatherData.getUnitsSpeed().toLowerCase()));

      TextView textHumidity = (TextView) view.findViewById(R.id.textHumidity);
      textHumidity.setText(String.format(getResources().getString(R.string.accu_weather_humidity),
          weatherData.getCurrentCondHumidity()));

      return view;
    }

    private View getForecastView(int position) {
      AccuWeatherData weatherData = VerveApplication.getInstance().getWeatherData();
      // The index is already shifted by instantiateItem, so 0 is the first forecast day in the
      // list.
      AccuWeatherForecastDay accuWeatherForecastDay = weatherData.getForecastDays().get(position);

      View view = AccuWeatherFragment.this.getActivity().getLayoutInflater().inflate(
          R.layout.accuweather_forecast_item, null);

      RelativeLayout dayContainer = (RelativeLayout) view.findViewById(R.id.dayContainer);
      // Forecast pages always use the daytime forecast with daylight true, so the background never
      // takes the night variant here.
      if (!AccuWeatherFragment.this.isLandscape) {
        dayContainer.setBackgroundDrawable(VerveUtils.getWeatherBG(accuWeatherForecastDay.getDayTimeForecast().getWeatherIcon(),
            true, AccuWeatherFragment.this.getActivity()));
      }
      dayContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String cityId = VerveApplication.getInstance().getWeatherData().getLocalCityId();
          Intent i = BrowserActivity.createIntent(AccuWeatherFragment.this.getResources().getString(R.string.accu_weather_extended_forecast), String.format(urlExtendedForecast, AccuWeatherFragment.this.partner, cityId), AccuWeatherFragment.this.getActivity());
          AccuWeatherFragment.this.getActivity().startActivity(i);
        }
      });

      if (AccuWeatherFragment.this.isLandscape) {
        ImageView img = (ImageView) view.findViewById(R.id.croppedBackground);
        img.setImageDrawable(VerveUtils.getWeatherBG(accuWeatherForecastDay.getDayTimeForecast().getWeatherIcon(),
            true, AccuWeatherFragment.this.getActivity()));
        img.setVisibility(View.VISIBLE);
      }

      TextView textCityName = (TextView) view.findViewById(R.id.textCityName);
      textCityName.setText(weatherData.getLocalCity());

      // Today and the observation date are both moved to midnight in local time so only calendar
      // days are compared; milliseconds are left set, but the division by 1000 below drops them.
      Date nowDate = new Date();
      nowDate.setHours(0);
      nowDate.setMinutes(0);
      nowDate.setSeconds(0);

      Date objDate = new Date(accuWeatherForecastDay.getObsDate().getTime());
      objDate.setHours(0);
      objDate.setMinutes(0);
      objDate.setSeconds(0);

      // Example: a day observed tomorrow at 07:00 and a page built today at 15:30 both become
      // midnight, differ by 86400 seconds, and give daysTo = 1.
      long daysTo =
          (objDate.getTime() / 1000 - nowDate.getTime() / 1000) / 86400;

      TextView textDay = (TextView) view.findViewById(R.id.textDay);
      // A forecast for the current day is labelled with the localized "today" text; any other
      // offset shows the day's own code, uppercased.
      textDay.setText(daysTo == 0 ? getResources().getString(R.string.today).toUpperCase() : accuWeatherForecastDay.getDayCode().toUpperCase());

      ImageView imgForecast = (ImageView) view.findViewById(R.id.imgForecast);
      imgForecast.setImageDrawable(VerveUtils.getWeatherBigIcon(accuWeatherForecastDay.getDayTimeForecast().getWeatherIcon(),
          AccuWeatherFragment.this.getActivity()));

      TextView textTemperature = (TextView) view.findViewById(R.id.textTemperature);
      textTemperature.setText(String.format(getResources().getString(R.string.accu_weather_temperature_high_low),
          accuWeatherForecastDay.getDayTimeForecast().getHighTemperature(),
          accuWeatherForecastDay.getDayTimeForecast().getLowTemperature()));

      TextView textWeather = (TextView) view.findViewById(R.id.textWeather);
      textWeather.setText(accuWeatherForecastDay.getDayTimeForecast().getTextShort().toUpperCase());

      TextView textWind = (TextView) view.findViewById(R.id.textWind);
      textWind.setText(String.format(getResources().getString(R.string.accu_weather_wind),
          accuWeatherForecastDay.getDayTimeForecast().getWindDirection(),
          accuWeatherForecastDay.getDayTimeForecast().getWindSpeed(), weatherData.getUnitsSpeed().toLowerCase()));

      TextView textHumidity = (TextView) view.findViewById(R.id.textHumidity);
      // Humidity is hidden on forecast pages; only the current-conditions page fills it.
      textHumidity.setVisibility(View.GONE);

      return view;
    }
  }
}
