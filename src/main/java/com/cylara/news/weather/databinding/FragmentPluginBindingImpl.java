package com.cylara.news.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentPluginBindingImpl extends FragmentPluginBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public FragmentPluginBindingImpl(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, FrameLayout geoCallout) {
    super(_bindingComponent, _root, composeView, geoCallout);
  }

  @Override
  public void n() {
    synchronized(this) {
        // Marks everything dirty before s() requests a rebind, so l() reports pending bindings.
        dirtyFlags = 1L;
    }
    s();
  }

  @Override
  public boolean l() {
    synchronized(this) {
        // Any nonzero flag means a rebind is pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean q(int localFieldId, int flag, Object oldVal) {
    return false;
  }

  @Override
  public boolean v(int variableId, Object variable) {
    // Every variable id is accepted, although this layout declares none.
    return true;
  }

  @Override
  public void i() {
    synchronized(this) {
      // Runs on rebind; there are no expressions to evaluate, so clearing the flags is all it
      // does.
      dirtyFlags = 0L;
    }
  }

  static {
    viewIds = new SparseIntArray();
    // These indexes must match the bindings array positions read by the mapper: 1 for the
    // ComposeView, 2 for the FrameLayout.
    viewIds.put(R.id.compose_view, 1);
    viewIds.put(R.id.geoCallout, 2);
  }
}
