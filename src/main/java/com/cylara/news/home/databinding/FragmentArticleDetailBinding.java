/*
 * Abstract base for the article detail screen. It exposes the screen's views, among them two web
 * views, the lead media layout, a motion layout and the bindings of two included layouts, along
 * with the two variables, an article and its URL, that the concrete binding turns into view state.
 * The setters are abstract so the concrete class can mark its own dirty bits, and a static inflate
 * builds the binding from the detail layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cylara.news.core.ui.view.DraggableView;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;
import com.cylara.news.browser.NbcWebView;

public abstract class FragmentArticleDetailBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Last article handed to setArticle; read on each binding pass.
     */
    public Article mArticle;
    /**
     * Last URL handed to setArticleUrl.
     */
    public String mArticleUrl;
    public final ImageView closeButton;
    public final TextView headlineView;
    public final DraggableView draggableView;
    public final ProgressBar embedLoader;
    public final NbcWebView bodyWebView;
    public final FragmentContainerView featuredVideoContainer;
    public final LeadMediaLayout leadMediaLayout;
    public final MotionLayout motionLayout;
    /**
     * Binding of an included layout, held as a child binding rather than as a view.
     */
    public final ArticleNativeComponentsBinding articleNativeComponentsLayout;
    public final NestedScrollView nestedScrollView;
    public final UpNextAccordionView upNextView;
    public final WatchReadFloatingLayoutBinding watchReadFloatingBinding;
    public final NbcWebView webView;

    static {
        NONE = 0;
    }

    public FragmentArticleDetailBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView closeButton
        , TextView headlineView
        , DraggableView draggableView
        , ProgressBar embedLoader
        , NbcWebView bodyWebView
        , FragmentContainerView featuredVideoContainer
        , LeadMediaLayout leadMediaLayout
        , MotionLayout motionLayout
        , ArticleNativeComponentsBinding articleNativeComponentsLayout
        , NestedScrollView nestedScrollView
        , UpNextAccordionView upNextView
        , WatchReadFloatingLayoutBinding watchReadFloatingBinding
        , NbcWebView webView
    ) {
        // Two local fields: the concrete binding watches the two included bindings as observables
        // 0 and 1.
        super(_bindingComponent, _root, 2);
        this.closeButton = closeButton;
        this.headlineView = headlineView;
        this.draggableView = draggableView;
        this.embedLoader = embedLoader;
        this.bodyWebView = bodyWebView;
        this.featuredVideoContainer = featuredVideoContainer;
        this.leadMediaLayout = leadMediaLayout;
        this.motionLayout = motionLayout;
        this.articleNativeComponentsLayout = articleNativeComponentsLayout;
        this.nestedScrollView = nestedScrollView;
        this.upNextView = upNextView;
        this.watchReadFloatingBinding = watchReadFloatingBinding;
        this.webView = webView;
    }

    /**
     * In the concrete class each setter stores its value, marks its dirty bit and schedules a
     * rebind.
     */
    public abstract void setArticle(Article article);

    public abstract void setArticleUrl(String articleUrl);

  /**
   * Inflates the detail layout under root, attaching only when asked, with no binding component.
   */
  public static FragmentArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_article_detail, root, attachToRoot, null);
  }
}
