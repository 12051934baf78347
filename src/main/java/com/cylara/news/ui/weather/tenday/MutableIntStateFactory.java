/*
 * Each call to invoke creates a new snapshot-backed MutableIntState that starts at initialPage.
 */
package com.cylara.news.ui.weather.tenday;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class MutableIntStateFactory implements Function0 {
    public final int initialPage;

    public MutableIntStateFactory(int initialPage) {
        this.initialPage = initialPage;
    }

    @Override
    public final Object invoke() {
        float height = TenDayDetailsKt.defaultCardHeight;
        MutableIntState mutableIntState = SnapshotIntStateKt.mutableIntStateOf(initialPage);
        return mutableIntState;
    }
}
