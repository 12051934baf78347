/*
 * Binds a second variant of the video end card layout, with the same behaviour as the default
 * binding but an 11-slot view tree. create() maps the views, sets the base fields and triggers a
 * first bind. executeBindings() writes no views: it clears dirtyFlags and runs pending bindings on
 * primaryVideoCard, firstVideoCard and secondVideoCard. hasPendingBindings(), invalidateAll() and
 * setLifecycleOwner() also walk those three cards in that order. onFieldChange() turns observer
 * callbacks into dirty bits.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutVideoEndCardBindingLandImpl extends LayoutVideoEndCardBinding {

    /**
     * The view at index 1 contains three included next-video cards at indices 2, 3 and 4, and
     * their bindings land in those slots of the mapBindings() array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Places six views found by id at indices 5 to 10.
     */
    public static final SparseIntArray VIEW_IDS;

    // Bit set of bindings that need to be re-executed.
    public long dirtyFlags;

    static {
        // 11 slots: two containers, three included cards and six id-mapped views. create() passes
        // the same count.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.timer, 5);
        sparseIntArray.put(R.id.up_next, 6);
        sparseIntArray.put(R.id.closeIcon, 7);
        sparseIntArray.put(R.id.playIcon, 8);
        sparseIntArray.put(R.id.cancel, 9);
        sparseIntArray.put(R.id.flyoutTimer, 10);
    }

    public LayoutVideoEndCardBindingLandImpl(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, View view2, TextView textView2, LayoutNextVideoCardBinding layoutNextVideoCardBinding, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, LayoutNextVideoCardBinding layoutNextVideoCardBinding2, LayoutNextVideoCardBinding layoutNextVideoCardBinding3, LayoutNextVideoCardBinding layoutNextVideoCardBinding4, ThumbnailView thumbnailView, TextView textView6, Group group) {
        super(dataBindingComponent, view, textView, imageView, constraintLayout, view2, textView2, layoutNextVideoCardBinding, textView3, textView4, constraintLayout2, textView5, layoutNextVideoCardBinding2, layoutNextVideoCardBinding3, layoutNextVideoCardBinding4, thumbnailView, textView6, group);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // The old value is discarded unread, since this method sets no views of its own and
            // only the cards are refreshed.
            this.dirtyFlags = 0L;
        }
        // thirdVideoCard is skipped because create() leaves it null in this layout.
        executeBindingsOn(primaryVideoCard);
        executeBindingsOn(firstVideoCard);
        executeBindingsOn(secondVideoCard);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Stays true while any own bit remains set, including the 32 that invalidateAll() leaves
        // before the first executeBindings().
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (primaryVideoCard.hasPendingBindings()) {
            return true;
        }
        if (firstVideoCard.hasPendingBindings()) {
            return true;
        }
        if (secondVideoCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is a full-rebind marker and matches no onFieldChange() slot, whose bits are
            // 1, 2, 4, 8 and 16.
            this.dirtyFlags = 32L;
        }
        primaryVideoCard.invalidateAll();
        firstVideoCard.invalidateAll();
        secondVideoCard.invalidateAll();
        // Queues the bind rather than running it inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        // Slots 0 to 3 are next-video card bindings and slot 4 is the view model. For field id 0,
        // each slot sets bit 1 << slot; for example, slot 3 ORs in 8. Bits accumulate until
        // executeBindings() clears them, and a false return means the change needs no rebind.
        if (i10 != 0) {
            if (i10 != 1) {
                if (i10 != 2) {
                    if (i10 != 3) {
                        if (i10 == 4) {
                            VideoEndCardViewModel videoEndCardViewModel = (VideoEndCardViewModel) obj;
                            if (i11 == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 16L;
                                    return true;
                                }
                            }
                        }
                    } else {
                        LayoutNextVideoCardBinding layoutNextVideoCardBinding = (LayoutNextVideoCardBinding) obj;
                        if (i11 == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    LayoutNextVideoCardBinding layoutNextVideoCardBinding = (LayoutNextVideoCardBinding) obj;
                    if (i11 == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                LayoutNextVideoCardBinding layoutNextVideoCardBinding = (LayoutNextVideoCardBinding) obj;
                if (i11 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LayoutNextVideoCardBinding layoutNextVideoCardBinding = (LayoutNextVideoCardBinding) obj;
            if (i11 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // After the base call, each of the three cards built by create() gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        primaryVideoCard.setLifecycleOwner(lifecycleOwner);
        firstVideoCard.setLifecycleOwner(lifecycleOwner);
        secondVideoCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i10, Object obj) {
        // Only variable id 24 is accepted, and the cast throws ClassCastException if the value is
        // not a VideoEndCardViewModel.
        if (24 == i10) {
            // Stored without marking dirty or calling requestRebind(), so setting it does not schedule a
            // rebind.
            this.viewModel = (VideoEndCardViewModel) obj;
            return true;
        }
        return false;
    }

    @Override // com.cylara.news.shared.databinding.LayoutVideoEndCardBinding
    public final void setViewModel(VideoEndCardViewModel videoEndCardViewModel) {
        // Plain assignment: no observer, dirty bit or rebind follows.
        this.viewModel = videoEndCardViewModel;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutVideoEndCardBindingLandImpl create(DataBindingComponent bindingComponent, View view) {
    // Fills an 11-slot array. Indices 0 and 1 become nextVideoContainer and
    // suggestedVideoContainer, 2 to 4 the cards, and 5 to 10 the id-mapped views.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, LayoutVideoEndCardBindingLandImpl.INCLUDES, LayoutVideoEndCardBindingLandImpl.VIEW_IDS);
    // As in the default binding, divider, titleText, subtitleText, thirdVideoCard, videoThumbnail
    // and controlsGroup receive null.
    final LayoutVideoEndCardBindingLandImpl instance = new LayoutVideoEndCardBindingLandImpl(bindingComponent, view, (android.widget.TextView) bindings[9], (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], null, (android.widget.TextView) bindings[10], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[2], null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[8], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[3], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[4], null, null, (android.widget.TextView) bindings[5], null);
    // A temporary all-ones value; invalidateAll() at the end replaces it with 32.
    instance.dirtyFlags = -1L;
    // Drops the tag mapBindings() used to locate each container.
    instance.suggestedVideoContainer.setTag(null);
    if (instance.primaryVideoCard != null) {
      // Registers each non-null card as contained, so it is rebound through this binding.
      instance.setContainedBinding(instance.primaryVideoCard);
    }
    instance.nextVideoContainer.setTag(null);
    if (instance.firstVideoCard != null) {
      instance.setContainedBinding(instance.firstVideoCard);
    }
    if (instance.secondVideoCard != null) {
      instance.setContainedBinding(instance.secondVideoCard);
    }
    // Makes the binding retrievable from its root view under the dataBinding id.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    // Schedules the first bind of all three cards.
    instance.invalidateAll();
    return instance;
  }
}
