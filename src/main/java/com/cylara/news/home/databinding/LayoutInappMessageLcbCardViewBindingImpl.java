/*
 * Binds an Article's thumbnail image and subtitle into an in-app message card whose root is an
 * InAppMessageView. setVariable with id 9 writes the article field directly, sets dirty bit 0 and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock, then loads the
 * thumbnail and sets the text. create maps the views into six slots, keeps the thumbnail and one
 * text view, and triggers the first full bind.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import com.cylara.news.news.topnews.InAppMessageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Layout inapp message lcb card view binding impl
 */
public class LayoutInappMessageLcbCardViewBindingImpl extends LayoutInappMessageLcbCardViewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 3 to 5. The root is slot 0, and the tagged thumbnail and text
        // are slots 1 and 2.
        sViewsWithIds.put(R.id.iv_broadcast_play, 3);
        sViewsWithIds.put(R.id.tv_broadcast_live, 4);
        sViewsWithIds.put(R.id.noArticleText, 5);
    }


    // bit 0: article changed, bit 1: full rebind requested
    public long mDirtyFlags;

    public LayoutInappMessageLcbCardViewBindingImpl(DataBindingComponent bindingComponent, View root,
            ThumbnailView thumbnail, TextView noArticleText) {
        super(bindingComponent, root, thumbnail, noArticleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit. executeBindings treats it and the article bit alike through
            // mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 is the article variable, and no separate setter exists. Any other id stores nothing
        // and returns false.
        if (9 == variableId) {
            // Written before the dirty bit is set, so the scheduled bind always reads the new
            // article.
            this.article = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means an article set during the bind triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety 'article'
        String articleThumbnailImage = null;
        String articleSubtitle = null;
        com.cylara.news.model.Article article = this.article;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null article passes null to both the thumbnail adapter and the text setter.
            if (article != null) {
                articleThumbnailImage = article.getThumbnailImage();
                articleSubtitle = article.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the article's thumbnail image, not its large image.
            BindingAdapterKt.setThumbnail(this.thumbnail, articleThumbnailImage);
            // The view exposed as noArticleText shows the article's subtitle.
            TextViewBindingAdapter.setText(this.noArticleText, articleSubtitle);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutInappMessageLcbCardViewBindingImpl create(DataBindingComponent component, View view) {
    // Six slots and no includes, covering the root, two tagged views and three id-mapped views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LayoutInappMessageLcbCardViewBindingImpl.sViewsWithIds);
    ImageView closeImage = (ImageView) bindings[3];
    TextView ctaText = (TextView) bindings[5];
    ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
    TextView titleText = (TextView) bindings[2];
    TextView descriptionText = (TextView) bindings[4];
    // Slot 1 becomes thumbnail and slot 2 becomes noArticleText. The base binding keeps only these
    // two views.
    LayoutInappMessageLcbCardViewBindingImpl binding = new LayoutInappMessageLcbCardViewBindingImpl(component, view, thumbnailView, titleText);
    // Marks every bit dirty until invalidateAll replaces the value with 0x2 and requests the first
    // bind.
    binding.mDirtyFlags = -1L;
    ((InAppMessageView) bindings[0]).setTag(null);
    // Clears the tags that mapBindings used to find the bound views, so they are not left on the
    // views.
    binding.thumbnail.setTag(null);
    binding.noArticleText.setTag(null);
    // Stores this binding on the root view, so it can later be looked up from the root.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
