/*
 * Binds the default video end card layout. create() maps the inflated view tree into an array,
 * wires its views and three included next-video card bindings into the base fields, and triggers a
 * first bind. The layout sets no view values of its own: executeBindings() only clears dirtyFlags
 * and forwards pending work to primaryVideoCard, firstVideoCard and secondVideoCard.
 * onFieldChange() marks per-slot bits in dirtyFlags, and invalidateAll() resets them to the
 * full-rebind bit. hasPendingBindings() and setLifecycleOwner() cascade to the same three cards.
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

public class LayoutVideoEndCardBindingImpl extends LayoutVideoEndCardBinding {

    /**
     * Records that the view at array index 1 holds three included layout_next_video_card layouts
     * at indices 2, 3 and 4, so mapBindings() returns their bindings there instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids without binding tags to array indices 5 through 22, so mapBindings() can still
     * place them.
     */
    public static final SparseIntArray VIEW_IDS;

    // Bit set of bindings that need to be re-executed.
    public long dirtyFlags;

    static {
        // The 23 slots cover indices 0 through 22: the containers at 0 and 1, the included cards
        // at 2 to 4 and the id-mapped views at 5 to 22. This count must match the one create()
        // passes to mapBindings().
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.start, 5);
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.end, 6);
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.top, 7);
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.bottom, 8);
        sparseIntArray.put(R.id.suggestedVideoEnd, 9);
        sparseIntArray.put(R.id.suggestedVideoStart, 10);
        sparseIntArray.put(R.id.nextVideoEnd, 11);
        sparseIntArray.put(R.id.nextVideoStart, 12);
        sparseIntArray.put(R.id.cancelStart, 13);
        sparseIntArray.put(R.id.playNowEnd, 14);
        sparseIntArray.put(R.id.playNowStart, 15);
        sparseIntArray.put(R.id.cancelEnd, 16);
        sparseIntArray.put(R.id.timer, 17);
        sparseIntArray.put(R.id.up_next, 18);
        sparseIntArray.put(R.id.closeIcon, 19);
        sparseIntArray.put(R.id.playIcon, 20);
        sparseIntArray.put(R.id.cancel, 21);
        sparseIntArray.put(R.id.flyoutTimer, 22);
    }

    public LayoutVideoEndCardBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, View view2, TextView textView2, LayoutNextVideoCardBinding layoutNextVideoCardBinding, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, LayoutNextVideoCardBinding layoutNextVideoCardBinding2, LayoutNextVideoCardBinding layoutNextVideoCardBinding3, LayoutNextVideoCardBinding layoutNextVideoCardBinding4, ThumbnailView thumbnailView, TextView textView6, Group group) {
        super(dataBindingComponent, view, textView, imageView, constraintLayout, view2, textView2, layoutNextVideoCardBinding, textView3, textView4, constraintLayout2, textView5, layoutNextVideoCardBinding2, layoutNextVideoCardBinding3, layoutNextVideoCardBinding4, thumbnailView, textView6, group);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the child bindings run, so a change reported while
            // they run sets a fresh bit and is not lost.
            this.dirtyFlags = 0L;
        }
        // Only the three cards create() fills are refreshed; thirdVideoCard is null in this
        // layout.
        executeBindingsOn(primaryVideoCard);
        executeBindingsOn(firstVideoCard);
        executeBindingsOn(secondVideoCard);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each card in turn; the first pending one ends
        // the check.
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
            // Assigns rather than ORs, replacing any per-slot bits with the single full-rebind bit
            // 32, which lies above the five observer bits 1 to 16.
            this.dirtyFlags = 32L;
        }
        primaryVideoCard.invalidateAll();
        firstVideoCard.invalidateAll();
        secondVideoCard.invalidateAll();
        // Schedules the pending bindings instead of running them now, so several invalidations
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        // i10 is the observer slot and i11 the field id; only i11 == 0, a change to the whole
        // object, marks a bit. Slot n sets bit 1 << n. For example, slot 2 gives dirtyFlags |= 4
        // and returns true, so the binding requests a rebind. Any other slot or field id returns
        // false.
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
        // The base call covers this binding's own observers; each card also needs the owner for
        // anything it observes.
        super.setLifecycleOwner(lifecycleOwner);
        primaryVideoCard.setLifecycleOwner(lifecycleOwner);
        firstVideoCard.setLifecycleOwner(lifecycleOwner);
        secondVideoCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i10, Object obj) {
        // 24 is this layout's variable id for the view model. Returning false for other ids tells
        // the caller the variable does not belong here.
        if (24 == i10) {
            this.viewModel = (VideoEndCardViewModel) obj;
            return true;
        }
        return false;
    }

    @Override // com.cylara.news.shared.databinding.LayoutVideoEndCardBinding
    public final void setViewModel(VideoEndCardViewModel videoEndCardViewModel) {
        // The model is only stored: no observer is registered and no dirty bit is set, so executeBindings()
        // never reads it in this layout.
        this.viewModel = videoEndCardViewModel;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutVideoEndCardBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Walks the view tree once, filling a 23-slot array by binding tag, include table and view id.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 23, LayoutVideoEndCardBindingImpl.INCLUDES, LayoutVideoEndCardBindingImpl.VIEW_IDS);
    // Null is passed for divider, titleText, subtitleText, thirdVideoCard, videoThumbnail and
    // controlsGroup, so any code using those fields on this binding must allow for null.
    final LayoutVideoEndCardBindingImpl instance = new LayoutVideoEndCardBindingImpl(bindingComponent, view, (android.widget.TextView) bindings[21], (android.widget.ImageView) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], null, (android.widget.TextView) bindings[22], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[2], null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[20], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[3], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[4], null, null, (android.widget.TextView) bindings[17], null);
    // Every bit is set here; invalidateAll() below overwrites this with 32 before the method
    // returns.
    instance.dirtyFlags = -1L;
    // Clears the tag mapBindings() used to find this container; nextVideoContainer gets the same
    // treatment below.
    instance.suggestedVideoContainer.setTag(null);
    if (instance.primaryVideoCard != null) {
      // Links the card to this parent binding, so the card's rebind requests are routed through
      // this binding.
      instance.setContainedBinding(instance.primaryVideoCard);
    }
    instance.nextVideoContainer.setTag(null);
    if (instance.firstVideoCard != null) {
      instance.setContainedBinding(instance.firstVideoCard);
    }
    if (instance.secondVideoCard != null) {
      instance.setContainedBinding(instance.secondVideoCard);
    }
    // Attaches the binding to its root view, so it can be looked up from the view later, for
    // example by DataBindingUtil.getBinding().
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    // Sets bit 32, invalidates the cards and schedules the first bind.
    instance.invalidateAll();
    return instance;
  }
}
