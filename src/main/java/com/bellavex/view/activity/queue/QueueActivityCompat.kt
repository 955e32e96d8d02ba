package com.bellavex.view.activity.queue

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.feed.FeedPresenter
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.fragment.home.podcasts.PelneFenDialogFragment

/** Whether the item is a podcast episode rather than a listen-back show. */
internal val PodcastItem.isPodcast: Boolean
    get() = isPodcast()

/** The listen-back sheet for [podcastItem], picked from [podcastList]. */
internal fun PelneFenDialogFragment.Companion.newInstance(
    podcastItem: PodcastItem,
    podcastList: ArrayList<PodcastItem>?
): PelneFenDialogFragment = PelneFenDialogFragment().apply {
    arguments = Bundle().apply {
        putSerializable("intent_podcast", podcastItem)
        putSerializable("intent_podcast_list", podcastList)
    }
}

/** True while queue rows are picked for removal (the remove button shows); the presenter's isLoading. */
internal val FeedPresenter.loadingState: MutableLiveData<Boolean>
    get() = isLoading
