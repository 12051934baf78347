/*
 * Turns a location result into background work: when invoked with a Location, it launches a
 * coroutine in the view model's scope on the IO dispatcher. That coroutine runs
 * handleCurrentLocation with the location, the view model and the stored callback, and invoke
 * returns Unit at once without waiting for it.
 */
package com.cylara.news.viewmodel;

import android.location.Location;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives a location and launches its handling in the view model's scope on the IO dispatcher.
 */
public final class LocationResultHandler implements Function1 {
  public final LocationViewModel viewModel;

  public final Function1 callback;

  public LocationResultHandler(LocationViewModel viewModel, Function1 callback) {
    this.viewModel = viewModel;
    this.callback = callback;
  }

  @Override
  public final Object invoke(final Object p1) {
    // A non-Location argument throws ClassCastException here, before anything is launched.
    Location it = (Location)p1;
    LocationViewModel viewModel = this.viewModel;
    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (launched, continuation) -> CurrentLocationRequestKt.handleCurrentLocation(launched, it, viewModel, callback, continuation));
    return Unit.INSTANCE;
  }
}
