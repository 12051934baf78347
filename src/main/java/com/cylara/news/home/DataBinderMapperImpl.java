/*
 * Picks the concrete data-binding class for each layout of this module from a layout resource id
 * and the tag on the inflated root view. A static table turns each R.layout id into a local number
 * from 1 to 74. getDataBinder reads the root view's tag and splits the local numbers into groups
 * of 50. In the matching case it returns the class whose tag string matches exactly, so
 * screen-width and orientation variants of one layout each get their own class. getLayoutId and
 * convertBrIdToString do reverse lookups over two nested static tables, and collectDependencies
 * lists five other mappers that cover layouts outside this table.
 */
package com.cylara.news.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cylara.news.core.ui.view.ExpandableTextView;
import com.cylara.news.core.ui.view.RetryView;
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator;
import com.cylara.news.home.databinding.ActivityDetailBindingImpl;
import com.cylara.news.home.databinding.ActivityGalleryBindingImpl;
import com.cylara.news.home.databinding.ActivityHomeBindingImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.ActivityOnboardingBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.AlertCardBindingImpl;
import com.cylara.news.home.databinding.AlertCardHeaderBindingImpl;
import com.cylara.news.home.databinding.ArticleNativeComponentsBindingImpl;
import com.cylara.news.home.databinding.ContentCardLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardLatestSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardLiveStreamItemBindingImpl;
import com.cylara.news.home.databinding.ContentCardMediumBindingImpl;
import com.cylara.news.home.databinding.ContentCardSmallBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLargeBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingImpl;
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingSw600dpImpl;
import com.cylara.news.home.databinding.ContentCardXlargeBindingImpl;
import com.cylara.news.home.databinding.ContinuingCoverageHeaderBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertInboxBindingImpl;
import com.cylara.news.home.databinding.FragmentAlertTagListBindingImpl;
import com.cylara.news.home.databinding.FragmentArticleDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentDebugSettingsBindingImpl;
import com.cylara.news.home.databinding.FragmentDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentHomeBindingImpl;
import com.cylara.news.home.databinding.FragmentLatestNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentNewsBindingSw600dpImpl;
import com.cylara.news.home.databinding.FragmentSearchBindingImpl;
import com.cylara.news.home.databinding.FragmentSearchNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentSectionBindingImpl;
import com.cylara.news.home.databinding.FragmentSplashBindingImpl;
import com.cylara.news.home.databinding.FragmentTopNewsBindingImpl;
import com.cylara.news.home.databinding.FragmentUnknownBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.FragmentVideoHubBindingImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingSw600dpImpl;
import com.cylara.news.home.databinding.FragmentWarTopDialogBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.FragmentWatchBindingImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBinding;
import com.cylara.news.home.databinding.HomeTabLayoutBindingImpl;
import com.cylara.news.home.databinding.HomeTabLayoutBindingSw600dpImpl;
import com.cylara.news.home.databinding.LatestHeaderBindingImpl;
import com.cylara.news.home.databinding.LayourTeamPickerViewBindingImpl;
import com.cylara.news.home.databinding.LayoutFirebaseInappCardBindingImpl;
import com.cylara.news.home.databinding.LayoutFirebaseInappCardBindingSw600dpImpl;
import com.cylara.news.home.databinding.LayoutInappMessageLcbCardViewBindingImpl;
import com.cylara.news.home.databinding.LayoutInappMessageViewBindingImpl;
import com.cylara.news.home.databinding.LayoutInappMessagesBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveEventsBindingImpl;
import com.cylara.news.home.databinding.LayoutLiveGameCardViewBindingImpl;
import com.cylara.news.home.databinding.LayoutMenuItemBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBindingImpl;
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchBinding;
import com.cylara.news.home.databinding.LayoutSearchBindingImpl;
import com.cylara.news.home.databinding.LayoutSearchBindingSw600dpImpl;
import com.cylara.news.home.databinding.LayoutSearchResultsHeaderBindingImpl;
import com.cylara.news.home.databinding.LayoutSubMenuItemBindingImpl;
import com.cylara.news.home.databinding.LayoutTeamHeaderBindingImpl;
import com.cylara.news.home.databinding.LayoutToolbarBindingImpl;
import com.cylara.news.home.databinding.LayoutUpNextAccordionViewBindingImpl;
import com.cylara.news.home.databinding.LiveGameCardItemBindingImpl;
import com.cylara.news.home.databinding.LoadStateItemBindingImpl;
import com.cylara.news.home.databinding.RecentSearchItemsBindingImpl;
import com.cylara.news.home.databinding.RecommendHeaderBindingImpl;
import com.cylara.news.home.databinding.RecommendationVideoCardBindingImpl;
import com.cylara.news.home.databinding.RecommendationVideoCardBindingSw600dpLandImpl;
import com.cylara.news.home.databinding.RetryViewBindingImpl;
import com.cylara.news.home.databinding.RsnActivityOnboardingBindingImpl;
import com.cylara.news.home.databinding.RsnActivityOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.SectionHeaderBindingImpl;
import com.cylara.news.home.databinding.SeeMoreCtaBindingImpl;
import com.cylara.news.home.databinding.SettingsFragmentBindingImpl;
import com.cylara.news.home.databinding.ShimmerBottomTabBinding;
import com.cylara.news.home.databinding.ShimmerFastBinding;
import com.cylara.news.home.databinding.ShimmerFastBindingImpl;
import com.cylara.news.home.databinding.ShimmerHomeBinding;
import com.cylara.news.home.databinding.ShimmerHomeBindingImpl;
import com.cylara.news.home.databinding.ShimmerHomeBindingSw600dpImpl;
import com.cylara.news.home.databinding.ShimmerHomeFeedBinding;
import com.cylara.news.home.databinding.ShimmerLatestNewsBinding;
import com.cylara.news.home.databinding.ShimmerLatestVideosBinding;
import com.cylara.news.home.databinding.ShimmerNewsTabBinding;
import com.cylara.news.home.databinding.ShimmerOnboardingBindingImpl;
import com.cylara.news.home.databinding.ShimmerOnboardingBindingSw600dpImpl;
import com.cylara.news.home.databinding.TeamPickerBindingImpl;
import com.cylara.news.home.databinding.TeamPickerListItemBindingImpl;
import com.cylara.news.home.databinding.TrendingCardItemBindingImpl;
import com.cylara.news.home.databinding.UnkownItemBindingImpl;
import com.cylara.news.home.databinding.UpNextVideoCardBindingImpl;
import com.cylara.news.home.databinding.VideoDetailLeadVideoTextBinding;
import com.cylara.news.home.databinding.VideoDetailLeadVideoTextBindingImpl;
import com.cylara.news.home.databinding.WatchReadFloatingLayoutBindingImpl;
import com.cylara.news.news.topnews.InAppMessageView;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.LiveGameCardView;
import com.cylara.news.player.view.EndVideoCardLayout;
import com.cylara.news.shared.databinding.LayoutSearchBarBinding;
import com.cylara.news.ui.view.NbcDrawerLayout;
import com.cylara.news.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.NbcShimmerView;
import com.cylara.news.core.ui.view.NestedScrollableHost;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.ui.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No instance fields exist, because every table read here is static, so all instances answer the
 * same way. A null from either getDataBinder overload means this mapper has no binding for the
 * given layout id or views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps up to 74, sorted by layout name. No layout uses
   * 0, because SparseIntArray.get returns 0 for an id that was never put, and getDataBinder reads
   * 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  /**
   * Number 4 stands for three files (default, sw600dp and sw600dp-land) because the variants share
   * one resource id; only the view tag tells them apart later.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ALERTCARD = 5;

  private static final int LAYOUT_ALERTCARDHEADER = 6;

  private static final int LAYOUT_ARTICLENATIVECOMPONENTS = 7;

  private static final int LAYOUT_CONTENTCARDLARGE = 8;

  private static final int LAYOUT_CONTENTCARDLATESTSMALL = 9;

  private static final int LAYOUT_CONTENTCARDLIVESTREAMITEM = 10;

  private static final int LAYOUT_CONTENTCARDMEDIUM = 11;

  private static final int LAYOUT_CONTENTCARDSMALL = 12;

  private static final int LAYOUT_CONTENTCARDVIDEOLARGE = 13;

  /**
   * One number, two files: the default layout and an sw600dp variant of the latest-video card.
   */
  private static final int LAYOUT_CONTENTCARDVIDEOLATEST = 14;

  private static final int LAYOUT_CONTENTCARDXLARGE = 15;

  private static final int LAYOUT_CONTINUINGCOVERAGEHEADER = 16;

  private static final int LAYOUT_FRAGMENTALERTINBOX = 17;

  private static final int LAYOUT_FRAGMENTALERTTAGLIST = 18;

  private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 19;

  private static final int LAYOUT_FRAGMENTDEBUGSETTINGS = 20;

  private static final int LAYOUT_FRAGMENTDETAIL = 21;

  private static final int LAYOUT_FRAGMENTGALLERY = 22;

  private static final int LAYOUT_FRAGMENTGALLERYDETAIL = 23;

  private static final int LAYOUT_FRAGMENTHOME = 24;

  private static final int LAYOUT_FRAGMENTLATESTNEWS = 25;

  private static final int LAYOUT_FRAGMENTNEWS = 26;

  private static final int LAYOUT_FRAGMENTSEARCH = 27;

  private static final int LAYOUT_FRAGMENTSEARCHNEWS = 28;

  private static final int LAYOUT_FRAGMENTSECTION = 29;

  private static final int LAYOUT_FRAGMENTSPLASH = 30;

  private static final int LAYOUT_FRAGMENTTOPNEWS = 31;

  private static final int LAYOUT_FRAGMENTUNKNOWN = 32;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 33;

  private static final int LAYOUT_FRAGMENTVIDEOHUB = 34;

  /**
   * Three variant files share number 35, which ties it with number 4 for the most variants of any
   * layout here.
   */
  private static final int LAYOUT_FRAGMENTWARTOPDIALOG = 35;

  private static final int LAYOUT_FRAGMENTWATCH = 36;

  private static final int LAYOUT_HOMETABLAYOUT = 37;

  private static final int LAYOUT_LATESTHEADER = 38;

  private static final int LAYOUT_LAYOURTEAMPICKERVIEW = 39;

  private static final int LAYOUT_LAYOUTFIREBASEINAPPCARD = 40;

  private static final int LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW = 41;

  private static final int LAYOUT_LAYOUTINAPPMESSAGEVIEW = 42;

  private static final int LAYOUT_LAYOUTINAPPMESSAGES = 43;

  private static final int LAYOUT_LAYOUTLIVEEVENTS = 44;

  private static final int LAYOUT_LAYOUTLIVEGAMECARDVIEW = 45;

  private static final int LAYOUT_LAYOUTMENUITEM = 46;

  private static final int LAYOUT_LAYOUTONBOARDINGALERTLISTITEM = 47;

  private static final int LAYOUT_LAYOUTONBOARDINGALERTTAGITEM = 48;

  /**
   * Number 49 has a default and an sw600dp file, told apart by tag in its case below.
   */
  private static final int LAYOUT_LAYOUTSEARCH = 49;

  /**
   * Number 50 is the last one sent to internalGetViewDataBinding0: (50 - 1) / 50 is 0, while 51
   * gives 50 / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTSEARCHRESULTSHEADER = 50;

  /**
   * From 51 up to 74 the numbers fall in group 1, which getDataBinder handles in its own inline
   * switch instead of a helper method.
   */
  private static final int LAYOUT_LAYOUTSUBMENUITEM = 51;

  private static final int LAYOUT_LAYOUTTEAMHEADER = 52;

  private static final int LAYOUT_LAYOUTTOOLBAR = 53;

  /**
   * Number 54 is the only layout that the View[] overload of getDataBinder also handles.
   */
  private static final int LAYOUT_LAYOUTUPNEXTACCORDIONVIEW = 54;

  private static final int LAYOUT_LIVEGAMECARDITEM = 55;

  private static final int LAYOUT_LOADSTATEITEM = 56;

  private static final int LAYOUT_RECENTSEARCHITEMS = 57;

  private static final int LAYOUT_RECOMMENDHEADER = 58;

  private static final int LAYOUT_RECOMMENDATIONVIDEOCARD = 59;

  private static final int LAYOUT_RETRYVIEW = 60;

  private static final int LAYOUT_RSNACTIVITYONBOARDING = 61;

  private static final int LAYOUT_SECTIONHEADER = 62;

  private static final int LAYOUT_SEEMORECTA = 63;

  private static final int LAYOUT_SETTINGSFRAGMENT = 64;

  private static final int LAYOUT_SHIMMERFAST = 65;

  private static final int LAYOUT_SHIMMERHOME = 66;

  private static final int LAYOUT_SHIMMERONBOARDING = 67;

  private static final int LAYOUT_TEAMPICKER = 68;

  private static final int LAYOUT_TEAMPICKERLISTITEM = 69;

  private static final int LAYOUT_TRENDINGCARDITEM = 70;

  private static final int LAYOUT_UNKOWNITEM = 71;

  private static final int LAYOUT_UPNEXTVIDEOCARD = 72;

  private static final int LAYOUT_VIDEODETAILLEADVIDEOTEXT = 73;

  /**
   * 74 is the highest number. The lookup table and the two switches must grow together when a
   * layout is added. A number above 100 would give group 2, which getDataBinder has no branch for,
   * so it would return null.
   */
  private static final int LAYOUT_WATCHREADFLOATINGLAYOUT = 74;

  /**
   * Sized for the 74 puts below. Keys are ids from the app's R.layout class and values are the
   * LAYOUT_ numbers. Because it is public and static, every instance and any other caller share
   * this one table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Runs once when the class is initialised. Static initialisers run in source order, so the
    // field above already exists here. A layout missing from these puts is never bound by this
    // mapper, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    // One put per layout, not per variant: the three activity_onboarding files all resolve to this
    // same resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.alert_card, LAYOUT_ALERTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.alert_card_header, LAYOUT_ALERTCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.article_native_components, LAYOUT_ARTICLENATIVECOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_large, LAYOUT_CONTENTCARDLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_latest_small, LAYOUT_CONTENTCARDLATESTSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_live_stream_item, LAYOUT_CONTENTCARDLIVESTREAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_medium, LAYOUT_CONTENTCARDMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_small, LAYOUT_CONTENTCARDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_large, LAYOUT_CONTENTCARDVIDEOLARGE);
    // content_card_video_latest also gets a single entry although two files exist for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_latest, LAYOUT_CONTENTCARDVIDEOLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_xlarge, LAYOUT_CONTENTCARDXLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.continuing_coverage_header, LAYOUT_CONTINUINGCOVERAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_inbox, LAYOUT_FRAGMENTALERTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_tag_list, LAYOUT_FRAGMENTALERTTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_debug_settings, LAYOUT_FRAGMENTDEBUGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery_detail, LAYOUT_FRAGMENTGALLERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_latest_news, LAYOUT_FRAGMENTLATESTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search_news, LAYOUT_FRAGMENTSEARCHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_section, LAYOUT_FRAGMENTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_top_news, LAYOUT_FRAGMENTTOPNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_unknown, LAYOUT_FRAGMENTUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_hub, LAYOUT_FRAGMENTVIDEOHUB);
    // fragment_war_top_dialog gets one entry for its three files as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog, LAYOUT_FRAGMENTWARTOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.latest_header, LAYOUT_LATESTHEADER);
    // The resource name and the constant are spelled the same way, and renaming one without the
    // other breaks this pairing and the tag literal in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layour_team_picker_view, LAYOUT_LAYOURTEAMPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_firebase_inapp_card, LAYOUT_LAYOUTFIREBASEINAPPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_message_lcb_card_view, LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_message_view, LAYOUT_LAYOUTINAPPMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_messages, LAYOUT_LAYOUTINAPPMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_live_events, LAYOUT_LAYOUTLIVEEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_live_game_card_view, LAYOUT_LAYOUTLIVEGAMECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_menu_item, LAYOUT_LAYOUTMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_list_item, LAYOUT_LAYOUTONBOARDINGALERTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_tag_item, LAYOUT_LAYOUTONBOARDINGALERTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search_results_header, LAYOUT_LAYOUTSEARCHRESULTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_sub_menu_item, LAYOUT_LAYOUTSUBMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_team_header, LAYOUT_LAYOUTTEAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_up_next_accordion_view, LAYOUT_LAYOUTUPNEXTACCORDIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.live_game_card_item, LAYOUT_LIVEGAMECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.load_state_item, LAYOUT_LOADSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.recent_search_items, LAYOUT_RECENTSEARCHITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.recommend_header, LAYOUT_RECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.recommendation_video_card, LAYOUT_RECOMMENDATIONVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.retry_view, LAYOUT_RETRYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.rsn_activity_onboarding, LAYOUT_RSNACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.section_header, LAYOUT_SECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.see_more_cta, LAYOUT_SEEMORECTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_fast, LAYOUT_SHIMMERFAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_home, LAYOUT_SHIMMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_onboarding, LAYOUT_SHIMMERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.team_picker, LAYOUT_TEAMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.team_picker_list_item, LAYOUT_TEAMPICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.trending_card_item, LAYOUT_TRENDINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.unkown_item, LAYOUT_UNKOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.up_next_video_card, LAYOUT_UPNEXTVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.video_detail_lead_video_text, LAYOUT_VIDEODETAILLEADVIDEOTEXT);
    // This last of the 74 puts matches the capacity given to the array. SparseIntArray keeps its
    // keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.watch_read_floating_layout, LAYOUT_WATCHREADFLOATINGLAYOUT);
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the root tag with the tag strings of that
   * layout's variants and returns a new binding for the first exact match. A tag that matches no
   * variant throws IllegalArgumentException naming the layout and the tag received. A number
   * outside 1 to 50 has no case and falls through to return null. The method is public and static
   * and does not check that internalId came from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // The switch has no default, so a number with no case leaves it without a return or a throw
    // and reaches the null at the end.
    switch(internalId) {
      // Number 1 has one plain-folder variant.
      case  LAYOUT_ACTIVITYDETAIL: {
        // The literal is the receiver of equals, so a tag that is not a String compares false and
        // reaches the throw rather than failing on a cast.
        if ("layout/activity_detail_0".equals(tag)) {
          // This class is built with its constructor, while other cases call a static create
          // method; each binding class decides which call form it offers.
          return new ActivityDetailBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so the message can report a tag of any
        // type.
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      // Number 2 is built through create with the same component and root view a constructor would
      // get.
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return ActivityGalleryBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return ActivityHomeBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Three variants share one resource id, so the tag decides the class. For example, tag
      // "layout-sw600dp-land/activity_onboarding_0" fails the first equals, matches the second and
      // returns ActivityOnboardingBindingSw600dpLandImpl.
      case  LAYOUT_ACTIVITYONBOARDING: {
        // The checks are exact comparisons with distinct literals, so their order does not change
        // which class is picked.
        if ("layout-sw600dp/activity_onboarding_0".equals(tag)) {
          return ActivityOnboardingBindingSw600dpImpl.create(component, view);
        }
        if ("layout-sw600dp-land/activity_onboarding_0".equals(tag)) {
          return ActivityOnboardingBindingSw600dpLandImpl.create(component, view);
        }
        // The unqualified layout folder supplies the default variant; its tag begins with a plain
        // "layout/".
        if ("layout/activity_onboarding_0".equals(tag)) {
          return ActivityOnboardingBindingImpl.create(component, view);
        }
        // Reached only for a tag from none of the three folders, for example one with a suffix
        // other than _0.
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // Number 5 accepts only the tag from the plain layout folder.
      case  LAYOUT_ALERTCARD: {
        if ("layout/alert_card_0".equals(tag)) {
          return new AlertCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_card is invalid. Received: " + tag);
      }
      // Number 6, the alert card header, goes through create rather than the constructor used by
      // number 5 just above.
      case  LAYOUT_ALERTCARDHEADER: {
        if ("layout/alert_card_header_0".equals(tag)) {
          return AlertCardHeaderBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_card_header is invalid. Received: " + tag);
      }
      // Number 7 takes the constructor path. An sw600dp tag here would throw, because this case
      // lists no sw600dp variant.
      case  LAYOUT_ARTICLENATIVECOMPONENTS: {
        if ("layout/article_native_components_0".equals(tag)) {
          return new ArticleNativeComponentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_native_components is invalid. Received: " + tag);
      }
      // Numbers 8 to 13 are the content-card layouts; each of those cases accepts one tag and
      // builds its binding with a constructor.
      case  LAYOUT_CONTENTCARDLARGE: {
        if ("layout/content_card_large_0".equals(tag)) {
          return new ContentCardLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_large is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDLATESTSMALL: {
        if ("layout/content_card_latest_small_0".equals(tag)) {
          return new ContentCardLatestSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_latest_small is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDLIVESTREAMITEM: {
        if ("layout/content_card_live_stream_item_0".equals(tag)) {
          return new ContentCardLiveStreamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_live_stream_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDMEDIUM: {
        if ("layout/content_card_medium_0".equals(tag)) {
          return new ContentCardMediumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_medium is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDSMALL: {
        if ("layout/content_card_small_0".equals(tag)) {
          return new ContentCardSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_small is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDVIDEOLARGE: {
        if ("layout/content_card_video_large_0".equals(tag)) {
          return new ContentCardVideoLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_video_large is invalid. Received: " + tag);
      }
      // With two variants, a root inflated from the sw600dp folder carries the sw600dp tag and
      // gets ContentCardVideoLatestBindingSw600dpImpl, and the plain tag gives
      // ContentCardVideoLatestBindingImpl. Both are constructed directly.
      case  LAYOUT_CONTENTCARDVIDEOLATEST: {
        if ("layout-sw600dp/content_card_video_latest_0".equals(tag)) {
          return new ContentCardVideoLatestBindingSw600dpImpl(component, view);
        }
        if ("layout/content_card_video_latest_0".equals(tag)) {
          return new ContentCardVideoLatestBindingImpl(component, view);
        }
        // The message names the layout, not the variant, because the tag did not match any
        // variant.
        throw new IllegalArgumentException("The tag for content_card_video_latest is invalid. Received: " + tag);
      }
      // Number 15 is still in group 0 because (15 - 1) / 50 is 0.
      case  LAYOUT_CONTENTCARDXLARGE: {
        if ("layout/content_card_xlarge_0".equals(tag)) {
          return new ContentCardXlargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_xlarge is invalid. Received: " + tag);
      }
      // Number 16 has one variant, built with its constructor.
      case  LAYOUT_CONTINUINGCOVERAGEHEADER: {
        if ("layout/continuing_coverage_header_0".equals(tag)) {
          return new ContinuingCoverageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for continuing_coverage_header is invalid. Received: " + tag);
      }
      // Number 17 uses create, while 18 right after it uses a constructor, so neighbouring cases
      // do not share a call form.
      case  LAYOUT_FRAGMENTALERTINBOX: {
        if ("layout/fragment_alert_inbox_0".equals(tag)) {
          return FragmentAlertInboxBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTTAGLIST: {
        if ("layout/fragment_alert_tag_list_0".equals(tag)) {
          return new FragmentAlertTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_tag_list is invalid. Received: " + tag);
      }
      // Numbers 19 to 22 are all built with constructors from a single plain-folder tag.
      case  LAYOUT_FRAGMENTARTICLEDETAIL: {
        if ("layout/fragment_article_detail_0".equals(tag)) {
          return new FragmentArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUGSETTINGS: {
        if ("layout/fragment_debug_settings_0".equals(tag)) {
          return new FragmentDebugSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAIL: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new FragmentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERY: {
        if ("layout/fragment_gallery_0".equals(tag)) {
          return new FragmentGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
      }
      // Numbers 23 to 25 switch to create, each with one accepted tag.
      case  LAYOUT_FRAGMENTGALLERYDETAIL: {
        if ("layout/fragment_gallery_detail_0".equals(tag)) {
          return FragmentGalleryDetailBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return FragmentHomeBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLATESTNEWS: {
        if ("layout/fragment_latest_news_0".equals(tag)) {
          return FragmentLatestNewsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_latest_news is invalid. Received: " + tag);
      }
      // fragment_news is number 26, and (26 - 1) / 50 = 0 routes it here. Tag
      // "layout-sw600dp/fragment_news_0" gives FragmentNewsBindingSw600dpImpl, and
      // "layout/fragment_news_0" gives FragmentNewsBindingImpl.
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout-sw600dp/fragment_news_0".equals(tag)) {
          return FragmentNewsBindingSw600dpImpl.create(component, view);
        }
        if ("layout/fragment_news_0".equals(tag)) {
          return FragmentNewsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      // Number 27 takes the constructor path, while number 28 below it uses create.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHNEWS: {
        if ("layout/fragment_search_news_0".equals(tag)) {
          return FragmentSearchNewsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_news is invalid. Received: " + tag);
      }
      // Numbers 29 to 32 each accept one tag and call create.
      case  LAYOUT_FRAGMENTSECTION: {
        if ("layout/fragment_section_0".equals(tag)) {
          return FragmentSectionBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return FragmentSplashBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPNEWS: {
        if ("layout/fragment_top_news_0".equals(tag)) {
          return FragmentTopNewsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_news is invalid. Received: " + tag);
      }
      // fragment_unknown is matched like any other layout; its name gets no special handling here.
      case  LAYOUT_FRAGMENTUNKNOWN: {
        if ("layout/fragment_unknown_0".equals(tag)) {
          return FragmentUnknownBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unknown is invalid. Received: " + tag);
      }
      // Only the sw600dp-land tag and the plain tag are listed. A "layout-sw600dp/" tag for this
      // layout is not among them, so it would throw.
      case  LAYOUT_FRAGMENTVIDEODETAIL: {
        if ("layout-sw600dp-land/fragment_video_detail_0".equals(tag)) {
          return FragmentVideoDetailBindingSw600dpLandImpl.create(component, view);
        }
        if ("layout/fragment_video_detail_0".equals(tag)) {
          return FragmentVideoDetailBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      }
      // Number 34 is one of the few fragment layouts here built with a constructor.
      case  LAYOUT_FRAGMENTVIDEOHUB: {
        if ("layout/fragment_video_hub_0".equals(tag)) {
          return new FragmentVideoHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_hub is invalid. Received: " + tag);
      }
      // Three variants share one resource id. Here the plain tag is tested second, which is
      // harmless because the literals differ and each tag can match only one of them.
      case  LAYOUT_FRAGMENTWARTOPDIALOG: {
        if ("layout-sw600dp-land/fragment_war_top_dialog_0".equals(tag)) {
          return FragmentWarTopDialogBindingSw600dpLandImpl.create(component, view);
        }
        if ("layout/fragment_war_top_dialog_0".equals(tag)) {
          return FragmentWarTopDialogBindingImpl.create(component, view);
        }
        // sw600dp is tested last, yet a sw600dp tag still reaches this branch because it fails
        // both earlier comparisons.
        if ("layout-sw600dp/fragment_war_top_dialog_0".equals(tag)) {
          return FragmentWarTopDialogBindingSw600dpImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_war_top_dialog is invalid. Received: " + tag);
      }
      // Number 36 has one variant, built through create.
      case  LAYOUT_FRAGMENTWATCH: {
        if ("layout/fragment_watch_0".equals(tag)) {
          return FragmentWatchBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch is invalid. Received: " + tag);
      }
      // Number 37 has a default and an sw600dp variant, both built through create.
      case  LAYOUT_HOMETABLAYOUT: {
        if ("layout-sw600dp/home_tab_layout_0".equals(tag)) {
          return HomeTabLayoutBindingSw600dpImpl.create(component, view);
        }
        if ("layout/home_tab_layout_0".equals(tag)) {
          return HomeTabLayoutBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
      }
      // Number 38 accepts one tag and is built with its constructor.
      case  LAYOUT_LATESTHEADER: {
        if ("layout/latest_header_0".equals(tag)) {
          return new LatestHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for latest_header is invalid. Received: " + tag);
      }
      // Number 39 is matched against a tag spelled exactly like its resource name.
      case  LAYOUT_LAYOURTEAMPICKERVIEW: {
        if ("layout/layour_team_picker_view_0".equals(tag)) {
          return LayourTeamPickerViewBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layour_team_picker_view is invalid. Received: " + tag);
      }
      // Number 40 has an sw600dp and a plain variant; the sw600dp tag is checked first, and both
      // go through create.
      case  LAYOUT_LAYOUTFIREBASEINAPPCARD: {
        if ("layout-sw600dp/layout_firebase_inapp_card_0".equals(tag)) {
          return LayoutFirebaseInappCardBindingSw600dpImpl.create(component, view);
        }
        if ("layout/layout_firebase_inapp_card_0".equals(tag)) {
          return LayoutFirebaseInappCardBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_firebase_inapp_card is invalid. Received: " + tag);
      }
      // Numbers 41 to 45 each accept one tag and call create.
      case  LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW: {
        if ("layout/layout_inapp_message_lcb_card_view_0".equals(tag)) {
          return LayoutInappMessageLcbCardViewBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inapp_message_lcb_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINAPPMESSAGEVIEW: {
        if ("layout/layout_inapp_message_view_0".equals(tag)) {
          return LayoutInappMessageViewBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inapp_message_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINAPPMESSAGES: {
        if ("layout/layout_inapp_messages_0".equals(tag)) {
          return LayoutInappMessagesBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inapp_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEEVENTS: {
        if ("layout/layout_live_events_0".equals(tag)) {
          return LayoutLiveEventsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_events is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEGAMECARDVIEW: {
        if ("layout/layout_live_game_card_view_0".equals(tag)) {
          return LayoutLiveGameCardViewBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_game_card_view is invalid. Received: " + tag);
      }
      // Numbers 46 to 48 go back to constructors, one tag each.
      case  LAYOUT_LAYOUTMENUITEM: {
        if ("layout/layout_menu_item_0".equals(tag)) {
          return new LayoutMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGALERTLISTITEM: {
        if ("layout/layout_onboarding_alert_list_item_0".equals(tag)) {
          return new LayoutOnboardingAlertListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_alert_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGALERTTAGITEM: {
        if ("layout/layout_onboarding_alert_tag_item_0".equals(tag)) {
          return new LayoutOnboardingAlertTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_alert_tag_item is invalid. Received: " + tag);
      }
      // The plain tag is checked before the sw600dp one here, the reverse of fragment_news; the
      // order has no effect because the literals are distinct.
      case  LAYOUT_LAYOUTSEARCH: {
        if ("layout/layout_search_0".equals(tag)) {
          return LayoutSearchBindingImpl.create(component, view);
        }
        if ("layout-sw600dp/layout_search_0".equals(tag)) {
          return LayoutSearchBindingSw600dpImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
      }
      // Number 50 is the last case in this method; any number past it falls out of the switch.
      case  LAYOUT_LAYOUTSEARCHRESULTSHEADER: {
        if ("layout/layout_search_results_header_0".equals(tag)) {
          return LayoutSearchResultsHeaderBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_results_header is invalid. Received: " + tag);
      }
    }
    // Reached for any internalId with no case, such as 51 to 74 if this method is called directly
    // with them.
    return null;
  }

  /**
   * Entry point for a single root view. It turns layoutId into a local number; 0 means the id is
   * not in the table and leads to null without reading the tag. Otherwise the tag must be
   * non-null, and (number - 1) / 50 picks the group. For example, team_picker is number 68, and
   * (68 - 1) / 50 = 1 selects the inline switch below.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no local number is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module fails this test and gets null, the signal that this mapper
    // has no binding for it.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for every comparison in the selected case.
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to any variant, so the RuntimeException is thrown
      // before any group is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Group 0 (numbers 1 to 50) goes to the static method above, which returns null for a number
      // it has no case for.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers 51 to 100, but only 51 to 74 have cases; the rest reach the default.
      if (methodIndex == 1) {
        switch(localizedLayoutId) {
          // Number 51 opens group 1, since (51 - 1) / 50 = 1.
          case  LAYOUT_LAYOUTSUBMENUITEM: {
            if ("layout/layout_sub_menu_item_0".equals(tag)) {
              return LayoutSubMenuItemBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_sub_menu_item is invalid. Received: " + tag);
          }
          // Numbers 52 and 53 each accept one tag and call create.
          case  LAYOUT_LAYOUTTEAMHEADER: {
            if ("layout/layout_team_header_0".equals(tag)) {
              return LayoutTeamHeaderBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_team_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTOOLBAR: {
            if ("layout/layout_toolbar_0".equals(tag)) {
              return LayoutToolbarBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
          }
          // The accordion layout is the only one whose binding takes an array of root views.
          case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
            if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
              // The single root is wrapped in a one-element array to fit that constructor; the
              // View[] overload below passes the caller's array to the same class.
              View[] views = {view};
              return new LayoutUpNextAccordionViewBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
          }
          // Number 55 uses a constructor with one view, unlike 54 just above.
          case  LAYOUT_LIVEGAMECARDITEM: {
            if ("layout/live_game_card_item_0".equals(tag)) {
              return new LiveGameCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for live_game_card_item is invalid. Received: " + tag);
          }
          // Numbers 56 to 58 each accept one tag and call create.
          case  LAYOUT_LOADSTATEITEM: {
            if ("layout/load_state_item_0".equals(tag)) {
              return LoadStateItemBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECENTSEARCHITEMS: {
            if ("layout/recent_search_items_0".equals(tag)) {
              return RecentSearchItemsBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
          }
          case  LAYOUT_RECOMMENDHEADER: {
            if ("layout/recommend_header_0".equals(tag)) {
              return RecommendHeaderBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for recommend_header is invalid. Received: " + tag);
          }
          // The sw600dp-land variant and the plain one are told apart by tag, and both are
          // constructed directly; an sw600dp tag without -land is not listed and would throw.
          case  LAYOUT_RECOMMENDATIONVIDEOCARD: {
            if ("layout-sw600dp-land/recommendation_video_card_0".equals(tag)) {
              return new RecommendationVideoCardBindingSw600dpLandImpl(component, view);
            }
            if ("layout/recommendation_video_card_0".equals(tag)) {
              return new RecommendationVideoCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for recommendation_video_card is invalid. Received: " + tag);
          }
          // Number 60 has one variant, built through create.
          case  LAYOUT_RETRYVIEW: {
            if ("layout/retry_view_0".equals(tag)) {
              return RetryViewBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for retry_view is invalid. Received: " + tag);
          }
          // The plain tag is tested first and the sw600dp one second, and each leads to its own
          // create call.
          case  LAYOUT_RSNACTIVITYONBOARDING: {
            if ("layout/rsn_activity_onboarding_0".equals(tag)) {
              return RsnActivityOnboardingBindingImpl.create(component, view);
            }
            if ("layout-sw600dp/rsn_activity_onboarding_0".equals(tag)) {
              return RsnActivityOnboardingBindingSw600dpImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for rsn_activity_onboarding is invalid. Received: " + tag);
          }
          // Numbers 62 and 63 are built with constructors.
          case  LAYOUT_SECTIONHEADER: {
            if ("layout/section_header_0".equals(tag)) {
              return new SectionHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
          }
          case  LAYOUT_SEEMORECTA: {
            if ("layout/see_more_cta_0".equals(tag)) {
              return new SeeMoreCtaBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for see_more_cta is invalid. Received: " + tag);
          }
          // Numbers 64 and 65 each accept one tag and call create.
          case  LAYOUT_SETTINGSFRAGMENT: {
            if ("layout/settings_fragment_0".equals(tag)) {
              return SettingsFragmentBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERFAST: {
            if ("layout/shimmer_fast_0".equals(tag)) {
              return ShimmerFastBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_fast is invalid. Received: " + tag);
          }
          // The plain tag comes first here, while number 67 below tests sw600dp first; since only
          // exact matches count, the order does not change the result.
          case  LAYOUT_SHIMMERHOME: {
            if ("layout/shimmer_home_0".equals(tag)) {
              return ShimmerHomeBindingImpl.create(component, view);
            }
            if ("layout-sw600dp/shimmer_home_0".equals(tag)) {
              return ShimmerHomeBindingSw600dpImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
          }
          // Two variants, with the sw600dp tag checked before the plain one; both call create.
          case  LAYOUT_SHIMMERONBOARDING: {
            if ("layout-sw600dp/shimmer_onboarding_0".equals(tag)) {
              return ShimmerOnboardingBindingSw600dpImpl.create(component, view);
            }
            if ("layout/shimmer_onboarding_0".equals(tag)) {
              return ShimmerOnboardingBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_onboarding is invalid. Received: " + tag);
          }
          // Numbers 68 to 72 each accept one tag and call create.
          case  LAYOUT_TEAMPICKER: {
            if ("layout/team_picker_0".equals(tag)) {
              return TeamPickerBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for team_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_TEAMPICKERLISTITEM: {
            if ("layout/team_picker_list_item_0".equals(tag)) {
              return TeamPickerListItemBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for team_picker_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TRENDINGCARDITEM: {
            if ("layout/trending_card_item_0".equals(tag)) {
              return TrendingCardItemBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for trending_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_UNKOWNITEM: {
            if ("layout/unkown_item_0".equals(tag)) {
              return UnkownItemBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for unkown_item is invalid. Received: " + tag);
          }
          case  LAYOUT_UPNEXTVIDEOCARD: {
            if ("layout/up_next_video_card_0".equals(tag)) {
              return UpNextVideoCardBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for up_next_video_card is invalid. Received: " + tag);
          }
          // Number 73 is the last constructor-built binding in this switch.
          case  LAYOUT_VIDEODETAILLEADVIDEOTEXT: {
            if ("layout/video_detail_lead_video_text_0".equals(tag)) {
              return new VideoDetailLeadVideoTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for video_detail_lead_video_text is invalid. Received: " + tag);
          }
          // Number 74, the highest, closes group 1.
          case  LAYOUT_WATCHREADFLOATINGLAYOUT: {
            if ("layout/watch_read_floating_layout_0".equals(tag)) {
              return WatchReadFloatingLayoutBindingImpl.create(component, view);
            }
            throw new IllegalArgumentException("The tag for watch_read_floating_layout is invalid. Received: " + tag);
          }
          // Numbers 75 to 100 land in group 1 but have no case, so they break out and reach the
          // null below.
          default:
            break;
        }
      }
    }
    // Also reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for group numbers
    // above 1.
    return null;
  }

  /**
   * Overload for bindings built from several root views. Only layout_up_next_accordion_view has a
   * case; every other layout returns null, even one in the lookup table. Only the first view's tag
   * is read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so null is returned before views[0]
    // could throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload, with 0 again meaning the layout is not
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] picks the variant; this method does not check the tags on the
      // other views.
      final Object tag = views[0].getTag();
      // As in the single-view path, an untagged first view is a RuntimeException rather than a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No split into groups of 50 is needed here, because the switch has a single case.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
          if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
            // The caller's array reference is passed on unchanged, so the binding receives all
            // root views in the given order.
            return new LayoutUpNextAccordionViewBindingImpl(component, views);
          }
          // Thrown when views[0] carries a tag other than the one accordion tag.
          throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id or for any known layout other than the accordion.
    return null;
  }

  /**
   * Returns the mappers of five other modules, with the library base adapters first. A new list
   * with new mapper instances is built on each call, so a caller may change the returned list
   * without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cylara.news.network.DataBinderMapperImpl());
    result.add(new com.cylara.news.shared.DataBinderMapperImpl());
    result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    result.add(new com.cylara.news.weather.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the layout lookup: it maps a tag string to its R.layout id. Variant tags of one
   * layout give the same id. For example, "layout/fragment_news_0" and
   * "layout-sw600dp/fragment_news_0" both give R.layout.fragment_news, and an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 up front. No null key is ever put, so the HashMap lookup would also
    // miss.
    if (tag == null) {
      return 0;
    }
    // get returns null for a tag that is not in the table. Unboxing that straight into an int
    // would throw NullPointerException, so it goes through an Integer temporary first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 matches what getDataBinder treats as "not handled", since no resource id in the table is
    // 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id from 0 to 24 to its name through InnerBrLookup. Any other id yields
   * null from SparseArray.get. For example, 11 gives "listener" and 24 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys initialises that nested class, so its table is
    // filled no earlier than this line runs.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the 25 binding variable names keyed by id; the table is filled once in the static block
   * and read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 25 covers ids 0 to 24 without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // The local alias only shortens the puts; it refers to the same object as sKeys.
      SparseArray<String> keys = sKeys;
      // Id 0, "_all", is the data-binding entry meaning every variable at once. Ids 1 onward
      // follow the names in sorted order.
      keys.put(0, "_all");
      keys.put(1, "ads");
      keys.put(2, "alertHeader");
      keys.put(3, "article");
      keys.put(4, "card");
      keys.put(5, "customHtml");
      keys.put(6, "deescalatingHeader");
      keys.put(7, "disclaimer");
      keys.put(8, "header");
      keys.put(9, "inAppArticle");
      keys.put(10, "inAppMessage");
      keys.put(11, "listener");
      keys.put(12, "liveEvents");
      keys.put(13, "liveGamesViewModel");
      keys.put(14, "message");
      keys.put(15, "post");
      keys.put(16, "sectionHeader");
      keys.put(17, "slide");
      keys.put(18, "sunset");
      keys.put(19, "team");
      keys.put(20, "teamPicker");
      keys.put(21, "videoArticle");
      keys.put(22, "videoCarousel");
      keys.put(23, "videoCarouselCta");
      // Id 24 is the highest, so 25 puts fill the capacity exactly.
      keys.put(24, "viewModel");
    }
  }

  /**
   * Maps a tag string to an R.layout id. Its 88 entries are one per layout plus 14 for the extra
   * sw600dp and sw600dp-land variants, so several keys share a value.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 88 becomes a table of 128
     * slots with a resize threshold of 96, so filling in 88 entries never rehashes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Filled once when this nested class is first initialised, separately from the outer class's
      // lookup table.
      HashMap<String, Integer> keys = sKeys;
      // The keys repeat the literals compared in the getDataBinder cases, so a tag that
      // getLayoutId resolves is also accepted by the matching case.
      keys.put("layout/activity_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_detail);
      keys.put("layout/activity_gallery_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_gallery);
      keys.put("layout/activity_home_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_home);
      // The three activity_onboarding tags map to one resource id; getLayoutId cannot tell which
      // variant produced a tag.
      keys.put("layout-sw600dp/activity_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_onboarding);
      keys.put("layout-sw600dp-land/activity_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_onboarding);
      keys.put("layout/activity_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_onboarding);
      keys.put("layout/alert_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.alert_card);
      keys.put("layout/alert_card_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.alert_card_header);
      keys.put("layout/article_native_components_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.article_native_components);
      keys.put("layout/content_card_large_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_large);
      keys.put("layout/content_card_latest_small_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_latest_small);
      keys.put("layout/content_card_live_stream_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_live_stream_item);
      keys.put("layout/content_card_medium_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_medium);
      keys.put("layout/content_card_small_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_small);
      keys.put("layout/content_card_video_large_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_large);
      keys.put("layout-sw600dp/content_card_video_latest_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_latest);
      keys.put("layout/content_card_video_latest_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_video_latest);
      keys.put("layout/content_card_xlarge_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.content_card_xlarge);
      keys.put("layout/continuing_coverage_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.continuing_coverage_header);
      keys.put("layout/fragment_alert_inbox_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_inbox);
      keys.put("layout/fragment_alert_tag_list_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_alert_tag_list);
      keys.put("layout/fragment_article_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_article_detail);
      keys.put("layout/fragment_debug_settings_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_debug_settings);
      keys.put("layout/fragment_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_detail);
      keys.put("layout/fragment_gallery_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery);
      keys.put("layout/fragment_gallery_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_gallery_detail);
      keys.put("layout/fragment_home_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_home);
      keys.put("layout/fragment_latest_news_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_latest_news);
      keys.put("layout-sw600dp/fragment_news_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_news);
      keys.put("layout/fragment_news_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_news);
      keys.put("layout/fragment_search_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search);
      keys.put("layout/fragment_search_news_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_search_news);
      keys.put("layout/fragment_section_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_section);
      keys.put("layout/fragment_splash_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_splash);
      keys.put("layout/fragment_top_news_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_top_news);
      keys.put("layout/fragment_unknown_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_unknown);
      keys.put("layout-sw600dp-land/fragment_video_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_detail);
      keys.put("layout/fragment_video_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_detail);
      keys.put("layout/fragment_video_hub_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_video_hub);
      // The three war-top-dialog tags are put in the same order as the switch tests them; for a
      // map, put order has no effect on lookups.
      keys.put("layout-sw600dp-land/fragment_war_top_dialog_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog);
      keys.put("layout/fragment_war_top_dialog_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog);
      keys.put("layout-sw600dp/fragment_war_top_dialog_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog);
      keys.put("layout/fragment_watch_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_watch);
      keys.put("layout-sw600dp/home_tab_layout_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.home_tab_layout);
      keys.put("layout/home_tab_layout_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.home_tab_layout);
      keys.put("layout/latest_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.latest_header);
      keys.put("layout/layour_team_picker_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layour_team_picker_view);
      keys.put("layout-sw600dp/layout_firebase_inapp_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_firebase_inapp_card);
      keys.put("layout/layout_firebase_inapp_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_firebase_inapp_card);
      keys.put("layout/layout_inapp_message_lcb_card_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_message_lcb_card_view);
      keys.put("layout/layout_inapp_message_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_message_view);
      keys.put("layout/layout_inapp_messages_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_inapp_messages);
      keys.put("layout/layout_live_events_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_live_events);
      keys.put("layout/layout_live_game_card_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_live_game_card_view);
      keys.put("layout/layout_menu_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_menu_item);
      keys.put("layout/layout_onboarding_alert_list_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_list_item);
      keys.put("layout/layout_onboarding_alert_tag_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_onboarding_alert_tag_item);
      // The plain and sw600dp keys for layout_search both return R.layout.layout_search.
      keys.put("layout/layout_search_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search);
      keys.put("layout-sw600dp/layout_search_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search);
      keys.put("layout/layout_search_results_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search_results_header);
      // From here on the keys belong to layouts in group 1, but this map has no grouping; every
      // tag is looked up the same way.
      keys.put("layout/layout_sub_menu_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_sub_menu_item);
      keys.put("layout/layout_team_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_team_header);
      keys.put("layout/layout_toolbar_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_toolbar);
      keys.put("layout/layout_up_next_accordion_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_up_next_accordion_view);
      keys.put("layout/live_game_card_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.live_game_card_item);
      keys.put("layout/load_state_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.load_state_item);
      keys.put("layout/recent_search_items_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.recent_search_items);
      keys.put("layout/recommend_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.recommend_header);
      keys.put("layout-sw600dp-land/recommendation_video_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.recommendation_video_card);
      keys.put("layout/recommendation_video_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.recommendation_video_card);
      keys.put("layout/retry_view_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.retry_view);
      keys.put("layout/rsn_activity_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.rsn_activity_onboarding);
      keys.put("layout-sw600dp/rsn_activity_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.rsn_activity_onboarding);
      keys.put("layout/section_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.section_header);
      keys.put("layout/see_more_cta_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.see_more_cta);
      keys.put("layout/settings_fragment_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.settings_fragment);
      keys.put("layout/shimmer_fast_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_fast);
      keys.put("layout/shimmer_home_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_home);
      keys.put("layout-sw600dp/shimmer_home_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_home);
      keys.put("layout-sw600dp/shimmer_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_onboarding);
      keys.put("layout/shimmer_onboarding_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.shimmer_onboarding);
      keys.put("layout/team_picker_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.team_picker);
      keys.put("layout/team_picker_list_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.team_picker_list_item);
      keys.put("layout/trending_card_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.trending_card_item);
      keys.put("layout/unkown_item_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.unkown_item);
      keys.put("layout/up_next_video_card_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.up_next_video_card);
      keys.put("layout/video_detail_lead_video_text_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.video_detail_lead_video_text);
      // The last of the 88 puts; a tag added to a switch case without a matching key here would
      // make getLayoutId return 0 for it.
      keys.put("layout/watch_read_floating_layout_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.watch_read_floating_layout);
    }
  }
}
