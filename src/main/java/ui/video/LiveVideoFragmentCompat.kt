package ui.video

import com.bellavex.model.live.LiveItem

/** The YouTube id of the live video, as LiveItem.getVideoId() gives it. */
internal val LiveItem.videoId: String?
    get() = getVideoId()
