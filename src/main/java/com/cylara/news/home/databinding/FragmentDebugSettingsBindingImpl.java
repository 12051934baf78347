/*
 * Concrete binding for the debug settings layout: a static id-to-slot table drives mapBindings,
 * which collects the views into an array that the private constructor casts into the parent's
 * fields. A single mDirtyFlags long, guarded by this, records a pending rebind; invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it, because the layout has no
 * variables to apply.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentDebugSettingsBindingImpl extends FragmentDebugSettingsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers are positions in the array mapBindings returns; slot 0 is the root, so the size
    // passed below, 6, must exceed the largest slot, 5.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarDivider, 2);
    sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.scrollView, 3);
    sViewsWithIds.put(R.id.debugContainer, 4);
    sViewsWithIds.put(R.id.appVersion, 5);
  }

  public FragmentDebugSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentDebugSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 5 (R.id.appVersion)
    // becomes appVersionView, slot 4 debugContainer, slot 1 toolbar and slot 2 toolbarDivider; a
    // cast that does not match the layout fails here with ClassCastException.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (com.cylara.news.ui.view.NbcMaterialToolbar) bindings[1]
        , (android.view.View) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view once the root's own tag is cleared, then marks it
    // dirty so a first rebind is scheduled.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not OR-ed: the all-ones value from the field initializer, which runs right
        // after super(), is narrowed to the single bit 0x1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views need updating, so clearing the bits is the whole rebind and hasPendingBindings
      // turns false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
