/*
 * Binds an Article and a click listener to this video card variant. setVariable() stores them and
 * marks bits 0x1 and 0x2. executeBindings() writes the title, eyebrow and timestamp with their
 * visibilities when the article or a full rebind is pending, and attaches the two click listeners
 * only on a full rebind. Clicks come back through _internalCallbackOnClick(), which reads the
 * article and the listener at click time.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;

public class RecommendationVideoCardBindingSw600dpLandImpl extends RecommendationVideoCardBinding implements OnClickListener.Listener {

    /**
     * Bit 0x1 is the article, 0x2 the click listener and 0x4 a full rebind. The value -1 keeps
     * everything dirty until invalidateAll() sets 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source id 1 belongs to the whole card container and id 2 to the subtitle, and both call back
     * into _internalCallbackOnClick().
     */
    public final OnClickListener containerClickListener;
    public final OnClickListener subtitleClickListener;

  public RecommendationVideoCardBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots with no id map: the container in slot 0, then the subtitle, headline and time
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private RecommendationVideoCardBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This variant has no title, image or thumbnail view, so those base fields are null.
    super(bindingComponent, root, null
        , (TextView) bindings[2]
        , null
        , (TextView) bindings[1]
        , null
        , (TextView) bindings[3]
        , (View) bindings[0]
        );
    this.headlineText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);
    this.clickableContainer.setTag(null);
        setRootTag(root);
        containerClickListener = new OnClickListener(this, 1);
        subtitleClickListener = new OnClickListener(this, 2);
        invalidateAll();
  }

    @Override
    public final void _internalCallbackOnClick(int sourceId)  {
        // Reads the fields at click time, so a listener set after binding still receives clicks. A
        // null listener makes the click do nothing, while a null article is passed on as it is.
        if (sourceId == 1) {
            Article article = this.mArticle;
            NewsFeedAdapter.OnItemClickListener itemClickListener = this.mItemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(article);
            }
        }
        else if (sourceId == 2) {
            Article article = this.mArticle;
            NewsFeedAdapter.OnItemClickListener itemClickListener = this.mItemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemSecondaryClick(article);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.mArticle;
        String articleTitle = null;
        int articleTimeStampVisibility = 0;
        int articleTitleVisibility = 0;
        String articleEyebrow = null;
        int articleEyebrowColor = 0;
        int articleEyebrowVisibility = 0;
        String articleTimeStamp = null;
        // Runs on bit 0x1 or 0x4, so a listener change alone (0x2) skips the article views. A null
        // article leaves the texts null and the visibilities at 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (article != null) {
                articleEyebrowVisibility = article.getEyebrowVisibility();
                articleTimeStamp = article.getDisplayTimeStamp(this.timeText);
                articleTitle = article.getTitle();
                articleEyebrow = article.getEyebrow();
                articleEyebrowColor = article.getEyebrowColor();
                articleTitleVisibility = article.getTitleVisibility();
                articleTimeStampVisibility = article.getTimeStampVisibility();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.headlineText, articleTitle);
            this.headlineText.setVisibility(articleTitleVisibility);
            this.subtitleText.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.setEyebrowText(this.subtitleText, articleEyebrow);
            BindingAdapterKt.setTextColor(this.subtitleText, articleEyebrowColor);
            TextViewBindingAdapter.setText(this.timeText, articleTimeStamp);
            this.timeText.setVisibility(articleTimeStampVisibility);
        }
        // Listeners are attached only on a full rebind. Since they read mItemClickListener at
        // click time, a listener change needs no view update.
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleText.setOnClickListener(this.subtitleClickListener);
            ((LinearLayout) this.clickableContainer).setOnClickListener(this.containerClickListener);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, so a pending 0x1 is dropped. The 0x4
                // bit still passes the 0x5 check and rebinds the article.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final boolean setVariable(
      int variableId, Object variable) {
        // The value 3 is the article id and 11 the click listener id, and any other id returns
        // false.
        if (3 == variableId) {
            this.mArticle = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        if (11 == variableId) {
            this.mItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        }
    return false;
  }
}
