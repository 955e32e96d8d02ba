package app.queue

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.feed.holder.PelneFenHolder
import app.feed.holder.PodcastHolder
import com.bellavex.view.adapter.feed.FeedItemListener

/** A podcast row holder; the same as [PodcastHolder.PodcastFactory.create]. */
internal fun PodcastHolder.Companion.create(
    parent: ViewGroup,
    adapter: FeedItemListener?,
    lifecycleOwner: LifecycleOwner?
): PodcastHolder = PodcastHolder.PodcastFactory.create(parent, adapter, lifecycleOwner)

/** A listen-back row holder; the same as [PelneFenHolder.PelneFenFactory.create]. */
internal fun PelneFenHolder.Companion.create(
    parent: ViewGroup,
    adapter: FeedItemListener?,
    lifecycleOwner: LifecycleOwner?
): PelneFenHolder = PelneFenHolder.PelneFenFactory.create(parent, adapter, lifecycleOwner)
