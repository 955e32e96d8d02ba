/*
 * A single radio stream as delivered by the feed JSON, usable as a playable service, list item and
 * parcel. Gson fills the annotated fields, and gsonPostProcess turns the HQ and LQ URLs, with the
 * advertising id substituted, into one playback source. Parcel support carries the scalar fields
 * in a fixed order. play records the stream as StreamRepo's playing stream before starting
 * playback.
 */
package com.bellavex.model.streams

import android.os.Parcel
import android.os.Parcelable
import com.bellavex.model.BaseIPService
import com.bellavex.model.BaseItem
import com.bellavex.model.advertising.AdvertisingIdRepo
import com.google.gson.annotations.SerializedName
import com.renvolia.framework.base.player.PlayOptions
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.player.PlayableService
import logging.AppLogger
import java.io.Serializable

class StreamItem() : BaseIPService(),
    Serializable, BaseItem, Parcelable {

    @SerializedName("id")
    var streamId = 0

    @SerializedName("title")
    override var theTitle: String? = null

    @SerializedName("description")
    override var theDescription: String? = null

    @SerializedName(value = "logo_url", alternate = ["imageUrl"])
    override var theImageUrl: String? = null

    @SerializedName("stream_type")
    var streamType: String? = null

    @SerializedName("category_id")
    var categoryId = 0

    @SerializedName("station_id")
    var stationId = 0

    @SerializedName("mood_id")
    var moodId = 0

    @SerializedName("publisher_id")
    var publisherId = 0

    @SerializedName("metadata_in_stream")
    var metadataInStream: Boolean = false

    @SerializedName("stream_urls")
    var streamUrls: StreamUrlsItem? = null

    @SerializedName("now_playing")
    var nowPlaying: NowPlayingItem? = null

    @SerializedName("schedule_info")
    var scheduleInfo: NowPlayingItem? = null

    @SerializedName("stream_featured")
    var streamFeatured: Boolean = false

    @SerializedName("share_url")
    var shareUrl: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        streamId = parcel.readInt()
        theTitle = parcel.readString()
        theDescription = parcel.readString()
        theImageUrl = parcel.readString()
        streamType = parcel.readString()
        categoryId = parcel.readInt()
        stationId = parcel.readInt()
        moodId = parcel.readInt()
        publisherId = parcel.readInt()
        // Booleans travel as single bytes; any non-zero byte reads as true.
        metadataInStream = parcel.readByte() != 0.toByte()
        streamFeatured = parcel.readByte() != 0.toByte()
        shareUrl = parcel.readString()
    }

    // fills in the advertising id placeholder, or strips it when no id is known
    fun decorateUrls(url: String?): String? {
        AppLogger.debug("decorateStreamUrl($url)")

        val advertisingId = AdvertisingIdRepo.androidAdvertisingId
        val newUrl = if (advertisingId != null) {
            // The pattern has no special characters, so each literal #ADVERTISINGID# is replaced;
            // e.g. "aid=#ADVERTISINGID#" with id abc becomes "aid=abc", and with no id becomes
            // "aid=". A null url stays null.
            url?.replace(Regex("#ADVERTISINGID#"), advertisingId)

        } else {
            url?.replace(Regex("#ADVERTISINGID#"), "")
        }
        AppLogger.debug("streamUrl: $newUrl (AdvertisingId added)")
        return newUrl
    }


    /**
     * With no stream_urls object no source is added; otherwise both URLs are decorated and served
     * as AAC.
     */
    override fun gsonPostProcess() {
        streamUrls?.let { it ->
            val hq = PlayableService.ServiceSource.MediaStream(
                decorateUrls(it.hqUrl),
                "audio/aac",
                false
            )
            val lq =
                PlayableService.ServiceSource.MediaStream(
                    decorateUrls(it.lqUrl),
                    "audio/aac",
                    false
                )
            // HQ is passed first and LQ second, forming one source that is handed to the base
            // class's addSource.
            val source =
                PlayableService.ServiceSource(hq, lq)
            addSource(source)
        }
    }

    override fun play(player: Player2, options: PlayOptions?) {
        // Publishes this stream before delegating, so observers of StreamRepo.playingStream see
        // it; setValue must run on the main thread.
        StreamRepo.playingStream.setValue(this)
        super.play(player, options)
    }

    companion object CREATOR : Parcelable.Creator<StreamItem> {
        override fun createFromParcel(parcel: Parcel): StreamItem {
            return StreamItem(parcel)
        }

        override fun newArray(size: Int): Array<StreamItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Decimal text of streamId, e.g. 42 gives "42"; StreamRepo.getStream parses it back with
     * toInt.
     */
    override fun getId(): String = "$streamId"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(streamId)
        parcel.writeString(theTitle)
        parcel.writeString(theDescription)
        parcel.writeString(theImageUrl)
        parcel.writeString(streamType)
        parcel.writeInt(categoryId)
        parcel.writeInt(stationId)
        parcel.writeInt(moodId)
        parcel.writeInt(publisherId)
        parcel.writeByte(if (metadataInStream) 1 else 0)
        parcel.writeByte(if (streamFeatured) 1 else 0)
        parcel.writeString(shareUrl)
    }

    override fun toString(): String {
        return "StreamItem(theTitle=$theTitle, stationId=$stationId, publisherId=$publisherId)"
    }

}
