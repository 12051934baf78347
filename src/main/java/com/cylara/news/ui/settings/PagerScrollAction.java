/*
 * Builds one of two WeatherOnboarding block objects around the stored PagerState, chosen by kind,
 * and hands it to BuildersKt.c together with the stored ContextScope. invoke then returns Unit.
 */
package com.cylara.news.ui.settings;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class PagerScrollAction implements Function0 {
    public final ContextScope scope;
    public final PagerState pagerState;
    public final int kind;

    public PagerScrollAction(ContextScope scope, PagerState pagerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                ContextScope firstScope = this.scope;
                // Each call builds a new block object holding pagerState; the trailing null fills
                // the block's second constructor argument.
                WeatherOnboardingKt$WeatherOnboarding$1$3$1$1 firstBlock = new WeatherOnboardingKt$WeatherOnboarding$1$3$1$1(this.pagerState, null);
                BuildersKt.c(firstScope, null, null, firstBlock, 3);
                return Unit.INSTANCE;
            // Any kind other than 0 selects the second block class.
            default:
                ContextScope secondScope = this.scope;
                WeatherOnboardingKt$WeatherOnboarding$1$4$1$1 secondBlock = new WeatherOnboardingKt$WeatherOnboarding$1$4$1$1(this.pagerState, null);
                BuildersKt.c(secondScope, null, null, secondBlock, 3);
                return Unit.INSTANCE;
        }
    }
}
