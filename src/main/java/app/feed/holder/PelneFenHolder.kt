/*
 * Row holder for a downloadable podcast. Its factory inflates a DownloadRowBinding and ties it to
 * a lifecycle owner. Play, share and open clicks from the view model reach the feed listener under
 * different callback names, and download requests go to its navigation callback. Series, back and
 * intent requests are ignored. release cuts the row loose from its listener, view model, lifecycle
 * owner and pending image load, so later clicks reach nothing.
 */
package app.feed.holder

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import app.binding.DownloadRowBinding
import app.download.DownloadRequest
import app.items.PodcastViewModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.feed.FeedItemListener

class PelneFenHolder(
        val binding: DownloadRowBinding,
        var adapter: FeedItemListener?
) : BaseViewHolder<PodcastViewModel>(binding.root),
        PodcastViewModel.PodcastListener {

    val root = binding.root

    /**
     * Play clicks go to onPodcastClicked.
     */
    override fun playPodcast(item: PodcastItem) {
        if (null != item) adapter?.onPodcastClicked(item)
    }

    /**
     * Share clicks are reported to the listener as download clicks.
     */
    override fun sharePodcast(item:PodcastItem) {
        SdkUtils.logDebug(this, "onClick(${item}")
        if (null != item) adapter?.onPodcastDownloadClicked(item)
    }

    /**
     * Open clicks go to onPodcastPlayClicked, not to the play callback.
     */
    override fun openPodcast(item: PodcastItem) {
        if (null != item) adapter?.onPodcastPlayClicked(item)
    }

    override fun openSeries(item: SeriesItem?) {
    }

    override fun goBack() {
    }

    /**
     * Download requests travel through the listener's onNavigationItemClicked.
     */
    override fun startDownload2(downloadRequest: DownloadRequest) {
        adapter?.onNavigationItemClicked(downloadRequest)
    }

    override fun launchIntent(intent: Intent) {
    }

    fun release() {
        // Nulled first, so any click arriving during teardown is dropped.
        adapter = null
        binding.viewModel?.onCleared()
        // Detaching the owner stops the binding from observing lifecycle-aware data for this row.
        binding.lifecycleOwner = null
        val context = binding.root.context
        // Glide is only asked to clear the image when q_2.p returns false for the row's context.
        if (!q_2.p(context)) {
            Glide.with(context).clear(binding.imageView)
        }
    }

    object PelneFenFactory {
        fun create(parent: ViewGroup, adapter: FeedItemListener?, lifecycleOwner: LifecycleOwner?): PelneFenHolder {
            // attachToParent is false because the RecyclerView adds the returned row to the parent
            // itself.
            val binding = DownloadRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            // Setting the owner lets lifecycle-aware bindings update the row; a null owner leaves
            // them static.
            binding.lifecycleOwner = lifecycleOwner
            return PelneFenHolder(binding, adapter)
        }
    }

    companion object {
        val viewType: Int = 0
    }
}
