/*
 * Shows a SectionHeader's title in the header's text view. setVariable() stores the header for id
 * 16 and marks bit 0x1, invalidateAll() marks bit 0x2, and executeBindings() writes the title when
 * either bit is set. create() maps the single view slot, builds the binding and runs the first
 * invalidation.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.news.ui.model.SectionHeader;

public class RecommendHeaderBindingImpl extends RecommendHeaderBinding {

    /**
     * Bit 0x1 means a new header and 0x2 a full rebind. create() starts the field at -1 before
     * invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionHeader header = mHeader;
        String headerTitle = null;

        // A null header leaves the title null, so the view's text is set to null rather than
        // keeping the old title.
        if ((dirtyFlags & 0x3L) != 0) {
            if (header != null) {
                headerTitle = header.getTitle();
            }
            TextViewBindingAdapter.setText(this.titleView, headerTitle);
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
                mDirtyFlags = 0x2L;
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
        // The value 16 is the header variable id. Any other id returns false and leaves the
        // binding unchanged.
        if (16 == variableId) {
            this.mHeader = (SectionHeader) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
    return false;
  }

  public RecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView) {
    super(bindingComponent, root, titleView);
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static RecommendHeaderBindingImpl create(DataBindingComponent component, View view) {
    // With no id map, the single slot holds the root view, which is the title text view itself.
    TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    RecommendHeaderBindingImpl binding = new RecommendHeaderBindingImpl(component, view, titleText);
    binding.mDirtyFlags = -1L;
    binding.titleView.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    // Narrows the -1 set above to 0x2 and schedules the first pass, which writes the title.
    binding.invalidateAll();
    return binding;
  }
}
