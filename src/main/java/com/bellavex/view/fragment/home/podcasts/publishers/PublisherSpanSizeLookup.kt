package com.bellavex.view.fragment.home.podcasts.publishers

import androidx.recyclerview.widget.GridLayoutManager
import com.bellavex.model.publishers.PublisherRepo

class PublisherSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // The row after the last publisher spans both columns.
    override fun getSpanSize(position: Int): Int {
        return if (PublisherRepo.publisherItems.value?.size == position) 2 else 1
    }
}
