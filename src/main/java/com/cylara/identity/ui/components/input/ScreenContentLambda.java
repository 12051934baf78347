/*
 * Packages a composable call and its arguments so Compose can run it again: invoke takes the
 * Composer from its first argument, ignores the second, and dispatches on the mode to one of eight
 * composables. Each constructor stores its arguments in four untyped slots, not always in
 * parameter order, and invoke casts them back and reorders them for the target. The integer field
 * is usually the caller's changed flags, but in some modes it is an ordinary argument of the
 * target, and the composer flags come from a constant instead.
 */
package com.cylara.identity.ui.components.input;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.kitchen.components.KitchenSinkComponentRowKt;
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementSizingKt;
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSize;
import com.cylara.identity.validator.ValidationState;
import com.cylara.news.core.other.UrlHelper;
import com.cylara.news.news.dashboard.DashboardContentKt;
import com.cylara.news.ui.locations.GpsPermissionState;
import com.cylara.news.ui.settings.SettingsDialogKt;
import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.ui.weather.alerts.WeatherAlertsSettingsDetailKt;
import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;
import com.cylara.news.ui.weather.tenday.TenDayViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * The meaning and type of each slot change with the mode, so reading a slot outside invoke
     * requires knowing the mode.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Holds changed flags from the caller in modes 0, 1, 3, 4 and 5; in modes 2, 6 and 7 it
     * carries a plain int argument of the target composable.
     */
    public final int changedFlags;
    public final int mode;

    // ValidationIcon
    public ScreenContentLambda(String text, ValidationState validationState, String contentDescription, Function0 onClick, int changedFlags) {
        this.mode = 0;
        this.firstArg = text;
        this.thirdArg = validationState;
        this.secondArg = contentDescription;
        this.fourthArg = onClick;
        this.changedFlags = changedFlags;
    }

    // KitchenSinkSizeGroup
    public ScreenContentLambda(String title, KitchenSinkSize size, int changedFlags, Function1 onSizeSelected, Modifier.Companion companion, int flags) {
        this.mode = 2;
        this.firstArg = title;
        this.secondArg = size;
        this.changedFlags = changedFlags;
        this.thirdArg = onSizeSelected;
        this.fourthArg = companion;
    }

    // DashboardContent
    public ScreenContentLambda(String title, UrlHelper urlHelper, Function0 onPrimaryClick, Function0 onSecondaryClick, int changedFlags) {
        this.mode = 3;
        this.firstArg = title;
        this.secondArg = urlHelper;
        this.fourthArg = onPrimaryClick;
        this.thirdArg = onSecondaryClick;
        this.changedFlags = changedFlags;
    }

    // SettingsDialogInternal helper (Jetpack Compose)
    public ScreenContentLambda(SettingsViewModel settingsViewModel, Function0 onBack, Function0 onClose, ComposeWeatherViewModel weatherViewModel, int changedFlags) {
        this.mode = 4;
        this.firstArg = settingsViewModel;
        this.fourthArg = onBack;
        this.secondArg = onClose;
        this.thirdArg = weatherViewModel;
        this.changedFlags = changedFlags;
    }

    // ComponentRow / AlertsList helper; the caller passes the mode
    public ScreenContentLambda(Object firstArg, Object secondArg, Object thirdArg, Function2 fourthArg, int changedFlags, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    // TenDayDetails helper (Jetpack Compose)
    public ScreenContentLambda(Modifier modifier, int changedFlags, ComposeWeatherViewModel weatherViewModel, TenDayViewModel tenDayViewModel, Function0 onBack, int flags) {
        this.mode = 6;
        this.firstArg = modifier;
        this.changedFlags = changedFlags;
        this.secondArg = weatherViewModel;
        this.thirdArg = tenDayViewModel;
        this.fourthArg = onBack;
    }

    // detailScreen helper (Jetpack Compose)
    public ScreenContentLambda(PagerState pagerState, List pages, int changedFlags, Function0 onBack, Function1 onSelect, int flags) {
        this.mode = 7;
        this.firstArg = pagerState;
        this.secondArg = pages;
        this.changedFlags = changedFlags;
        this.fourthArg = onBack;
        this.thirdArg = onSelect;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) firstArg;
                // Sets the low bit of the captured flags before updateChangedFlags, as cases 1, 3,
                // 4 and 5 also do; for example, captured flags of 6 become 7.
                int j = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ValidationIconKt.ValidationIcon((String) this.firstArg, (ValidationState) this.thirdArg, (String) this.secondArg, (Function0) this.fourthArg, composer, j);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) firstArg;
                int j2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                KitchenSinkComponentRowKt.ComponentRow((String) this.firstArg, (String) this.secondArg, (Modifier) this.thirdArg, (Function2) this.fourthArg, composer2, j2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) firstArg;
                // The composer flags come from a fixed constant here, because the stored int is
                // spent as a regular argument.
                int j3 = RecomposeScopeImplKt.updateChangedFlags(391);
                KitchenSinkElementSizingKt.KitchenSinkSizeGroup((String) this.firstArg, (KitchenSinkSize) this.secondArg, this.changedFlags, (Function1) this.thirdArg, (Modifier.Companion) this.fourthArg, composer3, j3);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) firstArg;
                int j4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DashboardContentKt.DashboardContent((String) this.firstArg, (UrlHelper) this.secondArg, (Function0) this.fourthArg, (Function0) this.thirdArg, composer4, j4);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer) firstArg;
                int j5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsDialogKt.SettingsDialogInternal((SettingsViewModel) this.firstArg, (Function0) this.fourthArg, (Function0) this.secondArg, (ComposeWeatherViewModel) this.thirdArg, composer5, j5);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer) firstArg;
                int j6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeatherAlertsSettingsDetailKt.AlertsList((SnapshotStateList) this.firstArg, (Function2) this.secondArg, (GpsPermissionState) this.thirdArg, (Function2) this.fourthArg, composer6, j6);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer7 = (Composer) firstArg;
                // Cases 6 and default both pass a fixed 1 as composer flags.
                int j7 = RecomposeScopeImplKt.updateChangedFlags(1);
                TenDayDetailsKt.tenDayDetails((Modifier) this.firstArg, this.changedFlags, (ComposeWeatherViewModel) this.secondArg, (TenDayViewModel) this.thirdArg, (Function0) this.fourthArg, composer7, j7);
                return Unit.INSTANCE;
            }
            // Reached for mode 7 and for any mode not matched above, so a stray mode from the
            // generic constructor lands here.
            default: {
                Composer composer8 = (Composer) firstArg;
                int j8 = RecomposeScopeImplKt.updateChangedFlags(1);
                TenDayDetailsKt.detailScreen((PagerState) this.firstArg, (List) this.secondArg, this.changedFlags, (Function0) this.fourthArg, (Function1) this.thirdArg, composer8, j8);
                return Unit.INSTANCE;
            }
        }
    }
}
