package com.cylara.news.alerts;

import android.location.Location;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.cylara.news.viewmodel.LocationResultHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Callback that takes a Location and hands it, with the handler and cancellation source, to a
 * coroutine launched on the IO dispatcher; it always returns Unit without waiting for that work.
 */
public final class WeatherLocationCallback implements Function1 {
    public final CancellationTokenSource cancellationTokenSource;
    public final LocationResultHandler viewModel;

    public WeatherLocationCallback(LocationResultHandler locationResultHandler, CancellationTokenSource cancellationTokenSource) {
        this.viewModel = locationResultHandler;
        this.cancellationTokenSource = cancellationTokenSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // The cast assumes the caller only passes a Location; any other type throws
        // ClassCastException here.
        Location location = (Location) o;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.b;
        // Handles the received location on the IO dispatcher
        BuildersKt.c(CoroutineScopeKt.a(ioScheduler), ioScheduler, null, new WeatherLocationUpdateUtils$requestCurrentLocation$1$1(this.viewModel, location, this.cancellationTokenSource, null), 2);
        // Returning Unit satisfies Function1; the launched coroutine keeps running after this
        // returns.
        return Unit.a;
    }
}
