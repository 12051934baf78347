/*
 * Builds the player screen's binding from an inflated view tree: create maps the views into six
 * slots, builds the instance, tags the root with it and schedules a pass. No variable drives any
 * view, so executeBindings only clears the dirty flags, and setVariable type-checks variable 24
 * without storing it.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.player.PlayerFragmentViewModel;
import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class FragmentPlayerBindingImpl extends FragmentPlayerBinding  {

    /**
     * Slots 1 to 5 are found by view id; slot 0 is the tagged root FrameLayout that becomes
     * playerContainer.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.progress, 1);
        viewIdMap.put(R.id.player_view, 2);
        viewIdMap.put(R.id.iv_player_return, 3);
        viewIdMap.put(R.id.error, 4);
        viewIdMap.put(R.id.endVideo, 5);
    }

    public FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, EndVideoCardLayout endVideoCard,
            TextView errorText, ImageView returnIcon, FrameLayout playerContainer, NbcPlayerView playerView,
            ProgressBar progressBar) {
        super(bindingComponent, root, endVideoCard, errorText, returnIcon, playerContainer, playerView, progressBar);
    }

    /**
     * Setting 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
     */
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

    /**
     * Id 24 returns true after the cast, which throws ClassCastException for a value of another
     * type; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            // the view model is accepted but not bound to any view
            PlayerFragmentViewModel viewModel = (PlayerFragmentViewModel) variable;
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

    /**
     * Nothing is bound; clearing the flags is what makes hasPendingBindings false again after a
     * requested rebind.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentPlayerBindingImpl create(DataBindingComponent bindingComponent, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, FragmentPlayerBindingImpl.viewIdMap);
    // The casts pick slots in the base constructor's parameter order, not in index order.
    final FragmentPlayerBindingImpl instance = new FragmentPlayerBindingImpl(bindingComponent, view, (com.cylara.news.player.view.EndVideoCardLayout) bindings[5], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.FrameLayout) bindings[0], (com.cylara.news.videoplayer.view.NbcPlayerView) bindings[2], (android.widget.ProgressBar) bindings[1]);
    // invalidateAll at the end of create overwrites this with 0x2.
    instance.mDirtyFlags = -1L;
    instance.playerContainer.setTag(null);
    // Stores the binding on the root under the dataBinding tag id so it can be found from the view
    // later.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    instance.invalidateAll();
    return instance;
  }
}
