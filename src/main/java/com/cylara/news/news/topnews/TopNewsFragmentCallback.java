/*
 * Wraps TopNewsFragment.refreshHomePage as a no-argument Kotlin function, so it can be handed to
 * code that expects a Function0.
 */
package com.cylara.news.news.topnews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopNewsFragmentCallback implements Function0 {
    public TopNewsFragmentCallback(TopNewsFragment topNewsFragment) {
        this.fragment = topNewsFragment;
    }
    public final TopNewsFragment fragment;

    @Override
    public final Object invoke() {
        fragment.refreshHomePage();
        // Kotlin callers expect a Function0 invoke to return Unit.INSTANCE, not null.
        return Unit.INSTANCE;
    }
}
