/*
 * Packages one of six Compose calls with its arguments behind a two-argument Composer callback,
 * chosen by the kind value at construction. Kinds 0 to 4 call the identity theme, the custom
 * checkbox, the location page, a recent location row and a map type row; any higher kind calls the
 * weather alerts detail screen. The three constructors differ only in where enabled sits among
 * first, second and third. Callers must match the constructor order to the kind they pass, because
 * invoke casts each field to the type its case expects.
 */
package com.cylara.identity.ui;

import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.font.FontFamily;

import com.cylara.identity.ui.components.internal.IdentityCustomCheckboxKt;
import com.cylara.identity.ui.config.IdentityUIConfig;
import com.cylara.news.MapType;
import com.cylara.news.model.room.Location;
import com.cylara.news.ui.locations.GpsPermissionState;
import com.cylara.news.ui.locations.LocationPageKt;
import com.cylara.news.ui.locations.SavedLocationsKt;
import com.cylara.news.ui.radar.settings.MapSettingsPageKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsViewModel;
import com.wsi.mapsdk.map.WSIMapType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IdentityUiLambda implements Function2 {

    /**
     * Every constructor takes this from the caller; any value outside 0 to 4 selects the weather
     * alerts detail case.
     */
    public final int kind;

    /**
     * Its meaning depends on kind, in case order: theme config, toggleable checkbox state, GPS
     * permission state, saved location, map type, then alerts view model.
     */
    public final Object first;
    /**
     * By kind: font family, modifier, request callback, two-argument location callback, WSI map
     * type, then GPS permission state.
     */
    public final Object second;
    public final boolean enabled;
    /**
     * By kind: theme content, checkbox colors, settings callback, select callback for the location
     * row, select callback for the map row, then action callback.
     */
    public final Object third;
    public final int flags;

    public IdentityUiLambda(boolean enabled, Object param2, Object param3, Object param4, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = param2;
        this.second = param3;
        this.third = param4;
        this.flags = flags;
    }

    /**
     * With enabled taken second, the first Object goes to first and the last two go to second and
     * third.
     */
    public IdentityUiLambda(Object param2, boolean enabled, Object param4, Function param5, int flags, int kind) {
        this.kind = kind;
        this.first = param2;
        this.enabled = enabled;
        this.second = param4;
        this.third = param5;
        this.flags = flags;
    }

    /**
     * With enabled taken third, the two leading Objects keep their order as first and second, and
     * the Function becomes third.
     */
    public IdentityUiLambda(Object param2, Object param3, boolean enabled, Function param6, int flags, int kind) {
        this.kind = kind;
        this.first = param2;
        this.second = param3;
        this.enabled = enabled;
        this.third = param6;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        Composer composer;
        int $changed;
        int currentFlags;
        Function1 onSelect;
        switch (this.kind) {
            case 0:
                IdentityUIConfig config = (IdentityUIConfig) this.first;
                composer = (Composer) v1;

                $changed = (Integer) v2;
                // Every case sets the lowest bit of the stored flags before updateChangedFlags;
                // only the target and the argument order change.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FontFamily fontFamily = (FontFamily) this.second;
                boolean themeEnabled = this.enabled;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.third;
                IdentityThemeKt.IdentityTheme(config, fontFamily, themeEnabled, content, composer, updatedFlags);
                break;
            case 1:
                composer = (Composer) v1;
                $changed = (Integer) v2;
                currentFlags = this.flags;
                Modifier modifier = (Modifier) this.second;
                CheckboxColors checkboxColors = (CheckboxColors) this.third;
                IdentityCustomCheckboxKt.IdentityCustomCheckbox(this.enabled, (ToggleableState) this.first, modifier, checkboxColors, composer, RecomposeScopeImplKt.updateChangedFlags(currentFlags | 1));
                break;
            case 2:
                composer = (Composer) v1;
                $changed = (Integer) v2;
                currentFlags = this.flags;
                Function0 onRequest = (Function0) second;
                Function0 onSettings = (Function0) this.third;
                LocationPageKt.LocationPage(this.enabled, (GpsPermissionState) first, onRequest, onSettings, composer, RecomposeScopeImplKt.updateChangedFlags(currentFlags | 1));
                break;
            case 3:
                composer = (Composer) v1;
                $changed = (Integer) v2;
                currentFlags = this.flags;
                boolean enabled = this.enabled;
                onSelect = (Function1) this.third;
                // Example: kind 3 built with flags 0 passes updateChangedFlags(1) to
                // RecentLocationItem, along with the location, its Function2, enabled and
                // onSelect.
                SavedLocationsKt.RecentLocationItem((Location) this.first, (Function2) this.second, enabled, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(currentFlags | 1));
                break;
            case 4:
                composer = (Composer) v1;
                $changed = (Integer) v2;
                onSelect = (Function1) this.third;
                // The map row takes enabled second, between the map type and the WSI map type,
                // unlike the neighbouring cases.
                MapSettingsPageKt.MapTypeItem((MapType) this.first, this.enabled, (WSIMapType) this.second, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                composer = (Composer) v1;
                $changed = (Integer) v2;
                currentFlags = this.flags;
                GpsPermissionState permissionState = (GpsPermissionState) this.second;
                Function0 onAction = (Function0) this.third;
                WeatherAlertsSettingsDetailKt.WeatherAlertsSettingsDetail((WeatherAlertsViewModel) this.first, this.enabled, permissionState, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(currentFlags | 1));

        }

        return Unit.INSTANCE;
    }
}
