/*
 * Hands out backend endpoint URLs and user-token operations by forwarding calls to an Auth and an
 * ApiUrlFactory, both built by init from the remote config and app instance. Until init runs both
 * fields are null, so every URL getter returns null and the token calls do nothing. getHeader is
 * the one exception: it uses neither field. init must therefore run before any feed or user
 * request is built. Calling init again replaces both objects, and later calls use the new ones.
 */
package com.bellavex.model.api

import android.util.Pair

import com.bellavex.App.AppInstance
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem

import io.RequestHeaders

import java.util.function.Consumer

import remoteconfig.RemoteConfig

object Api {
  /**
   * Token holder used by getAuthorizationToken, clearUserAuthorizationToken, getUserToken and
   * refreshUserToken. It stays null until init.
   */
  private var auth: Auth? = null
  /**
   * URL builder that nearly every getter reads through a safe call, so a null here turns each of
   * those getters into a null result rather than an exception.
   */
  private var authUriFactory: ApiUrlFactory? = null

  fun getAlertFeedUrl(): String? {
    return authUriFactory?.alertFeedUrl
  }

  fun getAuthorizationToken(): String? {
    return auth?.getAuthorizationToken()
  }

  fun clearUserAuthorizationToken() {
    auth?.clearUserAuthorizationToken()
  }

  fun getBannerFeedUrl(): String? {
    return authUriFactory?.bannersUrl
  }

  fun getCategoryFeedUrl(): String? {
    return authUriFactory?.categoriesUrl
  }

  fun getDigicelMarketRedirects(): String? {
    return authUriFactory?.digicelMarketRedirects
  }

  fun getDiscoverStacksFeedUrl(): String? {
    return authUriFactory?.discoverStacksUrl
  }

  fun getEventFeedUrl(): String? {
    return authUriFactory?.eventsUrl
  }

  /**
   * Works without init. Each call builds a new CommunicorpHeader and runs onRequest on it before
   * returning its headerBuilder, so callers get separate builder objects and never a shared one.
   */
  fun getHeader(): RequestHeaders {
    val header = CommunicorpHeader()
    header.onRequest()
    return header.headerBuilder
  }

  fun getLiveFeedUrl(): String? {
    return authUriFactory?.liveUrl
  }

  fun getMoodFeedUrl(): String? {
    return authUriFactory?.moodsUrl
  }

  fun getMusicStacksFeedUrl(): String? {
    return authUriFactory?.musicStacksUrl
  }

  /**
   * The id is forwarded unchanged, null included. This method neither checks nor substitutes a
   * value.
   */
  fun getNetworkStacksFeedUrl(networkId: Int?): String? {
    return authUriFactory?.getNetworkStackUrl(networkId)
  }

  fun getOfferingFeedUrl(): String? {
    return authUriFactory?.getOfferingsFeedUrl()
  }

  fun getMarketsUrl(): String? {
    return authUriFactory?.marketUrl
  }

  fun getPublisherFeedUrl(): String? {
    return authUriFactory?.publisherUrl
  }

  fun getDigicelLoginUrl(): String? {
    return authUriFactory?.digicelLoginUrl
  }

  fun getDigicelForgottenPasswordWebUrl(): String? {
    return authUriFactory?.digicelForgottenPassword
  }

  fun getDigicelMakeAccountWebUrl(): String? {
    return authUriFactory?.digicelMakeAccount
  }

  fun getDigicelWebLoginUrl(): String? {
    return authUriFactory?.digicelWebLogin
  }

  fun getQueueUrl(): String? {
    return authUriFactory?.queueFeedUrl
  }

  /**
   * The -1 default applies only when the argument is left out. getAggregatedFeedUrl() forwards -1,
   * while getAggregatedFeedUrl(null) forwards null. The podcast and video-article getters below
   * follow the same rule.
   */
  fun getAggregatedFeedUrl(id: Int? = -1): String? {
    return authUriFactory?.getAggregatedFeedUrl(id)
  }

  fun getPodcastFeedUrl(id: Int? = -1): String? {
    return authUriFactory?.getPodcastFeedUrl(id)
  }

  fun getVideoArticleFeedUrl(id: Int? = -1): String? {
    return authUriFactory?.getVideoArticleFeedUrl(id)
  }

  fun getLastPlayedUrl(): String? {
    return authUriFactory?.getLastPlayedUrl
  }

  fun getPodcastsLatestFeedUrl(): String? {
    return authUriFactory?.getPodcastsLatestFeedUrl()
  }

  fun getPodcastsUserLatestFeedUrl(): String? {
    return authUriFactory?.getPodcastsUserLatestFeedUrl()
  }

  fun getPodcastsBySeriesLatestFeedUrl(series: SeriesItem): String? {
    return authUriFactory?.getPodcastsBySeriesLatestFeedUrl(series)
  }

  fun getPodcastLatestFeedUrl(): String? {
    return authUriFactory?.getPodcastLatestUrl()
  }

  fun getPodcastOldestFeedUrl(): String? {
    return authUriFactory?.getPodcastOldestUrl()
  }

  fun getPodcastPopularFeedUrl(): String? {
    return authUriFactory?.getPodcastPopularUrl()
  }

  fun getPodcastsBySeriesOldestFeedUrl(series: SeriesItem): String? {
    return authUriFactory?.getPodcastsBySeriesOldestFeedUrl(series)
  }

  fun getPodcastsBySeriesPopularFeedUrl(series: SeriesItem): String? {
    return authUriFactory?.getPodcastsBySeriesPopularFeedUrl(series)
  }

  fun getPodcastsStacksFeedUrl(): String? {
    return authUriFactory?.getPodcastsStacksUrl()
  }

  fun getPodcastsByCategoryFeedUrl(id: Int?): String? {
    return authUriFactory?.getPodcastByCategoryFeedUrl(id)
  }

  fun getPodcastsByPublisherFeedUrl(publisher: PublisherItem): String? {
    return authUriFactory?.getPodcastsByPublisherFeedUrl(publisher)
  }

  fun getPodcastsByShowFeedUrl(show: ShowItem): String? {
    return authUriFactory?.getPodcastsByShowFeedUrl(show)
  }

  fun getVideosByShowFeedUrl(show: ShowItem): String? {
    return authUriFactory?.getVideosByShowFeedUrl(show)
  }

  fun getRelatedArticlesFeedUrl(id: Int?): String? {
    return authUriFactory?.getArticleRelatedFeedUrl(id)
  }

  /**
   * The return value only shows whether init has run: null when auth is unset, Unit otherwise. The
   * token itself reaches the caller through the callback. The URL is read from getUserTokenUrl at
   * call time and may be null if the factory is unset.
   */
  fun getUserToken(
    uid: String?,
    afbAsyncTaskCallback: Consumer<in Pair<Int?, String?>>,
  ): Unit? {
    return auth?.getUserToken(uid, afbAsyncTaskCallback, getUserTokenUrl())
  }

  /**
   * Unlike getUserToken, this returns Unit either way. If init has not run, the safe call skips
   * Auth entirely, the callback is never invoked, and the caller gets no signal.
   */
  fun refreshUserToken(
    deviceId: String?,
    afbAsyncTaskCallback: Consumer<in Pair<Int?, String?>>,
  ) {
    auth?.refreshUserToken(deviceId, afbAsyncTaskCallback, getUserTokenUrl())
  }

  fun getUserTokenUrl(): String? {
    return authUriFactory?.userTokenUrl
  }

  fun getScheduleFeedUrl(): String? {
    return authUriFactory?.scheduleUrl
  }

  fun getStationFeedUrl(): String? {
    return authUriFactory?.stationsUrl
  }

  /**
   * Takes a nullable id, while getDeleteFavouriteUrl takes a non-null Int. The two also forward to
   * different factory methods.
   */
  fun getUserFavouriteDeleteFeedUrl(
    type: String,
    id: Int?,
  ): String? {
    return authUriFactory?.getUserFavouriteDeleteFeedUrl(type, id)
  }

  fun getUserFeedUrl(): String? {
    return authUriFactory?.userFeedUrl
  }

  fun getUpdateUserUrl(): String? {
    return authUriFactory?.getUpdateUserUrl()
  }

  fun getShareContactUrl(): String? {
    return authUriFactory?.shareContactUrl
  }

  fun getScreenAccessUrl(): String? {
    return authUriFactory?.getScreenAccessUrl()
  }

  fun getUserCheckUpdateUrl(): String? {
    return authUriFactory?.userCheckUpdateUrl
  }

  fun getShowFeedUrl(): String? {
    return authUriFactory?.showsUrl
  }

  fun getSaveFavouriteUrl(): String? {
    return authUriFactory?.saveFavouriteUrl
  }

  fun getDeleteFavouriteUrl(
    type: String,
    id: Int,
  ): String? {
    return authUriFactory?.getDeleteFavouriteUrl(type, id)
  }

  /**
   * Returns the URL string from the factory, not a count, despite the name.
   */
  fun getUserFreeListens(): String? {
    return authUriFactory?.getUserFreeListenUrl()
  }

  fun getMarketingOptInUrl(): String? {
    return authUriFactory?.updateMarketingOptIn
  }

  fun getUpdateTransientInfoUrl(): String? {
    return authUriFactory?.updateTransientInfoUrl
  }

  fun getSaveDeviceInfoUrl(): String? {
    return authUriFactory?.saveDeviceInfoUrl
  }

  fun getRegisterUserFeedUrl(): String? {
    return authUriFactory?.getRegisterUserFeedUrl()
  }

  fun getRegisterAnonymousUserFeedUrl(): String? {
    return authUriFactory?.getRegisterAnonymousUserFeedUrl()
  }

  fun getStreamFeedUrl(): String? {
    return authUriFactory?.streamsUrl
  }

  fun getSeriesFeedUrl(): String? {
    return authUriFactory?.seriesUrl
  }

  fun getSeriesByPublisherFeedUrl(show: ShowItem): String? {
    return authUriFactory?.getSeriesByPublisherFeedUrl(show)
  }

  fun getArticleFeedUrl(id: Int?): String? {
    return authUriFactory?.getArticleFeedUrl(id)
  }

  fun getNotificationPreferenceUrl(): String? {
    return authUriFactory?.notificationPreferenceUrl
  }

  fun getSaveNowListeningInfoUrl(): String? {
    return authUriFactory?.saveNowListeningInfoUrl
  }

  fun getLikeUrl(): String? {
    return authUriFactory?.likeUrl
  }

  fun getLikedBecauseUrl(): String? {
    return authUriFactory?.likedBecauseUrl
  }

  fun getPelneFenFeedUrl(): String? {
    return authUriFactory?.getPodcastsPelneFenFeedUrl()
  }

  fun getPelneFenByShowFeedUrl(show: ShowItem): String? {
    return authUriFactory?.getPelneFenByShowFeedUrl(show)
  }

  fun getStationStackFeedUrl(stationId: Int?): String? {
    return authUriFactory?.getStationStacksUrl(stationId)
  }

  /**
   * The query text goes to the factory exactly as given, and this method applies no encoding or
   * trimming of its own.
   */
  fun getSearchFeedUrl(query: String): String? {
    return authUriFactory?.getSearchFeedUrl(query)
  }

  /**
   * Run this before any URL getter or token call. Otherwise those return null or do nothing, with
   * no error.
   */
  fun init(
    remoteConfig: RemoteConfig,
    appInstance: AppInstance,
  ) {
    // auth is assigned before authUriFactory. If the ApiUrlFactory constructor throws, auth stays
    // set while the factory stays null, so token calls proceed with a null token URL.
    auth = Auth(remoteConfig, appInstance)
    authUriFactory = ApiUrlFactory(remoteConfig, appInstance)
  }
}
