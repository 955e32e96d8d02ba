/*
 * Builds the request addresses the app sends to its backend API, plus a few fixed external login
 * and registration pages. Each address is made by joining the remote-config base URL with an
 * endpoint path and query string. Some addresses also get a station-app parameter, resolved once
 * at construction, or a language suffix taken from the device locale at call time. Getters with a
 * nullable return type give null when the base URL is missing. Most other getters concatenate the
 * nullable base directly, so a missing base shows up as the literal text null at the front of the
 * result. Most builders also write the finished address to the debug log before returning it.
 */
package com.bellavex.model.api

import remoteconfig.RemoteConfig
import logging.DebugManager as SdkUtils
import com.bellavex.App.AppInstance as AppSession
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Both parameters are used only in init; the class keeps no reference to either, so later changes
 * to the config or preferences are not seen by an existing instance.
 */
class ApiUrlFactory(config: RemoteConfig?, appInstance: AppSession) {

    /**
     * Paths are appended with no separator (for example "feeds"), so this value must end with its
     * own trailing separator for the joined addresses to be well formed.
     */
    private var baseUrl: String?
    private var stationApp: String?

    init {
        // A null config leaves baseUrl null, which switches every null-checking builder below to
        // return null.
        baseUrl = config?.getString("urls", "baseUrl")
        // Falls back to an empty string when the config or the key is missing, so station_app is
        // then sent with an empty value instead of the text null.
        stationApp = config?.getString("misc", "apiStationAppParam") ?: ""

        if (stationApp == "spin-1038") // Spin stations use the stored Spin API id
            // The preference default equals the value being tested, so with no stored id the
            // parameter stays unchanged.
            stationApp = appInstance.preferences.getString("SpinAPIID", "spin-1038")
    }

    /**
     * Returns a ready-to-append query fragment that starts with an ampersand, so it can only
     * follow a URL that already has a query string.
     */
    private fun getLanguageParam(): String {
        // Locale.toString gives forms such as "fr" or "fr_CA". Matching either the bare code or
        // the code plus underscore avoids catching other codes that only begin with the same
        // letters.
        val lang = Locale.getDefault().toString()
        // Worked cases: "fr_CA" gives "&lang=fr", "es_MX" gives "&lang=es", and any other locale,
        // for example "de_DE", falls through to "&lang=en".
        return if (lang == "fr" || lang.startsWith("fr_")) "&lang=fr" else if (lang == "es" || lang.startsWith("es_")) "&lang=es" else "&lang=en"
    }

    /**
     * Fixed external authorization page that does not use baseUrl. Only the language suffix
     * varies, and it is recomputed on every read.
     */
    val digicelWebLogin: String
        get() = "https://id.telecom.example/networkAuthentication.do?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://api.radio.example/auth/callback&scope=GET_FULL_ACCOUNT%2BGET_PLANS" + getLanguageParam()

    /**
     * Unlike the fixed pages above, this one is served under baseUrl and carries no language
     * suffix.
     */
    val digicelLoginUrl: String
        get() = baseUrl + "digicel/login"

    /**
     * The registration link holds a fully percent-encoded return address inside one parameter, so
     * any edit must keep that encoding intact or the nested query will split.
     */
    val digicelMakeAccount: String
        get() = "https://id.telecom.example/register.do?originalURI=https%3A%2F%2Fid.telecom.example%3A443%2Fpermissions.do%3Fresponse_type%3Dcode%26client_id%3DYOUR_CLIENT_ID%26hide_registration_option%3Dfalse%26client_version%3D%26redirect_uri%3Dhttps%3A%2F%2Fapi.radio.example%2Fauth%2Fcallback%26scope%3DGET_FULL_ACCOUNT%20GET_PLANS&clientId=YOUR_CLIENT_ID" + getLanguageParam()

    /**
     * The language suffix is added after the fixed query, so it ends up as the last parameter.
     */
    val digicelForgottenPassword: String
        get() = "https://id.telecom.example/forgotPassword.do?originalURI=https%3A%2F%2Fid.telecom.example%2Fmanagement%2Fidentity.do%3FgoogleTagManagerId%3DGTM-XXXXXXX&loginType=ANY" + getLanguageParam()

    /**
     * Fixed https address, independent of config and locale.
     */
    val digicelMarketRedirects: String
        get() = "https://apps.config.example/startup/media/shuffle/international/market_upgrade.json"

    val userCheckUpdateUrl: String
        get() = baseUrl + "digicel/update-user"

    /**
     * The default -1 acts as the "no category" sentinel. Only that exact value drops the category
     * filter.
     */
    fun getAggregatedFeedUrl(id: Int? = -1): String {
        // Example: id 7 gives "feeds?category_id=7", while the default gives plain "feeds".
        if (id == -1)
            return baseUrl + "feeds"
        else
             return baseUrl + "feeds?category_id=" + id
    }

    /**
     * Returns null instead of a malformed address when baseUrl is missing. The debug log above
     * still prints the joined text either way.
     */
    val alertFeedUrl: String?
        get() {
            SdkUtils.logDebug(this, "Alert feed URL: " + baseUrl + "alerts?type=free-plays&size=1000&station_app=" + stationApp)
            return if (baseUrl != null) baseUrl + "alerts?type=free-plays&size=1000&station_app=" + stationApp else null
        }

    /**
     * The id is joined as text with no sentinel check, so the default -1 produces "articles/-1".
     */
    fun getArticleFeedUrl(id: Int? = -1): String {
        return baseUrl + "articles/" + id
    }

    fun getArticleRelatedFeedUrl(id: Int? = -1): String {
        return baseUrl + "articles/" + id + "?expand=related_articles"
    }

    val bannersUrl: String
        get() {
            SdkUtils.logDebug(this, "Banners URL: " + baseUrl + "banners?station_app=" + stationApp)
            return baseUrl + "banners?station_app=" + stationApp
        }

    val categoriesUrl: String
        get() {
            SdkUtils.logDebug(this, "Categories URL: " + baseUrl + "categories?main=1")
            return baseUrl + "categories?main=1"
        }

    /**
     * The type string is inserted as a path segment unencoded, so it must already be URL-safe. The
     * result has the form users/me/favourites/{type}/{id}.
     */
    fun getDeleteFavouriteUrl(type: String, id: Int): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Delete Favourite URL: " + baseUrl + "users/me/favourites/" + type + "/" + id)
        return baseUrl + "users/me/favourites/" + type + "/" + id
    }

    val discoverRecommendationsUrl: String
        get() {
            SdkUtils.logDebug(this, "Discover Recommendations URL: " + baseUrl + "recommendations")
            return baseUrl + "recommendations"
        }

    val discoverStacksUrl: String
        get() {
            SdkUtils.logDebug(this, "Discover stacks URL: " + baseUrl + "stacklists?screen=discover&station_app=" + stationApp)
            return baseUrl + "stacklists?screen=discover&station_app=" + stationApp
        }

    val eventsUrl: String
        get() {
            SdkUtils.logDebug(this, "Events URL: " + baseUrl + "events")
            return baseUrl + "events"
        }

    val getLastPlayedUrl: String
        get() = baseUrl + "users/me/last-played"

    /**
     * Targets a user by explicit id instead of the "me" alias used by most user endpoints here.
     */
    fun getGlobalNotificationPreferenceUrl(userId: String): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Global Notification Preference URL: " + baseUrl + "users/" + userId)
        return baseUrl + "users/" + userId
    }

    val likeUrl: String
        get() {
            SdkUtils.logDebug(this, "Like URL: " + baseUrl + "users/me/likes")
            return baseUrl + "users/me/likes"
        }

    val likedBecauseUrl: String
        get() = baseUrl + "users/me/because-liked"

    /**
     * Same shape as getPodcastsByShowFeedUrl below, except it asks for type listen_back instead of
     * podcast.
     */
    fun getPelneFenByShowFeedUrl(show: ShowItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Show) feed URL: " + baseUrl + "podcasts?sort=latest&type=listen_back&show_id=" + show.id + "&size=20")
        return baseUrl + "podcasts?sort=latest&type=listen_back&show_id=" + show.id + "&size=20"
    }

    val liveUrl: String
        get() {
            SdkUtils.logDebug(this, "Live URL: " + baseUrl + "live")
            return baseUrl + "live"
        }

    /**
     * Returns null only for a missing baseUrl. An empty userId still yields "users//queue".
     */
    fun getManageQueueUrl(userId: String): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Manage Queue URL: " + baseUrl + "users/" + userId + "/queue")
        return baseUrl + "users/" + userId + "/queue"
    }

    val marketUrl: String
        get() = baseUrl + "markets"

    val moodsUrl: String
        get() {
            SdkUtils.logDebug(this, "Moods URL: " + baseUrl + "moods")
            return baseUrl + "moods"
        }

    val musicStacksUrl: String
        get() {
            SdkUtils.logDebug(this, "Music stacks URL: " + baseUrl + "stacklist?screen=music&station_app=" + stationApp)
            return baseUrl + "stacklists?screen=music&station_app=" + stationApp
        }

    /**
     * Only a missing networkId gives null here; baseUrl is not checked.
     */
    fun getNetworkStackUrl(networkId: Int?): String? {
        if (networkId == null) return null
        SdkUtils.logDebug(this, "Network stacks URL: " + baseUrl + "stacklists?screen=network&network_id=" + networkId)
        return baseUrl + "stacklists?screen=network&network_id=" + networkId
    }

    fun getNewReleasePodcastsUrl(maxPodcasts: Int): String? {
        SdkUtils.logDebug(this, "New Release Podcasts URL: " + baseUrl + "podcasts?size=" + maxPodcasts + "&type=podcast")
        return baseUrl + "podcasts?size=" + maxPodcasts + "&type=podcast"
    }

    /**
     * Uses the "me" alias, unlike getGlobalNotificationPreferenceUrl, which takes an explicit user
     * id.
     */
    val notificationPreferenceUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Notification Preference URL: " + baseUrl + "users/me/notifications")
            return baseUrl + "users/me/notifications"
        }

    /**
     * The exception comes from the String charset overload of URLEncoder.encode used below.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getNowPlayingImgeUrl(streamTitle: String): String? {
        // Splits on the separator " - " and drops trailing empty parts. For example, "Artist - "
        // becomes just ["Artist"].
        val array = streamTitle.split(" - ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Exactly two parts are required. "Artist - Song" passes, while "A - B - C" (three parts)
        // and a title with no separator (one part) fall through to null.
        if (array.size == 2) {
            SdkUtils.logDebug(this, "Now Playing Image feed URL: " + baseUrl + "album-art?artist=" + URLEncoder.encode(array[0], "UTF-8") + "&title=" + URLEncoder.encode(array[1], "UTF-8") + "&size=600")
            // Artist and title are form-encoded, so spaces become "+" and reserved characters are
            // percent-escaped. The image size is fixed at 600.
            return baseUrl + "album-art?artist=" + URLEncoder.encode(array[0], "UTF-8") + "&title=" + URLEncoder.encode(array[1], "UTF-8") + "&size=600"
        }
        // Invalid streamTitle
        return null
    }

    fun getNowPlayingStreamUrl(streamId: Int): String {
        SdkUtils.logDebug(this, "Now Playing feed URL: " + baseUrl + "streams/" + streamId)
        return baseUrl + "streams/" + streamId
    }

    fun getOfferingsFeedUrl(): String {
        return baseUrl + "offers"
    }

    /**
     * The -1 sentinel reuses getPodcastLatestUrl, so changes there also change the unfiltered
     * category feed.
     */
    fun getPodcastByCategoryFeedUrl(id: Int? = -1): String {
        if (id == -1)
            return getPodcastLatestUrl()
        else
            return baseUrl + "podcasts?category_id=" + id + "&size=20&type=podcast"
    }

    /**
     * Logs before the null check, so a missing base is still logged as joined text.
     */
    fun getPodcastEpisodeUrl(episodeId: Int): String? {
        SdkUtils.logDebug(this, "Podcast Episode feed URL: " + baseUrl + "podcasts/" + episodeId)
        return if (baseUrl != null) baseUrl + "podcasts/" + episodeId else null
    }

    fun getPodcastFeedUrl(id: Int? = -1): String {
        return baseUrl + "podcasts/" + id
    }

    /**
     * Serves as the shared "latest" address that getPodcastByCategoryFeedUrl falls back to.
     */
    public fun getPodcastLatestUrl(): String{
        SdkUtils.logDebug(this, "Podcast Latest URL: " + baseUrl + "podcasts?sort=latest&size=20&type=podcast")
        return baseUrl + "podcasts?sort=latest&size=20&type=podcast"
    }

    fun getPodcastOldestUrl(): String{
        SdkUtils.logDebug(this, "Podcast Oldest URL: " + baseUrl + "podcasts?sort=latest&size=20&type=podcast")
        return baseUrl + "podcasts?sort=latest&size=20&type=podcast"
    }

    fun getPodcastPopularUrl(): String{
        SdkUtils.logDebug(this, "Podcast Popular URL: " + baseUrl + "podcasts?sort=popular&size=20&type=podcast")
        return baseUrl + "podcasts?sort=popular&size=20&type=podcast"
    }

    /**
     * The publisher id is read from the item and is not validated. Page size is fixed at 20.
     */
    fun getPodcastsByPublisherFeedUrl(publisher: PublisherItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Publisher) feed URL: " + baseUrl + "podcasts?sort=latest&type=podcast&publisher_id=" + publisher.id + "&size=20")
        return baseUrl + "podcasts?sort=latest&type=podcast&publisher_id=" + publisher.id + "&size=20"
    }

    /**
     * The Latest, Oldest and Popular series builders all add trailer=1. Only Oldest leaves out the
     * size parameter.
     */
    fun getPodcastsBySeriesLatestFeedUrl(series: SeriesItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Series) Latest feed URL: " + baseUrl + "podcasts?sort=latest&type=podcast&series_id=" + series.id + "&size=20&trailer=1")
        return baseUrl + "podcasts?sort=latest&type=podcast&series_id=" + series.id + "&size=20&trailer=1"
    }

    fun getPodcastsBySeriesOldestFeedUrl(series: SeriesItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Series) Oldest feed URL: " + baseUrl + "podcasts?sort=latest&type=podcast&series_id=" + series.id + "&trailer=1")
        return baseUrl + "podcasts?sort=latest&type=podcast&series_id=" + series.id + "&trailer=1"
    }

    fun getPodcastsBySeriesPopularFeedUrl(series: SeriesItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Series) feed URL: " + baseUrl + "podcasts?sort=popular&type=podcast&series_id=" + series.id + "&size=20&trailer=1")
        return baseUrl + "podcasts?sort=popular&type=podcast&series_id=" + series.id + "&size=20&trailer=1"
    }

    fun getPodcastsByShowFeedUrl(show: ShowItem): String {
        SdkUtils.logDebug(this, "Podcasts (By Show) feed URL: " + baseUrl + "podcasts?sort=latest&type=podcast&show_id=" + show.id + "&size=20")
        return baseUrl + "podcasts?sort=latest&type=podcast&show_id=" + show.id + "&size=20"
    }

    /**
     * Returns null with no base URL, unlike the similar non-null builders above that join it
     * regardless.
     */
    fun getPodcastsLatestFeedUrl(): String? {
        SdkUtils.logDebug(this, "Podcasts (Latest) feed URL: " + baseUrl + "podcasts?sort=latest&type=podcast&size=20")
        return if (baseUrl != null) baseUrl + "podcasts?sort=latest&type=podcast&size=20" else null
    }

    fun getPodcastsPelneFenFeedUrl(): String? {
        SdkUtils.logDebug(this, "Podcasts (Listen Back) feed URL: " + baseUrl + "podcasts?sort=latest&type=listen_back&size=20")
        return if (baseUrl != null) baseUrl + "podcasts?sort=latest&type=listen_back&size=20" else null
    }

    fun getPodcastsRecommendationsUrl(): String{
        SdkUtils.logDebug(this, "Recommendations URL: " + baseUrl + "recommendations?type=series")
        return baseUrl + "recommendations?type=series"
    }

    fun getPodcastsStacksUrl(): String{
        SdkUtils.logDebug(this, "Podcast stacks URL: " + baseUrl + "stacklists?screen=podcast&station_app=" + stationApp)
        return baseUrl + "stacklists?screen=podcast&station_app=" + stationApp
    }

    /**
     * Type, sort and size come straight from the caller and are inserted unencoded. For example,
     * ("podcast", "popular", 10) gives "podcasts?type=podcast&sort=popular&size=10".
     */
    fun getPodcastsUrl(type: String, sort: String, maxPodcasts: Int): String? {
        SdkUtils.logDebug(this, "Podcast feed URL: " + baseUrl + "podcasts?type=" + type + "&sort=" + sort + "&size=" + maxPodcasts)
        return if (baseUrl != null) baseUrl + "podcasts?type=" + type + "&sort=" + sort + "&size=" + maxPodcasts else null
    }

    fun getPodcastsUserLatestFeedUrl(): String? {
        SdkUtils.logDebug(this, "Podcasts (User Latest) feed URL: " + baseUrl + "podcasts?sort=user_latest&type=podcast&size=20")
        return if (baseUrl != null) baseUrl + "podcasts?sort=user_latest&type=podcast&size=20" else null
    }

    val publisherUrl: String?
        get() {
            SdkUtils.logDebug(this, "Publisher feed URL: " + baseUrl + "publishers")
            return if (baseUrl != null) baseUrl + "publishers" else null
        }

    val queueFeedUrl: String
        get() = baseUrl + "users/me/queue"

    /**
     * Anonymous registration uses its own endpoint, separate from the plain "users" endpoint in
     * getRegisterUserFeedUrl.
     */
    fun getRegisterAnonymousUserFeedUrl(): String? {
        SdkUtils.logDebug(this, "Register user feed URL: " + baseUrl + "users/store-anonymous")
        return if (baseUrl != null) baseUrl + "users/store-anonymous" else null
    }

    fun getRegisterUserFeedUrl(): String? {
        SdkUtils.logDebug(this, "Register user feed URL: " + baseUrl + "users")
        return if (baseUrl != null) baseUrl + "users" else null
    }

    val saveDeviceInfoUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Save Device Info URL: " + baseUrl + "users/devices")
            return baseUrl + "users/devices"
        }

    val saveFavouriteUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Save Favourite URL: " + baseUrl + "users/me")
            return baseUrl + "users/me"
        }

    val saveNowListeningInfoUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Save Now Listening Info URL: " + baseUrl + "users/me/now_listening")
            return baseUrl + "users/me/now_listening"
        }

    val scheduleUrl: String
        get() {
            SdkUtils.logDebug(this, "Schedule URL: " + baseUrl + "schedules")
            return baseUrl + "schedules"
        }

    fun getScreenAccessUrl(): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Screen Access URL: " + baseUrl + "analytics/screens")
        return baseUrl + "analytics/screens"
    }

    /**
     * The query is inserted as given, without URL encoding, so callers must pass text that is
     * already safe for a query string. Search types are fixed to series, podcast and stream.
     */
    fun getSearchFeedUrl(query: String): String {
        SdkUtils.logDebug(this, "Search feed URL: " + baseUrl + "search?search=" + query + "&search_types=series,podcast,stream")
        return baseUrl + "search?search=" + query + "&search_types=series,podcast,stream"
    }

    /**
     * Leaves the literal token #QUERY# in the returned string. This method does not fill it in.
     */
    fun getSearchScheduleUrl(stationId: Int): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Search Schedule URL: " + baseUrl + "shows?search=#QUERY#&station_id=" + stationId)
        return baseUrl + "shows?search=#QUERY#&station_id=" + stationId
    }

    /**
     * Carries the same #QUERY# token as getSearchScheduleUrl, scoped to one show's podcasts
     * instead of a station's shows.
     */
    fun getSearchShowPodcastsUrl(showId: Int): String? {
        if (baseUrl == null) return null
        SdkUtils.logDebug(this, "Search Show Podcasts URL: " + baseUrl + "podcasts?search=#QUERY#&show_id=" + showId)
        return baseUrl + "podcasts?search=#QUERY#&show_id=" + showId
    }

    /**
     * Filters series by both the show's publisher id and its own id, both read from the same
     * ShowItem.
     */
    fun getSeriesByPublisherFeedUrl(show: ShowItem): String {
        SdkUtils.logDebug(this, "Series (By Show) feed URL: " + baseUrl + "series?publisher_id=" + show.publisherId  + "&show_id=" + show.id+ ")")
        return baseUrl + "series?publisher_id=" + show.publisherId  + "&show_id=" + show.id
    }

    /**
     * The caller chooses the page size. Type is fixed to podcast, unlike getShowPelneFenUrl, which
     * asks for listen_back.
     */
    fun getSeriesPodcastsUrl(seriesId: Int, maxPodcasts: Int): String {
        SdkUtils.logDebug(this, "Series Podcasts URL: " + baseUrl + "podcasts?series_id=" + seriesId + "&size=" + maxPodcasts + "&type=podcast")
        return baseUrl + "podcasts?series_id=" + seriesId + "&size=" + maxPodcasts + "&type=podcast"
    }

    /**
     * Requests up to 5000 series in one page, which appears to stand in for fetching the whole
     * list at once.
     */
    val seriesUrl: String
        get() {
            SdkUtils.logDebug(this,"Series URL: " + baseUrl + "series?size=5000&sort=latest")
            return baseUrl + "series?size=5000&sort=latest"
        }

    val shareContactUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Share/Contact URL: " + baseUrl + "analytics/events")
            return baseUrl + "analytics/events"
        }

    fun getShowPelneFenUrl(showId: Int, maxPodcasts: Int): String {
        SdkUtils.logDebug(this, "Show Listen Back URL: " + baseUrl + "podcasts?show_id=" + showId + "&size=" + maxPodcasts + "&type=listen_back")
        return baseUrl + "podcasts?show_id=" + showId + "&size=" + maxPodcasts + "&type=listen_back"
    }

    fun getShowPodcastsUrl(showId: Int, maxPodcasts: Int): String {
        SdkUtils.logDebug(this, "Show Podcasts URL: " + baseUrl + "podcasts?show_id=" + showId + "&size=" + maxPodcasts)
        return baseUrl + "podcasts?show_id=" + showId + "&size=" + maxPodcasts
    }

    val showsUrl: String
        get() {
            SdkUtils.logDebug(this, "Shows URL: " + baseUrl + "shows?size=5000")
            return baseUrl + "shows?size=5000"
        }

    /**
     * Both inputs are required; a missing base or station id gives null.
     */
    fun getStationStacksUrl(stationId: Int?): String? {
        // Only this builder and getNetworkStackUrl pass an id to the stack lists. This one also
        // adds station_app, while the network variant leaves it out.
        if (baseUrl == null || stationId == null) return null
        SdkUtils.logDebug(this, "Station stacks URL: " + baseUrl + "stacklists?screen=station&station_id=" + stationId + "&station_app=" + stationApp)
        return baseUrl + "stacklists?screen=station&station_id=" + stationId + "&station_app=" + stationApp
    }

    val stationsUrl: String
        get() {
            SdkUtils.logDebug(this, "Stations URL: " + baseUrl + "stations?station_app=" + stationApp)
            return baseUrl + "stations?station_app=" + stationApp
        }

    val streamsUrl: String
        get() {
            SdkUtils.logDebug(this, "Streams URL: " + baseUrl + "streams")
            return baseUrl + "streams"
        }

    /**
     * Points to the newsletter endpoint and returns null with no base.
     */
    val updateMarketingOptIn: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Save Favourite URL: " + baseUrl + "users/me/newsletter")
            return baseUrl + "users/me/newsletter"
        }

    val updateTransientInfoUrl: String?
        get() {
            if (baseUrl == null) return null
            SdkUtils.logDebug(this, "Update Transient Info URL: " + baseUrl + "users/me/transient")
            return baseUrl + "users/me/transient"
        }

    fun getUpdateUserUrl(): String? {
        SdkUtils.logDebug(this, "Update user feed URL: " + baseUrl + "users/me")
        return if (baseUrl != null) baseUrl + "users/me" else null
    }

    /**
     * Returns the same path shape as getDeleteFavouriteUrl, users/me/favourites/{type}/{id}, but
     * accepts a nullable id, which would be joined as text.
     */
    fun getUserFavouriteDeleteFeedUrl(type: String, id: Int?): String? {
        SdkUtils.logDebug(this, "Get user favourite delete feed URL: " + baseUrl + "users/me/" + type + "/favourites/" + id)
        return if (baseUrl != null) baseUrl + "users/me/favourites/" + type + "/" + id else null
    }

    val userFeedUrl: String?
        get() {
            SdkUtils.logDebug(this, "User feed URL: " + baseUrl + "users/me")
            return if (baseUrl != null) baseUrl + "users/me" else null
        }

    /**
     * No null check and no log. The station-app parameter comes from the value resolved in init.
     */
    fun getUserFreeListenUrl(): String? {
        return baseUrl + "users/me/freeplay?station_app=" + stationApp
    }

    val userTokenUrl: String?
        get() {
            SdkUtils.logDebug(this, "User Token URL: " + baseUrl + "users/token")
            return if (baseUrl != null) baseUrl + "users/token" else null
        }

    /**
     * Shares the -1 "no category" sentinel with getAggregatedFeedUrl. For example, id 3 gives
     * "articles?type=video&category_id=3".
     */
    fun getVideoArticleFeedUrl(id: Int? = -1): String {
        if (id == -1)
            return baseUrl + "articles?type=video"
        else
            return baseUrl + "articles?type=video&category_id=" + id
    }

    fun getVideosByShowFeedUrl(show: ShowItem): String {
        SdkUtils.logDebug(this, "Videos (By Show) feed URL: " + baseUrl + "articles?type=video&show_id=" + show.id)
        return baseUrl + "articles?type=video&show_id=" + show.id
    }

    /**
     * The sort string from the caller is inserted unencoded, and no size limit is added.
     */
    fun getSeriesUrl(sort: String): String {
        SdkUtils.logDebug(this, "Series feed URL: " + baseUrl + "series?sort=" + sort)
        return baseUrl + "series?sort=" + sort
    }

    /**
     * Filters banners by target section only, unlike bannersUrl, which filters by station_app.
     */
    fun getBannersUrl(section: String): String {
        SdkUtils.logDebug(this, "Banners URL: " + baseUrl + "banners?stream_type=live&target_section=" + section)
        return baseUrl + "banners?target_section=" + section
    }
}
