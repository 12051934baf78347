/*
 * Binds an Article to a live-stream card and forwards taps on the card to a NewsFeedAdapter
 * listener. Setting the article ORs in 0x1, invalidateAll assigns 0x4, and executeBindings rebinds
 * every view when either bit is set. The listener is kept out of the dirty bits. The click lambda
 * installed in init reads mArticle and mListener at tap time, so a tap does nothing while either
 * one is null.
 */
package com.cylara.news.home.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.core.binding.setThumbnail
import com.cylara.news.core.binding.setVisible
import com.cylara.news.model.Article
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R

class ContentCardLiveStreamItemBindingImpl(
  bindingComponent: DataBindingComponent?, root: View, viewIds: Array<Any?>
) : ContentCardLiveStreamItemBinding(bindingComponent, root, viewIds[3] as TextView,
    viewIds[2] as TextView, viewIds[5] as TextView,
    viewIds[1] as ThumbnailView, viewIds[4] as TextView) {

  /**
   * Starts with every bit set; init then replaces the value with 0x4 through invalidateAll.
   */
  var mDirtyFlags = -1L

  /**
   * All six views are found by tag, so no id map is passed.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null)
  )

  init {
    titleView.setTag(null)
    subtitleView.setTag(null)
    (viewIds[0] as ConstraintLayout).setTag(null)
    durationView.setTag(null)
    thumbnailView.setTag(null)
    liveBadgeView.setTag(null)
    setRootTag(root)
    // A tap on the card hands its article to the listener set last.
    root.setOnClickListener { mArticle?.let { article -> mListener?.onItemClick(article) } }
    invalidateAll()
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
        3 -> {
            this.mArticle = variable as Article?
            synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        }
        // The listener is only stored: the card's click reads it when tapped.
        11 -> {
            this.mListener = variable as NewsFeedAdapter.OnItemClickListener?
        }
        else -> return false
    }
    return true
  }

  override fun executeBindings() {
    var publishDateString: String? = null
    var media: String? = null
    // Stays 0 when no article is set, which clears the subtitle background below.
    var subtitleBackground = 0
    var hasSubtitle = false
    var subtitle: String? = null
    var durationVisibility = 0
    var title: String? = null
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val article = mArticle
    if ((dirtyFlags and 0x5L) != 0L) {
      if (article != null) {
        title = article.title
        // The match is exact and case-sensitive. Example: "LIVE NOW" shows durationView and uses
        // the live background, while "Live now" hides it and uses the upcoming background.
        durationVisibility = if (article.subtitle == "LIVE NOW") View.VISIBLE else View.GONE
        subtitleBackground = if (article.subtitle == "LIVE NOW") R.drawable.livestream_live_now_background
            else R.drawable.livestream_upcoming_background
        media = article.thumbnailImage
        // An empty subtitle passes false to setVisible for the subtitle view.
        hasSubtitle = article.subtitle.length > 0
        subtitle = article.subtitle
        publishDateString = article.publishDateString
      }
    }
    if ((dirtyFlags and 0x5L) != 0L) {
      TextViewBindingAdapter.setText(titleView, title)
      TextViewBindingAdapter.setText(subtitleView, subtitle)
      // A resource id of 0 sets no drawable, so the background is removed.
      subtitleView.background =
          if (subtitleBackground > 0) subtitleView.context.getDrawable(subtitleBackground) else null
      setVisible(subtitleView, hasSubtitle)
      durationView.setVisibility(durationVisibility)
      setThumbnail(thumbnailView, media)
      // liveBadgeView shows the article's publish date string.
      TextViewBindingAdapter.setText(liveBadgeView, publishDateString)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }
}
