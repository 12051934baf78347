package com.cylara.news.shared.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

/**
 * Has no variables, so the dirty flag only records whether a rebind was requested.
 */
public class ComposeBasicViewBindingImpl extends ComposeBasicViewBinding {
  public long mDirtyFlags;

  public ComposeBasicViewBindingImpl(DataBindingComponent bindingComponent, View root,
      ComposeView composeView) {
    super(bindingComponent, root, composeView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the whole "invalidate all" mask for this binding.
        mDirtyFlags = 1l;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, even though none is stored.
        return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
