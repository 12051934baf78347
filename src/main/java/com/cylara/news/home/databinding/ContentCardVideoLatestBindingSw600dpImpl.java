/*
 * Binds an article to a variant of the video card layout that has no thumbnail view, so the base
 * class receives null for that view and executeBindings never reads the thumbnail image. In every
 * other respect it follows the same path: setVariable stores the article or click listener, marks
 * a dirty bit under the lock and schedules a rebind, and the later pass writes duration,
 * timestamp, title and first-post state into the views. Clicks on the root go through one callback
 * to whatever listener is set at that moment.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.veldato.nbcots.nbcphiladelphia.android.R;

public class ContentCardVideoLatestBindingSw600dpImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    /**
     * Id-only views take slots 6 to 9, right after the five tagged views and the root, for 10
     * slots in total.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 = article, 2 = item click listener, 4 = initial binding
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    /**
     * Callback id 1, attached to mboundView0 on the pass where the initial bit is dirty.
     */
    public final OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.timelineBottom, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.horizontalDivider, 8);
        sViewsWithIds.put(R.id.playIcon, 9);
    }

    public ContentCardVideoLatestBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 10 slots, one fewer than the layout with a thumbnail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ContentCardVideoLatestBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the thumbnail view, which this layout lacks, so thumbnailView
        // stays null in this binding and must not be dereferenced here.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (View) bindings[8]
            , null
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (CheckBox) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        // Frees the mapping tags on every tagged view; there is no thumbnail tag to clear.
        this.durationView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        this.checkBox.setTag(null);
        this.firstPostView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // The first pass binds whatever article is set by then and installs the click listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone forces a full pass, because both masks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit awaits a pass.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    // Variable ids: 3 = article, 11 = item click listener
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 3 sets the article (bit 1) and id 11 sets the listener (bit 2); any other id returns
        // false.
        if (3 == variableId) {
            this.mArticle = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        if (11 == variableId) {
            // No view depends on bit 2; the callback reads the listener field at click time.
            this.mOnItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to 0 under the lock means a setter called during this pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        boolean articleFirstPost = false;
        String articleTitle = null;
        int articleFirstPostVisibleGone = 0;
        String articleTimeStamp = null;
        String articleGetFormattedDuration = null;

        // Mask 0x5 matches article (1) or initial (4). A null article leaves null texts, an
        // unchecked box and View.VISIBLE (0).
        if ((dirtyFlags & 0x5L) != 0) {
                if (article != null) {
                    // read article.isFirstPost
                    articleFirstPost = article.isFirstPost();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.isFirstPost ? View.GONE : View.VISIBLE
                    articleFirstPostVisibleGone = articleFirstPost ? View.GONE : View.VISIBLE;
                    // read article.timeStamp
                    articleTimeStamp = article.getTimeStamp();
                    // read article.getFormattedDuration()
                    articleGetFormattedDuration = article.getFormattedDuration();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, articleGetFormattedDuration);
            TextViewBindingAdapter.setText(this.timeView, articleTimeStamp);
            CompoundButton button = this.checkBox;
            // Calls setChecked only when the state differs.
            if (button.isChecked() != articleFirstPost) {
                button.setChecked(articleFirstPost);
            }
            // GONE for a first post, VISIBLE otherwise, and the opposite of the checkbox state.
            this.firstPostView.setVisibility(articleFirstPostVisibleGone);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on the first pass or after invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position) {
        // Uses the fields as they are when the click arrives; position is unused with a single
        // callback, and a missing listener makes the click a no-op.
        Article article = mArticle;
        NewsFeedAdapter.OnItemClickListener OnItemClickListener = mOnItemClickListener;
        if (OnItemClickListener != null) {
            OnItemClickListener.onItemClick(article);
        }
    }
}
