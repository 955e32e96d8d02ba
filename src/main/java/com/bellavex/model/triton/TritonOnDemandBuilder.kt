/*
 * Parses an XML ad response into a TritonOnDemand with a pull parser. Each start tag saves its
 * attributes, each text node is kept as the latest text, and the end tags AdTitle, Duration and
 * MediaFile apply that saved state to the result. Duration creates the TritonAudio from the
 * podcast's title, description and image, so MediaFile entries take effect only after a Duration
 * end tag. Once both the 128 and the 64 bitrate MPEG URLs are set, sources are added and the
 * advert type is assigned.
 */
package com.bellavex.model.triton

import android.util.Xml

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.utils.extensions.htmlDecoded

import java.io.IOException
import java.io.InputStream

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class TritonOnDemandBuilder(var podcastItem : PodcastItem?, var type : AdvertType) {

    companion object {

        const val AD_TITLE : String = "AdTitle"
        const val DURATION : String = "Duration"
        const val MEDIA_FILE : String = "MediaFile"
    }

    /**
     * The parser is replaced on each parse call, but text and attributes carry over between calls
     * on the same instance.
     */
    private var parser : XmlPullParser = Xml.newPullParser()
    /**
     * This holds the most recent TEXT event, whitespace between tags included, so an end tag reads
     * whatever text came last before it.
     */
    private var text : String? = null
    private var attributes : MutableMap<String, String> = mutableMapOf()

    private fun getText() : String? {
        return text?.htmlDecoded()
    }

    private fun readAttributes() {
        // A new map on each start tag keeps a previous element's attributes from leaking into the
        // next one.
        attributes = mutableMapOf()
        for (i in 0 until parser.attributeCount) {
            attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }
    }

    private fun readDuration(ads : TritonOnDemand) {

        val triton = TritonAudio()
        triton.theTitle = podcastItem?.getTheTitle()
        triton.theDescription = podcastItem?.getTheDescription()
        triton.theImageUrl = podcastItem?.getTheImageUrl()

        val durationText = getText()

        /*
        00:00:0.250
        00:00:30.000
         */

        val durationSplit = durationText?.replace(".", ":")?.split(":")

        // This stays null when the element has no text, so the duration is then unset.
        var millis : Long? = null

        durationSplit?.let {

            val multiples = listOf(3600000L, 60000L, 1000L, 1L)

            millis = 0L
            for ((i, s) in it.withIndex()) {
                millis = millis!!.plus((s.toDouble() * multiples[i].toDouble()).toLong())
            }
        }

        triton.theDuration = millis

        ads.audio = triton
    }

    private fun readItems(parser: XmlPullParser): TritonOnDemand? {
        try {

            val ads = TritonOnDemand()
            var tagName: String?
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = parser.name
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        readAttributes()
                    }
                    XmlPullParser.TEXT -> {
                        text = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        when (parser.name) {
                            AD_TITLE -> readTitle(ads)
                            DURATION -> readDuration(ads)
                            MEDIA_FILE -> readMediaFile(ads)
                        }
                    }
                }
                eventType = parser.next()
            }

            return ads

        } catch (e : XmlPullParserException) {
            // Parse and I/O errors are printed and produce a null result instead of being thrown.
            e.printStackTrace()
        } catch (e : IOException) {
            e.printStackTrace()
        }
        return null
    }

    private fun readMediaFile(ads: TritonOnDemand) {

        // Only audio/mpeg entries at bitrates 128 and 64 are used, and spaces are removed from
        // their URLs.
        if (attributes["type"] == "audio/mpeg") {

            if (attributes["bitrate"] == "128") {
                ads.audio?.hqStreamUrl = getText()?.replace(" ", "")
            }
            if (attributes["bitrate"] == "64") {
                ads.audio?.lqStreamUrl = getText()?.replace(" ", "")
            }
        }
        // This check runs after every MediaFile end tag and does nothing while audio is null
        // because no Duration has come yet.
        if (ads.audio?.hqStreamUrl != null && ads.audio?.lqStreamUrl != null) {
            ads.audio?.addSources()
            ads.audio?.type = type
        }
    }

    private fun readTitle(ads : TritonOnDemand) {
        ads.title = getText()
    }

    @Throws(XmlPullParserException::class)
    fun parse(`is`: InputStream): TritonOnDemand? {

        parser = Xml.newPullParser()
        // With namespaces off, tag names are compared with any prefix included.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(`is`, null)

        return readItems(parser)
    }
}
