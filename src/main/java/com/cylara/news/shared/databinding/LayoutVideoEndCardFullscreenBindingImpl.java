/*
 * Binds the fullscreen video end card, whose base class is LayoutVideoEndCardFullscreenBinding
 * rather than LayoutVideoEndCardBinding. Setting variable 24 registers the view model on observer
 * slot 3, marks bit 8 and requests a rebind. executeBindings() then copies the article's duration,
 * title and thumbnail into titleText, subtitleText and thumbnail whenever bit 8 or the full-rebind
 * bit 16 is set, and forwards pending work to nextVideoCard, playNowCard and cancelCard. Only
 * slots 0 to 2 belong to cards, so the view-model and full-rebind bits sit one position lower than
 * in the sw600dp binding.
 */
package com.cylara.news.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutVideoEndCardFullscreenBindingImpl extends LayoutVideoEndCardFullscreenBinding {

    /**
     * The view at index 1 contains three included next-video cards at indices 5 to 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * The same twelve id-to-index entries, 8 to 19, as the sw600dp binding.
     */
    public static final SparseIntArray VIEW_IDS;

    // Bit set of bindings that need to be re-executed.
    public long dirtyFlags;

    static {
        // 20 slots, indices 0 to 19, matching the count create() passes to mapBindings().
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, new int[]{5, 6, 7}, new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.start, 8);
        sparseIntArray.put(R.id.timer, 9);
        sparseIntArray.put(R.id.up_next, 10);
        sparseIntArray.put(R.id.upnextTitleGuideline, 11);
        sparseIntArray.put(R.id.thumbnailGuideline, 12);
        sparseIntArray.put(R.id.playIcon, 13);
        sparseIntArray.put(R.id.cancel, 14);
        sparseIntArray.put(R.id.watchMore, 15);
        sparseIntArray.put(R.id.divider, 16);
        sparseIntArray.put(R.id.watchMoreVisibility, 17);
        sparseIntArray.put(R.id.flyoutTimer, 18);
        sparseIntArray.put(R.id.closeIcon, 19);
    }

    /**
     * Arguments go straight to the base constructor; create() passes array entries for all nine,
     * none as a literal null.
     */
    public LayoutVideoEndCardFullscreenBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, View view2, TextView textView, TextView textView2, ConstraintLayout constraintLayout2, LayoutNextVideoCardBinding layoutNextVideoCardBinding, LayoutNextVideoCardBinding layoutNextVideoCardBinding2, LayoutNextVideoCardBinding layoutNextVideoCardBinding3, ThumbnailView thumbnailView) {
        super(dataBindingComponent, view, constraintLayout, view2, textView, textView2, constraintLayout2, layoutNextVideoCardBinding, layoutNextVideoCardBinding2, layoutNextVideoCardBinding3, thumbnailView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j10;
        synchronized (this) {
            // Copy and clear atomically, so changes arriving during this pass set fresh bits for
            // the next one.
            j10 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VideoEndCardViewModel videoEndCardViewModel = this.viewModel;
        // 24 is 8 | 16. For example, after setVariable(24, model) the flags are 8, 8 & 24 = 8, and
        // the views update. After only a card change the flags might be 2, 2 & 24 = 0, and just
        // the cards run.
        long j11 = 24 & j10;
        String formattedDuration = null;
        String title;
        int durationVisibility;
        String thumbnailImage;
        if (j11 != 0) {
            Article article;
            // No model or no article gives null texts, a null thumbnail and visibility 0
            // (View.VISIBLE), all still written to the views.
            if (videoEndCardViewModel != null) {
                article = videoEndCardViewModel.article;
            } else {
                article = null;
            }
            if (article != null) {
                thumbnailImage = article.getThumbnailImage();
                title = article.getTitle();
                durationVisibility = article.getDurationVisibility();
                formattedDuration = article.getFormattedDuration();
            } else {
                durationVisibility = 0;
                thumbnailImage = null;
                title = null;
            }
        } else {
            // Placeholder values for definite assignment; they are not used when j11 is 0.
            durationVisibility = 0;
            thumbnailImage = null;
            title = null;
        }
        if (j11 != 0) {
            // titleText shows the formatted duration, not the title, and takes its visibility from
            // the article; the title goes to subtitleText.
            TextViewBindingAdapter.setText(titleText, formattedDuration);
            titleText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(subtitleText, title);
            BindingAdapterKt.setThumbnail(thumbnail, thumbnailImage);
        }
        // The three included cards are refreshed after this layout's views, in the same order the
        // other methods walk them.
        executeBindingsOn(nextVideoCard);
        executeBindingsOn(playNowCard);
        executeBindingsOn(cancelCard);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (nextVideoCard.hasPendingBindings()) {
            return true;
        }
        if (playNowCard.hasPendingBindings()) {
            return true;
        }
        if (cancelCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 16 replaces any per-slot bits and lies inside the 24 mask, so the next pass rewrites
            // this layout's views.
            this.dirtyFlags = 16L;
        }
        nextVideoCard.invalidateAll();
        playNowCard.invalidateAll();
        cancelCard.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        // Slots 0 to 2 are the cards (bits 1, 2 and 4) and slot 3 is the view model registered in
        // setVariable() (bit 8). Only field id 0 marks a bit and returns true; anything else
        // returns false, with no rebind.
        if (i10 != 0) {
            if (i10 != 1) {
                if (i10 != 2) {
                    if (i10 == 3) {
                        VideoEndCardViewModel videoEndCardViewModel = (VideoEndCardViewModel) obj;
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
        super.setLifecycleOwner(lifecycleOwner);
        nextVideoCard.setLifecycleOwner(lifecycleOwner);
        playNowCard.setLifecycleOwner(lifecycleOwner);
        cancelCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i10, Object obj) {
        if (24 == i10) {
            VideoEndCardViewModel videoEndCardViewModel = (VideoEndCardViewModel) obj;
            // Moves the observer in slot 3 to the new model, so later change notifications from it
            // arrive in onFieldChange() as slot 3.
            updateRegistration(3, videoEndCardViewModel);
            this.viewModel = videoEndCardViewModel;
            synchronized (this) {
                // Bit 8 falls inside the 24 mask, so the next executeBindings() rewrites the views
                // from this model.
                this.dirtyFlags |= 8;
            }
            // Tells listeners on this binding that variable 24 changed.
            notifyPropertyChanged(24);
            // requestRebind() requests a rebind so the 8 bit set above is consumed by executeBindings().
            requestRebind();
            return true;
        }
        return false;
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutVideoEndCardFullscreenBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Fills a 20-slot array; indices 0 to 7 become the constructor's views and cards.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 20, LayoutVideoEndCardFullscreenBindingImpl.INCLUDES, LayoutVideoEndCardFullscreenBindingImpl.VIEW_IDS);
    final LayoutVideoEndCardFullscreenBindingImpl instance = new LayoutVideoEndCardFullscreenBindingImpl(bindingComponent, view, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.view.View) bindings[16], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[5], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[6], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[7], (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[2]);
    // All ones briefly; invalidateAll() below sets 16.
    instance.dirtyFlags = -1L;
    instance.suggestedVideoContainer.setTag(null);
    // Mapping tags are cleared on every view executeBindings() writes, namely titleText,
    // subtitleText and thumbnail, as well as on the containers.
    instance.titleText.setTag(null);
    instance.subtitleText.setTag(null);
    instance.nextVideoContainer.setTag(null);
    // Each card is linked as a child binding, so its rebinds are coordinated through this one.
    if (instance.nextVideoCard != null) {
      instance.setContainedBinding(instance.nextVideoCard);
    }
    if (instance.playNowCard != null) {
      instance.setContainedBinding(instance.playNowCard);
    }
    if (instance.cancelCard != null) {
      instance.setContainedBinding(instance.cancelCard);
    }
    instance.thumbnail.setTag(null);
    // Attaches the binding to the root view under the dataBinding id.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    // The first bind runs with bit 16, so the views are written even if no model has been set yet.
    instance.invalidateAll();
    return instance;
  }
}
