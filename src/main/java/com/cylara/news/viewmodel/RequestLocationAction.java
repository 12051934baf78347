/*
 * Starts a one-off current-location request: invoke gives the location utility the view model's
 * location DAO, a new CancellationTokenSource and a LocationResultHandler built from the same view
 * model and callback, so the result reaches the callback through that handler.
 */
package com.cylara.news.viewmodel;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RequestLocationAction implements Function0<Unit> {
  public final LocationViewModel viewModel;

  public final Function1 callback;

  public RequestLocationAction(LocationViewModel viewModel, Function1 callback) {
     this.viewModel=viewModel;
     this.callback=callback;
  }

  public final Unit invoke() {
    Function1 callback = this.callback;
    LocationViewModel viewModel = this.viewModel;
    // Throws NullPointerException here if the view model is null, before any request is made.
    viewModel.getClass();
    CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    LocationResultHandler locationResultHandler = new LocationResultHandler(viewModel, callback);
    viewModel.getLocationUpdateUtils().getCurrentLocation(viewModel.getLocationDao(), cancellationTokenSource, locationResultHandler);
    return Unit.INSTANCE;
  }
}
