/*
 * Wraps WatchFragment.refreshWatchPage as a no-argument Kotlin function, so Kotlin code such as a
 * button callback can trigger a refresh; invoke then returns Unit.
 */
package com.cylara.news.news.live;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WatchFragmentAction implements Function0<Unit> {

    @NonNull
    public final WatchFragment watchFragment;

    public WatchFragmentAction(@NonNull WatchFragment watchFragment) {
        this.watchFragment = watchFragment;
    }

    @Override
    public final Unit invoke() {
        watchFragment.refreshWatchPage();
        return Unit.INSTANCE;
    }

}
