/*
 * Turns layout resource ids into binding objects for fifteen layouts of the app's R.layout table.
 * A layout id is first mapped to a case number through layoutIdMap. The view's tag then names the
 * resource folder variant, and that variant picks which binding implementation is built.
 * getLayoutId works the other way, from a tag string to a layout id through InnerLayoutIdLookup,
 * and convertBrIdToString turns binding variable ids into names through InnerBrLookup.
 * collectDependencies supplies three further mappers next to this one, and unknown layout ids here
 * yield null rather than an error.
 */
package com.cylara.news.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.shared.databinding.ActivitySunsetBindingImpl;
import com.cylara.news.shared.databinding.ComposeBasicViewBindingImpl;
import com.cylara.news.shared.databinding.ComposeViewBindingImpl;
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBindingImpl;
import com.cylara.news.shared.databinding.ContentCardVideoCarouselItemBindingImpl;
import com.cylara.news.shared.databinding.FragmentBrowserBindingImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingSw600dpImpl;
import com.cylara.news.shared.databinding.FragmentOnboardingBindingSw600dpLandImpl;
import com.cylara.news.shared.databinding.FragmentPlayerBindingImpl;
import com.cylara.news.shared.databinding.LayoutArticleBindingImpl;
import com.cylara.news.shared.databinding.LayoutBoxAdBindingImpl;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutNextVideoCardBindingSw600dpImpl;
import com.cylara.news.shared.databinding.LayoutSearchBarBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingLandImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardBindingSw600dpImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardFullscreenBindingImpl;
import com.cylara.news.shared.databinding.LayoutVideoEndCardFullscreenBindingLandImpl;
import com.cylara.news.shared.databinding.LayoutWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances keep no fields of their own; every answer comes from the static tables below, so any
 * two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used in the switch below.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(15);

  static {
    // Each resource id maps to a case number in getDataBinder(), from 1 to 15 in the order of the cases.
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_sunset, 1);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.compose_basic_view, 2);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.compose_view, 3);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_carousel, 4);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_carousel_item, 5);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_browser, 6);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_onboarding, 7);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_player, 8);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_article, 9);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_box_ad, 10);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_next_video_card, 11);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search_bar, 12);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card, 13);
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card_fullscreen, 14);
    // Fifteen puts fill the map sized 15. A new layout needs a new case number here, a matching
    // case in getDataBinder(), and its tag strings in InnerLayoutIdLookup, or one of the lookups
    // will miss it.
    layoutIdMap.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_webview, 15);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; each call builds a new list and new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cylara.news.network.DataBinderMapperImpl());
    result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Result is chosen in two steps: the layout id selects a case, then the view's tag selects the
   * folder variant within it. A mapped id with a bad or missing tag throws instead of returning
   * null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id not in the map reads back as 0, so any layout this module does not own skips the
    // whole switch and falls through to the null return. The other mappers listed in collectDependencies() can then
    // try it.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this module, so views of other
      // layouts are never checked for a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on one of this module's layouts stops the call with an exception, so no later
        // mapper gets a chance at it.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The literal is on the left of equals, so a tag that is not a String, or is a different
          // string, simply fails the test and reaches the throw. For example, a tag of Integer 5
          // gives the message ending "Received: 5".
          if ("layout/activity_sunset_0".equals(tag)) {
            // This case builds with the constructor, while most others call a static create
            // method; which form works depends on what that binding class declares.
            return new ActivitySunsetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sunset is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/compose_basic_view_0".equals(tag)) {
            return ComposeBasicViewBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for compose_basic_view is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/compose_view_0".equals(tag)) {
            return ComposeViewBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for compose_view is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/content_card_video_carousel_0".equals(tag)) {
            return ContentCardVideoCarouselBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_card_video_carousel is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/content_card_video_carousel_item_0".equals(tag)) {
            return new ContentCardVideoCarouselItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_card_video_carousel_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return FragmentBrowserBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  7: {
          // Three tags share case 7. For example, "layout-sw600dp-land/fragment_onboarding_0"
          // fails the first two exact tests and returns the sw600dp-land binding; since every test
          // is an exact match, the order of the tests does not change the result.
          if ("layout-sw600dp/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return FragmentOnboardingBindingImpl.create(bindingComponent, view);
          }
          if ("layout-sw600dp-land/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingSw600dpLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_player_0".equals(tag)) {
            return FragmentPlayerBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_article_0".equals(tag)) {
            return LayoutArticleBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_article is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_box_ad_0".equals(tag)) {
            return LayoutBoxAdBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_box_ad is invalid. Received: " + tag);
        }
        case  11: {
          // Only the sw600dp and default variants exist for this layout, so a tag such as
          // "layout-land/layout_next_video_card_0" falls to the throw.
          if ("layout-sw600dp/layout_next_video_card_0".equals(tag)) {
            return LayoutNextVideoCardBindingSw600dpImpl.create(bindingComponent, view);
          }
          if ("layout/layout_next_video_card_0".equals(tag)) {
            return LayoutNextVideoCardBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_next_video_card is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_search_bar_0".equals(tag)) {
            return LayoutSearchBarBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
        }
        case  13: {
          // Three variants share case 13: sw600dp, default and land. Each returns its own binding
          // class, so the tag alone decides which one the caller gets.
          if ("layout-sw600dp/layout_video_end_card_0".equals(tag)) {
            return LayoutVideoEndCardBindingSw600dpImpl.create(bindingComponent, view);
          }
          if ("layout/layout_video_end_card_0".equals(tag)) {
            return LayoutVideoEndCardBindingImpl.create(bindingComponent, view);
          }
          if ("layout-land/layout_video_end_card_0".equals(tag)) {
            return LayoutVideoEndCardBindingLandImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_end_card is invalid. Received: " + tag);
        }
        case  14: {
          // Only land and default variants are accepted here; a sw600dp tag for this layout
          // throws.
          if ("layout-land/layout_video_end_card_fullscreen_0".equals(tag)) {
            return LayoutVideoEndCardFullscreenBindingLandImpl.create(bindingComponent, view);
          }
          if ("layout/layout_video_end_card_fullscreen_0".equals(tag)) {
            return LayoutVideoEndCardFullscreenBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_end_card_fullscreen is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/layout_webview_0".equals(tag)) {
            return LayoutWebviewBindingImpl.create(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
        }
      }
    }
    // Every case either returns or throws, so this null is reached only when the layout id has no
    // entry in layoutIdMap.
    return null;
  }

  // No layout here binds multiple root views; only the tag of the first view is checked.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, so no tag is ever read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a mapped id the only effect is the null tag check; a non-null tag still ends at the null
    // return below, because no case here builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Several tags map to one id. For example, "layout-land/layout_video_end_card_0",
   * "layout/layout_video_end_card_0" and "layout-sw600dp/layout_video_end_card_0" all return
   * R.layout.layout_video_end_card.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0, the same value an unknown tag gives, so callers cannot tell the two
      // apart.
      return 0;
    }
    // The first read of sKeys triggers class initialization of InnerLayoutIdLookup, which fills
    // the map before the get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 8 give names; for example, 8 gives "viewModel", while 9 or a negative id gives null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // The id table is built during class initialization but not kept.
  public static class InnerBrLookup {
    /**
     * Capacity 9 matches the nine entries put below, ids 0 through 8 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // keys is only a local alias of sKeys; every put lands in the static array that
      // convertBrIdToString reads.
      SparseArray<String> keys = sKeys;
      keys.put(0, "_all");
      keys.put(1, "ads");
      keys.put(2, "article");
      keys.put(3, "customHtml");
      keys.put(4, "listener");
      keys.put(5, "post");
      keys.put(6, "sunset");
      keys.put(7, "videoCarousel");
      keys.put(8, "viewModel");
    }
  }

  // The tag table is built during class initialization but not kept.
  public static class InnerLayoutIdLookup {
    /**
     * Holds 21 tags for the 15 layouts, because some layouts have more than one folder variant and
     * each variant is its own key.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // As in InnerBrLookup, keys is only an alias; the puts fill the static map read by
      // getLayoutId.
      HashMap<String, Integer> keys = sKeys;
      keys.put("layout/activity_sunset_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_sunset);
      keys.put("layout/compose_basic_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.compose_basic_view);
      keys.put("layout/compose_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.compose_view);
      keys.put("layout/content_card_video_carousel_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_carousel);
      keys.put("layout/content_card_video_carousel_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_carousel_item);
      keys.put("layout/fragment_browser_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_browser);
      // The tag keys here must match the strings tested in getDataBinder() exactly, including the folder
      // prefix and the _0 suffix.
      keys.put("layout-sw600dp/fragment_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_onboarding);
      keys.put("layout/fragment_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_onboarding);
      // This is the third of three keys for fragment_onboarding; all of them return the same
      // layout id, so getLayoutId never reveals which variant a tag named.
      keys.put("layout-sw600dp-land/fragment_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_onboarding);
      keys.put("layout/fragment_player_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_player);
      keys.put("layout/layout_article_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_article);
      keys.put("layout/layout_box_ad_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_box_ad);
      keys.put("layout-sw600dp/layout_next_video_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_next_video_card);
      keys.put("layout/layout_next_video_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_next_video_card);
      keys.put("layout/layout_search_bar_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search_bar);
      keys.put("layout-sw600dp/layout_video_end_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card);
      keys.put("layout/layout_video_end_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card);
      // The land variant of the video end card has a key here as well as a test in case 13;
      // dropping either one would make the two lookups disagree.
      keys.put("layout-land/layout_video_end_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card);
      keys.put("layout-land/layout_video_end_card_fullscreen_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card_fullscreen);
      keys.put("layout/layout_video_end_card_fullscreen_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_video_end_card_fullscreen);
      keys.put("layout/layout_webview_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_webview);
    }
  }
}
