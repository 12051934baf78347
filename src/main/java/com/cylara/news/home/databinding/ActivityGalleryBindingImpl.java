package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

/**
 * No variables or observed fields; all work consists of clearing the dirty flag.
 */
public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {
  public long mDirtyFlags;

  public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root,
      FragmentContainerView galleryContainer) {
    super(bindingComponent, root, galleryContainer);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this class uses.
        mDirtyFlags = 0x1L;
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
  public final boolean setVariable(int variableId, Object variable)  {
    // Every variable id is reported as set although nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
