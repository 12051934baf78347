/*
 * Handles taps on two settings rows, chosen by action. Each tap logs a settings content view
 * labelled with the tapped row's text, then navigates with the fragment's NavController.
 */
package com.cylara.news.settings;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.cylara.news.analytics.adobe.ContentType;
import com.cylara.news.home.databinding.SettingsFragmentBinding;
import com.veldato.nbcots.nbcphiladelphia.android.R;

import kotlin.Pair;

public final class SettingsItemClickListener implements View.OnClickListener{
    public final int action;
    public final SettingsFragment fragment;
    public final SettingsFragmentBinding binding;

    public SettingsItemClickListener(
            SettingsFragment fragment,
            SettingsFragmentBinding binding,
            int action) {
        this.action = action;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the weather location alerts row; any other value is treated as the news
        // alerts row.
        if (action == 0) {
            fragment.getAnalyticsManager()
                    .trackContentView(ContentType.SETTINGS, null,
                            binding.weatherLocationAlerts.getText().toString(), null);
            NavController navController = FragmentKt.findNavController(fragment);
            // The single pair becomes a Bundle, so the locationSettings destination receives
            // args_is_weather_alerts set to true.
            Pair[] args = new Pair[]{
                    new Pair<>("args_is_weather_alerts", true)
            };
            navController.navigate(R.id.locationSettings, BundleKt.bundleOf(args), null);
        } else {
            fragment.getAnalyticsManager()
                    .trackContentView(ContentType.SETTINGS, null,
                            binding.newsAlerts.getText().toString(), null);
            NavController navController = FragmentKt.findNavController(fragment);
            // News alerts opens with no arguments and, like the branch above, with no navigation
            // options.
            navController.navigate(R.id.newsAlerts, null, null);
        }
    }
}
