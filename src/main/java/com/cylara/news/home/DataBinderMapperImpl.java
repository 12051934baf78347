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
import com.cylara.news.ui.view.NbcShimmerView;
import com.cylara.news.ui.view.NestedScrollableHost;
import com.cylara.news.ui.view.ThumbnailView;
import com.cylara.news.ui.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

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

  private static final int LAYOUT_LAYOUTSEARCH = 49;

  private static final int LAYOUT_LAYOUTSEARCHRESULTSHEADER = 50;

  private static final int LAYOUT_LAYOUTSUBMENUITEM = 51;

  private static final int LAYOUT_LAYOUTTEAMHEADER = 52;

  private static final int LAYOUT_LAYOUTTOOLBAR = 53;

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

  private static final int LAYOUT_WATCHREADFLOATINGLAYOUT = 74;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog, LAYOUT_FRAGMENTWARTOPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.latest_header, LAYOUT_LATESTHEADER);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldato.nbcots.nbcphiladelphia.android.R.layout.watch_read_floating_layout, LAYOUT_WATCHREADFLOATINGLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with every
   * configuration variant of that layout and constructs the matching Impl class. A tag that
   * matches none of them throws IllegalArgumentException with the tag it received. An id with no
   * case here returns null.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // All the case blocks below follow one order: map the tagged views, construct the binding,
      // mark it fully dirty, clear the mapping tags, attach the binding to the root, then
      // invalidateAll. Swapping setRootTag and invalidateAll, or dropping the dirty flags, changes
      // what the first rebind sees.
      case  LAYOUT_ACTIVITYDETAIL: {
        if ("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          // The count 1 means only the root slot is mapped, so index 0 is this container itself.
          FragmentContainerView fragmentContainer = (FragmentContainerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          ActivityGalleryBindingImpl binding = new ActivityGalleryBindingImpl(component, view, fragmentContainer);
          // -1L sets every bit of the dirty mask, so the first executeBindings pass treats every
          // bound expression as changed and writes them all to the views.
          binding.mDirtyFlags = -1L;
          // mapBindings located this view through its "binding_N" style tag. Clearing it
          // afterwards leaves the tag free for app code and keeps a later scan from matching it
          // again.
          binding.fragmentContainer.setTag(null);
          // Stores the binding on the root view so that a later lookup of the binding for this
          // view returns this instance instead of building a second one.
          binding.setRootTag(view);
          // Schedules the first binding pass. This must come after the root tag is set and the
          // child tags are cleared.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          // In the Object[] returned by mapBindings, the indexes match the layout's numbered
          // binding slots, with 0 always being the root. The count passed in must cover the
          // highest index read below. Here count 2 allows index 1.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, ActivityHomeBindingImpl.sViewsWithIds);
          // Unlike rootLayout, this view is looked up but not passed to the constructor.
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ActivityHomeBindingImpl binding = new ActivityHomeBindingImpl(component, view, rootLayout);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        // Tag matching uses exact string equality, so the order of these variant checks does not
        // change which branch is taken. Each tag reaches exactly one branch.
        if ("layout-sw600dp/activity_onboarding_0".equals(tag)) {
          // The sw600dp variants map 5 slots because they include the divider at index 2. The
          // default variant maps only 4 slots.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ActivityOnboardingBindingSw600dpImpl.sViewsWithIds);
          MaterialButton nextButton = (MaterialButton) bindings[4];
          View divider = (View) bindings[2];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[3];
          ViewPager2 viewPager = (ViewPager2) bindings[1];
          ActivityOnboardingBindingSw600dpImpl binding = new ActivityOnboardingBindingSw600dpImpl(component, view, nextButton, divider, rootLayout, pageIndicator, viewPager);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout-sw600dp-land/activity_onboarding_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ActivityOnboardingBindingSw600dpLandImpl.sViewsWithIds);
          MaterialButton nextButton = (MaterialButton) bindings[4];
          View divider = (View) bindings[2];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[3];
          ViewPager2 viewPager = (ViewPager2) bindings[1];
          ActivityOnboardingBindingSw600dpLandImpl binding = new ActivityOnboardingBindingSw600dpLandImpl(component, view, nextButton, divider, rootLayout, pageIndicator, viewPager);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/activity_onboarding_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActivityOnboardingBindingImpl.sViewsWithIds);
          MaterialButton nextButton = (MaterialButton) bindings[3];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[2];
          ViewPager2 viewPager = (ViewPager2) bindings[1];
          // The default onboarding layout has no divider, so null goes in that constructor slot.
          // Code using the binding's divider field must handle null for this variant.
          ActivityOnboardingBindingImpl binding = new ActivityOnboardingBindingImpl(component, view, nextButton, null, rootLayout, pageIndicator, viewPager);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCARD: {
        if ("layout/alert_card_0".equals(tag)) {
          return new AlertCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCARDHEADER: {
        if ("layout/alert_card_header_0".equals(tag)) {
          TextView headerText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          AlertCardHeaderBindingImpl binding = new AlertCardHeaderBindingImpl(component, view, headerText);
          binding.mDirtyFlags = -1L;
          binding.headerText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for alert_card_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLENATIVECOMPONENTS: {
        if ("layout/article_native_components_0".equals(tag)) {
          return new ArticleNativeComponentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_native_components is invalid. Received: " + tag);
      }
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
      case  LAYOUT_CONTENTCARDVIDEOLATEST: {
        if ("layout-sw600dp/content_card_video_latest_0".equals(tag)) {
          return new ContentCardVideoLatestBindingSw600dpImpl(component, view);
        }
        if ("layout/content_card_video_latest_0".equals(tag)) {
          return new ContentCardVideoLatestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_video_latest is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDXLARGE: {
        if ("layout/content_card_xlarge_0".equals(tag)) {
          return new ContentCardXlargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_xlarge is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTINUINGCOVERAGEHEADER: {
        if ("layout/continuing_coverage_header_0".equals(tag)) {
          return new ContinuingCoverageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for continuing_coverage_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTINBOX: {
        if ("layout/fragment_alert_inbox_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentAlertInboxBindingImpl.sViewsWithIds);
          TextView messageText = (TextView) bindings[3];
          // messageText and imageView are located so that mapBindings walks the whole tree, but
          // only emptyGroup, recyclerView and the root are kept on the binding.
          Group emptyGroup = (Group) bindings[4];
          ImageView imageView = (ImageView) bindings[2];
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
          FragmentAlertInboxBindingImpl binding = new FragmentAlertInboxBindingImpl(component, view, emptyGroup, recyclerView, swipeRefreshLayout);
          binding.mDirtyFlags = -1L;
          binding.swipeRefreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_alert_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTTAGLIST: {
        if ("layout/fragment_alert_tag_list_0".equals(tag)) {
          return new FragmentAlertTagListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_tag_list is invalid. Received: " + tag);
      }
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
      case  LAYOUT_FRAGMENTGALLERYDETAIL: {
        if ("layout/fragment_gallery_detail_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentGalleryDetailBindingImpl.sViewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ZoomableImageView zoomableImage = (ZoomableImageView) bindings[1];
          ExpandableTextView captionText = (ExpandableTextView) bindings[3];
          TextView creditText = (TextView) bindings[4];
          TextView titleText = (TextView) bindings[2];
          FragmentGalleryDetailBindingImpl binding = new FragmentGalleryDetailBindingImpl(component, view, rootLayout, zoomableImage, captionText, creditText, titleText);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          // sIncludes lets mapBindings create child bindings for the included layouts. That is why
          // bindings[3] and bindings[4] are cast to binding types and not to views.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, FragmentHomeBindingImpl.sIncludes, FragmentHomeBindingImpl.sViewsWithIds);
          BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[1];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
          RetryView retryView = (RetryView) bindings[2];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          LayoutSearchBinding layoutSearch = (LayoutSearchBinding) bindings[4];
          ShimmerHomeBinding shimmerHome = (ShimmerHomeBinding) bindings[3];
          FragmentHomeBindingImpl binding = new FragmentHomeBindingImpl(component, view, bottomNavigation, fragmentContainer, retryView, rootLayout, layoutSearch, shimmerHome);
          binding.mDirtyFlags = -1L;
          binding.bottomNavigation.setTag(null);
          binding.retryView.setTag(null);
          binding.rootLayout.setTag(null);
          ViewDataBinding searchBinding = binding.layoutSearch;
          // An include may be absent from the inflated variant, which leaves its slot null. When
          // it is present, the child gets this binding as its container so that its changes
          // propagate to the parent.
          if (searchBinding != null) {
            searchBinding.mContainingBinding = binding;
          }
          ViewDataBinding shimmerBinding = binding.shimmerHome;
          if (shimmerBinding != null) {
            shimmerBinding.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLATESTNEWS: {
        if ("layout/fragment_latest_news_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FragmentLatestNewsBindingImpl.sViewsWithIds);
          RecyclerView recyclerView = (RecyclerView) bindings[5];
          TextView messageText = (TextView) bindings[6];
          RetryView retryView = (RetryView) bindings[7];
          NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
          // This include is a plain view-binding layout, not a data-binding one. Its root is
          // wrapped with the generated bind() method, and the field stays null when the slot is
          // empty.
          Object latestNewsRoot = bindings[2];
          ShimmerLatestNewsBinding shimmerLatestNews = latestNewsRoot != null ? ShimmerLatestNewsBinding.bind((View) latestNewsRoot) : null;
          Object latestVideosRoot = bindings[3];
          ShimmerLatestVideosBinding shimmerLatestVideos;
          if (latestVideosRoot != null) {
            View latestVideosView = (View) latestVideosRoot;
            // This shimmer include is bound by hand. Its titleText child is required, and a
            // missing one fails with a NullPointerException that names the resource, not with a
            // later cast error.
            View titleText = ViewBindings.findChildViewById(latestVideosView, com.veldato.nbcots.nbcphiladelphia.android.R.id.titleText);
            if (titleText == null) {
              String message = "Missing required view with ID: "
                  .concat(latestVideosView.getResources()
                  .getResourceName(com.veldato.nbcots.nbcphiladelphia.android.R.id.titleText));
              throw new NullPointerException(message);
            }
            LinearLayout latestVideosLayout = (LinearLayout) latestVideosView;
            shimmerLatestVideos = new ShimmerLatestVideosBinding(latestVideosLayout, titleText);
          } else {
            shimmerLatestVideos = null;
          }
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
          FragmentLatestNewsBindingImpl binding = new FragmentLatestNewsBindingImpl(component, view, recyclerView, retryView, shimmerView, shimmerLatestNews, shimmerLatestVideos, swipeRefreshLayout);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.shimmerView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_latest_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout-sw600dp/fragment_news_0".equals(tag)) {
          // The tablet variant maps 12 slots, including a drawer, navigation view and menu
          // container. The phone variant below maps only 6.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, FragmentNewsBindingSw600dpImpl.sIncludes, FragmentNewsBindingSw600dpImpl.sViewsWithIds);
          AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[3];
          NbcDrawerLayout drawerLayout = (NbcDrawerLayout) bindings[0];
          Guideline guideline = (Guideline) bindings[7];
          View divider = (View) bindings[8];
          NavigationView navigationView = (NavigationView) bindings[10];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
          FragmentContainerView menuContainer = (FragmentContainerView) bindings[11];
          HomeTabLayoutBinding homeTabLayout = (HomeTabLayoutBinding) bindings[2];
          NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[5];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[6];
          ViewPager2 viewPager = (ViewPager2) bindings[9];
          // Slots the tablet layout lacks are passed as null. Here the third view argument is null
          // while the drawer, navigation and content layouts are filled.
          FragmentNewsBindingSw600dpImpl binding = new FragmentNewsBindingSw600dpImpl(component, view, appBarLayout, coordinatorLayout, null, drawerLayout, divider, navigationView, contentLayout, homeTabLayout, toolbar, viewPager);
          binding.mDirtyFlags = -1L;
          binding.drawerLayout.setTag(null);
          binding.contentLayout.setTag(null);
          ViewDataBinding tabBinding = binding.homeTabLayout;
          if (tabBinding != null) {
            tabBinding.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/fragment_news_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, FragmentNewsBindingImpl.sIncludes, FragmentNewsBindingImpl.sViewsWithIds);
          AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
          View divider = (View) bindings[4];
          HomeTabLayoutBinding homeTabLayout = (HomeTabLayoutBinding) bindings[2];
          NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[3];
          ViewPager2 viewPager = (ViewPager2) bindings[5];
          // The phone layout has no drawer, navigation view or content layout, so those
          // constructor slots receive null. Callers must check those fields for null on this
          // variant.
          FragmentNewsBindingImpl binding = new FragmentNewsBindingImpl(component, view, appBarLayout, null, coordinatorLayout, null, divider, null, null, homeTabLayout, toolbar, viewPager);
          binding.mDirtyFlags = -1L;
          binding.appBarLayout.setTag(null);
          // This is the same view as coordinatorLayout (slot 0), which the constructor receives as
          // its root coordinator.
          binding.rootCoordinator.setTag(null);
          ViewDataBinding tabBinding = binding.homeTabLayout;
          if (tabBinding != null) {
            tabBinding.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHNEWS: {
        if ("layout/fragment_search_news_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, FragmentSearchNewsBindingImpl.sIncludes, FragmentSearchNewsBindingImpl.sViewsWithIds);
          RecyclerView resultsList = (RecyclerView) bindings[7];
          TextView emptyTitle = (TextView) bindings[10];
          ImageView emptyImage = (ImageView) bindings[8];
          TextView emptyMessage = (TextView) bindings[9];
          Group emptyGroup = (Group) bindings[11];
          LinearLayout recentLayout = (LinearLayout) bindings[4];
          RecyclerView recentList = (RecyclerView) bindings[6];
          TextView recentTitle = (TextView) bindings[5];
          LayoutSearchBarBinding searchBar = (LayoutSearchBarBinding) bindings[3];
          NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
          FragmentSearchNewsBindingImpl binding = new FragmentSearchNewsBindingImpl(component, view, resultsList, emptyGroup, recentLayout, recentList, searchBar, shimmerView);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The shimmer content slot is only type-checked by the cast, which throws
          // ClassCastException if the view is not a LinearLayout. Nothing is kept from it.
          Object shimmerContent = bindings[2];
          if (shimmerContent != null) {
            LinearLayout shimmerLayout = (LinearLayout) (View) shimmerContent;
          }
          ViewDataBinding searchBarBinding = binding.searchBar;
          if (searchBarBinding != null) {
            searchBarBinding.mContainingBinding = binding;
          }
          binding.shimmerView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_search_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECTION: {
        if ("layout/fragment_section_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, FragmentSectionBindingImpl.sViewsWithIds);
          AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
          View divider = (View) bindings[9];
          RecyclerView recyclerView = (RecyclerView) bindings[10];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[7];
          RetryView retryView = (RetryView) bindings[11];
          NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
          TabLayout tabLayout = (TabLayout) bindings[8];
          NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[4];
          View toolbarDivider = (View) bindings[5];
          FragmentSectionBindingImpl binding = new FragmentSectionBindingImpl(component, view, coordinatorLayout, divider, recyclerView, contentLayout, retryView, shimmerView, swipeRefreshLayout, tabLayout, toolbar, toolbarDivider);
          binding.mDirtyFlags = -1L;
          binding.coordinatorLayout.setTag(null);
          Object shimmerContent = bindings[2];
          if (shimmerContent != null) {
            // The shimmer placeholder must contain its header, tabs and all tab placeholders
            View shimmerRoot = (View) shimmerContent;
            int missingId = com.veldato.nbcots.nbcphiladelphia.android.R.id.header;
            if (ViewBindings.findChildViewById(shimmerRoot, com.veldato.nbcots.nbcphiladelphia.android.R.id.header) != null) {
              missingId = com.veldato.nbcots.nbcphiladelphia.android.R.id.tabs;
              View shimmerTabs = ViewBindings.findChildViewById(shimmerRoot, com.veldato.nbcots.nbcphiladelphia.android.R.id.tabs);
              if (shimmerTabs != null) {
                int missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view1;
                if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view1) != null) {
                  missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view10;
                  if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view10) != null) {
                    missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view2;
                    if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view2) != null) {
                      missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view3;
                      if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view3) != null) {
                        missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view4;
                        if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view4) != null) {
                          missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view5;
                          if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view5) != null) {
                            missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view6;
                            if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view6) != null) {
                              missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view7;
                              if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view7) != null) {
                                missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view8;
                                if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view8) != null) {
                                  missingTabId = com.veldato.nbcots.nbcphiladelphia.android.R.id.view9;
                                  // Only when all ten tab placeholders exist does binding finish
                                  // here. The casts then confirm that both shimmer containers are
                                  // ConstraintLayouts.
                                  if (ViewBindings.findChildViewById(shimmerTabs, com.veldato.nbcots.nbcphiladelphia.android.R.id.view9) != null) {
                                    ConstraintLayout shimmerTabsLayout = (ConstraintLayout) shimmerTabs;
                                    ConstraintLayout shimmerRootLayout = (ConstraintLayout) shimmerRoot;
                                    binding.shimmerView.setTag(null);
                                    binding.setRootTag(view);
                                    binding.invalidateAll();
                                    return binding;
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
                // Reached when tabs exists but one of its placeholders does not. missingTabId
                // holds that child's id.
                String message = "Missing required view with ID: "
                    .concat(shimmerTabs.getResources().getResourceName(missingTabId));
                throw new NullPointerException(message);
              }
            }
            // Reached when header or tabs itself is missing. missingId holds whichever failed.
            String message = "Missing required view with ID: ".concat(shimmerRoot.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
          }
          // This path runs only when the shimmer slot is empty, so no child checks apply.
          binding.shimmerView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentSplashBindingImpl.sViewsWithIds);
          RetryView retryView = (RetryView) bindings[2];
          FrameLayout frameLayout = (FrameLayout) bindings[1];
          FragmentSplashBindingImpl binding = new FragmentSplashBindingImpl(component, view, retryView, frameLayout);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPNEWS: {
        if ("layout/fragment_top_news_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, FragmentTopNewsBindingImpl.sViewsWithIds);
          RecyclerView recyclerView = (RecyclerView) bindings[4];
          RetryView retryView = (RetryView) bindings[5];
          NbcShimmerView shimmerView = (NbcShimmerView) bindings[1];
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
          FragmentTopNewsBindingImpl binding = new FragmentTopNewsBindingImpl(component, view, recyclerView, retryView, shimmerView, swipeRefreshLayout);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          Object homeFeedRoot = bindings[2];
          if (homeFeedRoot != null) {
            // The result of bind() is discarded. The call still fails if the include lacks the
            // views its binding requires.
            ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
          }
          binding.shimmerView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_top_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNKNOWN: {
        if ("layout/fragment_unknown_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, FragmentUnknownBindingImpl.sViewsWithIds);
          TextView messageText = (TextView) bindings[1];
          FragmentUnknownBindingImpl binding = new FragmentUnknownBindingImpl(component, view, messageText);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_unknown is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEODETAIL: {
        if ("layout-sw600dp-land/fragment_video_detail_0".equals(tag)) {
          // Only the sw600dp-land variant has the lead-video-text include and the divider. The
          // default branch passes null for both.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, FragmentVideoDetailBindingSw600dpLandImpl.sIncludes, FragmentVideoDetailBindingSw600dpLandImpl.sViewsWithIds);
          View divider = (View) bindings[5];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          EndVideoCardLayout endVideoCard = (EndVideoCardLayout) bindings[4];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
          LeadMediaLayout leadMediaLayout = (LeadMediaLayout) bindings[1];
          VideoDetailLeadVideoTextBinding leadVideoText = (VideoDetailLeadVideoTextBinding) bindings[2];
          RecyclerView recyclerView = (RecyclerView) bindings[6];
          FragmentVideoDetailBindingSw600dpLandImpl binding = new FragmentVideoDetailBindingSw600dpLandImpl(component, view, divider, rootLayout, leadMediaLayout, leadVideoText, recyclerView);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.leadMediaLayout.setTag(null);
          ViewDataBinding leadTextBinding = binding.leadVideoText;
          if (leadTextBinding != null) {
            leadTextBinding.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/fragment_video_detail_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, FragmentVideoDetailBindingImpl.sViewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
          LeadMediaLayout leadMediaLayout = (LeadMediaLayout) bindings[1];
          RecyclerView recyclerView = (RecyclerView) bindings[3];
          // null fills the divider and leadVideoText slots missing from the default layout. No
          // containing binding is set, because there is no included child.
          FragmentVideoDetailBindingImpl binding = new FragmentVideoDetailBindingImpl(component, view, null, rootLayout, leadMediaLayout, null, recyclerView);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.leadMediaLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOHUB: {
        if ("layout/fragment_video_hub_0".equals(tag)) {
          return new FragmentVideoHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_hub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWARTOPDIALOG: {
        if ("layout-sw600dp-land/fragment_war_top_dialog_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, FragmentWarTopDialogBindingSw600dpLandImpl.sViewsWithIds);
          ImageView closeImage = (ImageView) bindings[7];
          LinearLayout buttonLayout = (LinearLayout) bindings[8];
          TextView headerText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[2];
          Button actionButton = (Button) bindings[9];
          TextView bodyText = (TextView) bindings[4];
          ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
          TextView footerText = (TextView) bindings[5];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
          // The sw600dp variants of this dialog have no motionLayout, and null fills those slots.
          // The phone variant instead passes null for the first view argument.
          FragmentWarTopDialogBindingSw600dpLandImpl binding = new FragmentWarTopDialogBindingSw600dpLandImpl(component, view, closeImage, headerText, null, null, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
          binding.mDirtyFlags = -1L;
          binding.headerText.setTag(null);
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.titleText.setTag(null);
          binding.bodyText.setTag(null);
          binding.thumbnailView.setTag(null);
          binding.footerText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/fragment_war_top_dialog_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, FragmentWarTopDialogBindingImpl.sViewsWithIds);
          TextView headerText = (TextView) bindings[3];
          ImageView closeImage = (ImageView) bindings[7];
          MotionLayout motionLayout = (MotionLayout) bindings[0];
          TextView titleText = (TextView) bindings[2];
          AppCompatImageView arrowImage = (AppCompatImageView) bindings[10];
          TextView labelText = (TextView) bindings[9];
          Button actionButton = (Button) bindings[8];
          TextView bodyText = (TextView) bindings[4];
          ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
          TextView footerText = (TextView) bindings[5];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
          // The phone variant maps 11 slots, one more than the tablet variants, for its
          // motion-driven parts.
          FragmentWarTopDialogBindingImpl binding = new FragmentWarTopDialogBindingImpl(component, view, null, headerText, closeImage, motionLayout, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
          binding.mDirtyFlags = -1L;
          binding.headerText.setTag(null);
          binding.motionLayout.setTag(null);
          binding.titleText.setTag(null);
          binding.bodyText.setTag(null);
          binding.thumbnailView.setTag(null);
          binding.footerText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout-sw600dp/fragment_war_top_dialog_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, FragmentWarTopDialogBindingSw600dpImpl.sViewsWithIds);
          ImageView closeImage = (ImageView) bindings[7];
          LinearLayout buttonLayout = (LinearLayout) bindings[8];
          TextView headerText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[2];
          Button actionButton = (Button) bindings[9];
          TextView bodyText = (TextView) bindings[4];
          ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
          TextView footerText = (TextView) bindings[5];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
          FragmentWarTopDialogBindingSw600dpImpl binding = new FragmentWarTopDialogBindingSw600dpImpl(component, view, closeImage, headerText, null, null, titleText, actionButton, bodyText, thumbnailView, footerText, contentLayout);
          binding.mDirtyFlags = -1L;
          binding.headerText.setTag(null);
          ((MaterialCardView) bindings[0]).setTag(null);
          binding.titleText.setTag(null);
          binding.bodyText.setTag(null);
          binding.thumbnailView.setTag(null);
          binding.footerText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_war_top_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCH: {
        if ("layout/fragment_watch_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, FragmentWatchBindingImpl.sIncludes, FragmentWatchBindingImpl.sViewsWithIds);
          ComposeView composeView = (ComposeView) bindings[7];
          ThumbnailView thumbnailView = (ThumbnailView) bindings[3];
          Guideline guideline = (Guideline) bindings[4];
          ComposeView contentComposeView = (ComposeView) bindings[6];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
          RetryView retryView = (RetryView) bindings[8];
          ShimmerFastBinding shimmerFast = (ShimmerFastBinding) bindings[2];
          FragmentWatchBindingImpl binding = new FragmentWatchBindingImpl(component, view, composeView, thumbnailView, contentComposeView, fragmentContainer, retryView, shimmerFast);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          ((ConstraintLayout) bindings[1]).setTag(null);
          ViewDataBinding shimmerBinding = binding.shimmerFast;
          if (shimmerBinding != null) {
            shimmerBinding.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETABLAYOUT: {
        if ("layout-sw600dp/home_tab_layout_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, HomeTabLayoutBindingSw600dpImpl.sViewsWithIds);
          TabLayout tabLayout = (TabLayout) bindings[1];
          // The tablet tab layout has no logo, so null goes in the logo slot.
          HomeTabLayoutBindingSw600dpImpl binding = new HomeTabLayoutBindingSw600dpImpl(component, view, null, tabLayout);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/home_tab_layout_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, HomeTabLayoutBindingImpl.sViewsWithIds);
          ImageView logoImage = (ImageView) bindings[2];
          TabLayout tabLayout = (TabLayout) bindings[1];
          HomeTabLayoutBindingImpl binding = new HomeTabLayoutBindingImpl(component, view, logoImage, tabLayout);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LATESTHEADER: {
        if ("layout/latest_header_0".equals(tag)) {
          return new LatestHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for latest_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOURTEAMPICKERVIEW: {
        if ("layout/layour_team_picker_view_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, LayourTeamPickerViewBindingImpl.sViewsWithIds);
          RecyclerView recyclerView = (RecyclerView) bindings[1];
          LayourTeamPickerViewBindingImpl binding = new LayourTeamPickerViewBindingImpl(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layour_team_picker_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFIREBASEINAPPCARD: {
        if ("layout-sw600dp/layout_firebase_inapp_card_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LayoutFirebaseInappCardBindingSw600dpImpl.sViewsWithIds);
          ImageView imageView = (ImageView) bindings[7];
          Guideline guideline = (Guideline) bindings[6];
          MaterialButton primaryButton = (MaterialButton) bindings[3];
          MaterialButton secondaryButton = (MaterialButton) bindings[4];
          Guideline endGuideline = (Guideline) bindings[5];
          TextView messageText = (TextView) bindings[2];
          TextView titleText = (TextView) bindings[1];
          LayoutFirebaseInappCardBindingSw600dpImpl binding = new LayoutFirebaseInappCardBindingSw600dpImpl(component, view, imageView, null, primaryButton, secondaryButton, messageText, titleText);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.primaryButton.setTag(null);
          binding.secondaryButton.setTag(null);
          binding.messageText.setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout/layout_firebase_inapp_card_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, LayoutFirebaseInappCardBindingImpl.sViewsWithIds);
          ImageView imageView = (ImageView) bindings[8];
          Guideline guideline = (Guideline) bindings[6];
          View divider = (View) bindings[7];
          MaterialButton primaryButton = (MaterialButton) bindings[3];
          MaterialButton secondaryButton = (MaterialButton) bindings[4];
          Guideline endGuideline = (Guideline) bindings[5];
          TextView messageText = (TextView) bindings[2];
          TextView titleText = (TextView) bindings[1];
          LayoutFirebaseInappCardBindingImpl binding = new LayoutFirebaseInappCardBindingImpl(component, view, imageView, divider, primaryButton, secondaryButton, messageText, titleText);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.primaryButton.setTag(null);
          binding.secondaryButton.setTag(null);
          binding.messageText.setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_firebase_inapp_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINAPPMESSAGELCBCARDVIEW: {
        if ("layout/layout_inapp_message_lcb_card_view_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LayoutInappMessageLcbCardViewBindingImpl.sViewsWithIds);
          ImageView closeImage = (ImageView) bindings[3];
          TextView ctaText = (TextView) bindings[5];
          ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
          TextView titleText = (TextView) bindings[2];
          TextView descriptionText = (TextView) bindings[4];
          LayoutInappMessageLcbCardViewBindingImpl binding = new LayoutInappMessageLcbCardViewBindingImpl(component, view, thumbnailView, titleText);
          binding.mDirtyFlags = -1L;
          ((InAppMessageView) bindings[0]).setTag(null);
          binding.thumbnailView.setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_inapp_message_lcb_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINAPPMESSAGEVIEW: {
        if ("layout/layout_inapp_message_view_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LayoutInappMessageViewBindingImpl.sViewsWithIds);
          ImageView closeImage = (ImageView) bindings[4];
          ImageView iconImage = (ImageView) bindings[2];
          TextView ctaText = (TextView) bindings[5];
          TextView descriptionText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[1];
          LayoutInappMessageViewBindingImpl binding = new LayoutInappMessageViewBindingImpl(component, view, titleText);
          binding.mDirtyFlags = -1L;
          ((InAppMessageView) bindings[0]).setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_inapp_message_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINAPPMESSAGES: {
        if ("layout/layout_inapp_messages_0".equals(tag)) {
          RecyclerView recyclerView = (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          LayoutInappMessagesBindingImpl binding = new LayoutInappMessagesBindingImpl(component, view, recyclerView);
          binding.mDirtyFlags = -1L;
          binding.recyclerView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_inapp_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEEVENTS: {
        if ("layout/layout_live_events_0".equals(tag)) {
          LiveGameCardView liveGameCardView = (LiveGameCardView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
          LayoutLiveEventsBindingImpl binding = new LayoutLiveEventsBindingImpl(component, view, liveGameCardView);
          binding.mDirtyFlags = -1L;
          binding.liveGameCardView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_live_events is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEGAMECARDVIEW: {
        if ("layout/layout_live_game_card_view_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutLiveGameCardViewBindingImpl.sViewsWithIds);
          ViewPager2 viewPager = (ViewPager2) bindings[2];
          ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[3];
          NestedScrollableHost scrollableHost = (NestedScrollableHost) bindings[1];
          LayoutLiveGameCardViewBindingImpl binding = new LayoutLiveGameCardViewBindingImpl(component, view, viewPager, pageIndicator);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_live_game_card_view is invalid. Received: " + tag);
      }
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
      case  LAYOUT_LAYOUTSEARCH: {
        if ("layout/layout_search_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutSearchBindingImpl.sViewsWithIds);
          View divider = (View) bindings[1];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
          LayoutSearchBindingImpl binding = new LayoutSearchBindingImpl(component, view, divider, fragmentContainer);
          binding.mDirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        if ("layout-sw600dp/layout_search_0".equals(tag)) {
          // The sw600dp search layout maps only its root. The divider and fragmentContainer slots
          // receive null, unlike in the default variant above.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
          LayoutSearchBindingSw600dpImpl binding = new LayoutSearchBindingSw600dpImpl(component, view, null, null);
          binding.mDirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHRESULTSHEADER: {
        if ("layout/layout_search_results_header_0".equals(tag)) {
          // A null sViewsWithIds means only tagged, bound views are mapped. Slots 1 and 2 are the
          // two text views.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
          TextView actionText = (TextView) bindings[2];
          TextView titleText = (TextView) bindings[1];
          LayoutSearchResultsHeaderBindingImpl binding = new LayoutSearchResultsHeaderBindingImpl(component, view, actionText, titleText);
          binding.mDirtyFlags = -1L;
          binding.actionText.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.titleText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_search_results_header is invalid. Received: " + tag);
      }
    }
    // No case matched this internal id. getDataBinder passes this null back to its caller.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. Returns null for layouts that are not in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. The LAYOUT_ constants start at 1 so
    // that 0 can mean "not a layout of this module". Such ids skip to the final null, and the
    // caller can then try the mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each bound layout root carries a tag string such as "layout/fragment_home_0" or
      // "layout-sw600dp/fragment_home_0". That tag selects which configuration variant's binding
      // class to build.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a variant. This is treated as a hard error here,
      // not as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_LAYOUTSUBMENUITEM: {
            if ("layout/layout_sub_menu_item_0".equals(tag)) {
              TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              LayoutSubMenuItemBindingImpl binding = new LayoutSubMenuItemBindingImpl(component, view, titleText);
              binding.mDirtyFlags = -1L;
              binding.titleText.setTag(null);
              // Here the binding is stored directly under the dataBinding id key on the root,
              // where the branches above call setRootTag.
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_sub_menu_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTEAMHEADER: {
            if ("layout/layout_team_header_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutTeamHeaderBindingImpl.sViewsWithIds);
              ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
              TextView nameText = (TextView) bindings[2];
              LayoutTeamHeaderBindingImpl binding = new LayoutTeamHeaderBindingImpl(component, view, 0);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_team_header is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTTOOLBAR: {
            if ("layout/layout_toolbar_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutToolbarBindingImpl.sViewsWithIds);
              ThumbnailView thumbnailView = (ThumbnailView) bindings[2];
              TextView titleText = (TextView) bindings[1];
              ViewFlipper viewFlipper = (ViewFlipper) bindings[0];
              LayoutToolbarBindingImpl binding = new LayoutToolbarBindingImpl(component, view, viewFlipper);
              binding.mDirtyFlags = -1L;
              binding.viewFlipper.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
            if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
              // This layout is bound from a list of root views. The single-view path wraps its
              // view in a one-element array so that both paths share the same constructor.
              View[] views = {view};
              return new LayoutUpNextAccordionViewBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
          }
          case  LAYOUT_LIVEGAMECARDITEM: {
            if ("layout/live_game_card_item_0".equals(tag)) {
              return new LiveGameCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for live_game_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LOADSTATEITEM: {
            if ("layout/load_state_item_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LoadStateItemBindingImpl.sViewsWithIds);
              TextView messageText = (TextView) bindings[2];
              ProgressBar progressBar = (ProgressBar) bindings[1];
              Button retryButton = (Button) bindings[3];
              LoadStateItemBindingImpl binding = new LoadStateItemBindingImpl(component, view, messageText, progressBar, retryButton);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for load_state_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECENTSEARCHITEMS: {
            if ("layout/recent_search_items_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, RecentSearchItemsBindingImpl.sViewsWithIds);
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              AppCompatTextView queryText = (AppCompatTextView) bindings[1];
              RecentSearchItemsBindingImpl binding = new RecentSearchItemsBindingImpl(component, view, rootLayout, queryText);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
          }
          case  LAYOUT_RECOMMENDHEADER: {
            if ("layout/recommend_header_0".equals(tag)) {
              TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              RecommendHeaderBindingImpl binding = new RecommendHeaderBindingImpl(component, view, titleText);
              binding.mDirtyFlags = -1L;
              binding.titleText.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for recommend_header is invalid. Received: " + tag);
          }
          case  LAYOUT_RECOMMENDATIONVIDEOCARD: {
            if ("layout-sw600dp-land/recommendation_video_card_0".equals(tag)) {
              return new RecommendationVideoCardBindingSw600dpLandImpl(component, view);
            }
            if ("layout/recommendation_video_card_0".equals(tag)) {
              return new RecommendationVideoCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for recommendation_video_card is invalid. Received: " + tag);
          }
          case  LAYOUT_RETRYVIEW: {
            if ("layout/retry_view_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, RetryViewBindingImpl.sViewsWithIds);
              ImageView iconImage = (ImageView) bindings[1];
              TextView messageText = (TextView) bindings[2];
              LinearLayout retryLayout = (LinearLayout) bindings[0];
              RetryViewBindingImpl binding = new RetryViewBindingImpl(component, view, messageText, retryLayout);
              binding.mDirtyFlags = -1L;
              binding.retryLayout.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for retry_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RSNACTIVITYONBOARDING: {
            if ("layout/rsn_activity_onboarding_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RsnActivityOnboardingBindingImpl.sViewsWithIds);
              MaterialButton nextButton = (MaterialButton) bindings[3];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[2];
              ViewPager2 viewPager = (ViewPager2) bindings[1];
              RsnActivityOnboardingBindingImpl binding = new RsnActivityOnboardingBindingImpl(component, view, nextButton, rootLayout, pageIndicator, viewPager);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            if ("layout-sw600dp/rsn_activity_onboarding_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, RsnActivityOnboardingBindingSw600dpImpl.sViewsWithIds);
              MaterialButton nextButton = (MaterialButton) bindings[3];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              ArticlePageIndicator pageIndicator = (ArticlePageIndicator) bindings[2];
              ViewPager2 viewPager = (ViewPager2) bindings[1];
              RsnActivityOnboardingBindingSw600dpImpl binding = new RsnActivityOnboardingBindingSw600dpImpl(component, view, nextButton, rootLayout, pageIndicator, viewPager);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for rsn_activity_onboarding is invalid. Received: " + tag);
          }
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
          case  LAYOUT_SETTINGSFRAGMENT: {
            if ("layout/settings_fragment_0".equals(tag)) {
              // The settings layout maps 33 slots. Several located views, such as the radio
              // buttons at 17 and 18, are only walked and are not passed to the constructor. The
              // order of the constructor arguments must match the Impl class's parameter order,
              // not the slot order.
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 33, null, SettingsFragmentBindingImpl.sViewsWithIds);
              TextView textView22 = (TextView) bindings[22];
              LinearLayout linearLayout10 = (LinearLayout) bindings[10];
              TextView textView11 = (TextView) bindings[11];
              TextView textView12 = (TextView) bindings[12];
              TextView textView9 = (TextView) bindings[9];
              TextView textView32 = (TextView) bindings[32];
              TextView textView27 = (TextView) bindings[27];
              RadioButton radioButton17 = (RadioButton) bindings[17];
              TextView textView30 = (TextView) bindings[30];
              LinearLayout linearLayout24 = (LinearLayout) bindings[24];
              ImageView imageView25 = (ImageView) bindings[25];
              TextView textView26 = (TextView) bindings[26];
              RadioButton radioButton18 = (RadioButton) bindings[18];
              TextView textView31 = (TextView) bindings[31];
              TextView textView5 = (TextView) bindings[5];
              SwitchCompat switchCompat8 = (SwitchCompat) bindings[8];
              TextView textView7 = (TextView) bindings[7];
              TextView textView23 = (TextView) bindings[23];
              NestedScrollView scrollView = (NestedScrollView) bindings[3];
              TextView textView29 = (TextView) bindings[29];
              LinearLayout linearLayout14 = (LinearLayout) bindings[14];
              TextView textView15 = (TextView) bindings[15];
              RadioGroup radioGroup = (RadioGroup) bindings[16];
              TextView textView28 = (TextView) bindings[28];
              TextView textView4 = (TextView) bindings[4];
              TextView textView21 = (TextView) bindings[21];
              TextView textView19 = (TextView) bindings[19];
              TextView textView13 = (TextView) bindings[13];
              NbcMaterialToolbar toolbar = (NbcMaterialToolbar) bindings[1];
              View toolbarDivider = (View) bindings[2];
              SwitchCompat switchCompat20 = (SwitchCompat) bindings[20];
              TextView textView6 = (TextView) bindings[6];
              SettingsFragmentBindingImpl binding = new SettingsFragmentBindingImpl(component, view, textView22,
                  linearLayout10, textView11, textView9, textView32, textView27, textView30, linearLayout24, imageView25, textView26, textView31, textView5,
                  switchCompat8, textView7, textView23, linearLayout14, textView15, radioGroup, textView28, textView13, toolbar, toolbarDivider,
                  switchCompat20, textView6);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERFAST: {
            if ("layout/shimmer_fast_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
              NbcShimmerView shimmerView = (NbcShimmerView) bindings[0];
              ShimmerFastBindingImpl binding = new ShimmerFastBindingImpl(component, view, shimmerView);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[1]).setTag(null);
              // The row slots are only type-checked by their casts, and nothing is kept from them.
              Object firstRow = bindings[2];
              if (firstRow != null) {
                LinearLayout firstRowLayout = (LinearLayout) (View) firstRow;
              }
              Object secondRow = bindings[3];
              if (secondRow != null) {
                LinearLayout secondRowLayout = (LinearLayout) (View) secondRow;
              }
              binding.shimmerView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for shimmer_fast is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERHOME: {
            if ("layout/shimmer_home_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ShimmerHomeBindingImpl.sViewsWithIds);
              FrameLayout contentLayout = (FrameLayout) bindings[6];
              // These shimmer includes are plain view-binding layouts. bind() is called only to
              // check their required children, and the result is dropped.
              Object bottomTabRoot = bindings[4];
              if (bottomTabRoot != null) {
                ShimmerBottomTabBinding.bind((View) bottomTabRoot);
              }
              NbcShimmerView shimmerView = (NbcShimmerView) bindings[5];
              Object homeFeedRoot = bindings[3];
              if (homeFeedRoot != null) {
                ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
              }
              Object newsTabRoot = bindings[2];
              if (newsTabRoot != null) {
                ShimmerNewsTabBinding.bind((View) newsTabRoot);
              }
              // The phone shimmer home has no divider, so its slot receives null. The sw600dp
              // variant passes the divider from slot 9.
              ShimmerHomeBindingImpl binding = new ShimmerHomeBindingImpl(component, view, null, contentLayout, shimmerView);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ((ConstraintLayout) bindings[1]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if ("layout-sw600dp/shimmer_home_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ShimmerHomeBindingSw600dpImpl.sViewsWithIds);
              View divider = (View) bindings[9];
              Guideline guideline = (Guideline) bindings[8];
              FrameLayout contentLayout = (FrameLayout) bindings[7];
              Object bottomTabRoot = bindings[5];
              if (bottomTabRoot != null) {
                ShimmerBottomTabBinding.bind((View) bottomTabRoot);
              }
              NbcShimmerView shimmerView = (NbcShimmerView) bindings[6];
              Object latestNewsRoot = bindings[4];
              if (latestNewsRoot != null) {
                ShimmerLatestNewsBinding.bind((View) latestNewsRoot);
              }
              Object homeFeedRoot = bindings[2];
              if (homeFeedRoot != null) {
                ShimmerHomeFeedBinding.bind((View) homeFeedRoot);
              }
              Object newsTabRoot = bindings[3];
              if (newsTabRoot != null) {
                ShimmerNewsTabBinding.bind((View) newsTabRoot);
              }
              ShimmerHomeBindingSw600dpImpl binding = new ShimmerHomeBindingSw600dpImpl(component, view, divider, contentLayout, shimmerView);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ((ConstraintLayout) bindings[1]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
          }
          case  LAYOUT_SHIMMERONBOARDING: {
            if ("layout-sw600dp/shimmer_onboarding_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ShimmerOnboardingBindingSw600dpImpl.sViewsWithIds);
              View placeholder6 = (View) bindings[6];
              View placeholder3 = (View) bindings[3];
              View placeholder5 = (View) bindings[5];
              ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
              View placeholder4 = (View) bindings[4];
              View placeholder2 = (View) bindings[2];
              // The two onboarding shimmer variants place null in different constructor slots: the
              // fourth view for sw600dp and the third for the default. They cannot share one call.
              ShimmerOnboardingBindingSw600dpImpl binding = new ShimmerOnboardingBindingSw600dpImpl(component, view, placeholder6, placeholder3, placeholder5, null, placeholder4, placeholder2);
              binding.mDirtyFlags = -1L;
              ((NbcShimmerView) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            if ("layout/shimmer_onboarding_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ShimmerOnboardingBindingImpl.sViewsWithIds);
              View placeholder6 = (View) bindings[6];
              View placeholder3 = (View) bindings[3];
              View placeholder5 = (View) bindings[5];
              ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
              View placeholder4 = (View) bindings[4];
              View placeholder2 = (View) bindings[2];
              ShimmerOnboardingBindingImpl binding = new ShimmerOnboardingBindingImpl(component, view, placeholder6, placeholder3, null, placeholder5, placeholder4, placeholder2);
              binding.mDirtyFlags = -1L;
              ((NbcShimmerView) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for shimmer_onboarding is invalid. Received: " + tag);
          }
          case  LAYOUT_TEAMPICKER: {
            if ("layout/team_picker_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
              RecyclerView recyclerView = (RecyclerView) bindings[1];
              TeamPickerBindingImpl binding = new TeamPickerBindingImpl(component, view, recyclerView);
              binding.mDirtyFlags = -1L;
              ((NestedScrollableHost) bindings[0]).setTag(null);
              binding.recyclerView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for team_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_TEAMPICKERLISTITEM: {
            if ("layout/team_picker_list_item_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
              MaterialCardView cardView = (MaterialCardView) bindings[0];
              ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
              TeamPickerListItemBindingImpl binding = new TeamPickerListItemBindingImpl(component, view, cardView, thumbnailView);
              binding.mDirtyFlags = -1L;
              binding.cardView.setTag(null);
              binding.thumbnailView.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for team_picker_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TRENDINGCARDITEM: {
            if ("layout/trending_card_item_0".equals(tag)) {
              TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              TrendingCardItemBindingImpl binding = new TrendingCardItemBindingImpl(component, view, titleText);
              binding.mDirtyFlags = -1L;
              binding.titleText.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for trending_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_UNKOWNITEM: {
            if ("layout/unkown_item_0".equals(tag)) {
              TextView titleText = (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
              UnkownItemBindingImpl binding = new UnkownItemBindingImpl(component, view, titleText);
              binding.mDirtyFlags = -1L;
              binding.titleText.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for unkown_item is invalid. Received: " + tag);
          }
          case  LAYOUT_UPNEXTVIDEOCARD: {
            if ("layout/up_next_video_card_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, UpNextVideoCardBindingImpl.sViewsWithIds);
              ThumbnailView nextThumbnail = (ThumbnailView) bindings[5];
              TextView subtitleText = (TextView) bindings[2];
              TextView durationText = (TextView) bindings[4];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              ImageView playImage = (ImageView) bindings[6];
              TextView titleText = (TextView) bindings[1];
              ThumbnailView thumbnailView = (ThumbnailView) bindings[3];
              UpNextVideoCardBindingImpl binding = new UpNextVideoCardBindingImpl(component, view, subtitleText, durationText, rootLayout, titleText, thumbnailView);
              binding.mDirtyFlags = -1L;
              binding.subtitleText.setTag(null);
              binding.durationText.setTag(null);
              binding.rootLayout.setTag(null);
              binding.titleText.setTag(null);
              binding.thumbnailView.setTag(null);
              view.setTag(com.veldato.nbcots.nbcphiladelphia.android.R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for up_next_video_card is invalid. Received: " + tag);
          }
          case  LAYOUT_VIDEODETAILLEADVIDEOTEXT: {
            if ("layout/video_detail_lead_video_text_0".equals(tag)) {
              return new VideoDetailLeadVideoTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for video_detail_lead_video_text is invalid. Received: " + tag);
          }
          case  LAYOUT_WATCHREADFLOATINGLAYOUT: {
            if ("layout/watch_read_floating_layout_0".equals(tag)) {
              Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, WatchReadFloatingLayoutBindingImpl.sViewsWithIds);
              TextView titleText = (TextView) bindings[2];
              TextView labelText = (TextView) bindings[5];
              ThumbnailView thumbnailView = (ThumbnailView) bindings[1];
              CardView cardView = (CardView) bindings[3];
              ImageView playImage = (ImageView) bindings[4];
              ImageView closeImage = (ImageView) bindings[6];
              WatchReadFloatingLayoutBindingImpl binding = new WatchReadFloatingLayoutBindingImpl(component, view, titleText, thumbnailView, closeImage);
              binding.mDirtyFlags = -1L;
              binding.titleText.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.thumbnailView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for watch_read_floating_layout is invalid. Received: " + tag);
          }
          // Ids 51 to 74 without a case here return null.
          default:
            break;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so it yields null instead of throwing.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The variant is decided by the first root's tag alone. The tags on the other roots are not
      // checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTUPNEXTACCORDIONVIEW: {
          if ("layout/layout_up_next_accordion_view_0".equals(tag)) {
            return new LayoutUpNextAccordionViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_up_next_accordion_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Lists the mappers of the libraries and modules whose layouts this module may include. The
   * capacity of 5 matches the five mappers added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cylara.news.network.DataBinderMapperImpl());
    result.add(new com.cylara.news.shared.DataBinderMapperImpl());
    result.add(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    result.add(new com.cylara.news.weather.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps binding variable ids to their names. Id 0 is "_all", and each other id must match the
   * index used by the bindings.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      SparseArray<String> keys = sKeys;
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
      keys.put(24, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Several tags map to the same layout id, one for each configuration variant. That is why
      // this map has 88 entries for the 74 layouts.
      HashMap<String, Integer> keys = sKeys;
      keys.put("layout/activity_detail_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_detail);
      keys.put("layout/activity_gallery_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_gallery);
      keys.put("layout/activity_home_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.activity_home);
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
      keys.put("layout/layout_search_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search);
      keys.put("layout-sw600dp/layout_search_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search);
      keys.put("layout/layout_search_results_header_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.layout_search_results_header);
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
      keys.put("layout/watch_read_floating_layout_0", com.veldato.nbcots.nbcphiladelphia.android.R.layout.watch_read_floating_layout);
    }
  }
}
