/*
 * Re-runs one of fifteen composables when Compose restarts the scope. Each composable takes two
 * arguments plus the composer and a flags word. The two captured objects are stored untyped in
 * first and second, and invoke casts them according to variant. A caller must therefore pair each
 * variant with objects of exactly the types its branch expects, or the cast throws
 * ClassCastException at recomposition. Variants 0 through 13 each have their own branch, and any
 * other value runs TenDayList.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import com.cylara.identity.analytics.EventService;
import com.cylara.identity.model.SuccessScreenLinkConfiguration;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.identity.ui.screens.ManageProfileScreenKt;
import com.cylara.identity.ui.screens.success.BaseSuccessScreenKt;
import com.cylara.news.model.room.Location;
import com.cylara.news.network.model.WeatherLocation;
import com.cylara.news.onboarding.OnBoardingPageScaffoldKt;
import com.cylara.news.onboarding.OnBoardingPageState;
import com.cylara.news.ui.locations.LocationSearchKt;
import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;
import com.cylara.news.ui.radar.RadarChipInfo;
import com.cylara.news.ui.radar.RadarChipKt;
import com.cylara.news.ui.radar.settings.MapSettingsBottomSheetKt;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;
import com.cylara.news.ui.weather.tenday.TenDayForecastKt;
import com.cylara.news.ui.weather.tenday.TenDayVM;
import com.cylara.news.ui.weather.usecase.data.LocationAlert;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for fifteen two-argument composables, selected by variant. */
public final class ComponentDispatchLambda implements Function2 {
    public final int variant;
    /**
     * Untyped so one class can serve every branch; its real type is fixed by the variant the
     * instance was created with.
     */
    public final Object first;
    public final Object second;

    /**
     * Serves only variant 7 and stores the model in second and the name in first, matching the
     * casts in that branch.
     */
    public ComponentDispatchLambda(CurrentConditionsUIModel $model, String $name, int flags) {
        this.variant = 7;
        this.second = $model;
        this.first = $name;
    }

    /**
     * General constructor: variant picks the branch and first/second must match that branch's
     * casts, e.g. variant 1 needs a PageName first and an EventService second, variant 5 a
     * Function1 first and a WeatherLocation second.
     */
    public ComponentDispatchLambda(Object $first, Object $second, int flags, int variant) {
        this.variant = variant;
        this.first = $first;
        this.second = $second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Object first = this.first;
        Object second = this.second;
        switch (this.variant) {
            case 0: {
                // Branches 0 and 6 pass constants other than 1 to updateChangedFlags; keep each
                // constant with its own branch when moving or merging cases.
                IdentitySuccessViewKt.IdentitySuccessView((String) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 1: {
                NavBackButtonKt.NavBackButton((PageName) first, (EventService) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                ManageProfileScreenKt.deleteProfileDialog((Function0) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                BaseSuccessScreenKt.successExternalLinkContent((SuccessScreenLinkConfiguration) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                OnBoardingPageScaffoldKt.OnBoardingPageScaffold((OnBoardingPageState) first, (ImageBitmap) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                LocationSearchKt.LocationItem((Function1) first, (WeatherLocation) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                SaveLocationDialogInternalKt.SetAlertsView((MutableState) first, (Location) second, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 7: {
                // The casts are swapped relative to the other branches: second holds the
                // CurrentConditionsUIModel and first the String, as the three-argument constructor
                // stores them.
                SaveLocationDialogInternalKt.LocationConditions((CurrentConditionsUIModel) second, (String) first, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                RadarChipKt.RadarChip((RadarChipInfo) first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 9: {
                MapSettingsBottomSheetKt.MapSettingsTabs((MutableState) first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                WeatherAlertsSettingsDetailKt.LocationAlertRow((LocationAlert) first, (Function2) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 11: {
                CurrentConditionsKt.CurrentConditionsCard((CurrentConditionsUIModel) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 12: {
                // Branches 12 and 13 both cast second to a raw List; the element type is not
                // checked here, so a wrong list only fails inside the called composable.
                TenDayDetailsKt.detailBodyContent((TenDayVM) first, (List) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 13: {
                TenDayDetailsKt.detailBody((PagerState) first, (List) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Catches every variant not listed above, not just 14, so an out-of-range variant
            // renders TenDayList.
            default: {
                // TenDayList takes the flags and composer before the list and callback, the
                // reverse of the layout the other branches use.
                TenDayForecastKt.TenDayList(RecomposeScopeImplKt.updateChangedFlags(1), composer, (List) first, (Function1) second);
                return Unit.INSTANCE;
            }
        }
    }
}
