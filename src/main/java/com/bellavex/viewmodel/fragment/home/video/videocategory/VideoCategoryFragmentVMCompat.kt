package com.bellavex.viewmodel.fragment.home.video.videocategory

import com.bellavex.model.videos.VideoRepo
import com.bellavex.model.videos.VideosFeed

/** The feed of all videos, as VideoRepo.allFeed holds it (null until VideoRepo.init). */
internal fun VideoRepo.getAllFeed(): VideosFeed? = allFeed
