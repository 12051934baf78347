/*
 * Binds one Article and a click listener onto a compact feed card. setVariable stores either
 * value, sets a dirty bit and calls requestRebind, which schedules executeBindings.
 * executeBindings reads the article once and writes title, eyebrow, timestamp, duration, media
 * icon, checkbox and spacer state into the views. The root layout and the eyebrow each get an
 * OnClickListener with a source id, and _internalCallbackOnClick sends id 1 to onItemClick and id
 * 2 to onItemSecondaryClick with the current article. mDirtyFlags links the setters to the bind
 * pass and is only read or written under the object's lock.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Passed to each OnClickListener as its Listener, together with the source id that
 * _internalCallbackOnClick switches on.
 */
public class ContentCardLatestSmallBindingImpl extends ContentCardLatestSmallBinding implements OnClickListener.Listener {

    /**
     * Maps four views that have ids but no bound expression to slots 8 to 11 of the 12-slot array
     * that mapBindings fills; executeBindings never updates these views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timelineBottom, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.horizontalBarrier, 10);
        sViewsWithIds.put(R.id.horizontalDivider, 11);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;

    public ContentCardLatestSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root and the bound and listed views into a 12-slot array, with the root
        // ConstraintLayout in slot 0, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ContentCardLatestSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (CheckBox) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each bound view, so the view's tag is
        // free again.
        this.iconView.setTag(null);
        this.durationView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eyebrowView.setTag(null);
        this.timeStampView.setTag(null);
        this.checkBox.setTag(null);
        this.spacerView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Must come after both callbacks exist, because the first bind installs mCallback1 on the
        // root. The field initializer runs before this body, so the all-ones value is replaced
        // here by the initial-bind bit alone.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone is enough: every block in
                // executeBindings tests a mask that contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags, even the
            // listener bit 0x1, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Variable id 11 holds the listener and id 3 holds the article. Any other id returns
        // false, which tells the caller this layout has no such variable.
        if (11 == variableId) {
            mListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Marks only the dirty bit for this variable; views are refreshed later in executeBindings(), not
            // here.
            notifyPropertyChanged(11);
            requestRebind();
            return true;
        }
        if (3 == variableId) {
            mArticle = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind; the card refreshes only when
        // setVariable or invalidateAll marks it dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setVariable that lands during the
            // bind sets fresh bits and gets its own later pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        String articleTitle = null;
        boolean articleIsFirstPost = false;
        int spacerVisibility = 0;
        int articleEyebrowTextColor = 0;
        String articleDuration = null;
        int articleIconVisibility = 0;
        boolean articleIsEyebrowClickable = false;
        int articleEyebrowVisibility = 0;
        String articleEyebrow = null;
        int articleIconResource = 0;
        String articleFormattedPublishedTime = null;
        int articleTimestampVisibility = 0;
        int articleDurationVisibility = 0;

        // Mask 0x6 covers the article bit and the initial-bind bit. A listener-only change (flags
        // 0x1) therefore skips all view work, because the listener is read at click time instead.
        // With a null article every value keeps its default: null texts, visibility 0 (VISIBLE),
        // false flags and icon resource 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleIsFirstPost = article.isFirstPost();
                    articleTitle = article.getTitle();
                    // the spacer is hidden for the first post
                    if (articleIsFirstPost) {
                        spacerVisibility = 8;
                    }
                    articleEyebrowTextColor = article.getEyebrowColor();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // Only the kinds "VIDEO" and "GALLERY" show the media icon. Calling equals on
                    // the literal means a null kind gives GONE instead of throwing.
                    articleIconVisibility = ((("VIDEO".equals(article.getKind()) || "GALLERY".equals(article.getKind()))) ? android.view.View.VISIBLE : android.view.View.GONE);
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // getDisplayTimeStamp receives the same view that its result is written into
                    // below.
                    articleFormattedPublishedTime = article.getDisplayTimeStamp(timeStampView);
                    articleEyebrow = article.getEyebrow();
                    articleIconResource = article.getMediaIconResId();
                    articleDuration = article.getFormattedDuration();
                    articleTimestampVisibility = article.getTimeStampVisibility();
                    articleDurationVisibility = article.getDurationVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconView.setVisibility(articleIconVisibility);
            this.iconView.setImageResource(articleIconResource);
            TextViewBindingAdapter.setText(this.durationView, articleDuration);
            this.durationView.setVisibility(articleDurationVisibility);
            this.eyebrowView.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.setTextOrResource(this.eyebrowView, articleEyebrow);
            BindingAdapterKt.setTextColorResource(this.eyebrowView, articleEyebrowTextColor);
            // setOnClick attaches mCallback2 and then sets clickable from the article. A
            // non-clickable eyebrow keeps the listener but does not respond to taps.
            ViewBindingAdapter.setOnClick(this.eyebrowView, mCallback2, articleIsEyebrowClickable);
            TextViewBindingAdapter.setText(this.timeStampView, articleFormattedPublishedTime);
            this.timeStampView.setVisibility(articleTimestampVisibility);
            CompoundButton button = this.checkBox;
            // The checkbox mirrors isFirstPost; the comparison skips setChecked when the state
            // already matches.
            if (button.isChecked() != articleIsFirstPost) {
                button.setChecked(articleIsFirstPost);
            }
            this.spacerView.setVisibility(spacerVisibility);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
        }
        // The root listener never changes, so it is installed only on the first bind or after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceId) {
        // Source id 1 comes from the root layout and id 2 from the eyebrow; any other id does
        // nothing.
        switch(__sourceId) {
            case 1: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                // A click that arrives before a listener is set is dropped. The article is passed
                // on even when it is null.
                if (listener != null) {
                    listener.onItemClick(article);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Article article = mArticle;
                NewsFeedAdapter.OnItemClickListener listener = mListener;

                if (listener != null) {
                    listener.onItemSecondaryClick(article);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L listener, 0x2L article, 0x4L initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
