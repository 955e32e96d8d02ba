package dialogs

import com.bellavex.model.podcasts.PodcastItem

/** The episode's publishing date as text, as PodcastItem.getDate() gives it. */
internal val PodcastItem.date: String
    get() = getDate()

/** The episode's length as text, as PodcastItem.getDurationText() gives it. */
internal val PodcastItem.duration: String
    get() = getDurationText()
