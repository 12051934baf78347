/*
 * Shows a TagViewModel's tag label in a title view inside a FrameLayout root. setTagViewModel
 * registers the view model for change events, stores it and sets flag 0x1. onFieldChange sets the
 * same flag on a change event, and invalidateAll sets 0x2. executeBindings clears the flags under
 * the lock and, if either bit was set, writes the label.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagViewModel;

public class LayoutOnboardingAlertTagItemBindingImpl extends LayoutOnboardingAlertTagItemBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final FrameLayout mboundView0;

    public LayoutOnboardingAlertTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the FrameLayout root at 0 and the title at 1, both found through their
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutOnboardingAlertTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TagViewModel tagViewModel = mTagViewModel;
        long changedFlags = dirtyFlags & 0x3L;
        String tagViewModelTagLabel = null;

        // With a null view model the label stays null, whereas a view model with no tag or no
        // label yields an empty string.
        if (changedFlags != 0L && tagViewModel != null) {
            // read tagViewModel.tag
            Tag tagViewModelTag = tagViewModel.getTag();
            if (tagViewModelTag != null) {
                // read tagViewModel.tag.label
                tagViewModelTagLabel = tagViewModelTag.getLabel();
            }
            // read (tagViewModel.tag.label) ?? ("")
            if (tagViewModelTagLabel == null) {
                tagViewModelTagLabel = "";
            }
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, tagViewModelTagLabel);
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
        // Only property 0 of the registered view model marks the row dirty; returning true then
        // makes the base class schedule a rebind.
        if (localFieldId == 0) {
            TagViewModel changedViewModel = (TagViewModel) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (24 == variableId) {
            setTagViewModel((TagViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setTagViewModel(TagViewModel tagViewModel) {
        // Registration moves change tracking to the new view model; passing null only drops
        // tracking of the old one.
        updateRegistration(0, tagViewModel);
        this.mTagViewModel = tagViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): tagViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
