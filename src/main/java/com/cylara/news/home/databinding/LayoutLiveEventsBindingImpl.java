/*
 * Binding for the live-events layout that maps one view, the LiveGameCardView at slot 0, and binds
 * no expressions. setVariable accepts only id 12 and checks the value's type. executeBindings just
 * clears the dirty flags, and hasPendingBindings reports whether create or invalidateAll has set
 * any since.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.news.ui.atoms.LiveGameCardView;
import com.cylara.news.news.ui.model.LiveGames;

public class LayoutLiveEventsBindingImpl extends LayoutLiveEventsBinding {

    // dirty flag
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Any other id returns false; for id 12 a value of another type throws ClassCastException
        // from the cast.
        if (12 == variableId) {
            // the value is only type-checked, nothing is bound from it
            LiveGames liveGames = (LiveGames) variable;
            return true;
        }
        return false;
    }

    public LayoutLiveEventsBindingImpl(DataBindingComponent bindingComponent, View root, LiveGameCardView liveGameCardView) {
        super(bindingComponent, root, liveGameCardView);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutLiveEventsBindingImpl create(DataBindingComponent component, View view) {
    // A count of 1 maps only the root, so slot 0 is the card view that is also the layout root.
    LiveGameCardView liveGameCardView = (LiveGameCardView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    LayoutLiveEventsBindingImpl binding = new LayoutLiveEventsBindingImpl(component, view, liveGameCardView);
    // All bits are set before invalidateAll narrows them to 0x2, so the binding reads as pending
    // until the first executeBindings clears it.
    binding.mDirtyFlags = -1L;
    binding.liveGameCardView.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
