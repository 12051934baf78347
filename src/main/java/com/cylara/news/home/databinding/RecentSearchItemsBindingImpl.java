/*
 * Binds the recent search row with no variables. create() maps two view slots, wraps the root
 * layout and the searched text, clears the root's tag and attaches the binding to the view. The
 * dirty flag is the only state: invalidateAll() sets it and requests a rebind, executeBindings()
 * clears it without changing any view, and hasPendingBindings() reads it under the same lock.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class RecentSearchItemsBindingImpl extends RecentSearchItemsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The text view's id fills slot 1, and slot 0 is the root ConstraintLayout that create()
        // reads.
        sViewsWithIds.put(R.id.searchedText, 1);
    }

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
        // Always false, because no fields are observed and so nothing can mark the row dirty.
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    // Reports every id as set, but this binding stores no variables.
    boolean variableSet = true;
    return variableSet;
  }

  public RecentSearchItemsBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
      AppCompatTextView searchedText) {
    super(bindingComponent, root, rootLayout, searchedText);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static RecentSearchItemsBindingImpl create(DataBindingComponent component, View view) {
    // Size 2 covers the root slot and the single id slot.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, RecentSearchItemsBindingImpl.sViewsWithIds);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    AppCompatTextView queryText = (AppCompatTextView) bindings[1];
    RecentSearchItemsBindingImpl binding = new RecentSearchItemsBindingImpl(component, view, rootLayout, queryText);
    binding.mDirtyFlags = -1L;
    // Clears the root layout's plain tag before the dataBinding tag is set on the view below.
    binding.rootLayout.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
