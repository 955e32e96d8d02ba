/*
 * Callback contract for reacting when a publisher item is clicked.
 */
package com.bellavex.view.adapter.podcasts

import com.bellavex.model.publishers.PublisherItem

interface PublisherClickListener {
    fun onPublisherClick(publisherItem: PublisherItem)

}
