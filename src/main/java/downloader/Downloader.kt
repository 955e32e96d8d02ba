package downloader

import app.download.LifecycleBinder

/**
 * The download manager as the feed rows hold it; the same class as [LifecycleBinder].
 */
typealias Downloader<T> = LifecycleBinder<T>
