package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Resolves its title id from the com.mparticle R class, so that id has to match the one in the
 * inflated layout.
 */
public class FragmentUnknownBindingImpl extends FragmentUnknownBinding {

    public static final SparseIntArray unknownViewIndexes;

    static {
        unknownViewIndexes = new SparseIntArray();
        // The title sits in slot 1 of the bindings array, and the root takes slot 0.
        unknownViewIndexes.put(R.id.title, 1);
    }

    public long dirtyFlags;

    public FragmentUnknownBindingImpl(DataBindingComponent bindingComponent, View root, TextView title) {
        super(bindingComponent, root, title);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a rebind only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit, and invalidateAll() sets it to force the first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object variable) {
        // This returns true for any id, so callers cannot tell whether a variable was actually
        // used.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentUnknownBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FragmentUnknownBindingImpl.unknownViewIndexes);
    TextView messageText = (TextView) bindings[1];
    FragmentUnknownBindingImpl binding = new FragmentUnknownBindingImpl(component, view, messageText);
    binding.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
