/*
 * Binds an Article's title into an in-app message layout. create maps the inflated views into a
 * six-slot array, keeps the title TextView as the bound text view and attaches the binding to the
 * root. setVariable stores the article and sets flag 0x1, invalidateAll sets 0x2, and both request
 * a rebind. executeBindings takes and clears the flags under the lock and, if either bit is set,
 * writes the title, or null when no article is set. No observable fields are watched, so a change
 * inside the same Article shows only after it is set again.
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

import com.veldato.nbcots.nbcphiladelphia.android.R;
import com.cylara.news.model.Article;

public class LayoutInappMessageViewBindingImpl extends LayoutInappMessageViewBinding {

    /**
     * Maps view ids to slots 2 to 5 of the array that mapBindings fills; slot 0 is the root and
     * slot 1 the title, both reached through their binding tags rather than through this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.tag, 3);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.closeButton, 4);
        sViewsWithIds.put(com.veldato.nbcots.nbcphiladelphia.android.R.id.noArticleText, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article article = this.article;
        // Bits 0x1 (article set) and 0x2 (full invalidate) both rebind the title; e.g. dirty 0x2
        // from invalidateAll gives 0x2 & 0x3 = 0x2, so the text is rewritten even with no article.
        long changedFlags = dirtyFlags & 0x3L;
        // read article.title
        String articleTitle = changedFlags != 0L && article != null ? article.getTitle() : null;
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.text, articleTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which changes nothing because
                // 0x2 already triggers every binding here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 9 is the article; any other id returns false and stores nothing.
        if (9 == variableId) {
            this.article = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        return false;
    }

    public LayoutInappMessageViewBindingImpl(DataBindingComponent bindingComponent, View root, TextView text) {
        super(bindingComponent, root, text);
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static LayoutInappMessageViewBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LayoutInappMessageViewBindingImpl.sViewsWithIds);
    ImageView closeImage = (ImageView) bindings[4];
    ImageView iconImage = (ImageView) bindings[2];
    TextView ctaText = (TextView) bindings[5];
    TextView descriptionText = (TextView) bindings[3];
    TextView titleText = (TextView) bindings[1];
    LayoutInappMessageViewBindingImpl binding = new LayoutInappMessageViewBindingImpl(component, view, titleText);
    // All bits are set until invalidateAll narrows them to 0x2, so hasPendingBindings reports true
    // from the start.
    binding.mDirtyFlags = -1L;
    ((InAppMessageView) bindings[0]).setTag(null);
    binding.text.setTag(null);
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
}
