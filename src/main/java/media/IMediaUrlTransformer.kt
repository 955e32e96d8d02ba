package media

/**
 * Rewrites the URL of an item before it is played or shown (e.g. adds query parameters).
 */
interface IMediaUrlTransformer {

    fun transformMediaUrl(mediaUrl: String?, bearer: MediaItem): String?
}
