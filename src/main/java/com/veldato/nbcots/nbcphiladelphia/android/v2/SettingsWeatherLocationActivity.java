/*
 * Lets the user change the weather location. A search action on the keyboard hides it and passes
 * the query to AccuWeatherLoader. Its callbacks close the progress dialog and then toast "no
 * locations", store a single match, or offer a selection dialog when there are several. The
 * location button instead clears the stored location. Storing and clearing both go through
 * SettingsManager and end with setResult(1326) and finish.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.managers.SettingsManager;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherCity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherCityListener;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherLoader;
import com.veldato.nbcots.nbcphiladelphia.android.v2.fragments.SettingsWeatherLocationDialogFragment;

import java.util.List;

public class SettingsWeatherLocationActivity extends VerveFragmentActivity implements AccuWeatherCityListener {

	EditText locationQuery;
	ImageButton locationButton;	

	/**
	 * Set between onVPause and onVResume, so a city list that arrives while paused does not open
	 * the selection dialog.
	 */
	private boolean isPaused = false;
	
	public static Intent createIntent(Context context){
		Intent intent = new Intent(context, SettingsWeatherLocationActivity.class);
		intent.putExtra("POPUP", true);
		return intent;
	}
	
	@Override
	protected void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);
		
		setContentView(R.layout.settings_weather_location_activity);

		TextView titleTextView = (TextView) findViewById(R.id.text_title);
		titleTextView.setText(R.string.accu_weather_change_location);
		
		Button buttonBack = (Button) findViewById(R.id.button_close);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		locationQuery = (EditText) findViewById(R.id.locationQuery);
		locationQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    boolean handled = false;
			    // Only the search action is consumed; any other action returns false so the
			    // default editor handling still runs.
			    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					searchLocation(locationQuery.getText().toString());
					handled = true;
			    }
			    return handled;
			}
		});
		
		locationButton = (ImageButton) findViewById(R.id.locationButton);
		locationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingsManager.getInstance().clearWeatherLocation();
				// Clearing uses the same result code as onCitySelected, so the caller receives one
				// result for both ways of changing the location.
				setResult(1326);
				finish();
			}
		});
	}
	
	@Override
	protected void onVResume(boolean resumedAfterInterstitialAd) {
		super.onVResume(resumedAfterInterstitialAd);
		isPaused = false;
	}
	
	@Override
	protected void onVPause() {
		super.onVPause();
		isPaused = true;
	}
	
	private void searchLocation(String query) {
		// The progress dialog is closed in both loader callbacks, whether they succeed or fail.
		VerveUtils.showProgressDialog(getResources().getString(R.string.loading_), "", this);
		
		AccuWeatherLoader accuWeatherLoader = new AccuWeatherLoader(this);
		accuWeatherLoader.loadWeatherCities(query, this);
	}

	@Override
	public void onWeatherCityRecieved(List<AccuWeatherCity> accuWeatherCities) {
		VerveUtils.closeProgressDialog();
		
		// A null or empty list gives the toast. A list of one city is stored at once without
		// asking, and two or more open the selection dialog.
		if (accuWeatherCities == null || accuWeatherCities.size() <= 0) {
			showNoLocationFoundToast();
		}
		else {
			if (accuWeatherCities.size() == 1) {
				onCitySelected(accuWeatherCities.get(0));
			}
			else {
				showSelectLocationDialog(accuWeatherCities);
			}
		}
	}

	@Override
	public void onWeatherCityFailed(Exception ex) {
		// Any loader failure is shown to the user the same way as an empty result.
		VerveUtils.closeProgressDialog();
		showNoLocationFoundToast();
	}
	
	private void showNoLocationFoundToast() {
		Toast.makeText(SettingsWeatherLocationActivity.this, R.string.no_locations_found, Toast.LENGTH_LONG).show();
	}
	
	private void showSelectLocationDialog(List<AccuWeatherCity> accuWeatherCities) {		
		// When paused, the list is dropped; the progress dialog is already closed and no toast is
		// shown.
		if (!isPaused) {
			SettingsWeatherLocationDialogFragment dialog = SettingsWeatherLocationDialogFragment.newInstance(accuWeatherCities);
			dialog.show(getSupportFragmentManager(), "location_dialog");
		}
	}
	
	/**
	 * Stores the city, sets the same result code as clearing, and closes the screen.
	 */
	public void onCitySelected(AccuWeatherCity accuWeatherCity) {
		SettingsManager.getInstance().setWeatherLocation(accuWeatherCity);
		setResult(1326);
		finish();
	}
}
