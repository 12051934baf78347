/*
 * Concrete binding for the alert header layout, whose root view is the header TextView.
 * setVariable with id 2 stores the AlertHeader, marks bit 0x1 dirty and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock. When
 * either bit is set, it writes the header's title into the text view.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.news.ui.model.AlertHeader;

public class AlertCardHeaderBindingImpl extends AlertCardHeaderBinding {
  public long mDirtyFlags;

  public AlertCardHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView headerText) {
    super(bindingComponent, root, headerText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is separate from the header bit 0x1, so a full refresh runs even when no header
        // has been set. Both bits fall under the 0x3 mask in executeBindings.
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
      // 2 is the id of the header variable
      if (2 == variableId) {
        this.mHeader = (AlertHeader) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared together under the lock. A setVariable after this point then
      // marks a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlertHeader header = mHeader;
    String headerTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null header leaves the title null, so the text view is given null text and shows
        // nothing.
        if (header != null) {
            headerTitle = header.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.headerText, headerTitle);
    }
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static AlertCardHeaderBindingImpl create(DataBindingComponent component, View view) {
    // With one slot and no id table, slot 0 is the layout root, so the root itself is the header
    // TextView.
    TextView headerText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    AlertCardHeaderBindingImpl binding = new AlertCardHeaderBindingImpl(component, view, headerText);
    binding.mDirtyFlags = -1L;
    binding.headerText.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
