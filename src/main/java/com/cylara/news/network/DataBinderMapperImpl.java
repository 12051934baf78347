package com.cylara.news.network;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinderMapper implementation for the network module, which has no layouts: it maps nothing,
 * and the other mappers list it among their dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No layouts here, so null for every layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout id matches the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the data binding "_all" id; every other id has no name here.
    return localId == 0 ? "_all" : null;
  }
}
