package androidauto.player

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat

/**
 * Builds the playable items Android Auto lists under a browsable parent.
 */
object MediaItemBuilder {

    /**
     * One playable item per entry, in the map's order. Each media id is "parentId/|key": before
     * the slash the parent, whose queue onPlayFromMediaId publishes; after the first "|" the key of
     * the metadata map ("{stationId=1, episodeType=null}|LIVE"), whose two "|" parts it reads as
     * the queue item's id.
     */
    fun toMediaItems(
        items: Map<String, MediaMetadataCompat>,
        parentId: String
    ): List<MediaBrowserCompat.MediaItem> {
        return items.map { (key, metadata) ->
            val description = metadata.description
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId("$parentId/|$key")
                    .setTitle(description.title)
                    .setSubtitle(description.subtitle)
                    .setDescription(description.description)
                    .setIconUri(description.iconUri)
                    .setExtras(description.extras)
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        }
    }
}
