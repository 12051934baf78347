/*
 * Runs one of two location view model operations without arguments. Variant 0 clears recent
 * locations, and every other value records an edit action.
 */
package com.cylara.news.ui.locations;

import com.cylara.news.viewmodel.LocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationViewModelActionLambda implements Function0 {
    // Selects which view model action this lambda runs.
    public final int variant;
    public final LocationViewModel viewModel;

    public LocationViewModelActionLambda(LocationViewModel locationViewModel, int variant) {
        this.variant = variant;
        this.viewModel = locationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearRecentLocations();
                return Unit.INSTANCE;
            // Every variant other than 0 records the fixed action name "EDIT".
            default:
                this.viewModel.trackLocationAction("EDIT");
                return Unit.INSTANCE;
        }
    }
}
