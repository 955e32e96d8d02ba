/*
 * Forwards each LiveData change to one of several handlers, picked by the integer type fixed at
 * construction, and casts the stored target to the class that handler needs; a target of the wrong
 * class throws ClassCastException on the first change.
 */
package com.bellavex.view.fragment.home.podcasts.publishers

import androidx.lifecycle.Observer
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.view.adapter.podcasts.PodcastPublishersAdapter
import com.bellavex.viewmodel.fragment.home.podcasts.myepisodes.PodcastMyEpisodesFragmentVM
import io.didomi.sdk.h9_2
import passcode.PasscodeFragment

// Observer shared by several screens; the type picks which handler runs for the target.
class DispatchingObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (type) {
            // A null list is skipped; otherwise the adapter's addFooterAndSubmitList receives it.
            0 -> (obj as List<PublisherItem>?)?.let { (target as PodcastPublishersAdapter).addFooterAndSubmitList(it) }
            1 -> (target as PodcastMyEpisodesFragmentVM).let { vm ->
                vm.resetPage()
                // Type 1 ignores the emitted value; emptyState gets true only when both the
                // download items and the podcast list are null or empty.
                vm.emptyState.l(vm.podcastDownloadRepo.downloadItems.value.isNullOrEmpty()
                        && vm.podcastsFeed.podcastList.isNullOrEmpty())
            }
            2 -> (target as PasscodeFragment).let { fragment ->
                if ((obj as? String)?.length == 4) {
                    if (obj == "1928") fragment.view?.onPasscodeCorrect() else fragment.view?.onPasscodeWrong()
                }
            }
            else -> h9_2.x0(obj, target as (Any?) -> Unit)
        }
    }
}
