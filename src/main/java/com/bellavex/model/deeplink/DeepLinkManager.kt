/*
 * Holds one pending deep link for the app. setLink stores a URI, init supplies the remote config,
 * and parseLink turns the pair into a DeepLink once both are present, so either call order works.
 * A URI whose host equals the config's indexBaseUrl is first rewritten into the app's own scheme,
 * and getAction maps the link's host word to an action type. Callers check hasLink, read deepLink,
 * and then call clearLink to drop it.
 */
package com.bellavex.model.deeplink

import remoteconfig.RemoteConfig
import logging.DebugManager as SdkUtils
import android.net.Uri
import com.bellavex.App as AppInstance
import ie.communicorp.bellavex.R

object DeepLinkManager {
    private const val URI_HOST_PUBLISHER = "publisher"
    private const val URI_HOST_WEB = "web"
    private const val URI_HOST_MUSIC = "music"
    private const val URI_HOST_APP_LISTING = "applisting"
    private const val URI_HOST_SHOW = "show"
    private const val URI_HOST_LIKED = "liked"
    private const val URI_HOST_DISCOVER = "discover"
    private const val URI_HOST_PODCAST = "podcast"
    private const val URI_HOST_ARTICLE = "article"
    private const val URI_HOST_STATIONS = "stations"
    private const val URI_HOST_PODCASTS = "podcasts"
    private const val URI_HOST_EVENT = "event"
    private const val URI_HOST_VIDEO = "video"

    var config: RemoteConfig? = null
    var uri: Uri? = null
    var deepLink: DeepLink? = null

    /**
     * Maps the host, or the first segment after the last deeplink_path= marker, to an action. For
     * example, "...?deeplink_path=podcast/7" yields SERIES. A null or unknown host gives NONE.
     */
    private fun getAction(inUri: Uri): DeepLinkActionType {
        // A link wrapped in a deeplink_path= parameter carries its host as the first path segment
        val host = if (inUri.toString().contains("deeplink_path=")) inUri.toString().split("deeplink_path=").last().split("/").first() else inUri.host

        if (host != null) {
            when (host) {
                URI_HOST_PUBLISHER -> return DeepLinkActionType.PUBLISHER
                URI_HOST_WEB -> return DeepLinkActionType.WEB
                URI_HOST_MUSIC -> return DeepLinkActionType.MUSIC
                URI_HOST_APP_LISTING -> return DeepLinkActionType.APP_LISTING
                URI_HOST_SHOW -> return DeepLinkActionType.SHOW
                URI_HOST_LIKED -> return DeepLinkActionType.LIKED
                URI_HOST_DISCOVER -> return DeepLinkActionType.DISCOVER
                URI_HOST_PODCAST -> return DeepLinkActionType.SERIES
                URI_HOST_ARTICLE -> return DeepLinkActionType.ARTICLE
                URI_HOST_STATIONS -> return DeepLinkActionType.STATIONS
                URI_HOST_PODCASTS -> return DeepLinkActionType.PODCASTS
                URI_HOST_EVENT -> return DeepLinkActionType.EVENTS
                URI_HOST_VIDEO -> return DeepLinkActionType.VIDEO
            }
        }

        return DeepLinkActionType.NONE
    }

    private fun convertFBUriToOtbUri(inUri: Uri): Uri {
        val inPathSegments = inUri.pathSegments
        var outUri = inUri

        // The rewrite needs at least two decoded segments. For "/show/42?x=1", the first segment
        // "show" becomes the authority and "42/" the path, under the scheme from deep_link_scheme,
        // and the query is kept. With one segment or none, the URI is returned unchanged.
        if (inPathSegments.isNotEmpty() && inPathSegments.size > 1) {
            val path = inPathSegments.subList(1, inPathSegments.size)
            val sb = StringBuilder()
            for (seg in path) {
                sb.append(seg)
                sb.append("/")
            }
            outUri = Uri.Builder()
                .scheme(AppInstance.session?.context?.getString(R.string.deep_link_scheme))
                .authority(inPathSegments[0])
                .path(sb.toString())
                .query(inUri.query)
                .build()
        }
        return outUri
    }

    fun init(config: RemoteConfig?) {
        SdkUtils.logDebug(this, "init()")
        this.config = config
        // A link that came before the config is parsed now.
        parseLink()
    }

    fun clearLink() {
        SdkUtils.logDebug(this, "clearLink()")
        // Only the parsed link is dropped and uri stays, so a later init or parseLink call
        // rebuilds the same link.
        this.deepLink = null
    }

    fun hasLink(): Boolean {
        return this.deepLink != null
    }

    fun setLink(uri: Uri?) {
        SdkUtils.logDebug(this, "setLink($uri)")
        this.uri = uri
        parseLink()
    }

    fun parseLink() {
        SdkUtils.logDebug(this, "parseLink()")

        // Does nothing until both config and uri are set. Each pass that runs replaces any
        // previous deepLink.
        if (config != null && this.uri != null) {
            var uri = this.uri!!

            if (uri.host == config!!.getString("urls", "indexBaseUrl")) uri = convertFBUriToOtbUri(uri)

            this.deepLink = DeepLink(getAction(uri), uri)
        }
    }
}
