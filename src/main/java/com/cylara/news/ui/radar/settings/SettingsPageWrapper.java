/*
 * Picks one of three settings screens by page number and renders it for the stored MapViewModel
 * when invoked with a Composer. Page 0 shows LayerSettingsScreen, page 1 shows MapSettingsScreen,
 * and every other value, including negative ones, falls through to OverlayPage.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsPageWrapper implements Function2 {
    public final MapViewModel viewModel;
    public final int page;

    /**
     * The parameter order matters: changed sits between viewModel and page, and it is not stored.
     */
    public SettingsPageWrapper(MapViewModel viewModel, int changed, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        switch (this.page) {
            case 0:
                LayerPageKt.LayerSettingsScreen(this.viewModel, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                MapSettingsPageKt.MapSettingsScreen(this.viewModel, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Catches page 2 and any out-of-range value; for example, page 7 also shows
            // OverlayPage.
            default:
                OverlayPageKt.OverlayPage(this.viewModel, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
