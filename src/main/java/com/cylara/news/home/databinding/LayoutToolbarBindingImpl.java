/*
 * Binds the toolbar layout without any variables. create() maps its views, wraps the ViewFlipper
 * and tags the root with the binding. The dirty-flag methods only track whether a rebind is
 * pending: invalidateAll() sets the flag and asks for a rebind, executeBindings() clears it
 * without touching any view, and hasPendingBindings() reports it. All three read or write
 * mDirtyFlags under the object's lock.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    /**
     * The two ids fill slots 1 and 2 of the array that mapBindings returns. Slot 0 holds the root,
     * which create() reads as the ViewFlipper.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.brandImageView, 2);
    }

    /**
     * Bit 0x1 is the only flag here, set by invalidateAll() to ask for a full rebind.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields and so no change can mark it
        // dirty.
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    // Reports every variable id as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, ViewFlipper viewFlipper) {
    super(bindingComponent, root, viewFlipper);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutToolbarBindingImpl create(DataBindingComponent component, View view) {
    // Size 3 covers slot 0 plus the two id slots registered in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutToolbarBindingImpl.sViewsWithIds);
    TextView titleText = (TextView) bindings[1];
    ViewFlipper viewFlipper = (ViewFlipper) bindings[0];
    LayoutToolbarBindingImpl binding = new LayoutToolbarBindingImpl(component, view, viewFlipper);
    // The value -1 marks every bit dirty, and invalidateAll() below then narrows it to 0x1 and
    // schedules the first pass.
    binding.mDirtyFlags = -1L;
    binding.viewFlipper.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
