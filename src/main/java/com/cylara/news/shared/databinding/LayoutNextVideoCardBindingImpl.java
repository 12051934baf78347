/*
 * Fills a next-video card from an end-card view model. create maps the card's five tagged views,
 * builds the binding and schedules a pass; setViewModel stores the model, observes it as local
 * field 0 and marks bit 0x1. A change the model reports with field id 0 marks the same bit through
 * onFieldChange. executeBindings reads the live flag and the article's thumbnail, title, duration
 * text and duration visibility, then writes them to the badge, thumbnail, title and duration
 * views.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cylara.news.news.ui.atoms.ThumbnailView;

public class LayoutNextVideoCardBindingImpl extends LayoutNextVideoCardBinding  {

    public LayoutNextVideoCardBindingImpl(DataBindingComponent bindingComponent, View root, TextView durationView,
            ImageView badgeIcon, ThumbnailView thumbnailView, TextView titleView) {
        super(bindingComponent, root, durationView, badgeIcon, thumbnailView, titleView);
    }

    /**
     * 0x2 alone is enough, since executeBindings redoes every view when any bit in 0x3 is set.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, whether it came from invalidateAll or a model change.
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
     * Only id 24 reaches setViewModel; a value of another type throws ClassCastException in the
     * cast, and other ids return false.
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
     * updateRegistration drops the listener on any previous model and listens to the new one
     * before the field is written; null is allowed and leads the next pass to write defaults.
     * notifyPropertyChanged(24) then informs listeners on this binding.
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
     * Local field 0 is the registered view model; other ids return false.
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
     * Only field id 0 marks the view model dirty; any other field id is ignored and returns false.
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
     * Flags are swapped out under the lock, so a change during the pass leaves a new bit set and
     * causes another pass.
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

        // Example: isLive true gives View.GONE for the badge and 2 title lines; false gives
        // View.VISIBLE and 1 line. With a null model the visibility and line count stay 0, and 0
        // equals View.VISIBLE.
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


                // The article is read only when both the model and its article are non-null;
                // otherwise thumbnail, title and duration text stay null and duration visibility
                // stays 0.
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
  public static LayoutNextVideoCardBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Five slots, no id map: slot 0 is the ConstraintLayout root and slots 1 to 4 hold thumbnail,
    // title, badge and duration; the constructor takes them in the order 4, 3, 1, 2.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);
    final LayoutNextVideoCardBindingImpl instance = new LayoutNextVideoCardBindingImpl(bindingComponent, view, (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[3], (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[1], (android.widget.TextView) bindings[2]);
    // invalidateAll below replaces this with 0x2.
    instance.mDirtyFlags = -1L;
    // Clearing the tags removes the binding markers mapBindings read from each view, the root
    // included.
    instance.titleView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    instance.badgeIcon.setTag(null);
    instance.thumbnailView.setTag(null);
    instance.durationView.setTag(null);
    // Attaches the binding to the root view so it can be looked up from it later.
    instance.setRootTag(view);
    instance.invalidateAll();
    return instance;
  }
}
