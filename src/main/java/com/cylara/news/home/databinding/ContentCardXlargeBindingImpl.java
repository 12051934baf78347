/*
 * Binds an Article and a click listener to the extra-large news card. setVariable stores a value,
 * marks its dirty bit and requests a rebind; executeBindings later takes and clears the bits under
 * the lock, reads each display value from the article once and pushes them into the views. Clicks
 * on the card and on its eyebrow badge pass through two OnClickListener callbacks that return here
 * with their source id, and are forwarded to whichever listener is set at that moment.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Same slots as the large card; the video time (slot 8) is held here, as the extra-large base
 * has no field for it. Bits: 0x1 is the click listener, 0x2 the article, 0x4 invalidate-all. Mask 0x6 limits article
 * rebinds to changes in the article or a full invalidation.
 */
public class ContentCardXlargeBindingImpl extends ContentCardXlargeBinding implements OnClickListener.Listener {
  public final TextView mboundView8;

  /**
   * Views with ids but no bound expressions, videoPlayIcon at slot 9 and horizontalBarrier at slot
   * 10; mapBindings uses this table to place them.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.videoPlayIcon, 9);
    sViewsWithIds.put(R.id.horizontalBarrier, 10);
  }

  /**
   * Layout root at slot 0; it only receives the card click listener.
   */
  public final ConstraintLayout mboundView0;

  /**
   * Created once in the constructor and reused on every pass; their ids, 2 and 1, come back as
   * sourceId.
   */
  public final OnClickListener mCallback2;
  public final OnClickListener mCallback1;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public ContentCardXlargeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 is the slot count, 0 through 10, matching the highest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ContentCardXlargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
        , (ImageView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , bindingComponent
        , (ThumbnailView) bindings[1]
        , (ThumbnailView) bindings[2]
        );
    this.mboundView8 = (TextView) bindings[8];
    // mapBindings finds bound views by their layout tags; the tags are cleared once each view is
    // held in a field.
    this.imageView.setTag(null);
    this.thumbnailView.setTag(null);
    this.mboundView8.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.badgeView.setTag(null);
    this.subtitleView.setTag(null);
    this.videoThumbnailView.setTag(null);
    this.timeView.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // Marks everything dirty, so the first pass fills every view and sets the card click listener.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x4 alone already selects every view and the root
        // listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True for any set bit, including a listener-only 0x1 that executeBindings then does
        // nothing with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 11 is the id of the click listener variable, 3 the id of the article variable
      if (11 == variableId) {
        this.mOnItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own variable changed, separate from the rebind
        // request.
        notifyPropertyChanged(11);
        requestRebind();
      }
      else if (3 == variableId) {
        this.mArticle = (Article) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
      }
      else {
        // Unknown ids return false, telling the caller this layout has no such variable.
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding watches no observable fields, so field changes never mark it dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copied and cleared under the lock: a setVariable that runs during this pass sets its bit on
    // the cleared value and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass uses one article even if it is replaced meanwhile.
    Article article = mArticle;
    String articleTitle = null;
    int articleEyebrowColor = 0;
    int articleTitleVisibility = 0;
    String articleSubtitle = null;
    boolean articleShouldShowEyebrow = false;
    int articleMediaIconVisibility = 0;
    int articleEyebrowVisibility = 0;
    String articleDisplayTimeStamp = null;
    int articleSubTitleVisibility = 0;
    String articleEyebrow = null;
    int articleMediaIcon = 0;
    String articleVideoLength = null;
    String articleDartPixelUrl = null;
    String articleThumbnailImage = null;
    int articleTimeStampVisibility = 0;
    int articleDurationVisibility = 0;

    // Entered for 0x2 (article set) or 0x4 (everything); for 0x1 alone, 0x1 & 0x6 is 0 and nothing
    // is read, which is fine because the click callbacks fetch the listener at click time. A null
    // article leaves the defaults: null texts and zero ints.
    if ((dirtyFlags & 0x6L) != 0) {
        if (article != null) {
            articleTitle = article.getTitle();
            articleEyebrowColor = article.getEyebrowColor();
            articleTitleVisibility = article.getTitleVisibility();
            articleSubtitle = article.getSubtitle();
            articleShouldShowEyebrow = article.shouldShowEyebrow();
            // Kind "VIDEO" or "GALLERY" gives VISIBLE; any other kind, say "ARTICLE", gives GONE.
            // Calling equals on the literal means a null kind also gives GONE and does not throw.
            articleMediaIconVisibility = ((("VIDEO".equals(article.getKind()) || "GALLERY".equals(article.getKind()))) ? android.view.View.VISIBLE : android.view.View.GONE);
            articleEyebrowVisibility = article.getEyebrowVisibility();
            articleDisplayTimeStamp = article.getDisplayTimeStamp(this.timeView);
            articleSubTitleVisibility = article.getSubtitleVisibility();
            articleEyebrow = article.getEyebrow();
            articleMediaIcon = article.getMediaIconResId();
            articleVideoLength = article.getFormattedDuration();
            articleDartPixelUrl = article.getDartPixelUrl();
            articleThumbnailImage = article.getThumbnailImage();
            articleTimeStampVisibility = article.getTimeStampVisibility();
            articleDurationVisibility = article.getDurationVisibility();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.imageView.setVisibility(articleMediaIconVisibility);
        this.imageView.setImageResource(articleMediaIcon);
        BindingAdapterKt.loadImage(this.thumbnailView, articleThumbnailImage);
        TextViewBindingAdapter.setText(this.mboundView8, articleVideoLength);
        this.mboundView8.setVisibility(articleDurationVisibility);
        TextViewBindingAdapter.setText(this.titleView, articleTitle);
        this.titleView.setVisibility(articleTitleVisibility);
        this.badgeView.setVisibility(articleEyebrowVisibility);
        BindingAdapterKt.setBadgeText(this.badgeView, articleEyebrow);
        BindingAdapterKt.setBadgeColor(this.badgeView, articleEyebrowColor);
        // Sets the badge listener and then its clickable flag, so the badge accepts clicks only
        // when the article says the eyebrow should show.
        ViewBindingAdapter.setOnClick(this.badgeView, mCallback2, articleShouldShowEyebrow);
        TextViewBindingAdapter.setText(this.subtitleView, articleSubtitle);
        this.subtitleView.setVisibility(articleSubTitleVisibility);
        BindingAdapterKt.loadImage(this.videoThumbnailView, articleDartPixelUrl);
        TextViewBindingAdapter.setText(this.timeView, articleDisplayTimeStamp);
        this.timeView.setVisibility(articleTimeStampVisibility);
    }
    // Only a full invalidation sets the root listener; mCallback1 never changes, so setting it
    // once is enough.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  // Source 1 is the whole card, source 2 the eyebrow badge
  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // Both are read when the click happens, so a listener set after the last pass still receives
    // it.
    Article article = mArticle;
    NewsFeedAdapter.OnItemClickListener onClickListener = mOnItemClickListener;

    switch(sourceId) {
        case 1: {
            // Without a listener the click is dropped; source ids other than 1 and 2 also do
            // nothing.
            if (onClickListener != null) {
                onClickListener.onItemClick(article);
            }
            break;
        }
        case 2: {
            if (onClickListener != null) {
                onClickListener.onItemSecondaryClick(article);
            }
            break;
        }
    }
  }
}
