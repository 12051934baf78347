/*
 * Concrete binding for the home activity layout. create has mapBindings fill two slots, with
 * sViewsWithIds placing the homeContainer view in slot 1. It then builds the binding on the root
 * layout taken from slot 0. Changes are tracked in mDirtyFlags: bit 0x1 comes from a field change
 * on the model and bit 0x2 from invalidateAll. executeBindings clears both bits without updating
 * any view, so pending work only affects what hasPendingBindings reports.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.HomeUiModel;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.homeContainer, 1);
  }

  public long mDirtyFlags;

  public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      ConstraintLayout homeContainer) {
    super(bindingComponent, root, homeContainer);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      // 24 is the id of the HomeUiModel variable
      if (24 == variableId) {
        // Only id 24 reaches this cast, and a value that is not a HomeUiModel makes it throw
        // ClassCastException. Any other id returns false.
        HomeUiModel vm = (HomeUiModel) variable;
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((HomeUiModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVm(HomeUiModel vm, int fieldId) {
    // Example: onFieldChange(0, model, 0) sets bit 0x1 and returns true. A nonzero fieldId, or any
    // local field id other than 0, returns false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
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
  public static ActivityHomeBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActivityHomeBindingImpl.sViewsWithIds);
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    ActivityHomeBindingImpl binding = new ActivityHomeBindingImpl(component, view, rootLayout);
    // Setting all bits is replaced at once by invalidateAll, which sets 0x2 and requests a rebind.
    binding.mDirtyFlags = -1L;
    binding.homeContainer.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
