/*
 * Binds the sw600dp variant of the video end card, which, unlike the default and second variants,
 * writes view-model data into its own views. setViewModel() registers the model on observer slot
 * 4, sets bit 16 and requests a rebind. executeBindings() then reads the model's article and
 * writes titleText, subtitleText and videoThumbnail when bit 16 or the full-rebind bit 32 is set.
 * Pending work is also forwarded to firstVideoCard, secondVideoCard and thirdVideoCard, which
 * create() fills in place of primaryVideoCard.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.player.model.VideoEndCardViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class LayoutVideoEndCardBindingSw600dpImpl extends LayoutVideoEndCardBinding {

    /**
     * The view at index 1 holds three included next-video cards at indices 5, 6 and 7, placed
     * after the plain views at 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Twelve id-mapped views at indices 8 to 19.
     */
    public static final SparseIntArray VIEW_IDS;

    // Bit set of bindings that need to be re-executed.
    public long dirtyFlags;

    static {
        // 20 slots for indices 0 to 19; create() must pass the same count.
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

    public LayoutVideoEndCardBindingSw600dpImpl(DataBindingComponent dataBindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, View view2, TextView textView2, LayoutNextVideoCardBinding layoutNextVideoCardBinding, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, LayoutNextVideoCardBinding layoutNextVideoCardBinding2, LayoutNextVideoCardBinding layoutNextVideoCardBinding3, LayoutNextVideoCardBinding layoutNextVideoCardBinding4, ThumbnailView thumbnailView, TextView textView6, Group group) {
        super(dataBindingComponent, view, textView, imageView, constraintLayout, view2, textView2, layoutNextVideoCardBinding, textView3, textView4, constraintLayout2, textView5, layoutNextVideoCardBinding2, layoutNextVideoCardBinding3, layoutNextVideoCardBinding4, thumbnailView, textView6, group);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j10;
        synchronized (this) {
            // Snapshot and clear under the lock, so the checks below work on a stable copy while
            // new changes accumulate in dirtyFlags.
            j10 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, outside the lock; a model set after this point is handled by the next pass.
        VideoEndCardViewModel videoEndCardViewModel = this.viewModel;
        // 48 is 16 | 32: the view-model bit from setViewModel() or onFieldChange() slot 4, or the
        // full-rebind bit from invalidateAll(). For example, flags 16 gives 16 and the views
        // update. Flags 2, from a card change, gives 0 and only the cards run.
        long j11 = 48 & j10;
        String formattedDuration = null;
        String title;
        int durationVisibility;
        String thumbnailImage;
        if (j11 != 0) {
            Article article;
            // A null model and a null article both fall through to null strings and visibility 0,
            // which is View.VISIBLE, and those values are still written to the views.
            if (videoEndCardViewModel != null) {
                article = videoEndCardViewModel.article;
            } else {
                article = null;
            }
            if (article != null) {
                // All four values come from the same article, read in one pass.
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
            // These defaults only satisfy definite assignment; with j11 == 0 the writes below are
            // skipped.
            durationVisibility = 0;
            thumbnailImage = null;
            title = null;
        }
        if (j11 != 0) {
            // titleText receives the formatted duration and takes its visibility from
            // getDurationVisibility(); subtitleText receives the title.
            TextViewBindingAdapter.setText(titleText, formattedDuration);
            titleText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(subtitleText, title);
            BindingAdapterKt.setThumbnail(videoThumbnail, thumbnailImage);
        }
        // Cards run after this layout's own views, and only the three create() filled;
        // primaryVideoCard is null here.
        executeBindingsOn(firstVideoCard);
        executeBindingsOn(secondVideoCard);
        executeBindingsOn(thirdVideoCard);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Checks own bits first, then firstVideoCard, secondVideoCard and thirdVideoCard.
        // primaryVideoCard is left out because it is null in this variant.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (firstVideoCard.hasPendingBindings()) {
            return true;
        }
        if (secondVideoCard.hasPendingBindings()) {
            return true;
        }
        if (thirdVideoCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Full rebind sets 32, which also falls inside the 48 mask so executeBindings() refreshes the
            // view-model views.
            this.dirtyFlags = 32L;
        }
        firstVideoCard.invalidateAll();
        secondVideoCard.invalidateAll();
        thirdVideoCard.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        // Uses the same slot-to-bit scheme as the other end card bindings: for field id 0, slot n
        // sets bit 1 << n and returns true. Only slot 4, the registration made in setViewModel(),
        // reaches the views through the 48 mask. Card bits 1 to 8 only keep hasPendingBindings()
        // true until the next pass.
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
        // Propagates the owner to the three cards this variant fills.
        super.setLifecycleOwner(lifecycleOwner);
        firstVideoCard.setLifecycleOwner(lifecycleOwner);
        secondVideoCard.setLifecycleOwner(lifecycleOwner);
        thirdVideoCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i10, Object obj) {
        if (24 == i10) {
            // Routes through setViewModel(), so binding by variable id also registers the observer
            // and schedules a rebind.
            setViewModel((VideoEndCardViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // com.cylara.news.shared.databinding.LayoutVideoEndCardBinding
    public final void setViewModel(VideoEndCardViewModel videoEndCardViewModel) {
        // Registers the model on observer slot 4 first, so later changes to it reach onFieldChange() and set
        // bit 16.
        updateRegistration(4, videoEndCardViewModel);
        this.viewModel = videoEndCardViewModel;
        synchronized (this) {
            // 16 is the view-model bit checked by the 48 mask in executeBindings().
            this.dirtyFlags |= 16;
        }
        // Notifies listeners of variable id 24, then requestRebind() schedules the pending bindings.
        notifyPropertyChanged(24);
        requestRebind();
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutVideoEndCardBindingSw600dpImpl create(DataBindingComponent bindingComponent, View view) {
    // Walks the tree into 20 slots using INCLUDES and VIEW_IDS.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 20, LayoutVideoEndCardBindingSw600dpImpl.INCLUDES, LayoutVideoEndCardBindingSw600dpImpl.VIEW_IDS);
    // Indices run up to 19, one below the count of 20 given to mapBindings. The sIncludes table
    // makes the included next-video cards appear in the array as bindings, not as views.
    final LayoutVideoEndCardBindingSw600dpImpl instance = new LayoutVideoEndCardBindingSw600dpImpl(bindingComponent, view, (android.widget.TextView) bindings[14], (android.widget.ImageView) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.view.View) bindings[16], (android.widget.TextView) bindings[18], null, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[13], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[5], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[6], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[7], (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[2], (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.Group) bindings[17]);
    // Set to all ones, then replaced by 32 in invalidateAll() below.
    instance.dirtyFlags = -1L;
    instance.suggestedVideoContainer.setTag(null);
    // Unlike the default binding, titleText, subtitleText and videoThumbnail are mapped here, and
    // their tags are cleared along with the containers'.
    instance.titleText.setTag(null);
    instance.subtitleText.setTag(null);
    instance.nextVideoContainer.setTag(null);
    // Registers each card as a child, so its rebinds are driven by this binding; primaryVideoCard
    // is null and never registered.
    if (instance.firstVideoCard != null) {
      instance.setContainedBinding(instance.firstVideoCard);
    }
    if (instance.secondVideoCard != null) {
      instance.setContainedBinding(instance.secondVideoCard);
    }
    if (instance.thirdVideoCard != null) {
      instance.setContainedBinding(instance.thirdVideoCard);
    }
    instance.videoThumbnail.setTag(null);
    // Stores the binding on the root view under the dataBinding id for later lookup.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    // Sets bit 32, so the first executeBindings() passes the 48 mask and fills the views even
    // before a model is set.
    instance.invalidateAll();
    return instance;
  }
}
