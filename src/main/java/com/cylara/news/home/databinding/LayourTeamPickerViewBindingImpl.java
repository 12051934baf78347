package com.cylara.news.home.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Layour team picker view binding impl
 */
public class LayourTeamPickerViewBindingImpl extends LayourTeamPickerViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The picker list gets slot 1 and is looked up by id only; no data is bound.
        sViewsWithIds.put(R.id.teamPickerList, 1);
    }


    public long mDirtyFlags;

    /**
     * Layour team picker view binding impl
     *
     * @param bindingComponent binding component
     * @param root             root
     * @param localFieldCount  local field count
     */
    public LayourTeamPickerViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Single flag; the rebind only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, yet every id reports success.
        return true;
    }

    @Override
    public final void executeBindings() {
        // The flags are only reset; nothing is bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayourTeamPickerViewBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, LayourTeamPickerViewBindingImpl.sViewsWithIds);
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    LayourTeamPickerViewBindingImpl binding = new LayourTeamPickerViewBindingImpl(component, view, 0);
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
