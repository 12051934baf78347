/*
 * Pushes a team's picker logo URL into the card's thumbnail. Setting a view model through
 * setViewModel, or a change the view model reports, sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears the bits under the lock, then rebinds the thumbnail if either
 * bit was set. create wires the binding to an inflated root and schedules the first bind.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.network.model.config.Logo;
import com.cylara.news.network.model.config.Team;
import com.cylara.news.ui.model.TeamPickerViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public class TeamPickerListItemBindingImpl extends TeamPickerListItemBinding  {

    /**
     * Bit 0x1 means the view model was set or changed; bit 0x2 means a full invalidation. Guarded
     * by this.
     */
    public long mDirtyFlags;

    public TeamPickerListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            MaterialCardView cardView, ThumbnailView thumbnail) {
        super(bindingComponent, root, cardView, thumbnail);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Id 19 is the only variable this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (19 == variableId) {
            setViewModel((TeamPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TeamPickerViewModel ViewModel) {
        // Registers the view model as observed field 0, so its change notifications reach
        // onFieldChange below.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    // Local field 0 is the observed view model
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TeamPickerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TeamPickerViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and sets no
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means that changes arriving during
            // the bind set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamPickerViewModel viewModel = mViewModel;
        String viewModelTeamLogoPicker = null;

        // For example, right after create the flags are 0x2 and mViewModel is null, so this block
        // is skipped and the thumbnail receives null. With a view model whose team or logo is
        // null, the URL becomes the empty string.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            Team team = viewModel.getTeam();
            if (team != null) {
                Logo logo = team.getLogo();
                if (logo != null) {
                    viewModelTeamLogoPicker = logo.getPicker();
                }
            }
            // fall back to an empty image url
            if (viewModelTeamLogoPicker == null) {
                viewModelTeamLogoPicker = "";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.setThumbnail(this.thumbnail, viewModelTeamLogoPicker);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static TeamPickerListItemBindingImpl create(DataBindingComponent component, View view) {
    // Asks for two slots with no id table: slot 0 is the card and slot 1 is the thumbnail.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
    MaterialCardView cardView = (MaterialCardView) bindings[0];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TeamPickerListItemBindingImpl binding = new TeamPickerListItemBindingImpl(component, view, cardView, thumbnailView);
    binding.mDirtyFlags = -1L;
    binding.cardView.setTag(null);
    binding.thumbnail.setTag(null);
    // Attaches the binding directly to the root view's R.id.dataBinding tag.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    // Replaces the -1 flags with 0x2 and requests the first bind.
    binding.invalidateAll();
    return binding;
  }
}
