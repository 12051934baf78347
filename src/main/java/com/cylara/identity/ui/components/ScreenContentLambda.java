/*
 * Stores four objects so that one of eight screen-level composables can be drawn later with only a
 * Composer and an Integer. $type picks the composable, and invoke casts arg$1 to arg$4 back to the
 * types that composable takes. Each construction must therefore pair a $type with values in
 * matching slots, or the cast throws ClassCastException. The targets are a scrollable column, a
 * dropout dialog, a top app bar, a player view, a forecast view, a team card, a radar screen and a
 * settings dialog.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.identity.analytics.EventService;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.news.browser.customtab.CustomTabServiceController;
import com.cylara.news.network.model.MeetTheTeam;
import com.cylara.news.player.PlayerFragment;
import com.cylara.news.player.PlayerViewKt;
import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.MeetTheTeamKt;
import com.cylara.news.ui.forecast.RadarScreenKt;
import com.cylara.news.ui.settings.SettingsDialogKt;
import com.cylara.news.ui.settings.SettingsViewModel;
import com.cylara.news.ui.viewmodel.RadarAdViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which composable is invoked
    public final int $type;
    public final Object arg$1;
    public final Object arg$2;
    public final Object arg$3;
    public final Object arg$4;

    /**
     * Stores its four objects in order, and the last int becomes $type, for example 6 for the
     * radar screen.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.$type = i2;
        this.arg$1 = obj;
        this.arg$2 = obj2;
        this.arg$3 = obj3;
        this.arg$4 = obj4;
    }

    /**
     * Always builds case 4 and places its arguments in the slots that case reads. The Modifier
     * goes into arg$1, the ScrollState into arg$2, the view model into arg$3 and the content
     * lambda into arg$4.
     */
    public ScreenContentLambda(ScrollState scrollState, ComposeWeatherViewModel composeWeatherViewModel, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$type = 4;
        this.arg$2 = scrollState;
        this.arg$3 = composeWeatherViewModel;
        this.arg$1 = modifier;
        this.arg$4 = composableLambdaImpl;
    }

    // The changed flags are fixed for each call site
    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.$type) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) num).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(3505);
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.arg$2;
                BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) this.arg$3;
                ComposableLambdaImpl p = (ComposableLambdaImpl) this.arg$4;
                // The Modifier comes from arg$1 and the content lambda from arg$4, so case 0 built
                // with the four-object constructor needs them first and last.
                FullScreenScrollableColumnKt.fullScreenScrollableColumn((Modifier) this.arg$1, vertical, horizontal, p, composer2, changed);
                break;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) num).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(3457);
                // The two Function0 callbacks in arg$3 and arg$4 are passed through in that order.
                IdentityDropoutDialogKt.IdentityDropoutDialog((PageName) this.arg$1, (EventService) this.arg$2, (Function0) this.arg$3, (Function0) this.arg$4, composer3, changed2);
                break;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) num).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                TopAppBarConfig topAppBarConfig = (TopAppBarConfig) this.arg$1;
                EventService eventService = (EventService) this.arg$2;
                Modifier.Companion companion = (Modifier.Companion) this.arg$3;
                Modifier.Companion companion2 = (Modifier.Companion) this.arg$4;
                // arg$3 and arg$4 must both hold Modifier.Companion. A chained Modifier in either
                // slot fails its cast.
                IdentityTopAppBarKt.IdentityTopAppBar(topAppBarConfig, eventService, companion, companion2, composer4, changed3);
                break;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Integer) num).getClass();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(3585);
                FragmentManager parentFragmentManager = (FragmentManager) this.arg$1;
                LifecycleOwner viewLifeCycleOwner = (LifecycleOwner) this.arg$2;
                PlayerFragment player = (PlayerFragment) this.arg$3;
                String tag = (String) this.arg$4;
                // The FragmentManager, LifecycleOwner, PlayerFragment and tag String come from the
                // four slots in order.
                PlayerViewKt.PlayerView(parentFragmentManager, viewLifeCycleOwner, player, tag, composer5, changed4);
                break;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Integer) num).getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(3073);
                ComposeWeatherViewModel composeWeatherViewModel = (ComposeWeatherViewModel) this.arg$3;
                ComposableLambdaImpl p2 = (ComposableLambdaImpl) this.arg$4;
                // The slots are read in the layout set by the case-4 constructor, not in parameter
                // order. The ScrollState from arg$2 goes first, and the Modifier from arg$1 goes
                // third.
                ForecastScreenKt.forecastView((ScrollState) this.arg$2, composeWeatherViewModel, (Modifier) this.arg$1, p2, composer6, changed5);
                break;
            case 5:
                Composer composer7 = (Composer) composer;
                ((Integer) num).getClass();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(4097);
                ComposeWeatherViewModel composeWeatherViewModel2 = (ComposeWeatherViewModel) this.arg$2;
                CustomTabServiceController customTabServiceController = (CustomTabServiceController) this.arg$4;
                // arg$3 holds the MeetTheTeam data, and arg$4 holds the custom-tab controller
                // passed last.
                MeetTheTeamKt.MeetTheTeamCard((Modifier) this.arg$1, composeWeatherViewModel2, (MeetTheTeam) this.arg$3, customTabServiceController, composer7, changed6);
                break;
            case 6:
                Composer composer8 = (Composer) composer;
                ((Integer) num).getClass();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(1);
                RadarAdViewModel radarAdViewModel = (RadarAdViewModel) this.arg$3;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.arg$4;
                // The four slots map in order to the location, map, radar ad and settings view
                // models.
                RadarScreenKt.RadarScreen((LocationViewModel) this.arg$1, (MapViewModel) this.arg$2, radarAdViewModel, settingsViewModel, composer8, changed7);
                break;
            // Any $type outside 0 to 6, for example 7 or -1, draws the settings dialog using the
            // view model, String and two callbacks from the slots in order.
            default:
                Composer composer9 = (Composer) composer;
                ((Integer) num).getClass();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsViewModel settingsViewModel2 = (SettingsViewModel) this.arg$1;
                String str = (String) this.arg$2;
                SettingsDialogKt.SettingsDialogForArguments(settingsViewModel2, str, (Function0) this.arg$3, (Function0) this.arg$4, composer9, changed8);
                break;
        }
        return Unit.INSTANCE;
    }
}
