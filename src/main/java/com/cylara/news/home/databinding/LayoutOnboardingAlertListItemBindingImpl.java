/*
 * Two-way binding between a TagViewModel and an onboarding switch. setTagViewModel registers the
 * view model as observable field 0, stores it and sets flag 0x1; onFieldChange sets the same flag
 * when the model reports property 0. executeBindings reads the tag's label, its enabled value and
 * whether its name is among the Airship channel's tags. It then sets the switch's checked state,
 * enabled state and text, and on a full invalidate it also installs the listener that copies the
 * checked state back into the tag and calls the view model's listener.
 */
package com.cylara.news.home.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.data.room.model.Tag;
import com.cylara.news.news.notifications.TagViewModel;
import com.cylara.news.onboarding.OnBoardingActionListener;
import com.urbanairship.UAirship;

import kotlin.collections.CollectionsKt;

public class LayoutOnboardingAlertListItemBindingImpl extends LayoutOnboardingAlertListItemBinding {

    // writes the switch state back into the tag and notifies the listener
    public final InverseBindingListener toggleSwitchCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the view model at change time, so the one currently set is the one updated,
            // even if it was swapped after the listener was installed.
            LayoutOnboardingAlertListItemBinding binding = LayoutOnboardingAlertListItemBindingImpl.this;
            boolean checked = binding.toggleSwitch.isChecked();
            TagViewModel tagViewModel = binding.mTagViewModel;
            if (tagViewModel != null) {
                Tag tag = tagViewModel.getTag();
                if (tag != null) {
                    tag.setUserPreferenceEnabled(checked);
                }
                OnBoardingActionListener listener = tagViewModel.getListener();
                if (listener != null) {
                    // The listener is called even when the tag is null, and then receives null.
                    listener.onTagSelectionChanged(tag);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    public LayoutOnboardingAlertListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 maps only the root, so the switch is both slot 0 and the layout root.
        super(bindingComponent, root, (SwitchCompat) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.toggleSwitch.setTag(null);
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
        // Bits 0x1 (view model changed) and 0x2 (full invalidate) both refresh the switch values;
        // only 0x2 installs the listener below.
        long changedFlags = 0x3L & dirtyFlags;
        Boolean tagEnabled = null;
        String tagLabel = null;
        boolean subscribed = false;
        boolean enabled = false;

        if (changedFlags != 0L) {
            if (tagViewModel != null) {
                Tag tag = tagViewModel.getTag();
                if (tag != null) {
                    // read tagViewModel.tag.label
                    tagLabel = tag.getLabel();
                } else {
                    tagLabel = null;
                }
                // A missing tag or label gives an empty string rather than null.
                if (tagLabel == null) {
                    tagLabel = "";
                }
                // the switch is on when the tag is among the Airship channel tags
                Iterable<?> channelTags = (Iterable<?>) UAirship.shared().getChannel().getTags();
                Tag tagForName = tagViewModel.getTag();
                // e.g. a tag whose name appears among the channel tags gives true and turns the
                // switch on; a null tag looks up a null name.
                subscribed = CollectionsKt.contains(channelTags, tagForName != null ? tagForName.getName() : null);
                Tag tagForEnabled = tagViewModel.getTag();
                if (tagForEnabled != null) {
                    // read tagViewModel.tag.enabled
                    tagEnabled = tagForEnabled.getEnabled();
                }
            } else {
                // With no view model the label is null, the switch is off and, since enabled keeps
                // its false default, disabled.
                tagLabel = null;
                subscribed = false;
            }
            // A null enabled value leaves enabled false, so such a tag shows a disabled switch.
            if (tagEnabled != null) {
                enabled = tagEnabled;
            }
        }
        if (changedFlags != 0L) {
            SwitchCompat toggle = this.toggleSwitch;
            // Once the listener below is installed, a changed value here fires it, which writes
            // the new state into the tag and notifies the listener; on the first pass the listener
            // is installed afterwards, so it does not fire.
            if (toggle.isChecked() != subscribed) {
                toggle.setChecked(subscribed);
            }
            this.toggleSwitch.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.toggleSwitch, tagLabel);
        }
        // Only a full invalidate installs the listener; the null first argument means no other
        // checked-change callback is chained.
        if ((dirtyFlags & 0x2L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, toggleSwitchCheckedAttrChanged);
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
        // Only property id 0 of field 0 marks the row dirty; returning true then makes the base
        // class request a rebind, while other ids return false and change nothing.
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
        // Registering first moves observation from the previous view model to this one, so changes
        // to the old one no longer mark the row dirty.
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
