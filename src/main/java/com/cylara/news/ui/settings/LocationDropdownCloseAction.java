/*
 * When called, logs a close action for the location drop-down through the view model's
 * AnalyticsManager if the captured menu item is the locations entry. It then calls onClose in
 * every case.
 */
package com.cylara.news.ui.settings;

import com.cylara.news.analytics.AnalyticsManager;
import com.cylara.news.analytics.adobe.ActionModule;
import com.cylara.news.analytics.adobe.WeatherActionName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationDropdownCloseAction implements Function0 {
    public final SettingsMenuListItem item;
    public final SettingsViewModel viewModel;
    public final Function0 onClose;

    public LocationDropdownCloseAction(SettingsMenuListItem item, SettingsViewModel viewModel, Function0 onClose) {
        this.item = item;
        this.viewModel = viewModel;
        this.onClose = onClose;
    }

    @Override
    public Object invoke() {
        SettingsMenuListItem currentItem = this.item;
        // Compares the title by value against a string resource id. A null item or any other title
        // skips tracking but still closes.
        if (currentItem != null && currentItem.title == com.veldato.nbcots.nbcphiladelphia.android.R.string.locations) {
            AnalyticsManager analyticsManager = this.viewModel.analyticsManager;
            ActionModule module = ActionModule.LOCATION_DROP_DOWN;
            String actionName = WeatherActionName.CLOSE.getValue();
            // Only the module and action name are chosen here; the remaining arguments are passed
            // to DefaultImpls.trackAction exactly as written.
            AnalyticsManager.DefaultImpls.trackAction(analyticsManager, module, actionName, null, null, false, 60);
        }

        // Runs after the tracking step, so the event is logged before onClose is invoked.
        this.onClose.invoke();
        return Unit.INSTANCE;
    }
}
