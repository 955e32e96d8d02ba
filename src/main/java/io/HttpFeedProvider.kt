package io

/** The HTTP feed provider under the name some repositories use for it. */
typealias HttpFeedProvider = HttpFeedLoader
