/*
 * Routes clicks, likes and unlikes from list, stack and banner views to a screen, a dialog or the
 * player, and what happens depends on the type of the host activity. Items open as fragments
 * stacked through BaseActivity.addFragmentOnTop2, or as dialogs on the child fragment manager.
 * Streams play through Player.instance, and afterwards onStreamPlayed refreshes HomeActivity or
 * closes QueueActivity. Banner clicks load their clickthrough URL into DeepLinkManager before
 * HomeActivity's view model handles the link. Downloads first pass a Wi-Fi-only preference check,
 * and navigation paths do nothing when no activity is attached.
 */
package app.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.banners.BannerAdapter
import app.banners.BannerClickListener
import app.base.SeriesFragment
import app.binding.BannerCarouselBinding
import app.download.DownloadRequest
import app.events.EventDetailFragment
import app.list.ItemClickListener
import logging.DebugManager as SdkUtils
import app.ui.StatusBarColorHelper
import app.ui.unlike.UnlikeDialogFragment
import app.webview.ArticleWebFragment
import com.bellavex.App as AppInstance
import com.bellavex.model.BaseItem
import com.bellavex.model.StartDownloadWithEventCallback
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.deeplink.DeepLinkManager
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.queue.QueueActivity
import com.bellavex.view.adapter.stacks.StackListener
import com.bellavex.view.fragment.home.music.StreamsFragment
import com.bellavex.view.fragment.home.podcasts.PelneFenDialogFragment
import com.bellavex.view.fragment.home.podcasts.PodcastDialogFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment as CategorySeriesFragment
import com.bellavex.model.DownloadSnackbar as Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet
import ie.communicorp.bellavex.R
import ui.video.LiveVideoFragment

/**
 * Subclasses inherit this routing as it is, because onItemClicked, onBannerClick, onPodcastClicked
 * and onCreate are final. Only onPodcastClick, onTitleClick and the like and unlike handlers can
 * be overridden.
 */
abstract class BaseItemFragment : SeriesFragment(), StackListener, ItemClickListener, BannerClickListener {

    fun onVideo2() {
        SdkUtils.logDebug(this, "onVideo()")
    }

    fun onFeedAction(request: DownloadRequest) {
        val activity = activity

        val isWifiOnlyEnabled = AppInstance.session?.preferences?.getBoolean("SettingsWifiOnly", false) ?: false
        // The download starts at once when the "SettingsWifiOnly" preference is false or the host
        // is on Wi-Fi or Ethernet. A missing session or preference counts as false; otherwise a
        // snackbar is shown instead.
        if (!isWifiOnlyEnabled || (activity != null && activity.isWifiOrEthernet())) {
            val content = request.content
            // Only podcast content sends a DOWNLOAD_CONTENT analytics event; other content
            // downloads with no event.
            if (content is PodcastItem) {
                Analytics.run {
                    val event = createEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT, null)
                    BellaVexAnalytics.addPodcastValuesForEvent(event, content)
                    sendEvent(event)
                }
            }
            DownloadManager.startDownload(request, activity)
        }
        else {
            // With no activity or no content view, no snackbar appears and nothing is downloaded.
            val contentView = activity?.findViewById<ViewGroup>(android.R.id.content)
            contentView?.let { viewGroup ->
                Snackbar.h(viewGroup)
                    .apply {
                        // If the snackbar_text view is found, its text may wrap past one line.
                        c.findViewById<TextView?>(R.id.snackbar_text)?.let {
                            it.isSingleLine = false
                        }
                        i(StartDownloadWithEventCallback(this))
                    }
                    .j()
            }
        }
    }

    /**
     * Only HomeActivity and QueueActivity react. In HomeActivity, a podcast that forbids free play
     * gets a long toast, and any other podcast refreshes the activity. QueueActivity just
     * finishes. This base version does not start playback itself.
     */
    open fun onPodcastClick(podcastItem: PodcastItem) {
        activity?.let { activity ->
            if (activity is HomeActivity) {
                if (podcastItem.forbidFreePlay()) {
                    Toast.makeText(AppInstance.session?.context, "This content is not available as a free play", Toast.LENGTH_LONG).show()
                }
                else {
                    activity.onRefresh()
                }
            }
            else if (activity is QueueActivity) {
                activity.finish()
            }
        }
    }

    fun onTitleAction(item: TitleItem) {
    }


    /**
     * Pushes a LiveVideoFragment with the item stored under the "intent_live" key. A host that is
     * not a BaseActivity ignores the call.
     */
    fun onLive(item: LiveItem) {
        SdkUtils.logDebug(this,"onLive($item)")
        activity?.let{ activity ->
            if (activity is BaseActivity) {
                activity.addFragmentOnTop2(LiveVideoFragment().apply {
                    arguments = Bundle().apply { this.putSerializable("intent_live", item) }
                })
            }
        }
    }

    /**
     * Follows the same pattern as onLive, using EventDetailFragment and the "intent_event" key.
     */
    fun onEvent(item: EventItem) {
        SdkUtils.logDebug(this,"onEvent($item)")
        activity?.let{ activity ->
            if (activity is BaseActivity) {
                activity.addFragmentOnTop2(EventDetailFragment().apply {
                    arguments = Bundle().apply { this.putSerializable("intent_event", item) }
                })
            }
        }
    }

    /**
     * Dispatches on the item's runtime type, and the when has no else branch, so an item that
     * matches no branch is ignored. Show and publisher items need a HomeActivity, while mood and
     * category items accept any BaseActivity. With any other host the safe cast gives null and
     * nothing opens.
     */
    final override fun onItemClicked(baseItem: BaseItem) {
        when (baseItem) {
            is PodcastItem -> {
                onPodcastClick(baseItem)
            }

            is SeriesItem -> {
                activity?.let { activity ->
                    if (activity is BaseActivity) {
                        activity.addFragmentOnTop2(SeriesDetailFragment().apply {
                            // A null series id is stored as -1, so the detail fragment always
                            // finds an int under "intent_series".
                            arguments = Bundle().apply { putInt("intent_series", baseItem.id ?: -1) }
                        })
                    }
                }
            }

            is StationItem -> { // if it is a radio station, we need to play the stream
                // find the stream that matches this station and play it
                StreamRepo.getStationStream(baseItem.id)?.let { stream ->
                    if (activity != null ) {
                        // A station is resolved to a stream through getStationStream, and if no
                        // stream matches, nothing plays. Playback starts only while an activity is
                        // attached, and then onStreamPlayed refreshes or closes the host.
                        stream.play(Player.instance, null)
                        onStreamPlayed(stream)
                    }
                }
            }

            is StreamItem -> {
                // play the stream
                StreamRepo.getStream(baseItem.id)?.let { stream ->
                    if (activity != null ) {
                        // Unlike the station branch, this passes the item's own id straight to
                        // getStream.
                        stream.play(Player.instance, null)
                        onStreamPlayed(stream)
                    }
                }
            }

            is ArticleItem -> {
                activity?.let{ activity ->
                    if (activity is BaseActivity) {
                        // The fragment gets both the raw url and the whole article item.
                        activity.addFragmentOnTop2(
                            ArticleWebFragment(
                                url = baseItem.url,
                                article = baseItem
                            )
                        )
                    }
                }
            }

            is BannerItem -> {
                // Banner items found in ordinary lists take the same deep-link path as the banner
                // carousel.
                onBannerClick(baseItem)
            }

            is ShowItem -> (activity as? HomeActivity)?.openShow(baseItem)

            is MoodItem -> (activity as? BaseActivity)?.addFragmentOnTop2(StreamsFragment(baseItem.title, StreamRepo.getStreams(baseItem)))

            is EventItem -> onEvent(baseItem)

            is LiveItem -> onLive(baseItem)

            is PublisherItem -> (activity as? HomeActivity)?.openPublisher(baseItem)

            is CategoryItem -> (activity as? BaseActivity)?.addFragmentOnTop2(CategorySeriesFragment(baseItem.title, SeriesRepo.getSeries(baseItem)))
        }
    }

    /**
     * The URI must be set and parsed on DeepLinkManager before handleDeepLink runs, because the
     * view model acts on what was parsed. Hosts other than HomeActivity ignore banner clicks.
     */
    final override fun onBannerClick(bannerItem: BannerItem) {
        SdkUtils.logDebug(this, "onBanner($bannerItem)")
        activity?.let { activity ->
            if (activity is HomeActivity) {
                DeepLinkManager.apply {
                    uri = Uri.parse(bannerItem.clickthroughUrl)
                    parseLink()
                }
                activity.viewModel.handleDeepLink()

            }
        }
    }

    /**
     * Opens the options dialog with no sibling list, which arrives as an empty list. A null item
     * opens nothing.
     */
    final override fun onPodcastClicked(podcastItem: PodcastItem?) {
        podcastItem?.let { this.onPodcastSelected(it, null) }
    }

    open fun onTitleClick(item: TitleItem) {
    }


    /**
     * Shared follow-up for the click and like paths that play a stream. HomeActivity refreshes and
     * QueueActivity finishes. The item argument is not read.
     */
    fun onStreamPlayed(item: StreamItem) {
        activity?.let{ activity ->
            if (activity is HomeActivity) {
                activity.onRefresh()
            }
            else if (activity is QueueActivity) {
                activity.finish()
            }
        }
    }

    fun onArticle() {
        SdkUtils.logDebug(this,"onArticle(}")
    }

    /**
     * isPodcast picks PodcastDialogFragment, otherwise PelneFenDialogFragment. A null list is
     * sent as an empty ArrayList, so the dialog always gets a list.
     */
    fun onPodcastSelected(podcastItem: PodcastItem, podcastList: List<PodcastItem>?) {
        SdkUtils.logDebug(this,"onPodcastOptions($podcastItem")
        if (podcastItem.isPodcast) {
            val podcastDialogFragment = PodcastDialogFragment()
            podcastDialogFragment.arguments = Bundle().apply {
                putSerializable("intent_podcast", podcastItem)
                // Copying into an ArrayList gives the Bundle a Serializable list, whatever List
                // type the caller passed.
                putSerializable("intent_podcast_list", ArrayList(podcastList ?: emptyList()))
            }
            // The dialog is shown on childFragmentManager, so it is tied to this fragment rather
            // than to the activity.
            podcastDialogFragment.show(childFragmentManager, podcastDialogFragment.tag)
        }
        else {
            val listenDialogFragment = PelneFenDialogFragment()
            listenDialogFragment.arguments = Bundle().apply {
                putSerializable("intent_podcast", podcastItem)
                putSerializable("intent_podcast_list", ArrayList(podcastList ?: emptyList()))
            }
            listenDialogFragment.show(childFragmentManager, listenDialogFragment.tag)
        }
    }

    /**
     * Liking reuses the click paths only for podcasts, stations and streams; any other item type
     * does nothing. No like state is recorded here.
     */
    override fun onItemLike(baseItem: BaseItem) {
        when (baseItem) {
            is PodcastItem -> {
                this.onPodcastClick(baseItem)
            }
            is StationItem -> { // if it is a radio station, we need to play the stream
                // find the stream that matches this station and play it
                StreamRepo.getStationStream(baseItem.id)?.let { stream ->
                    if (activity != null ) {
                        stream.play(Player.instance, null)
                        onStreamPlayed(stream)
                    }
                }
            }

            is StreamItem -> {
                // play the stream
                StreamRepo.getStream(baseItem.id)?.let { stream ->
                    if (activity != null ) {
                        stream.play(Player.instance, null)
                        onStreamPlayed(stream)
                    }
                }
            }
        }
    }

    /**
     * Any item type, with no filtering, goes to UnlikeDialogFragment under the "item" key.
     */
    override fun onItemUnlike(baseItem: BaseItem) {
        SdkUtils.logFine(this,"onUnLikeClick(1)")
        // get an intance of the dialog
        val dialogFragment: UnlikeDialogFragment = UnlikeDialogFragment()
        // create the args
        dialogFragment.arguments = Bundle().apply { putSerializable("item", baseItem) }
        // and show the dialog
        dialogFragment.show (childFragmentManager, dialogFragment.tag)
    }

    /**
     * Visibility follows BannerRepo.enabled, and a null binding is tolerated. Each call builds a
     * fresh BannerAdapter from the current BannerRepo.bannerItems with this fragment as the click
     * listener. The fragment's view must exist at that point, because viewLifecycleOwner throws
     * before onCreateView and after onDestroyView.
     */
    fun showBanner(banner: BannerCarouselBinding?) {
        if (BannerRepo.enabled) {

            banner?.bannerLayout?.visibility = View.VISIBLE

            banner?.let { binding ->
                // Update data
                val bannerAdapter = BannerAdapter(
                    context,
                    binding.vwPager,
                    viewLifecycleOwner,
                    BannerRepo.bannerItems,
                    this
                )
                binding.vwPager.adapter = if (BannerRepo.enabled) bannerAdapter else null
                // setupTabs runs only after the adapter is attached to the pager.
                bannerAdapter.setupTabs(binding)
            }
        } else {
            banner?.bannerLayout?.visibility = View.GONE
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The fixed colour string is applied after super.onCreate. Without an activity the window
        // passed is null.
        StatusBarColorHelper.applyStatusBarStyle("232427",  activity?.window)
    }
}
