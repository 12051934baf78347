/*
 * Supplies one of two repository flows on demand, picked by selector. Selector 0 creates a fresh
 * shared flow, launches a coroutine in the repository scope that receives both the repository and
 * that flow, and returns the flow at once without waiting for it. Any other selector takes the
 * repository's currentSourceFlow, applies a latest-wins transform to it and shares the result in
 * the repository scope.
 */
package com.cylara.news.data.repository;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class WeatherFlowProvider implements Function0 {
    public final WeatherRepository repository;
    public final int selector;

    public WeatherFlowProvider(WeatherRepository weatherRepository, int i) {
        this.selector = i;
        this.repository = weatherRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                SharedFlowImpl sharedFlow = SharedFlowKt.b(0, 6, null);
                BuildersKt.c(this.repository.scope, null, null, new WeatherRepository$currentSourceFlow$2$1(this.repository, sharedFlow, null), 3);
                return sharedFlow;
            default:
                ChannelFlowTransformLatest latest = FlowKt.E((MutableSharedFlow) this.repository.currentSourceFlow$delegate.getValue(), new WeatherRepository$currentLocationWeatherFlow_delegate$lambda$6$$inlined$flatMapLatest$1(3, null));
                return FlowKt.B(latest, this.repository.scope, SharingStarted.Companion.b, 1);
        }
    }
}
