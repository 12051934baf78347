/*
 * Listens for SharedPreferences changes. When the key is temperature_value, it builds a new
 * TemperatureUnitViewModel$listener$1$1 block for the stored view model and hands it to
 * BuildersKt.c together with that view model's viewModelScope.
 */
package com.cylara.news.ui.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

public final class TemperatureChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final TemperatureUnitViewModel viewModel;

    public TemperatureChangeListener(TemperatureUnitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key skips all work, since it cannot be hashed.
        if (key != null) {
            // Switches on hashCode first, then uses equals to confirm the match, because a
            // different string can share the same hash.
            switch (key.hashCode()) {
                case -824126746:
                    if (key.equals("temperature_value")) {
                        TemperatureUnitViewModel model = this.viewModel;
                        BuildersKt.c(ViewModelKt.getViewModelScope(model), null, null, new TemperatureUnitViewModel$listener$1$1(model, null), 3);
                    }
                // Any other key, and any hash match that fails equals, falls through here with no
                // effect.
                default:
            }
        }
    }
}
