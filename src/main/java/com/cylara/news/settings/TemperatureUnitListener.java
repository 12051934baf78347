/*
 * Saves the temperature unit whenever the radio group's selection changes, and records a settings
 * content view labelled with the temperature label text.
 */
package com.cylara.news.settings;

import android.widget.RadioGroup;

import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.home.databinding.SettingsFragmentBinding;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public final class TemperatureUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final SettingsFragmentBinding binding;

    public TemperatureUnitListener(
            SettingsFragment fragment, SettingsFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup view, int checkedId) {
        // Any id other than the Celsius button stores Fahrenheit; a cleared group reports -1 and
        // so also stores Fahrenheit.
        fragment.getPreferenceStorage().setFahrenheit(checkedId != R.id.celsius_button);
        fragment.getAnalyticsManager()
                .trackContentView(ContentType.SETTINGS, null,
                        binding.temperatureLabel.getText().toString(), null);
    }
}
