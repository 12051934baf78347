/*
 * Calls MapSettingsContent again, once invoked with a Composer, using the enabled flag, the
 * current WSIMapType, the option list, the checked flag and two callbacks stored at construction.
 * The flags handed on are always updateChangedFlags(1), because the constructor's changed value is
 * not stored.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.wsi.mapsdk.map.WSIMapType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapSettingsPageWrapper implements Function2 {
    public final boolean isEnabled;
    public final WSIMapType mapType;
    public final List options;
    public final boolean isChecked;
    /**
     * Both callbacks share the Function1 type, so a swap at construction would not be caught by
     * the compiler. The call passes onOptionChange before onMapTypeChange.
     */
    public final Function1 onOptionChange;
    public final Function1 onMapTypeChange;

    public MapSettingsPageWrapper(boolean isEnabled, WSIMapType mapType, List options,
                                  boolean isChecked, Function1 onOptionChange,
                                  Function1 onMapTypeChange, int changed) {
        this.isEnabled = isEnabled;
        this.mapType = mapType;
        this.options = options;
        this.isChecked = isChecked;
        this.onOptionChange = onOptionChange;
        this.onMapTypeChange = onMapTypeChange;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        MapSettingsPageKt.MapSettingsContent(this.isEnabled, this.mapType, this.options, this.isChecked, this.onOptionChange, this.onMapTypeChange, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
