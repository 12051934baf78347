/*
 * Shows an article's title in the text view. setVariable with id 3 stores the article and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears the bits under the lock,
 * then writes the title if either bit was set. create attaches the binding to an inflated root and
 * schedules the first bind.
 */
package com.cylara.news.home.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.model.Article;

public class UnkownItemBindingImpl extends UnkownItemBinding  {

    /**
     * Bit 0x1 means the article was set; bit 0x2 means a full invalidation. Guarded by this.
     */
    public long mDirtyFlags;

    public UnkownItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 3 is the only variable accepted. The article is not registered for observation, so
        // changes inside it show only after another setVariable or invalidateAll.
        if (3 == variableId) {
            this.mArticle = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitleToString = null;

        // For example, after create the flags are 0x2 and no article is set, so the text is set to
        // null. An article whose title is null gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {
                String articleTitle = null;
                if (article != null) {
                    articleTitle = article.getTitle();
                }
                if (articleTitle != null) {
                    articleTitleToString = articleTitle.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, articleTitleToString);
        }
    }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static UnkownItemBindingImpl create(DataBindingComponent component, View view) {
    TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
    UnkownItemBindingImpl binding = new UnkownItemBindingImpl(component, view, titleText);
    // invalidateAll below overwrites this with 0x2 before create returns.
    binding.mDirtyFlags = -1L;
    binding.textView.setTag(null);
    view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
    binding.invalidateAll();
    return binding;
  }
}
