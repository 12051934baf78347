/*
 * Shows one in-app message article as a card and handles its click, highlight and close.
 * setArticle stores the article and rebinds the views, and onFinishInflate binds too, so either
 * call order works. Registering a click listener only stores it. The card's own handler forwards a
 * click only when the article has a tag URI or URL; otherwise it highlights the card and plays a
 * sideways spring that clears the highlight once it settles. The close button fades the card out.
 */
package com.cylara.news.news.topnews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.card.MaterialCardView
import com.cylara.news.core.extensions.toFloatValue
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.jvm.JvmOverloads

class InAppMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : MaterialCardView(context, attrs, 0) {

    companion object {
        /**
         * Does nothing before an article is set. An article whose tag URI and URL are both empty
         * has no target, so it gets the highlight and spring instead of reaching the stored
         * listener.
         */
        fun handleClick(view: InAppMessageView) {
            with(view){
                val article = article ?: return
                if (article.tagUri.isEmpty() && article.url.isEmpty()){
                    with(this@Companion){
                        setHighlighted(true)
                        springAnimation.start()
                    }
                }else{
                    clickListener?.onClick(this)
                }
            }
        }
    }

    private var iconView: ImageView? = null
    private var tagView: TextView? = null
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var noArticleView: TextView? = null
    private var thumbnailView: ThumbnailView? = null

    /**
     * Filled by the overridden setOnClickListener. The framework listener stays the internal
     * handleClick.
     */
    private var clickListener: OnClickListener? = null
    var closeListener: OnMessageCloseListener? = null


    private var article: Article? = null

    /**
     * Rest position 0 always brings the horizontal translation back to the card's starting place.
     */
    private val spring = SpringForce(0f).apply {
        stiffness = SpringForce.STIFFNESS_LOW
        dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
    }
    /**
     * A getter, so each access builds a new animation with the shared spring, an initial push and
     * an end listener that removes the highlight.
     */
    private val springAnimation
        get() = SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
            this.spring = this@InAppMessageView.spring
            setStartVelocity(150.toFloatValue)
            addEndListener { _, _, _, _ -> setHighlighted(false) }
        }

    /**
     * SRC_IN keeps each icon's shape but paints its pixels white.
     */
    private val colorFilter =
        PorterDuffColorFilter(context.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN)

    init {
        // Calls super directly because this class's setOnClickListener override would only store
        // the lambda.
        super.setOnClickListener { handleClick(this) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.icon)
        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        closeButton = findViewById(R.id.closeButton)
        noArticleView = findViewById(R.id.noArticleText)
        thumbnailView = findViewById(R.id.thumbnail_broadcast)
        // The card reads its closeListener only when the fade ends, so a listener set after this
        // tap still receives the close.
        closeButton?.setOnClickListener {
            // Fade the message out and notify the close listener once the animation ends
            animate().alpha(0f).setListener(RemoveViewAnimatorListener(this))
        }
        bindArticle()
    }

    /**
     * Every part except the title needs an article, so before setArticle only the title is
     * cleared. setImageResource(0) clears the icon for non-BREAKING kinds.
     */
    private fun bindArticle() {
        titleView?.text = article?.title

        article?.let { article ->
            iconView?.setImageResource(
                when (Kind.valueOf(article.kind)) {
                    Kind.BREAKING   -> {
                        when (BreakingType.valueOf(article.type)) {
                            BreakingType.BREAKING,
                            BreakingType.BREAKING_EYEBROW,
                            BreakingType.WAR_TOP,
                            BreakingType.SPECIAL_REPORTS -> R.drawable.ic_breaking
                            BreakingType.EXCLUSIVE,
                            BreakingType.EXCLUSIVE_EYEBROW -> R.drawable.ic_exclusive
                            else                           -> 0
                        }
                    }
                    else            -> 0
                }
            )
        }

        // Only breaking-style types get a tag. Exclusive types get an empty string, which hides
        // the tag view.
        article?.let { article ->
            val tagText = when (Kind.valueOf(article.kind)) {
                Kind.BREAKING -> {
                    when (BreakingType.valueOf(article.type)) {
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.WAR_TOP,
                        BreakingType.SPECIAL_REPORTS -> context.getString(R.string.breaking_news)
                        else                         -> ""
                    }
                }
                else      -> ""
            }
            tagView?.text = tagText
            tagView?.isVisible = tagText.isNotEmpty()
        }

        article?.let { article ->
            if (Kind.valueOf(article.kind) == Kind.BROADCAST) {
                thumbnailView?.loadImageOrDefault(article.thumbnailImage)
            }
        }

    }

    fun setArticle(article: Article) {
        this.article = article
        bindArticle()
    }

    fun setOnMessageClosedListener(listener: OnMessageCloseListener) {
        closeListener = listener
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    /**
     * Highlighting changes the card colour, shows the no-article text and tints both icons white.
     * Title and tag turn INVISIBLE, not GONE, so the card keeps its size, but they stay GONE when
     * they have no text.
     */
    fun setHighlighted(highlighted: Boolean) {
        // CardView
        setCardBackgroundColor(
            context.getColor(if (highlighted) R.color.accentColor601 else R.color.e3_color)
        )

        noArticleView?.isVisible = highlighted
        titleView?.visibility =
            if (titleView?.text.isNullOrEmpty()) View.GONE else if (highlighted) View.INVISIBLE else View.VISIBLE
        tagView?.visibility =
            if (tagView?.text.isNullOrEmpty()) View.GONE else if (highlighted) View.INVISIBLE else View.VISIBLE

        // ImageViews
        val cf = if (highlighted) colorFilter else null
        iconView?.colorFilter = cf
        closeButton?.colorFilter = cf
    }

    interface OnMessageCloseListener {
        fun onMessageClose()
    }
}
