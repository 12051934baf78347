/*
 * Implements a binding with no variables or expressions, so dirtyFlags, guarded by
 * synchronized(this), is its only state. create and invalidateAll set it, hasPendingBindings reads
 * it and executeBindings clears it, so bindings count as pending only between an invalidation and
 * the next execution.
 */
package com.cylara.news.weather.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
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
  public void invalidateAll() {
    synchronized(this) {
        // Marks everything dirty before requestRebind() requests a rebind, so hasPendingBindings() reports pending bindings.
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object oldVal, int flag) {
    // No fields are observed, so changes never trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id, ignores the value and reports success.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  static {
    // Index 0 of the mapBindings array is the root, 1 the ComposeView and 2 the geoCallout
    // FrameLayout, which is why create asks for three slots.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.compose_view, 1);
    viewIds.put(R.id.geoCallout, 2);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentPluginBindingImpl create(DataBindingComponent bindingComponent, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, FragmentPluginBindingImpl.viewIds);
    FragmentPluginBindingImpl binding = new FragmentPluginBindingImpl(bindingComponent, view,
        (ComposeView) bindings[1], (FrameLayout) bindings[2]);
    // invalidateAll then overwrites this with 1.
    binding.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The cast above requires the root to be a ConstraintLayout; its layout tag, cleared there, is
    // replaced here with this binding.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
