/*
 * Turns an inflated layout's root view into its data binding object. A static SparseIntArray,
 * filled once at class initialisation, maps each layout resource id to a code from 1 to 149. Both
 * getDataBinder overloads translate the incoming id through it and return null for ids it lacks.
 * Otherwise they build the binding only when the root view's tag equals the one string expected
 * for that code, and throw on a missing or different tag. The single-view overload handles codes
 * in groups of fifty and passes 101 to 149 to createBindingForTag; the array overload serves just
 * three multi-root layouts, and collectDependencies lists other modules' mappers.
 */
package com.bellavex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import helpers.StringHelper;

import binding.ActivityAllCategoryBinding;
import binding.ActivityAtAccountCreateBinding;
import binding.ActivityAtAlmostDoneBinding;
import binding.ActivityAtEmailVerifBinding;
import binding.ActivityAtForgotPasswordBinding;
import binding.ActivityAtLoginSignUpBinding;
import binding.ActivityAtPasswordBinding;
import binding.ActivityAtTemplateBinding;
import binding.ActivityBrowserBinding;
import binding.ActivityChooseInterestBinding;
import binding.ActivityChooseSpinStationBinding;
import binding.ActivityChooseStationBinding;
import binding.ActivityDigicelLoginBinding;
import binding.ActivityDigicelRestrictContentBinding;
import binding.ActivityDigicelWebBinding;
import binding.ActivityHelpBinding;
import binding.ActivityHelpInfoBinding;
import binding.ActivityHomeBinding;
import binding.ActivityIntroBinding;
import binding.ActivityNotificationDetailBinding;
import binding.ActivityNotificationsBinding;
import binding.ActivityOnboardingBinding;
import binding.ActivityPlayerBinding;
import binding.ActivityProfileBinding;
import binding.ActivityQueueBinding;
import binding.ActivityRestrictedContentBinding;
import binding.ActivityScheduleBinding;
import binding.BannerCarouselBinding;
import binding.ButtonChooseInterestBinding;
import binding.ButtonChooseStationBinding;
import binding.ButtonMusicMoodBinding;
import binding.ButtonPodcastCategoryBinding;
import binding.ButtonPodcastPublisherBinding;
import app.binding.EventBinding;
import app.binding.FilterSortBinding;
import binding.FragmentAlertBinding;
import binding.FragmentAllCategoryBinding;
import binding.FragmentAtAccountCreateBinding;
import binding.FragmentAtAlmostDoneBinding;
import binding.FragmentAtEmailVerifBinding;
import binding.FragmentAtForgotPasswordBinding;
import binding.FragmentAtLoginSignUpBinding;
import binding.FragmentAtPasswordBinding;
import binding.FragmentBannerBinding;
import binding.FragmentContactDialogBinding;
import binding.FragmentDiscoverBinding;
import binding.FragmentEventDetailBinding;
import binding.FragmentEventsBinding;
import binding.FragmentFeedBinding;
import binding.FragmentFeedCategoryBinding;
import binding.FragmentInfoDialogBinding;
import binding.FragmentIntroductionOverlayBinding;
import binding.FragmentLikedBinding;
import binding.FragmentLikedEpisodesBinding;
import binding.FragmentLikedListenBackBinding;
import binding.FragmentLikedStationsBinding;
import binding.FragmentListenBackBinding;
import binding.FragmentListenBackDialogBinding;
import binding.FragmentLiveBinding;
import binding.FragmentMorePodcastsBinding;
import binding.FragmentMoreVideosBinding;
import binding.FragmentMusicBinding;
import binding.FragmentMusicFeaturedBinding;
import binding.FragmentMusicMoodsBinding;
import binding.FragmentNewReleasesBinding;
import binding.FragmentOfflineDialogBinding;
import binding.FragmentOnboarding1Binding;
import binding.FragmentOnboarding2Binding;
import binding.FragmentOnboarding3Binding;
import binding.FragmentOnboarding4Binding;
import binding.FragmentOnboardingText1Binding;
import binding.FragmentOnboardingText2Binding;
import binding.FragmentOnboardingText3Binding;
import binding.FragmentOnboardingText4Binding;
import binding.FragmentPodcastCategoriesBinding;
import binding.FragmentPodcastDetailBinding;
import binding.FragmentPodcastDialogBinding;
import binding.FragmentPodcastFollowingBinding;
import binding.FragmentPodcastHomeBinding;
import binding.FragmentPodcastMyEpisodesBinding;
import binding.FragmentPodcastNetworkBinding;
import binding.FragmentPodcastPublishersBinding;
import binding.FragmentPodcastSubscriptionDialogBinding;
import binding.FragmentPodcastsBinding;
import binding.FragmentRadioBinding;
import binding.FragmentScheduleBinding;
import binding.FragmentScheduleDayBinding;
import binding.FragmentSearchArticlesBinding;
import binding.FragmentSearchBinding;
import binding.FragmentSearchPodcastsBinding;
import binding.FragmentSeriesBinding;
import binding.FragmentSeriesDetailBinding;
import binding.FragmentShowDetailBinding;
import binding.FragmentShowDetailPageBinding;
import binding.FragmentSleepDialogBinding;
import binding.FragmentStationsBinding;
import binding.FragmentStreamsBinding;
import binding.FragmentUnLikeDialogBinding;
import binding.FragmentVideoBinding;
import binding.FragmentVideoCategoryBinding;
import binding.FragmentVideoLiveBinding;
import binding.FragmentWebviewBinding;
import binding.FreeListenBinding;
import binding.HomeHeaderLayoutBinding;
import binding.HomeLayoutTemplateBinding;
import binding.HomePagerLayoutTemplateBinding;
import binding.ListenButtonBinding;
import binding.ListenButtonWhiteBinding;
import binding.LiveDataObserver;
import binding.PlaybarBinding;
import binding.PodcastHeroBinding;
import binding.PodcastHeroPremiumBinding;
import binding.RowAllCategoryBinding;
import binding.RowAllCategoryShowBinding;
import binding.RowArticleBinding;
import binding.RowBannerBinding;
import binding.RowButtonBinding;
import binding.RowEditTitleBinding;
import binding.RowListenBackBinding;
import binding.RowMarketBinding;
import binding.RowMoodListBinding;
import binding.RowNotificationBinding;
import binding.RowPodcastBinding;
import binding.RowPodcastsListBinding;
import binding.RowPublisherListBinding;
import binding.RowQueueBinding;
import binding.RowScheduleBinding;
import binding.RowSeriesBinding;
import binding.RowSeriesFeedBinding;
import binding.RowSeriesListBinding;
import binding.RowSeriesSearchBinding;
import binding.RowShowListBinding;
import binding.RowShowSearchBinding;
import binding.RowStackBinding;
import binding.RowStackContentBinding;
import binding.RowStackLargeBinding;
import binding.RowStackListBinding;
import binding.RowStackSmallBinding;
import binding.RowStationBinding;
import binding.RowStreamBinding;
import binding.RowStreamListBinding;
import binding.RowTitleBinding;
import binding.RowVideoBinding;
import binding.RowVideoLargeBinding;
import binding.RowVideoListBinding;
import binding.RowVideoLiveBinding;
import binding.StationInfoBinding;
import binding.TabBinding;
import binding.TrailerEpisodeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and has no instance fields, so every
 * instance answers in the same way and all dispatch is driven by the static layoutCodes table. No
 * lookup ever writes to that table. Every successful lookup constructs a new binding object with
 * new rather than reusing an earlier one, so two calls for the same view give two distinct
 * bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id (the key, an R.layout value) to a dense code from 1 to 149,
     * which the switch statements below use in place of the resource id. The initial capacity of
     * 149 equals the number of put calls in the static block, so the array holds every entry
     * without growing. A key that is not present makes get return 0, and both getDataBinder
     * overloads treat 0 as a layout outside this table and answer with null. The field is public,
     * static and mutable, so a change made anywhere alters the dispatch for every caller.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(149);

    static {
        // Runs once, when the class is initialised, so the table is complete before any
        // getDataBinder call can read it. The codes rise by one in the same order as the case
        // labels below. Each code must match exactly one label in the switch that its group
        // reaches. Inserting or renumbering a layout here therefore means shifting every later
        // case label and keeping the (code - 1) / 50 grouping in step. For example, if a new
        // layout took code 12, every later label would move up by one, and code 50 would become
        // 51, which falls into group 1.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_all_category, 1);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_account_create, 2);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_almost_done, 3);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_email_verif, 4);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_forgot_password, 5);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_login_sign_up, 6);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_password, 7);
        // Code 8 is one of only three codes that the View[] overload of getDataBinder also
        // accepts. Its entry here is what lets both overloads find the layout.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_at_template, 8);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_browser, 9);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_choose_interest, 10);
        // Code 11 is served by the LiveDataObserver case below. The key and the case label have to
        // keep the same number for that pairing to hold.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_choose_market, 11);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_choose_spin_station, 12);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_choose_station, 13);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_digicel_login, 14);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_digicel_restrict_content, 15);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_digicel_web, 16);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_help, 17);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_help_info, 18);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_home, 19);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_intro, 20);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_notification_detail, 21);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_notifications, 22);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_onboarding, 23);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_player, 24);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_profile, 25);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_queue, 26);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_restricted_content, 27);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.activity_schedule, 28);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.banner_carousel, 29);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.button_choose_interest, 30);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.button_choose_station, 31);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.button_music_mood, 32);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.button_podcast_category, 33);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.button_podcast_publisher, 34);
        // fragment_alert opens the run of fragment_ layouts. That run carries on through group 0
        // (codes 35 to 50) and fills the whole of group 1 (codes 51 to 100), ending with code 102.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_alert, 35);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_all_category, 36);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_account_create, 37);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_almost_done, 38);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_email_verif, 39);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_forgot_password, 40);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_login_sign_up, 41);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_at_password, 42);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_banner, 43);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_contact_dialog, 44);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_discover, 45);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_event_detail, 46);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_events, 47);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_feed, 48);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_feed_category, 49);
        // Code 50 is the last code in group 0, because (50 - 1) / 50 = 0. If it moved to 51, the
        // single-view dispatch would look for its case in the group 1 switch instead.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_filter_sort_dialog, 50);
        // Code 51 opens group 1, because (51 - 1) / 50 = 1. Every code from here up to 100 is
        // matched in the second inner switch of getDataBinder.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_info_dialog, 51);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_introduction_overlay, 52);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_liked, 53);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_liked_episodes, 54);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_liked_listen_back, 55);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_liked_stations, 56);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_listen_back, 57);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_listen_back_dialog, 58);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_live, 59);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_more_podcasts, 60);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_more_videos, 61);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_music, 62);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_music_featured, 63);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_music_moods, 64);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_new_releases, 65);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_offline_dialog, 66);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding1, 67);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding2, 68);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding3, 69);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding4, 70);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding_text1, 71);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding_text2, 72);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding_text3, 73);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_onboarding_text4, 74);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_categories, 75);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_detail, 76);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_dialog, 77);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_following, 78);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_home, 79);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_my_episodes, 80);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_network, 81);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_publishers, 82);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcast_subscription_dialog, 83);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_podcasts, 84);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_radio, 85);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_schedule, 86);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_schedule_day, 87);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_search, 88);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_search_articles, 89);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_search_podcasts, 90);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_series, 91);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_series_detail, 92);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_show_detail, 93);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_show_detail_page, 94);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_sleep_dialog, 95);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_stations, 96);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_streams, 97);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_un_like_dialog, 98);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_video, 99);
        // Code 100 still gives (100 - 1) / 50 = 1, so it is the last code handled inside
        // getDataBinder itself.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_video_category, 100);
        // Code 101 gives (101 - 1) / 50 = 2. From here on, every code is dispatched through
        // createBindingForTag rather than through the inline switches.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_video_live, 101);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.fragment_webview, 102);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.free_listen, 103);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.home_header_layout, 104);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.home_layout_template, 105);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.home_pager_layout_template, 106);
        // Codes 107 and 108 are the other two multi-root layouts. Like code 8, they appear both in
        // createBindingForTag and in the View[] overload, and each path checks the same tag.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.listen_button, 107);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.listen_button_white, 108);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.playbar, 109);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.podcast_hero, 110);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.podcast_hero_premium, 111);
        // row_all_category opens the run of row_ layouts, which takes codes 112 to 146 except 117?
        // No: row_ layouts hold codes 112 to 146 without a gap, all of them in group 2.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_all_category, 112);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_all_category_show, 113);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_article, 114);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_banner, 115);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_button, 116);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_edit_title, 117);
        // Code 118 is served by EventBinding from the app.binding package. Its case sits in
        // createBindingForTag like every other code in this range.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_event, 118);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_listen_back, 119);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_market, 120);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_mood_list, 121);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_notification, 122);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_podcast, 123);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_podcasts_list, 124);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_publisher_list, 125);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_queue, 126);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_schedule, 127);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_series, 128);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_series_feed, 129);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_series_list, 130);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_series_search, 131);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_show_list, 132);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_show_search, 133);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stack, 134);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stack_content, 135);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stack_large, 136);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stack_list, 137);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stack_small, 138);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_station, 139);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stream, 140);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_stream_list, 141);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_title, 142);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_video, 143);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_video_large, 144);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_video_list, 145);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.row_video_live, 146);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.station_info, 147);
        layoutCodes.put(ie.communicorp.bellavex.R.layout.tab, 148);
        // Code 149 is the highest value in the table and gives (149 - 1) / 50 = 2. A code of 150
        // would still reach group 2 but would need a new case in createBindingForTag. A code of
        // 151 would give 3, which no outer case handles.
        layoutCodes.put(ie.communicorp.bellavex.R.layout.trailer_episode, 149);
    }

    /**
     * Resolves a single inflated root view to its binding. The layout id is translated through
     * layoutCodes, the root view's tag is compared with the one expected name for that code, and a
     * new binding is constructed around the view with the given component passed through
     * unchanged. The method returns null for a layout id the table lacks. It throws
     * RuntimeException when a known layout's view has no tag, and IllegalArgumentException when
     * the tag is some other value.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key. A layout id this table does not hold
        // therefore becomes 0 here and goes straight to the final return null. Real codes start at
        // 1, so 0 never stands for a registered layout.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in this table, so views of
            // other layouts are never required to carry a tag. The view itself must not be null,
            // since getTag is called on it.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout with an untagged root is a hard error, not a null result. This
                // keeps null meaning only one thing to the caller: that the layout id is not in
                // this table.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are dispatched in groups of 50
            switch((localizedLayoutId - 1) / 50) {
                // Group 0 holds codes 1 to 50. For example, code 1 gives (1 - 1) / 50 = 0 and code
                // 50 gives 49 / 50 = 0, while code 51 gives 50 / 50 = 1. With codes from 1 to 149,
                // integer division sends each code to group 0, 1 or 2, and those are exactly the
                // three outer cases.
                case 0: {
                    // The inner switch matches the full code again, not an offset within the
                    // group, so the labels here read 1 to 50 rather than 0 to 49.
                    switch(localizedLayoutId) {
                        // Every case follows one pattern: compare the expected string literal with
                        // the received tag, then either return a new binding or throw. Calling
                        // equals on the literal means a tag that is not a String simply fails the
                        // comparison instead of raising a cast error. Each branch ends in return
                        // or throw, so no case falls through into the next.
                        case  1: {
                            // A view inflated from activity_all_category is accepted only when its
                            // tag is exactly layout/activity_all_category_0. Any other value,
                            // including the tag of a different layout passed with this layout id,
                            // reaches the throw below.
                            if ("layout/activity_all_category_0".equals(tag)) {
                                return new ActivityAllCategoryBinding(component, view);
                            }
                            // The message is built by passing a fixed prefix that names the
                            // layout, together with the received tag, to
                            // StringHelper.concatObject. The message therefore reports the tag
                            // value that failed the check.
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_all_category is invalid. Received: ", tag));
                        }
                        case  2: {
                            if ("layout/activity_at_account_create_0".equals(tag)) {
                                return new ActivityAtAccountCreateBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_account_create is invalid. Received: ", tag));
                        }
                        case  3: {
                            if ("layout/activity_at_almost_done_0".equals(tag)) {
                                return new ActivityAtAlmostDoneBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_almost_done is invalid. Received: ", tag));
                        }
                        case  4: {
                            if ("layout/activity_at_email_verif_0".equals(tag)) {
                                return new ActivityAtEmailVerifBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_email_verif is invalid. Received: ", tag));
                        }
                        case  5: {
                            if ("layout/activity_at_forgot_password_0".equals(tag)) {
                                return new ActivityAtForgotPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_forgot_password is invalid. Received: ", tag));
                        }
                        case  6: {
                            if ("layout/activity_at_login_sign_up_0".equals(tag)) {
                                return new ActivityAtLoginSignUpBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_login_sign_up is invalid. Received: ", tag));
                        }
                        case  7: {
                            if ("layout/activity_at_password_0".equals(tag)) {
                                return new ActivityAtPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_password is invalid. Received: ", tag));
                        }
                        // This case passes the single view to the binding constructor inside a
                        // one-element array. The View[] overload builds the same binding class
                        // from its whole array after the same tag test, so the two paths must stay
                        // in agreement.
                        case  8: {
                            if ("layout/activity_at_template_0".equals(tag)) {
                                return new ActivityAtTemplateBinding(component, new View[]{view});
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_template is invalid. Received: ", tag));
                        }
                        case  9: {
                            if ("layout/activity_browser_0".equals(tag)) {
                                return new ActivityBrowserBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_browser is invalid. Received: ", tag));
                        }
                        case  10: {
                            if ("layout/activity_choose_interest_0".equals(tag)) {
                                return new ActivityChooseInterestBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_choose_interest is invalid. Received: ", tag));
                        }
                        case  11: {
                            if ("layout/activity_choose_market_0".equals(tag)) {
                                // For code 11, a matching tag yields a LiveDataObserver instance.
                                // Like the case for code 50, the type built here does not carry
                                // the layout's name.
                                return new LiveDataObserver(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_choose_market is invalid. Received: ", tag));
                        }
                        case  12: {
                            if ("layout/activity_choose_spin_station_0".equals(tag)) {
                                return new ActivityChooseSpinStationBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_choose_spin_station is invalid. Received: ", tag));
                        }
                        case  13: {
                            if ("layout/activity_choose_station_0".equals(tag)) {
                                return new ActivityChooseStationBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_choose_station is invalid. Received: ", tag));
                        }
                        case  14: {
                            if ("layout/activity_digicel_login_0".equals(tag)) {
                                return new ActivityDigicelLoginBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_digicel_login is invalid. Received: ", tag));
                        }
                        case  15: {
                            if ("layout/activity_digicel_restrict_content_0".equals(tag)) {
                                return new ActivityDigicelRestrictContentBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_digicel_restrict_content is invalid. Received: ", tag));
                        }
                        case  16: {
                            if ("layout/activity_digicel_web_0".equals(tag)) {
                                return new ActivityDigicelWebBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_digicel_web is invalid. Received: ", tag));
                        }
                        case  17: {
                            if ("layout/activity_help_0".equals(tag)) {
                                return new ActivityHelpBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_help is invalid. Received: ", tag));
                        }
                        case  18: {
                            if ("layout/activity_help_info_0".equals(tag)) {
                                return new ActivityHelpInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_help_info is invalid. Received: ", tag));
                        }
                        case  19: {
                            // Code 19 is also a worked example of the default path: its group is
                            // (19 - 1) / 50 = 0, the inner switch matches 19, and a correctly
                            // tagged view yields a new ActivityHomeBinding. The View[] overload
                            // returns null for this same code.
                            if ("layout/activity_home_0".equals(tag)) {
                                return new ActivityHomeBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_home is invalid. Received: ", tag));
                        }
                        case  20: {
                            if ("layout/activity_intro_0".equals(tag)) {
                                return new ActivityIntroBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_intro is invalid. Received: ", tag));
                        }
                        case  21: {
                            if ("layout/activity_notification_detail_0".equals(tag)) {
                                return new ActivityNotificationDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_notification_detail is invalid. Received: ", tag));
                        }
                        case  22: {
                            if ("layout/activity_notifications_0".equals(tag)) {
                                return new ActivityNotificationsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_notifications is invalid. Received: ", tag));
                        }
                        case  23: {
                            if ("layout/activity_onboarding_0".equals(tag)) {
                                return new ActivityOnboardingBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_onboarding is invalid. Received: ", tag));
                        }
                        case  24: {
                            if ("layout/activity_player_0".equals(tag)) {
                                return new ActivityPlayerBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_player is invalid. Received: ", tag));
                        }
                        case  25: {
                            if ("layout/activity_profile_0".equals(tag)) {
                                return new ActivityProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_profile is invalid. Received: ", tag));
                        }
                        case  26: {
                            if ("layout/activity_queue_0".equals(tag)) {
                                return new ActivityQueueBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_queue is invalid. Received: ", tag));
                        }
                        case  27: {
                            if ("layout/activity_restricted_content_0".equals(tag)) {
                                return new ActivityRestrictedContentBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_restricted_content is invalid. Received: ", tag));
                        }
                        case  28: {
                            if ("layout/activity_schedule_0".equals(tag)) {
                                return new ActivityScheduleBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_schedule is invalid. Received: ", tag));
                        }
                        // banner_carousel (code 29) is the first layout in the table without the
                        // activity_ prefix. Even so, its tag follows the same layout/<name>_0 form
                        // as every other case.
                        case  29: {
                            if ("layout/banner_carousel_0".equals(tag)) {
                                return new BannerCarouselBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for banner_carousel is invalid. Received: ", tag));
                        }
                        case  30: {
                            if ("layout/button_choose_interest_0".equals(tag)) {
                                return new ButtonChooseInterestBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for button_choose_interest is invalid. Received: ", tag));
                        }
                        case  31: {
                            if ("layout/button_choose_station_0".equals(tag)) {
                                return new ButtonChooseStationBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for button_choose_station is invalid. Received: ", tag));
                        }
                        case  32: {
                            if ("layout/button_music_mood_0".equals(tag)) {
                                return new ButtonMusicMoodBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for button_music_mood is invalid. Received: ", tag));
                        }
                        case  33: {
                            if ("layout/button_podcast_category_0".equals(tag)) {
                                return new ButtonPodcastCategoryBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for button_podcast_category is invalid. Received: ", tag));
                        }
                        case  34: {
                            if ("layout/button_podcast_publisher_0".equals(tag)) {
                                return new ButtonPodcastPublisherBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for button_podcast_publisher is invalid. Received: ", tag));
                        }
                        // Code 35 opens the fragment_ cases in group 0. They keep the same
                        // check-then-construct shape as the activity_ cases above, so only the
                        // literal, the class and the layout name in the message change.
                        case  35: {
                            if ("layout/fragment_alert_0".equals(tag)) {
                                return new FragmentAlertBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_alert is invalid. Received: ", tag));
                        }
                        case  36: {
                            if ("layout/fragment_all_category_0".equals(tag)) {
                                return new FragmentAllCategoryBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_all_category is invalid. Received: ", tag));
                        }
                        case  37: {
                            if ("layout/fragment_at_account_create_0".equals(tag)) {
                                return new FragmentAtAccountCreateBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_account_create is invalid. Received: ", tag));
                        }
                        case  38: {
                            if ("layout/fragment_at_almost_done_0".equals(tag)) {
                                return new FragmentAtAlmostDoneBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_almost_done is invalid. Received: ", tag));
                        }
                        case  39: {
                            if ("layout/fragment_at_email_verif_0".equals(tag)) {
                                return new FragmentAtEmailVerifBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_email_verif is invalid. Received: ", tag));
                        }
                        case  40: {
                            if ("layout/fragment_at_forgot_password_0".equals(tag)) {
                                return new FragmentAtForgotPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_forgot_password is invalid. Received: ", tag));
                        }
                        case  41: {
                            if ("layout/fragment_at_login_sign_up_0".equals(tag)) {
                                return new FragmentAtLoginSignUpBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_login_sign_up is invalid. Received: ", tag));
                        }
                        case  42: {
                            if ("layout/fragment_at_password_0".equals(tag)) {
                                return new FragmentAtPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_at_password is invalid. Received: ", tag));
                        }
                        case  43: {
                            if ("layout/fragment_banner_0".equals(tag)) {
                                return new FragmentBannerBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_banner is invalid. Received: ", tag));
                        }
                        case  44: {
                            if ("layout/fragment_contact_dialog_0".equals(tag)) {
                                return new FragmentContactDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_contact_dialog is invalid. Received: ", tag));
                        }
                        case  45: {
                            if ("layout/fragment_discover_0".equals(tag)) {
                                return new FragmentDiscoverBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_discover is invalid. Received: ", tag));
                        }
                        case  46: {
                            if ("layout/fragment_event_detail_0".equals(tag)) {
                                return new FragmentEventDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_event_detail is invalid. Received: ", tag));
                        }
                        case  47: {
                            if ("layout/fragment_events_0".equals(tag)) {
                                return new FragmentEventsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_events is invalid. Received: ", tag));
                        }
                        case  48: {
                            // Code 48 gives (48 - 1) / 50 = 0, so this case is reached through
                            // group 0. A view tagged layout/fragment_feed_category_0 but passed
                            // with fragment_feed's layout id ends in IllegalArgumentException here
                            // rather than in the case for code 49.
                            if ("layout/fragment_feed_0".equals(tag)) {
                                return new FragmentFeedBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_feed is invalid. Received: ", tag));
                        }
                        case  49: {
                            if ("layout/fragment_feed_category_0".equals(tag)) {
                                return new FragmentFeedCategoryBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_feed_category is invalid. Received: ", tag));
                        }
                        case  50: {
                            if ("layout/fragment_filter_sort_dialog_0".equals(tag)) {
                                // For code 50, a matching tag yields a FilterSortBinding from the
                                // app.binding package. Because this is the highest code in group
                                // 0, the binding type can change without touching the grouping,
                                // but the number can grow only if it also moves into the group 1
                                // switch.
                                return new FilterSortBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_filter_sort_dialog is invalid. Received: ", tag));
                        }
                    }
                    // This break is reached only when the inner switch has no label for the code.
                    // Group 0 has a label for every code from 1 to 50, so this happens only if
                    // layoutCodes gains a code in that range without a matching case, and the
                    // method then returns null.
                    break;
                }
                // Group 1 holds codes 51 to 100. For example, fragment_listen_back has code 57,
                // and (57 - 1) / 50 = 56 / 50 = 1 sends it here, where the inner switch matches 57
                // directly.
                case 1: {
                    switch(localizedLayoutId) {
                        // Code 51 is the smallest code that reaches this group. Its neighbour,
                        // code 50, is handled in group 0 even though both are fragment_ layouts.
                        case  51: {
                            if ("layout/fragment_info_dialog_0".equals(tag)) {
                                return new FragmentInfoDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_info_dialog is invalid. Received: ", tag));
                        }
                        case  52: {
                            if ("layout/fragment_introduction_overlay_0".equals(tag)) {
                                return new FragmentIntroductionOverlayBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_introduction_overlay is invalid. Received: ", tag));
                        }
                        case  53: {
                            if ("layout/fragment_liked_0".equals(tag)) {
                                return new FragmentLikedBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_liked is invalid. Received: ", tag));
                        }
                        case  54: {
                            if ("layout/fragment_liked_episodes_0".equals(tag)) {
                                return new FragmentLikedEpisodesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_liked_episodes is invalid. Received: ", tag));
                        }
                        case  55: {
                            if ("layout/fragment_liked_listen_back_0".equals(tag)) {
                                return new FragmentLikedListenBackBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_liked_listen_back is invalid. Received: ", tag));
                        }
                        case  56: {
                            if ("layout/fragment_liked_stations_0".equals(tag)) {
                                return new FragmentLikedStationsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_liked_stations is invalid. Received: ", tag));
                        }
                        case  57: {
                            // Worked case: the layout id of fragment_listen_back maps to 57, the
                            // tag must be layout/fragment_listen_back_0, and the result is a new
                            // FragmentListenBackBinding. A tag of
                            // layout/fragment_listen_back_dialog_0 with the same layout id is
                            // rejected, because that tag belongs to code 58.
                            if ("layout/fragment_listen_back_0".equals(tag)) {
                                return new FragmentListenBackBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_listen_back is invalid. Received: ", tag));
                        }
                        case  58: {
                            if ("layout/fragment_listen_back_dialog_0".equals(tag)) {
                                return new FragmentListenBackDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_listen_back_dialog is invalid. Received: ", tag));
                        }
                        case  59: {
                            // Code 59 gives (59 - 1) / 50 = 1. Only its exact tag string passes; a
                            // prefix or partial match such as layout/fragment_live does not count,
                            // since the test is a whole-string equals.
                            if ("layout/fragment_live_0".equals(tag)) {
                                return new FragmentLiveBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_live is invalid. Received: ", tag));
                        }
                        case  60: {
                            if ("layout/fragment_more_podcasts_0".equals(tag)) {
                                return new FragmentMorePodcastsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_more_podcasts is invalid. Received: ", tag));
                        }
                        case  61: {
                            if ("layout/fragment_more_videos_0".equals(tag)) {
                                return new FragmentMoreVideosBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_more_videos is invalid. Received: ", tag));
                        }
                        case  62: {
                            if ("layout/fragment_music_0".equals(tag)) {
                                return new FragmentMusicBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_music is invalid. Received: ", tag));
                        }
                        case  63: {
                            if ("layout/fragment_music_featured_0".equals(tag)) {
                                return new FragmentMusicFeaturedBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_music_featured is invalid. Received: ", tag));
                        }
                        case  64: {
                            if ("layout/fragment_music_moods_0".equals(tag)) {
                                return new FragmentMusicMoodsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_music_moods is invalid. Received: ", tag));
                        }
                        case  65: {
                            if ("layout/fragment_new_releases_0".equals(tag)) {
                                return new FragmentNewReleasesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_new_releases is invalid. Received: ", tag));
                        }
                        case  66: {
                            if ("layout/fragment_offline_dialog_0".equals(tag)) {
                                return new FragmentOfflineDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_offline_dialog is invalid. Received: ", tag));
                        }
                        // The numbered onboarding layouts occupy consecutive codes 67 to 74, each
                        // with its own tag and binding class. A view tagged for one page is
                        // therefore rejected by another page's case, even though the names differ
                        // only by a digit or by the _text part.
                        case  67: {
                            if ("layout/fragment_onboarding1_0".equals(tag)) {
                                return new FragmentOnboarding1Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding1 is invalid. Received: ", tag));
                        }
                        case  68: {
                            if ("layout/fragment_onboarding2_0".equals(tag)) {
                                return new FragmentOnboarding2Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding2 is invalid. Received: ", tag));
                        }
                        case  69: {
                            if ("layout/fragment_onboarding3_0".equals(tag)) {
                                return new FragmentOnboarding3Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding3 is invalid. Received: ", tag));
                        }
                        case  70: {
                            if ("layout/fragment_onboarding4_0".equals(tag)) {
                                return new FragmentOnboarding4Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding4 is invalid. Received: ", tag));
                        }
                        case  71: {
                            if ("layout/fragment_onboarding_text1_0".equals(tag)) {
                                return new FragmentOnboardingText1Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding_text1 is invalid. Received: ", tag));
                        }
                        case  72: {
                            if ("layout/fragment_onboarding_text2_0".equals(tag)) {
                                return new FragmentOnboardingText2Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding_text2 is invalid. Received: ", tag));
                        }
                        case  73: {
                            if ("layout/fragment_onboarding_text3_0".equals(tag)) {
                                return new FragmentOnboardingText3Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding_text3 is invalid. Received: ", tag));
                        }
                        case  74: {
                            if ("layout/fragment_onboarding_text4_0".equals(tag)) {
                                return new FragmentOnboardingText4Binding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_onboarding_text4 is invalid. Received: ", tag));
                        }
                        case  75: {
                            if ("layout/fragment_podcast_categories_0".equals(tag)) {
                                return new FragmentPodcastCategoriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_categories is invalid. Received: ", tag));
                        }
                        case  76: {
                            if ("layout/fragment_podcast_detail_0".equals(tag)) {
                                return new FragmentPodcastDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_detail is invalid. Received: ", tag));
                        }
                        case  77: {
                            if ("layout/fragment_podcast_dialog_0".equals(tag)) {
                                return new FragmentPodcastDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_dialog is invalid. Received: ", tag));
                        }
                        case  78: {
                            if ("layout/fragment_podcast_following_0".equals(tag)) {
                                return new FragmentPodcastFollowingBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_following is invalid. Received: ", tag));
                        }
                        case  79: {
                            if ("layout/fragment_podcast_home_0".equals(tag)) {
                                // Code 79 sits in the podcast run, codes 75 to 84. Each of these
                                // has a distinct tag, so the layout id alone decides which single
                                // tag is acceptable.
                                return new FragmentPodcastHomeBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_home is invalid. Received: ", tag));
                        }
                        case  80: {
                            if ("layout/fragment_podcast_my_episodes_0".equals(tag)) {
                                return new FragmentPodcastMyEpisodesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_my_episodes is invalid. Received: ", tag));
                        }
                        case  81: {
                            if ("layout/fragment_podcast_network_0".equals(tag)) {
                                return new FragmentPodcastNetworkBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_network is invalid. Received: ", tag));
                        }
                        case  82: {
                            if ("layout/fragment_podcast_publishers_0".equals(tag)) {
                                return new FragmentPodcastPublishersBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_publishers is invalid. Received: ", tag));
                        }
                        case  83: {
                            if ("layout/fragment_podcast_subscription_dialog_0".equals(tag)) {
                                return new FragmentPodcastSubscriptionDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcast_subscription_dialog is invalid. Received: ", tag));
                        }
                        case  84: {
                            if ("layout/fragment_podcasts_0".equals(tag)) {
                                return new FragmentPodcastsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_podcasts is invalid. Received: ", tag));
                        }
                        case  85: {
                            if ("layout/fragment_radio_0".equals(tag)) {
                                return new FragmentRadioBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_radio is invalid. Received: ", tag));
                        }
                        case  86: {
                            if ("layout/fragment_schedule_0".equals(tag)) {
                                return new FragmentScheduleBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_schedule is invalid. Received: ", tag));
                        }
                        case  87: {
                            if ("layout/fragment_schedule_day_0".equals(tag)) {
                                return new FragmentScheduleDayBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_schedule_day is invalid. Received: ", tag));
                        }
                        case  88: {
                            // Codes 88, 89 and 90 are the three search layouts. Code 88's expected
                            // tag, layout/fragment_search_0, is not a prefix match for the other
                            // two, because equals compares the entire string.
                            if ("layout/fragment_search_0".equals(tag)) {
                                return new FragmentSearchBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_search is invalid. Received: ", tag));
                        }
                        case  89: {
                            if ("layout/fragment_search_articles_0".equals(tag)) {
                                return new FragmentSearchArticlesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_search_articles is invalid. Received: ", tag));
                        }
                        case  90: {
                            if ("layout/fragment_search_podcasts_0".equals(tag)) {
                                return new FragmentSearchPodcastsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_search_podcasts is invalid. Received: ", tag));
                        }
                        case  91: {
                            if ("layout/fragment_series_0".equals(tag)) {
                                return new FragmentSeriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_series is invalid. Received: ", tag));
                        }
                        case  92: {
                            if ("layout/fragment_series_detail_0".equals(tag)) {
                                return new FragmentSeriesDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_series_detail is invalid. Received: ", tag));
                        }
                        case  93: {
                            if ("layout/fragment_show_detail_0".equals(tag)) {
                                return new FragmentShowDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_show_detail is invalid. Received: ", tag));
                        }
                        case  94: {
                            if ("layout/fragment_show_detail_page_0".equals(tag)) {
                                return new FragmentShowDetailPageBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_show_detail_page is invalid. Received: ", tag));
                        }
                        case  95: {
                            if ("layout/fragment_sleep_dialog_0".equals(tag)) {
                                return new FragmentSleepDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_sleep_dialog is invalid. Received: ", tag));
                        }
                        case  96: {
                            if ("layout/fragment_stations_0".equals(tag)) {
                                return new FragmentStationsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_stations is invalid. Received: ", tag));
                        }
                        case  97: {
                            if ("layout/fragment_streams_0".equals(tag)) {
                                return new FragmentStreamsBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_streams is invalid. Received: ", tag));
                        }
                        case  98: {
                            if ("layout/fragment_un_like_dialog_0".equals(tag)) {
                                return new FragmentUnLikeDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_un_like_dialog is invalid. Received: ", tag));
                        }
                        case  99: {
                            if ("layout/fragment_video_0".equals(tag)) {
                                return new FragmentVideoBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_video is invalid. Received: ", tag));
                        }
                        // Code 100 is the last label in group 1, because (100 - 1) / 50 = 1. The
                        // next code, 101, is not handled inline and is passed to
                        // createBindingForTag.
                        case  100: {
                            if ("layout/fragment_video_category_0".equals(tag)) {
                                return new FragmentVideoCategoryBinding(component, view);
                            }
                            throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_video_category is invalid. Received: ", tag));
                        }
                    }
                    // This break is reached only if layoutCodes holds a code from 51 to 100 that
                    // has no label in this inner switch. Every code in that range currently has
                    // one, so the path ends in the method's final return null only after a table
                    // change.
                    break;
                }
                // Group 2 covers codes 101 to 150 by the division, and the table uses 101 to 149
                // of them. These are handed to createBindingForTag together with the tag that was
                // already checked for null.
                case 2: {
                    // The helper's result is returned as is. Its null, for a code with no label,
                    // becomes this method's null, and its IllegalArgumentException for a
                    // mismatched tag propagates to the caller unchanged.
                    return createBindingForTag(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the layout id is not in layoutCodes (code 0), when an inner switch breaks,
        // or when the code's group has no outer case, which a code of 151 or above would produce.
        return null;
    }

    /**
     * Handles codes 101 to 149 with the same check-then-construct pattern as the inner switches of
     * getDataBinder. It is public and static, so it can be called without a mapper instance.
     * Unlike getDataBinder it does not test the tag for null: a null tag fails the equals check
     * and ends in IllegalArgumentException instead of RuntimeException. The caller must pass a
     * code already translated through layoutCodes; any code outside 101 to 149 returns null.
     */
    public static ViewDataBinding createBindingForTag(DataBindingComponent component, View view,
                                                      int localizedLayoutId, Object tag) {
        // Labels here are full codes, not offsets within group 2, so code 101 is matched as 101
        // rather than as 0 or 1.
        switch(localizedLayoutId) {
            case  101: {
                // Worked case: fragment_video_live's layout id maps to 101, (101 - 1) / 50 = 2
                // routes it here, and only the tag layout/fragment_video_live_0 yields a
                // FragmentVideoLiveBinding.
                if ("layout/fragment_video_live_0".equals(tag)) {
                    return new FragmentVideoLiveBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_video_live is invalid. Received: ", tag));
            }
            case  102: {
                if ("layout/fragment_webview_0".equals(tag)) {
                    return new FragmentWebviewBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for fragment_webview is invalid. Received: ", tag));
            }
            case  103: {
                if ("layout/free_listen_0".equals(tag)) {
                    return new FreeListenBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for free_listen is invalid. Received: ", tag));
            }
            case  104: {
                if ("layout/home_header_layout_0".equals(tag)) {
                    return new HomeHeaderLayoutBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for home_header_layout is invalid. Received: ", tag));
            }
            case  105: {
                if ("layout/home_layout_template_0".equals(tag)) {
                    return new HomeLayoutTemplateBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for home_layout_template is invalid. Received: ", tag));
            }
            case  106: {
                if ("layout/home_pager_layout_template_0".equals(tag)) {
                    return new HomePagerLayoutTemplateBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for home_pager_layout_template is invalid. Received: ", tag));
            }
            case  107: {
                if ("layout/listen_button_0".equals(tag)) {
                    // As with code 8, the single view is wrapped in a one-element array for this
                    // binding's constructor. The View[] overload builds the same class from the
                    // full array after checking the same tag on its first view.
                    return new ListenButtonBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for listen_button is invalid. Received: ", tag));
            }
            case  108: {
                if ("layout/listen_button_white_0".equals(tag)) {
                    // Code 108 follows code 107 exactly but with its own tag and class. A view
                    // tagged layout/listen_button_0 is rejected here, so the two button layouts
                    // cannot be swapped by passing the other's layout id.
                    return new ListenButtonWhiteBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for listen_button_white is invalid. Received: ", tag));
            }
            // Code 109 gives (109 - 1) / 50 = 2. A correctly tagged playbar view reaches this case
            // through getDataBinder's group 2 branch, or directly when createBindingForTag is
            // called with 109.
            case  109: {
                if ("layout/playbar_0".equals(tag)) {
                    return new PlaybarBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for playbar is invalid. Received: ", tag));
            }
            case  110: {
                if ("layout/podcast_hero_0".equals(tag)) {
                    return new PodcastHeroBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for podcast_hero is invalid. Received: ", tag));
            }
            case  111: {
                if ("layout/podcast_hero_premium_0".equals(tag)) {
                    return new PodcastHeroPremiumBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for podcast_hero_premium is invalid. Received: ", tag));
            }
            case  112: {
                if ("layout/row_all_category_0".equals(tag)) {
                    return new RowAllCategoryBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_all_category is invalid. Received: ", tag));
            }
            case  113: {
                if ("layout/row_all_category_show_0".equals(tag)) {
                    return new RowAllCategoryShowBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_all_category_show is invalid. Received: ", tag));
            }
            case  114: {
                if ("layout/row_article_0".equals(tag)) {
                    return new RowArticleBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_article is invalid. Received: ", tag));
            }
            case  115: {
                if ("layout/row_banner_0".equals(tag)) {
                    return new RowBannerBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_banner is invalid. Received: ", tag));
            }
            case  116: {
                if ("layout/row_button_0".equals(tag)) {
                    return new RowButtonBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_button is invalid. Received: ", tag));
            }
            case  117: {
                if ("layout/row_edit_title_0".equals(tag)) {
                    return new RowEditTitleBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_edit_title is invalid. Received: ", tag));
            }
            case  118: {
                if ("layout/row_event_0".equals(tag)) {
                    // For code 118, a matching tag yields an EventBinding from the app.binding
                    // package. The tag checked is still layout/row_event_0, taken from the layout
                    // name rather than from the class name.
                    return new EventBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_event is invalid. Received: ", tag));
            }
            case  119: {
                if ("layout/row_listen_back_0".equals(tag)) {
                    return new RowListenBackBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_listen_back is invalid. Received: ", tag));
            }
            case  120: {
                if ("layout/row_market_0".equals(tag)) {
                    return new RowMarketBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_market is invalid. Received: ", tag));
            }
            case  121: {
                if ("layout/row_mood_list_0".equals(tag)) {
                    return new RowMoodListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_mood_list is invalid. Received: ", tag));
            }
            case  122: {
                if ("layout/row_notification_0".equals(tag)) {
                    return new RowNotificationBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_notification is invalid. Received: ", tag));
            }
            case  123: {
                if ("layout/row_podcast_0".equals(tag)) {
                    return new RowPodcastBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_podcast is invalid. Received: ", tag));
            }
            case  124: {
                if ("layout/row_podcasts_list_0".equals(tag)) {
                    return new RowPodcastsListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_podcasts_list is invalid. Received: ", tag));
            }
            case  125: {
                if ("layout/row_publisher_list_0".equals(tag)) {
                    return new RowPublisherListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_publisher_list is invalid. Received: ", tag));
            }
            // Code 126 is a plain single-view row. If the same layout id were passed to the View[]
            // overload, that overload would return null, because it accepts only codes 8, 107 and
            // 108.
            case  126: {
                if ("layout/row_queue_0".equals(tag)) {
                    return new RowQueueBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_queue is invalid. Received: ", tag));
            }
            case  127: {
                if ("layout/row_schedule_0".equals(tag)) {
                    return new RowScheduleBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_schedule is invalid. Received: ", tag));
            }
            case  128: {
                if ("layout/row_series_0".equals(tag)) {
                    return new RowSeriesBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_series is invalid. Received: ", tag));
            }
            case  129: {
                if ("layout/row_series_feed_0".equals(tag)) {
                    return new RowSeriesFeedBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_series_feed is invalid. Received: ", tag));
            }
            case  130: {
                if ("layout/row_series_list_0".equals(tag)) {
                    return new RowSeriesListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_series_list is invalid. Received: ", tag));
            }
            case  131: {
                if ("layout/row_series_search_0".equals(tag)) {
                    return new RowSeriesSearchBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_series_search is invalid. Received: ", tag));
            }
            case  132: {
                if ("layout/row_show_list_0".equals(tag)) {
                    return new RowShowListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_show_list is invalid. Received: ", tag));
            }
            case  133: {
                if ("layout/row_show_search_0".equals(tag)) {
                    return new RowShowSearchBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_show_search is invalid. Received: ", tag));
            }
            // The row_stack layouts take codes 134 to 138. Each variant must be passed with its
            // own layout id, since a view tagged layout/row_stack_large_0 fails the check for
            // row_stack.
            case  134: {
                if ("layout/row_stack_0".equals(tag)) {
                    return new RowStackBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stack is invalid. Received: ", tag));
            }
            case  135: {
                if ("layout/row_stack_content_0".equals(tag)) {
                    return new RowStackContentBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stack_content is invalid. Received: ", tag));
            }
            case  136: {
                if ("layout/row_stack_large_0".equals(tag)) {
                    return new RowStackLargeBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stack_large is invalid. Received: ", tag));
            }
            case  137: {
                if ("layout/row_stack_list_0".equals(tag)) {
                    return new RowStackListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stack_list is invalid. Received: ", tag));
            }
            case  138: {
                if ("layout/row_stack_small_0".equals(tag)) {
                    return new RowStackSmallBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stack_small is invalid. Received: ", tag));
            }
            case  139: {
                if ("layout/row_station_0".equals(tag)) {
                    return new RowStationBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_station is invalid. Received: ", tag));
            }
            case  140: {
                if ("layout/row_stream_0".equals(tag)) {
                    return new RowStreamBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stream is invalid. Received: ", tag));
            }
            case  141: {
                if ("layout/row_stream_list_0".equals(tag)) {
                    return new RowStreamListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_stream_list is invalid. Received: ", tag));
            }
            // Code 142 gives (142 - 1) / 50 = 2. Like every case in this helper, a mismatched tag
            // throws rather than falling back to null, so the caller sees the bad tag in the
            // message.
            case  142: {
                if ("layout/row_title_0".equals(tag)) {
                    return new RowTitleBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_title is invalid. Received: ", tag));
            }
            case  143: {
                if ("layout/row_video_0".equals(tag)) {
                    return new RowVideoBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_video is invalid. Received: ", tag));
            }
            case  144: {
                if ("layout/row_video_large_0".equals(tag)) {
                    return new RowVideoLargeBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_video_large is invalid. Received: ", tag));
            }
            case  145: {
                if ("layout/row_video_list_0".equals(tag)) {
                    return new RowVideoListBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_video_list is invalid. Received: ", tag));
            }
            case  146: {
                if ("layout/row_video_live_0".equals(tag)) {
                    return new RowVideoLiveBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for row_video_live is invalid. Received: ", tag));
            }
            case  147: {
                if ("layout/station_info_0".equals(tag)) {
                    return new StationInfoBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for station_info is invalid. Received: ", tag));
            }
            // Code 148 has the shortest name in the table, and its tag must be exactly
            // layout/tab_0.
            case  148: {
                if ("layout/tab_0".equals(tag)) {
                    return new TabBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for tab is invalid. Received: ", tag));
            }
            case  149: {
                // Code 149 is the highest code in the table. A view tagged
                // layout/trailer_episode_0 yields a TrailerEpisodeBinding here.
                if ("layout/trailer_episode_0".equals(tag)) {
                    return new TrailerEpisodeBinding(component, view);
                }
                throw new IllegalArgumentException(StringHelper.concatObject("The tag for trailer_episode is invalid. Received: ", tag));
            }
        }
        // Reached for any code without a label, which means anything below 101 or above 149. For
        // example, calling the helper directly with code 19 returns null even when the tag is
        // layout/activity_home_0.
        return null;
    }

    /**
     * Used for layouts whose binding is built from several root views. Only codes 8, 107 and 108
     * are accepted; any other code, even one the single-view overload builds, returns null. The
     * tag is read from the first view alone, and the whole array is handed to the binding
     * constructor.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the table is consulted. This check must come first:
        // without it, views[0] below would throw ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        // The layout id is translated exactly as in the single-view overload, so an id that is not
        // in the table gives 0 and ends in the final null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] supplies the tag, and the other views are not inspected. For example,
            // with two views whose first is tagged layout/listen_button_0 and a layout id that
            // maps to 107, the binding is built whatever the second view's tag holds.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view overload, a first view without a tag on a known layout is
                // an error rather than a null result.
                throw new RuntimeException("view must have a tag");
            }
            // With only three codes there is no group division here. Codes 8, 107 and 108 would
            // otherwise fall into groups 0 and 2.
            switch(localizedLayoutId) {
                case  8: {
                    // This is the same tag that the single-view case for code 8 checks. The
                    // difference is that here the caller's whole array reaches the constructor
                    // rather than a one-element wrapper.
                    if ("layout/activity_at_template_0".equals(tag)) {
                        return new ActivityAtTemplateBinding(component, views);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for activity_at_template is invalid. Received: ", tag));
                }
                case  107: {
                    if ("layout/listen_button_0".equals(tag)) {
                        // Code 107 accepts any number of views from one upward. The constructor
                        // receives the array as passed, after only its first element has been
                        // tag-checked.
                        return new ListenButtonBinding(component, views);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listen_button is invalid. Received: ", tag));
                }
                case  108: {
                    if ("layout/listen_button_white_0".equals(tag)) {
                        // Code 108 mirrors 107 with its own tag. Passing a listen_button view with
                        // listen_button_white's layout id throws here rather than returning null.
                        return new ListenButtonWhiteBinding(component, views);
                    }
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listen_button_white is invalid. Received: ", tag));
                }
            }
        }
        // Reached for an unknown layout id and for every known code other than 8, 107 and 108. For
        // instance, code 19 (activity_home) returns null here even with a correct tag.
        return null;
    }

    /**
     * Returns the mappers of the modules this one depends on, so that the data binding library's
     * merged lookup can also reach layouts that are not in layoutCodes. Each call builds a new
     * list holding new mapper instances, in the fixed order shown.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {

        // The capacity of 29 equals the number of add calls below, so filling the list never
        // resizes it. Adding an entry without raising this number costs one internal resize.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
        // The data binding library's own base adapters mapper comes first. The remaining entries
        // come from the framework module packages this app is built on, one mapper per package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.adverts.obleno.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.adverts.aim.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.analytics.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.analytics.firebase.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.androidauto.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.audioplayer.obleno.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.audioplayer.exo.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.cast.v3.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.consent.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.consent.didomi.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.core.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.debug.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.download.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.download.android.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.feed.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.feed.okhttp.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.firebaseauth.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.fragments.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.imageutils.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.location.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.location.googleservices.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.mvvvm.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.player.exo.common.DataBinderMapperImpl());
        result.add(new com.renvolia.framework.utils.DataBinderMapperImpl());
        // The caller receives a fresh ArrayList on every call. Changes a caller makes to the
        // returned list therefore have no effect on later calls.
        return result;
    }

    /**
     * This mapper keeps no table of tags: 0 tells the merged mapper to ask the other mappers.
     */
    @Override
    public int getLayoutId(String tag) {
        // The tag argument is ignored, so every string, including null, yields the same 0.
        return 0;
    }

    /**
     * No variable names are kept either: null tells the merged mapper to ask the other mappers.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // localId is ignored, so every id returns null whether or not any binding class uses it.
        return null;
    }
}
