/*
 * Binds the load-state item with no variables. create() maps four view slots, wraps the progress
 * bar, message and retry button, clears the root LinearLayout's tag and attaches the binding to
 * the root. The flag methods only track a pending rebind: invalidateAll() sets it and
 * executeBindings() clears it without writing to any view.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LoadStateItemBindingImpl extends LoadStateItemBinding {

    /**
     * The three ids fill slots 1 to 3, and slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.errorMsg, 2);
        sViewsWithIds.put(R.id.retryButton, 3);
    }

    /**
     * Zero means nothing is pending. create() sets -1, and invalidateAll() then sets 0x1.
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
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    // Reports every id as set without storing anything, since this binding has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  public LoadStateItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView errorMessage,
      ProgressBar progressBar, Button retryButton) {
    super(bindingComponent, root, errorMessage, progressBar, retryButton);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LoadStateItemBindingImpl create(DataBindingComponent component, View view) {
    // Size 4 covers the root slot plus the three id slots.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LoadStateItemBindingImpl.sViewsWithIds);
    TextView messageText = (TextView) bindings[2];
    ProgressBar progressBar = (ProgressBar) bindings[1];
    Button retryButton = (Button) bindings[3];
    LoadStateItemBindingImpl binding = new LoadStateItemBindingImpl(component, view, messageText, progressBar, retryButton);
    binding.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Sets the root's binding tag, so later lookups on this view return this binding.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
