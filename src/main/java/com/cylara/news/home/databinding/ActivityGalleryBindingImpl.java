/*
 * Concrete binding for the gallery activity layout, where the layout root is itself the fragment
 * container. The static create method maps the root, builds the binding around it and forces an
 * initial rebind. No variables or observables are bound. So setVariable returns true for any id,
 * onFieldChange returns false and executeBindings only clears mDirtyFlags.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {
  public long mDirtyFlags;

  public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root,
      FragmentContainerView galleryContainer) {
    super(bindingComponent, root, galleryContainer);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ActivityGalleryBindingImpl create(DataBindingComponent component, View view) {
    // With one slot and no id table, slot 0 is the layout root, and that root is cast to
    // FragmentContainerView.
    FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    ActivityGalleryBindingImpl binding = new ActivityGalleryBindingImpl(component, view, fragmentContainer);
    // Setting every bit is replaced at once by invalidateAll, which leaves only 0x1 set and
    // requests a rebind.
    binding.mDirtyFlags = -1L;
    binding.galleryContainer.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
