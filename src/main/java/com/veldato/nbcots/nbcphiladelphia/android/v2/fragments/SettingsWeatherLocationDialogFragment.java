/*
 * Shows a plain list of weather cities and hands the tapped city to
 * SettingsWeatherLocationActivity. The list comes in through newInstance and is lost when the
 * fragment is recreated. To cover this, onSaveInstanceState parks it in the application's
 * cached-city slot, and checkCities takes it back and clears the slot. If no list can be found,
 * the dialog dismisses itself and returns the base dialog.
 */
package com.veldato.nbcots.nbcphiladelphia.android.v2.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.veldato.nbcots.nbcphiladelphia.android.v2.SettingsWeatherLocationActivity;
import com.veldato.nbcots.nbcphiladelphia.android.v2.VerveApplication;
import com.veldato.nbcots.nbcphiladelphia.android.v2.accuweather.AccuWeatherCity;

import java.util.List;

/** A class to create and show city location selection dialog for the weather */
public class SettingsWeatherLocationDialogFragment extends DialogFragment {
	private List<AccuWeatherCity> cities;

	/**
	 * Creates a new instance of the dialog with supplied list of cities.
	 * @param cities the list of cities fro types of - AccuWeatherCity
	 * @return instance of the dialog
	 */
	public static SettingsWeatherLocationDialogFragment newInstance(final List<AccuWeatherCity> cities) {
		final SettingsWeatherLocationDialogFragment f = new SettingsWeatherLocationDialogFragment();
		f.setCities(cities);
		return f;
	}

	@Override
	public void onAttach(final Activity activity) {
		// Fails early because onCreateDialog casts the activity to this type and calls
		// onCitySelected on it.
		if (!(activity instanceof SettingsWeatherLocationActivity)) {
			throw new IllegalStateException(getClass() + " can be attached only to SettingsWeatherLocationActivity");
		}

		super.onAttach(activity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		VerveApplication.getInstance().setCachedListCities(cities);
	}

	private void setCities(final List<AccuWeatherCity> cities) {
		this.cities = cities;
	}

    /**
     * Prefers the field and falls back to the cache, then always clears the cache so a later
     * dialog cannot reuse this list; returns whether a list is now available.
     */
    private boolean checkCities() {
        if (cities == null) {
            cities = VerveApplication.getInstance().getCachedListCities();
        }

        VerveApplication.getInstance().setCachedListCities(null);
        return cities != null;
    }

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		Dialog result = null;

        if (!checkCities()) {
            dismiss();
            result = super.onCreateDialog(savedInstanceState);
        }
		else {
			final SettingsWeatherLocationActivity activity = (SettingsWeatherLocationActivity)getActivity();
			String[] items = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                String city = cities.get(i).getCity();
                String countryCode = cities.get(i).getCountryCode();
                String area = cities.get(i).getAdminArea();
                // The label is city and country code, with the admin area added only for US
                // entries whose area is non-empty, e.g. "City, US, PA".
                String location_name = city + ", " + countryCode;
                if (countryCode.equals("US") && area != null && !area.equals("")) {
                    location_name += ", " + area;
                }
                items[i] = location_name;
            }

			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.select_location);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int item) {
					// The tapped index matches the list index because the labels were built in
					// list order.
					activity.onCitySelected(cities.get(item));
				}
			});

			result = builder.create();
		}

		return result;
	}
}
