/*
 * Shows the podcast carousel's ComposeView only when the bound model's post list is not empty.
 * setVariable stores the model and marks it dirty. executeBindings later reads the posts under the
 * dirty mask and updates visibility.
 */
package com.cylara.news.shared.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.ui.model.PodcastCarouselViewModel;

import java.util.List;

public class ComposeViewBindingImpl extends ComposeViewBinding {
  /**
   * Bit 0x1 marks the podcast model as changed and bit 0x2 marks a full invalidation; the binding
   * has pending work whenever any bit is set.
   */
  public long mDirtyFlags;

  public ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root,
      ComposeView composeView) {
    super(bindingComponent, root, composeView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2l;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Only variable ID 15 is accepted; any other ID leaves the model untouched and returns false.
    if (15 == variableId) {
      this.podcastCarouselModel = (PodcastCarouselViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(15);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change that arrives during the rebind sets
    // fresh bits and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List podcastCarouselModelPosts = null;
    PodcastCarouselViewModel podcastCarouselModel = this.podcastCarouselModel;
    boolean composeViewVisibilityCalculatedVisibilityDerivedVisibleEmptyInverse = false;
    boolean podcastCarouselModelPostsEmpty = false;

    if ((dirtyFlags & 0x3L) != 0) {
            if (podcastCarouselModel != null) {
                // read podcastCarouselModel.posts
                podcastCarouselModelPosts = podcastCarouselModel.getPosts();
            }

            if (podcastCarouselModelPosts != null) {
                // read podcastCarouselModel.posts.isEmpty()
                podcastCarouselModelPostsEmpty = podcastCarouselModelPosts.isEmpty();
            }
        // A null model or null posts leaves postsEmpty false and the view visible; only a non-null
        // list of size 0 hides it.
        composeViewVisibilityCalculatedVisibilityDerivedVisibleEmptyInverse = !podcastCarouselModelPostsEmpty;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapterKt.setVisible(this.composeView, composeViewVisibilityCalculatedVisibilityDerivedVisibleEmptyInverse);
    }
  }

  /**
   * Maps the views of an inflated layout root, builds the binding on them and attaches it to
   * the root; the layout's mapper calls this for its tag.
   */
  public static ComposeViewBindingImpl create(DataBindingComponent bindingComponent, View view) {
    // Two slots: slot 0 holds the NestedScrollableHost and slot 1 the ComposeView.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
    final ComposeViewBindingImpl instance = new ComposeViewBindingImpl(bindingComponent, view, (androidx.compose.ui.platform.ComposeView) bindings[1]);
    // invalidateAll below replaces this with 2, so the first rebind still passes the 0x3 mask.
    instance.mDirtyFlags = -1L;
    instance.composeView.setTag(null);
    ((com.cylara.news.core.ui.view.NestedScrollableHost) bindings[0]).setTag(null);
    // This case calls instance.setRootTag(view) and does not set R.id.dataBinding on the root
    // directly.
    instance.setRootTag(view);
    instance.invalidateAll();
    return instance;
  }
}
