/*
 * Binds an end-card layout: the view model's article fills a duration text, a title text and a
 * thumbnail, and three included next-video card bindings are kept in step with this one. Each
 * change source sets its own bit in mDirtyFlags: 0x1, 0x2 and 0x4 for the three cards, 0x8 for the
 * view model and 0x10 for a full invalidation. setVariable and the onChange handlers only set bits
 * and request a rebind. executeBindings later takes and clears the bits, and it updates views only
 * when 0x8 or 0x10 is among them. create must run first, since it maps the views, attaches the
 * cards and starts the first pass.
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

public class LayoutVideoEndCardFullscreenBindingLandImpl extends LayoutVideoEndCardFullscreenBinding  {

    /**
     * Slot 1 of the mapped view array holds three includes of layout_next_video_card, placed at
     * slots 5, 6 and 7. The 20 is the total slot count, the same size that create passes to
     * mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, 
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_next_video_card,
                R.layout.layout_next_video_card,
                R.layout.layout_next_video_card});
        // Views found by id land in slots 8 to 19, and create reads only slot 16 from this range.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.start, 8);
        sViewsWithIds.put(R.id.timer, 9);
        sViewsWithIds.put(R.id.up_next, 10);
        sViewsWithIds.put(R.id.upnextTitleGuideline, 11);
        sViewsWithIds.put(R.id.thumbnailGuideline, 12);
        sViewsWithIds.put(R.id.playIcon, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.watchMore, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.watchMoreVisibility, 17);
        sViewsWithIds.put(R.id.flyoutTimer, 18);
        sViewsWithIds.put(R.id.closeIcon, 19);
    }
    /**
     * Read and written only inside synchronized(this) blocks, except in create before the instance
     * is returned to anyone.
     */
    public long mDirtyFlags;

    public LayoutVideoEndCardFullscreenBindingLandImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout firstLayout, View childView, TextView firstTextView, TextView secondTextView,
            ConstraintLayout secondLayout, LayoutNextVideoCardBinding firstCard,
            LayoutNextVideoCardBinding secondCard, LayoutNextVideoCardBinding thirdCard,
            ThumbnailView thumbnailView) {
        super(bindingComponent, root, firstLayout, childView, firstTextView, secondTextView, secondLayout,
            firstCard, secondCard, thirdCard, thumbnailView);
    }
    /**
     * True when this binding has any dirty bit or any of the three card bindings reports pending
     * work. The lock covers only the read of this binding's own flags, so the card checks run
     * outside it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so earlier bits are replaced. 0x10 alone is enough
            // because executeBindings tests the 0x18 mask.
            mDirtyFlags = 0x10L;
        }
        nextVideoCard.invalidateAll();
        playNowCard.invalidateAll();
        cancelCard.invalidateAll();
        requestRebind();
    }
    /**
     * Passes the same owner to each card binding, so the cards follow the same lifecycle as this
     * binding.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nextVideoCard.setLifecycleOwner(lifecycleOwner);
        playNowCard.setLifecycleOwner(lifecycleOwner);
        cancelCard.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Only variable id 24 is accepted, and any other id returns false so the caller knows it was
     * ignored. A non-null value that is not a VideoEndCardViewModel throws ClassCastException at
     * the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            // Registers the view model under local field id 3, so its change notifications come
            // back through onFieldChange case 3.
            updateRegistration(3, (VideoEndCardViewModel) variable);
            this.viewModel = (VideoEndCardViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change by local field id to the handler that sets the matching dirty bit. An
     * unknown id returns false, meaning nothing needs rebinding.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 3: {
                return onChangeViewModel((VideoEndCardViewModel) object, fieldId);
            }
            case 2: {
                return onChangeThirdIncludedCard((LayoutNextVideoCardBinding) object, fieldId);
            }
            case 1: {
                return onChangeSecondIncludedCard((LayoutNextVideoCardBinding) object, fieldId);
            }
            case 0: {
                return onChangeFirstIncludedCard((LayoutNextVideoCardBinding) object, fieldId);
            }
        }
        return false;
    }
    // Field id 0 means that the whole object changed.
    private boolean onChangeViewModel(VideoEndCardViewModel viewModel, int fieldId) {
        // Any other field id returns false, so changes to single properties of the view model do
        // not mark this binding dirty. Only whole-object notifications set 0x8.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
    }
    /**
     * Follows the same rule for the card in local slot 2, which owns bit 0x4. That bit is outside
     * the 0x18 mask, so it updates no views in this binding.
     */
    private boolean onChangeThirdIncludedCard(LayoutNextVideoCardBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
    }
    /**
     * Follows the same rule for local slot 1, which owns bit 0x2.
     */
    private boolean onChangeSecondIncludedCard(LayoutNextVideoCardBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
    }
    /**
     * Follows the same rule for local slot 0, which owns bit 0x1.
     */
    private boolean onChangeFirstIncludedCard(LayoutNextVideoCardBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int miscUIDetailsVisibility = 0;
        String miscUIDetailsDuration = null;
        String aVideoTitle = null;
        Article video = null;
        String videoThumbnailImage = null;
        VideoEndCardViewModel m = this.viewModel;

        // 0x18 covers 0x8 and 0x10. For example, flags 0x1 from a card change give 0x1 & 0x18 = 0,
        // so no views are touched. Flags 0x10 from invalidateAll give 0x10, and every view is
        // rebound.
        if ((dirtyFlags & 0x18L) != 0) {



                if (m != null) {
                    // read m.video
                    video = m.article;
                }


                // If the view model or its article is null, the texts and thumbnail receive null,
                // and the visibility stays 0, which is View.VISIBLE.
                if (video != null) {
                    // read video.thumbnailImage
                    videoThumbnailImage = video.getThumbnailImage();
                    // read video.title
                    aVideoTitle = video.getTitle();
                    // read video.getDurationVisibility()
                    miscUIDetailsVisibility = video.getDurationVisibility();
                    // read video.getFormattedDuration()
                    miscUIDetailsDuration = video.getFormattedDuration();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // titleText shows the formatted duration and takes the article's duration visibility,
            // while subtitleText shows the title.
            TextViewBindingAdapter.setText(this.titleText, miscUIDetailsDuration);
            this.titleText.setVisibility(miscUIDetailsVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, aVideoTitle);
            BindingAdapterKt.setThumbnail(this.thumbnail, videoThumbnailImage);
        }
        // The card bindings run after this binding's own views on every pass, whatever bits were
        // set.
        executeBindingsOn(nextVideoCard);
        executeBindingsOn(playNowCard);
        executeBindingsOn(cancelCard);
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutVideoEndCardFullscreenBindingLandImpl create(DataBindingComponent bindingComponent, View view) {
    // Fills the 20-slot array from the view tree using the include table and the id table above.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 20, LayoutVideoEndCardFullscreenBindingLandImpl.sIncludes, LayoutVideoEndCardFullscreenBindingLandImpl.sViewsWithIds);
    // Passes slots 0 to 7 and 16 to the constructor. Slots 5 to 7 are the card bindings from the
    // include table, and slot 16 comes from the id table.
    final LayoutVideoEndCardFullscreenBindingLandImpl instance = new LayoutVideoEndCardFullscreenBindingLandImpl(bindingComponent, view, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.view.View) bindings[16], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[5], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[6], (com.cylara.news.shared.databinding.LayoutNextVideoCardBinding) bindings[7], (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[2]);
    // Marks every bit dirty, and invalidateAll below then replaces this value with 0x10.
    instance.mDirtyFlags = -1L;
    // Clears the tag on each bound view once mapping is done.
    instance.suggestedVideoContainer.setTag(null);
    instance.titleText.setTag(null);
    instance.subtitleText.setTag(null);
    instance.nextVideoContainer.setTag(null);
    // Each card binding is attached as a child only when the mapping produced one.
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
    // Stores the binding on the root under R.id.dataBinding so it can be looked up from the view.
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, instance);
    // Queues the first binding pass through requestRebind.
    instance.invalidateAll();
    return instance;
  }
}
