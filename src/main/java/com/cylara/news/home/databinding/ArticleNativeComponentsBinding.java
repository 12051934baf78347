/*
 * Holds the views of the article header layout and its two layout variables, the Article and the
 * sponsor credit text. Callers hand values in through the abstract setters and reach the views
 * through the public fields; the concrete subclass does the actual binding. inflate builds that
 * subclass from the layout id.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.model.Article;
import com.google.android.flexbox.FlexboxLayout;
import com.veldato.nbcots.nbcphiladelphia.android.R;

/**
 * Base binding for the native header of an article: eyebrow, title, subtitle, byline, dates and
 * the sponsor line.
 */
public abstract class ArticleNativeComponentsBinding extends ViewDataBinding {
  public final TextView bylineView;

  public final FlexboxLayout sponsorLayout;

  public final TextView publishDateView;

  public final TextView sponsoredView;

  public final TextView subtitleView;

  public final TextView eyebrowView;

  public final TextView timeStampView;

  public final TextView titleView;

  public final TextView creditView;

  /**
   * Current values of the layout variables; both stay null until set.
   */
  public Article mArticle;

  public String mCredit;

  public ArticleNativeComponentsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView bylineView, FlexboxLayout sponsorLayout, TextView publishDateView,
      TextView sponsoredView, TextView subtitleView, TextView eyebrowView, TextView timeStampView,
      TextView titleView, TextView creditView) {
    // The 0 is the count of observable local fields; none are watched, so changes made inside an
    // Article do not trigger a rebind by themselves.
    super(_bindingComponent, _root, 0);
    // The views arrive in a fixed order that the subclass must keep; most are TextViews, so a
    // swapped argument would compile and bind text to the wrong view.
    this.bylineView = bylineView;
    this.sponsorLayout = sponsorLayout;
    this.publishDateView = publishDateView;
    this.sponsoredView = sponsoredView;
    this.subtitleView = subtitleView;
    this.eyebrowView = eyebrowView;
    this.timeStampView = timeStampView;
    this.titleView = titleView;
    this.creditView = creditView;
  }

  public abstract void setArticle(Article article);

  /**
   * Implemented by the subclass, which decides how the text reaches the sponsor views.
   */
  public abstract void setSponsorText(String credit);

  public static ArticleNativeComponentsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates by layout id through the data-binding runtime and returns the binding it maps to
    // that layout, typed as this class; when attachToRoot is false, root only supplies layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.article_native_components, root, attachToRoot, null);
  }
}
