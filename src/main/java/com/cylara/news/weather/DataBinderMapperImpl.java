/*
 * Resolves the fragment_plugin layout to its binding and leaves every other layout to the four
 * mappers from collectDependencies. A layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to
 * a local constant, and the switch matches that constant. The root view's tag must then equal the
 * expected layout tag before FragmentPluginBindingImpl.create builds the binding. getLayoutId
 * works in the reverse direction, from tag to resource id, and convertBrIdToString names variable
 * ids from a fixed table of nine.
 */
package com.cylara.news.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.weather.databinding.FragmentPluginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper implementation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> mappers = new ArrayList<>(4);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.cylara.news.network.DataBinderMapperImpl());
    mappers.add(new com.cylara.news.shared.DataBinderMapperImpl());
    mappers.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids come back as 0, the SparseIntArray miss value, so they skip to the null
    // return and another mapper is tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPLUGIN: {
          if ("layout/fragment_plugin_0".equals(tag)) {
            return FragmentPluginBindingImpl.create(bindingComponent, view);
          }
          // A known layout with the wrong tag fails loudly instead of returning null.
          throw new IllegalArgumentException("The tag for fragment_plugin is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The multi-root overload only checks the first view's tag; fragment_plugin is built only
    // through the single-view overload, so this one returns null for every id.
    if(view.length != 0 && localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_plugin_0" yields the fragment_plugin resource id, and any
    // other tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(1);

    static {
      sKeys.put("layout/fragment_plugin_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_plugin);
    }
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ads");
      sKeys.put(2, "article");
      sKeys.put(3, "customHtml");
      sKeys.put(4, "listener");
      sKeys.put(5, "post");
      sKeys.put(6, "sunset");
      sKeys.put(7, "videoCarousel");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Must stay above 0, because 0 is what a lookup miss returns.
   */
  private static final int LAYOUT_FRAGMENTPLUGIN = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_plugin, LAYOUT_FRAGMENTPLUGIN);
  }
}
