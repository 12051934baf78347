/*
 * Fills a next-video card layout from a VideoEndCardViewModel. create collects five tagged views,
 * clears their markers, attaches the binding to the root and calls invalidateAll. The model enters
 * through setViewModel or setVariable(24), is observed as local field 0, and each change sets
 * dirty bit 0x1 and requests a rebind. executeBindings derives badge visibility and title line
 * count from the live flag and copies the article's thumbnail, title and duration fields to their
 * views.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.news.ui.atoms.ThumbnailView;

public class LayoutNextVideoCardBindingSw600dpImpl extends LayoutNextVideoCardBinding  {

    public LayoutNextVideoCardBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, TextView durationView,
            ImageView badgeIcon, ThumbnailView thumbnailView, TextView titleView) {
        super(bindingComponent, root, durationView, badgeIcon, thumbnailView, titleView);
    }

    /**
     * Overwrites the flags with 0x2; executeBindings treats either bit of 0x3 as a full rebind, so
     * no earlier bit is needed.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from any invalidation or model change until a pass zeroes the flags.
     */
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
     * Variable 24 is routed to setViewModel, where a non-matching type fails at the cast with
     * ClassCastException; every other id is refused with false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.cylara.news.player.model.VideoEndCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The observer is moved to the new model before the field is written, and the dirty bit is set
     * under the lock before requestRebind, so the scheduled pass sees it. Passing null empties the
     * card on the next pass.
     */
    @Override
    public final void setViewModel(com.cylara.news.player.model.VideoEndCardViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mEndCardViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Handles callbacks only for local field 0, the view model; anything else returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEndCardViewModel((com.cylara.news.player.model.VideoEndCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and asks for a rebind by returning true; other field ids return
     * false.
     */
    private boolean onChangeEndCardViewModel(com.cylara.news.player.model.VideoEndCardViewModel EndCardViewModel, int fieldId) {
        switch (fieldId) {
            // 0: any property of the view model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
                }
        }
        return false;
    }

    /**
     * Reading and zeroing the flags under the lock lets a change made during this pass set a fresh
     * bit for the next one.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int endCardViewModelArticleDurationVisibility = 0;
        com.cylara.news.player.model.VideoEndCardViewModel endCardViewModel = mEndCardViewModel;
        int endCardViewModelIsLiveBadgeIconAndroidVisibilityViewGONE = 0;
        java.lang.String endCardViewModelArticleTitle = null;
        boolean endCardViewModelIsLive = false;
        java.lang.String endCardViewModelArticleFormattedDuration = null;
        int endCardViewModelIsLiveInt1TitleViewAndroidAttrMaxLinesInt2 = 0;
        java.lang.String endCardViewModelArticleThumbnailImage = null;
        com.cylara.news.model.Article endCardViewModelArticle = null;

        // Example: a live item hides the badge with View.GONE and allows 2 title lines, a non-live
        // one shows it and allows 1. A null model leaves both values at 0, and 0 is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if (endCardViewModel != null) {
                    // read endCardViewModel.article
                    endCardViewModelArticle = endCardViewModel.article;
                    // read endCardViewModel.isLive
                    endCardViewModelIsLive = endCardViewModel.isLive;
                    // read endCardViewModel.isLive ? View.GONE : View.VISIBLE
                    endCardViewModelIsLiveBadgeIconAndroidVisibilityViewGONE = ((endCardViewModelIsLive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read endCardViewModel.isLive ? 2 : 1
                    endCardViewModelIsLiveInt1TitleViewAndroidAttrMaxLinesInt2 = ((endCardViewModelIsLive) ? (2) : (1));
                }


                // A null model or a null article skips these reads, so thumbnail, title and
                // duration text are written as null and duration visibility as 0.
                if (endCardViewModelArticle != null) {
                    // read endCardViewModel.article.thumbnailImage
                    endCardViewModelArticleThumbnailImage = endCardViewModelArticle.getThumbnailImage();
                    // read endCardViewModel.article.title
                    endCardViewModelArticleTitle = endCardViewModelArticle.getTitle();
                    // read endCardViewModel.article.durationVisibility
                    endCardViewModelArticleDurationVisibility = endCardViewModelArticle.getDurationVisibility();
                    // read endCardViewModel.article.formattedDuration
                    endCardViewModelArticleFormattedDuration = endCardViewModelArticle.getFormattedDuration();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.badgeIcon.setVisibility(endCardViewModelIsLiveBadgeIconAndroidVisibilityViewGONE);
            com.cylara.news.core.binding.BindingAdapterKt.setThumbnail(this.thumbnailView, endCardViewModelArticleThumbnailImage);
            this.titleView.setMaxLines(endCardViewModelIsLiveInt1TitleViewAndroidAttrMaxLinesInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, endCardViewModelArticleTitle);
            this.durationView.setVisibility(endCardViewModelArticleDurationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, endCardViewModelArticleFormattedDuration);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutNextVideoCardBindingSw600dpImpl create(DataBindingComponent bindingComponent, View view) {
    // No id map and five slots: the ConstraintLayout root sits at slot 0, the thumbnail at 1, the
    // title at 2, the badge at 3 and the duration at 4.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);
    final LayoutNextVideoCardBindingSw600dpImpl instance = new LayoutNextVideoCardBindingSw600dpImpl(bindingComponent, view, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3], (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[1], (android.widget.TextView) bindings[2]);
    // invalidateAll at the end of create replaces this with 0x2.
    instance.mDirtyFlags = -1L;
    // Removes the marker tags that mapBindings used to locate each view.
    instance.titleView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    instance.badgeIcon.setTag(null);
    instance.thumbnailView.setTag(null);
    instance.durationView.setTag(null);
    // Attaches the binding to the root so it can be looked up from that view.
    instance.setRootTag(view);
    instance.invalidateAll();
    return instance;
  }
}
