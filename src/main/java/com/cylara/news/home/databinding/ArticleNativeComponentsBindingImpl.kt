/*
 * Binds an Article and a credit string to an article header of ten views. setArticle ORs in 0x1,
 * setSponsorText 0x2 and invalidateAll assigns 0x4. executeBindings recomputes every
 * article-derived text, colour and visibility when 0x1 or 0x4 is set, and updates only the credit
 * view when 0x2 or 0x4 is set. The byline is built as one spannable string that joins the author
 * names with a styled separator.
 */
package com.cylara.news.home.databinding

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.flexbox.FlexboxLayout
import com.cylara.news.core.binding.setTextColorResource
import com.cylara.news.core.binding.setTextOrResource
import com.cylara.news.core.binding.setVisible
import com.cylara.news.model.Article
import com.veldato.nbcots.nbcphiladelphia.android.R

class ArticleNativeComponentsBindingImpl(
    bindingComponent: DataBindingComponent?, root: View, viewIds: Array<Any?>
) : ArticleNativeComponentsBinding(
    bindingComponent, root, viewIds[5] as TextView,
    viewIds[4] as FlexboxLayout, viewIds[7] as TextView, viewIds[8] as TextView,
    viewIds[3] as TextView, viewIds[1] as TextView, viewIds[6] as TextView,
    viewIds[2] as TextView, viewIds[9] as TextView
) {

  /**
   * Starts with every bit set; init then replaces the value with 0x4 through invalidateAll.
   */
  var mDirtyFlags = -1L

  /**
   * All ten views are found by tag, so no id map is passed.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null)
  )

  init {
    this.bylineView.setTag(null)
    this.sponsorLayout.setTag(null)
    (viewIds[0] as ConstraintLayout).setTag(null)
    this.publishDateView.setTag(null)
    this.sponsoredView.setTag(null)
    this.subtitleView.setTag(null)
    this.eyebrowView.setTag(null)
    this.timeStampView.setTag(null)
    this.titleView.setTag(null)
    this.creditView.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Variable id 3 is the article and 7 the sponsor text; any other id returns false without
    // touching the flags.
    when (variableId) {
        3 -> setArticle(variable as Article?)
        7 -> setSponsorText(variable as String?)
        else -> return false
    }
    return true
  }

  override fun setArticle(article: Article?) {
    this.mArticle = article
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(3)
    super.requestRebind()
  }

  /**
   * The value is stored as mCredit and is what creditView shows.
   */
  override fun setSponsorText(credit: String?) {
    this.mCredit = credit
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  override fun executeBindings() {
    var createByLine: SpannableStringBuilder? = null
    var sponsorLayoutVisibility = 0
    var eyebrowVisibility = 0
    var articleTitleVisibility = 0
    var articleEyebrowColor = 0
    var sponsoredTimeStamp: String? = null
    var articleSubtitle: String? = null
    var articleTitle: String? = null
    var articleTimeStamp: String? = null
    var articlePublishDateString: String? = null
    var bylineVisibility = 0
    var titleVisibility = 0
    var articlePublishDateVisibility = 0
    var articleEyebrow: String? = null
    var articleTimeStampVisibility = 0
    var articleSubtitleVisibility = 0
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val article = mArticle
    val credit = mCredit
    // With a null article every local keeps its default: texts become null and each visibility
    // stays 0, which is View.VISIBLE.
    if ((dirtyFlags and 0x5L) != 0L) {
      if (article != null) {
        // read article.getSponsorName()
        val articleSponsorName = article.sponsorName
        val articleSponsored = article.isSponsored
        val sponsorNameLengthGreaterThanZero = articleSponsorName.length > 0
        // sponsorLayout and sponsoredView are shown in opposite cases. Example: sponsored with
        // sponsorName "Acme" hides sponsorLayout and shows sponsoredView; sponsored with an empty
        // name shows sponsorLayout and hides sponsoredView.
        sponsorLayoutVisibility =
            if (articleSponsored && sponsorNameLengthGreaterThanZero) View.GONE else View.VISIBLE
        // The formatted sponsor line is built even when sponsoredView ends up hidden.
        sponsoredTimeStamp = this.sponsoredView.context.resources
            .getString(R.string.sponsored_timeStamp, articleSponsorName)
        // read article.getTitle()
        articleTitle = article.title
        bylineVisibility =
            if (article.bylineDisplayNames.isNotEmpty()) View.VISIBLE else View.GONE
        // read article.getTimeStamp()
        articleTimeStamp = article.timeStamp
        // read article.getEyebrowColor()
        articleEyebrowColor = article.eyebrowColor
        // read article.getTitleVisibility()
        articleTitleVisibility = article.getTitleVisibility()
        titleVisibility =
            if (articleSponsored && sponsorNameLengthGreaterThanZero) View.VISIBLE else View.GONE
        // read article.getSubtitle()
        articleSubtitle = article.subtitle
        // read article.getPublishDateString()
        articlePublishDateString = article.publishDateString
        eyebrowVisibility = article.getEyebrowVisibility()
        val rootContext = this.root.context
        val spannableStringBuilder = SpannableStringBuilder()
        // One separator string is built per pass and appended after each name except the last.
        val spannableString = SpannableString(rootContext.resources.getString(R.string.byline_and))
        // Join the byline names with a styled separator
        val byLineNamesSize = article.bylineDisplayNames.size
        // Example: names [A, B, C] give "A", separator, "B", separator, "C"; a single name gets no
        // separator, and an empty list leaves the builder empty while bylineVisibility hides the
        // view.
        for (byLineNameIdx in 0 until byLineNamesSize) {
          spannableStringBuilder.append(article.bylineDisplayNames[byLineNameIdx])
          if (byLineNameIdx < article.bylineDisplayNames.size - 1) {
            spannableString.setSpan(
                ForegroundColorSpan(rootContext.getColor(R.color.article_time_stamp)), 0,
                spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TextAppearanceSpan(rootContext, R.style.SmallCopy), 0,
                spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
          }
        }
        createByLine = spannableStringBuilder
        // The publish date view is shown only for a non-empty date string.
        articlePublishDateVisibility =
            if (article.publishDateString.length > 0) View.VISIBLE else View.GONE
        // read article.getSubtitleVisibility()
        articleSubtitleVisibility = article.getSubtitleVisibility()
        // read article.getEyebrow()
        articleEyebrow = article.eyebrow
        // read article.getTimeStampVisibility()
        articleTimeStampVisibility = article.getTimeStampVisibility()
      }
    }
    // True only when the credit bit or the invalidate bit is set and a credit is present.
    val creditNotNull = (dirtyFlags and 0x6L) != 0L && credit != null
    if ((dirtyFlags and 0x5L) != 0L) {
      this.bylineView.setVisibility(bylineVisibility)
      this.bylineView.setText(createByLine)
      this.sponsorLayout.setVisibility(sponsorLayoutVisibility)
      TextViewBindingAdapter.setText(this.publishDateView, articlePublishDateString)
      this.publishDateView.setVisibility(articlePublishDateVisibility)
      this.sponsoredView.setVisibility(titleVisibility)
      setTextOrResource(this.sponsoredView, sponsoredTimeStamp)
      TextViewBindingAdapter.setText(this.subtitleView, articleSubtitle)
      this.subtitleView.setVisibility(articleSubtitleVisibility)
      this.eyebrowView.setVisibility(eyebrowVisibility)
      setTextOrResource(this.eyebrowView, articleEyebrow)
      setTextColorResource(this.eyebrowView, articleEyebrowColor)
      TextViewBindingAdapter.setText(this.timeStampView, articleTimeStamp)
      this.timeStampView.setVisibility(articleTimeStampVisibility)
      TextViewBindingAdapter.setText(this.titleView, articleTitle)
      this.titleView.setVisibility(articleTitleVisibility)
    }
    // 0x6 is the credit bit or the invalidate bit; a null credit passes false to setVisible and
    // sets null text.
    if ((dirtyFlags and 0x6L) != 0L) {
      setVisible(this.creditView, creditNotNull)
      TextViewBindingAdapter.setText(this.creditView, credit)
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
      // Assigns 0x4, which matches both the 0x5 and 0x6 masks, so the next pass rebinds the
      // article views and the credit view.
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }
}
