/*
 * Binds one Article to the views of a dialog layout variant, with text, visibility, thumbnail and
 * background taken from the article's getters. setArticle, or setVariable with id 3, stores the
 * article, sets dirty bit 0 and requests a rebind. executeBindings later reads and clears the
 * flags under the object lock, then pushes the article's values into the views in one pass. create
 * maps the inflated views into slots, builds the binding, clears the mapping tags and sets the
 * full-rebind bit, so the first bind always runs, even with no article set.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import com.google.android.material.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * The type Fragment war top dialog binding sw 600 dp land.
 */
public class FragmentWarTopDialogBindingSw600dpLandImpl extends FragmentWarTopDialogBinding  {

    /**
     * Maps the ids of views that carry no binding expression to slots 6 to 9 of the array from
     * mapBindings. Slot 0 is the root card and slots 1 to 5 are the tagged, bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warTop, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.seeFullStory, 9);
    }
    // bit 0: article changed, bit 1: full rebind requested
    public long mDirtyFlags;

    public FragmentWarTopDialogBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, ImageView iconView,
            TextView description, ImageView imageView, MotionLayout motionLayout, TextView credit, Button button,
            TextView subtitle, ThumbnailView thumbnail, TextView skipLabel, ConstraintLayout container) {
        super(bindingComponent, root, iconView, description, imageView, motionLayout, credit, button, subtitle,
                thumbnail, skipLabel, container);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending article bit is folded into the full
                // rebind. executeBindings treats both bits alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock keeps this read consistent with setArticle or executeBindings changing the
        // flags on another thread.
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
        // Id 3 is the only variable this layout declares. Any other id stores nothing and returns
        // false.
        if (3 == variableId) {
            setArticle((com.cylara.news.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setArticle(com.cylara.news.model.Article Article) {
        // The field is written before the dirty bit is set, so a bind triggered by the bit always
        // sees the new article. notifyPropertyChanged(3) then alerts observers, and requestRebind
        // schedules executeBindings.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setArticle that arrives during
        // the bind sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String articleSubtitle = null;
        int articleEyebrowBackground = 0;
        java.lang.String articleLargeImage = null;
        int articleSubtitleVisibility = 0;
        java.lang.String articleEyebrow = null;
        java.lang.String articleTitle = null;
        int articleTitleVisibility = 0;
        int articleEyebrowVisibility = 0;
        int articleTimeStampVisibility = 0;
        com.cylara.news.model.Article article = this.mArticle;
        java.lang.String articleTimeStamp = null;

        // Mask 0x3 covers both bits. After create, the flags are 0x2, 0x2 & 0x3 = 2 is nonzero,
        // and all views are bound. The flags are 0 only when nothing is pending.
        if ((dirtyFlags & 0x3L) != 0) {
        // With a null article, every string stays null and every int stays 0. Since View.VISIBLE
        // is 0, the views are shown with empty text.
        if (article != null) {
            articleLargeImage = article.getLargeImage();
            articleSubtitle = article.getSubtitle();
            articleTimeStamp = article.getTimeStamp();
            articleEyebrowBackground = article.getEyebrowBackground();
            articleSubtitleVisibility = article.getSubtitleVisibility();
            articleTitle = article.getTitle();
            articleEyebrowVisibility = article.getEyebrowVisibility();
            articleTitleVisibility = article.getTitleVisibility();
            articleEyebrow = article.getEyebrow();
            articleTimeStampVisibility = article.getTimeStampVisibility();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The fields are cross-mapped: description shows the subtitle, credit the eyebrow,
            // subtitle the title, and skipLabel the time stamp.
            TextViewBindingAdapter.setText(this.description, articleSubtitle);
            this.description.setVisibility(articleSubtitleVisibility);
            this.credit.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.setBackground(this.credit, articleEyebrowBackground);
            BindingAdapterKt.setTextOrResource(this.credit, articleEyebrow);
            TextViewBindingAdapter.setText(this.subtitle, articleTitle);
            this.subtitle.setVisibility(articleTitleVisibility);
            BindingAdapterKt.setThumbnail(this.thumbnail, articleLargeImage);
            TextViewBindingAdapter.setText(this.skipLabel, articleTimeStamp);
            this.skipLabel.setVisibility(articleTimeStampVisibility);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static FragmentWarTopDialogBindingSw600dpLandImpl create(DataBindingComponent component, View view) {
    // Asks for 10 slots with no included layouts. Tagged views land at their tag index and
    // id-mapped views at the sViewsWithIds index.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, FragmentWarTopDialogBindingSw600dpLandImpl.sViewsWithIds);
    ImageView closeImage = (ImageView) bindings[7];
    LinearLayout buttonLayout = (LinearLayout) bindings[8];
    TextView headerText = (TextView) bindings[3];
    TextView titleText = (TextView) bindings[2];
    Button actionButton = (Button) bindings[9];
    TextView bodyText = (TextView) bindings[4];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TextView footerText = (TextView) bindings[5];
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
    // Arguments are passed in the base constructor's order. Slot 7 becomes iconView and slot 3
    // description, imageView and motionLayout receive null, slot 2 becomes credit, slot 9 button,
    // slot 4 subtitle, slot 1 thumbnail, slot 5 skipLabel and slot 6 container.
    FragmentWarTopDialogBindingSw600dpLandImpl binding = new FragmentWarTopDialogBindingSw600dpLandImpl(component, view, closeImage, headerText, null, null, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
    // Marks every bit dirty until invalidateAll below replaces the value with the full-rebind bit
    // and requests the first bind.
    binding.mDirtyFlags = -1L;
    // Clears the binding tags that mapBindings used to locate these views, so they are not left on
    // the views.
    binding.subtitle.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    binding.description.setTag(null);
    binding.credit.setTag(null);
    binding.thumbnail.setTag(null);
    binding.skipLabel.setTag(null);
    // Stores this binding on the root view, so the root can later be looked up to get this binding
    // back.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
