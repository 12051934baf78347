/*
 * Binds the retry view with no variables. create() maps three slots, passes the text and the root
 * LinearLayout to the base class, clears the container's tag and attaches the binding to the view.
 * The dirty flag only records a pending rebind: invalidateAll() sets it, executeBindings() clears
 * it without touching views, and hasPendingBindings() reads it.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldato.nbcots.nbcphiladelphia.android.R;

public class RetryViewBindingImpl extends RetryViewBinding {

    /**
     * The two ids fill slots 1 and 2, and slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.retry, 1);
        sViewsWithIds.put(R.id.retryButton, 2);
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
        // Always false, because nothing is observed.
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
    // Reports every id as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  public RetryViewBindingImpl(DataBindingComponent bindingComponent, View root, TextView retryText,
      LinearLayout retryContainer) {
    super(bindingComponent, root, retryText, retryContainer);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static RetryViewBindingImpl create(DataBindingComponent component, View view) {
    // Size 3 covers the root slot plus the two id slots.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, RetryViewBindingImpl.sViewsWithIds);
    ImageView iconImage = (ImageView) bindings[1];
    // The base class's retryText field receives the view from slot 2, the slot mapped from the
    // retryButton id.
    TextView messageText = (TextView) bindings[2];
    LinearLayout retryLayout = (LinearLayout) bindings[0];
    RetryViewBindingImpl binding = new RetryViewBindingImpl(component, view, messageText, retryLayout);
    // The value -1 marks everything dirty until invalidateAll() narrows it to 0x1 and schedules a
    // pass.
    binding.mDirtyFlags = -1L;
    binding.retryContainer.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
