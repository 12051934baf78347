package com.veldato.nbcots.nbcphiladelphia.android.opt.nbcforecast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveUtils;

import java.util.List;

/**
 * Receives only city search results; finished is never triggered because every search here asks
 * for cities.
 */
public class NbcforecastLocationActivity extends VerveActivity implements NbcforecastLoadListener {
	EditText locationQuery;
	ImageButton locationButton;
	
	// Returns an Intent for NbcforecastLocationActivity. Used to call this activity
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, NbcforecastLocationActivity.class);
		// The POPUP extra is set on every intent built here.
		i.putExtra("POPUP", true);
		return i;
	}
	
	@Override
	protected void onVCreate(Bundle savedInstanceState) {
		super.onVCreate(savedInstanceState);
		
    	// Load the layout
    	setContentView(R.layout.settings_weather_location_activity);
    	
    	// Set the title
        TextView textTitle = (TextView)findViewById(R.id.text_title);
        textTitle.setText(R.string.choose_location);
        
    	// Set up the cancel button
    	Button buttonBack = (Button)findViewById(R.id.button_close);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	NbcforecastLocationActivity.this.finish();
            }
        });
        
		// Set up the location textbox
		locationQuery = (EditText)findViewById(R.id.locationQuery);
		// Only the search action starts a query; other editor actions return false so the default
		// handling runs.
		locationQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Hide the keyboard
					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
					// The keyboard is hidden before the search so the progress dialog and results
					// are not covered.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					
					//Search
					searchLocation(locationQuery.getText().toString(), null);
					handled = true;
				}
				return handled;
			}
		});
		
		// Set up the location button
		locationButton = (ImageButton)findViewById(R.id.locationButton);
		// The last stored location is read once here; a later update does not reach this button
		// until the activity is recreated.
		final Location loc = SettingsManager.getInstance().getLastLocation();
		if (loc != null) {
			locationButton.setEnabled(true);
			locationButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					searchLocation(null, loc);
				}
			});
		} else {
			// Disabled with no listener when no location has ever been stored.
			locationButton.setEnabled(false);
		}

	}

	/**
	 * Exactly one of query or loc is expected; if both are null the progress dialog is shown but
	 * no search starts.
	 */
	private void searchLocation(final String query, final Location loc)	{
		//Show progress
		VerveUtils.showProgressDialog(getResources().getString(R.string.loading_), "", this);
		
		//Start a loader
		final NbcforecastLoader loader = new NbcforecastLoader(this);
		
		//Search cities depending
		if (query != null) {
			loader.searchCities(query, this);
		} else if (loc != null) {
			loader.searchCities(loc, this);
		}
	}
	
	/**
	 * Zero results show a toast, one result is selected without asking, and two or more open a
	 * chooser.
	 */
	public void retrievedCities(List<NbcforecastCity> cities) {
		VerveUtils.closeProgressDialog();
		
		//If no cities. Show a Toast
		if(cities == null || cities.size() == 0)
			showNoLocationFoundToast();
		//If there is only one
		else if(cities.size() == 1)
			onCitySelected(cities.get(0));
		//If more than 1, then show the list
		else
			showSelectLocationDialog(cities);
	}
	
	public void finished(Nbcforecast forecast) {
		//This will never be called
	}
	
	/**
	 * Network and parse failures show the same message as an empty result.
	 */
	public void failed(Exception ex) {
		//Close the dialog and show the failed
		VerveUtils.closeProgressDialog();
		showNoLocationFoundToast();
	}

	private void showNoLocationFoundToast() {
		Toast.makeText(this, R.string.no_locations_found, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Dialog items keep the list order, so the clicked index maps straight back into cities.
	 */
	private void showSelectLocationDialog(final List<NbcforecastCity> cities) {
	    // Get the list of locations
	    final String[] items = new String[cities.size()];
	    for(int i=0; i<cities.size(); i++) {
	        String location_name = cities.get(i).getCityName();
	        String state = cities.get(i).getStateAbbr();
	        // A null or empty state leaves just the city name, e.g. "Camden" instead of "Camden,
	        // NJ".
	        if (state != null && !state.equals("")) {
	            location_name += ", " + state;
	        }
	        items[i] = location_name;
	    }
	    
	    // Launch the dialog
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(R.string.select_location);
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int item) {
	    		onCitySelected(cities.get(item));
	    	}
	    });
	    builder.show();
	}

	// Gets called when a location is selected from the list
	public void onCitySelected(NbcforecastCity city) {
		//Store the city as a non-default location
		NbcforecastUtils.setLastCity(city, false);
		
		//Close activity
		finish();
	}
}
