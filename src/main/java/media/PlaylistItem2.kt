package media

/**
 * One stream of a playlist; it plays like the stream whose playlist it came from.
 */
interface PlaylistItem2 : AdPlaybackInfo
