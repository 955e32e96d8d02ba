/*
 * Declares four load callbacks, each with an empty default body, and an immutable value class that
 * describes the context of a load event. Implementers override only the callbacks they need, and
 * every callback gets an EventInfo alongside the library's LoadEventInfo and MediaLoadData.
 * EventInfo compares and hashes by all ten of its fields, so instances built from the same values
 * act as the same key in maps and sets.
 */
package app.helpers

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.Timeline as o1_2
import com.google.android.exoplayer2.source.MediaSource as j_2
import java.io.IOException

interface MediaSourceEventListener {

    fun onLoadStarted(
        eventInfo: EventInfo,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
    }

    fun onLoadCompleted(
        eventInfo: EventInfo,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
    }

    fun onLoadCanceled(
        eventInfo: EventInfo,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
    }

    /**
     * error is nullable, so an error can be reported without an exception.
     */
    fun onLoadError(
        eventInfo: EventInfo,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException?,
    ) {
    }

    class EventInfo(
        windowStartTime: Long,
        windowFormat: o1_2?,
        windowIndex: Int,
        windowPeriodId: j_2.MediaPeriodId?,
        mediaStartTime: Long,
        mediaFormat: o1_2?,
        mediaIndex: Int,
        mediaPeriodId: j_2.MediaPeriodId?,
        loadDurationMs: Long,
        bytesLoaded: Long,
    ) {
        @JvmField
        val windowStartTime: Long

        @JvmField
        val windowFormat: o1_2?

        @JvmField
        val windowIndex: Int

        @JvmField
        val windowPeriodId: j_2.MediaPeriodId?

        @JvmField
        val mediaStartTime: Long

        @JvmField
        val mediaFormat: o1_2?

        @JvmField
        val mediaIndex: Int

        @JvmField
        val mediaPeriodId: j_2.MediaPeriodId?

        @JvmField
        val loadDurationMs: Long

        @JvmField
        val bytesLoaded: Long

        /**
         * Copies every constructor argument into its same-named field; the fields are val, so they
         * can't change afterwards.
         */
        init {
            this.windowStartTime = windowStartTime
            this.windowFormat = windowFormat
            this.windowIndex = windowIndex
            this.windowPeriodId = windowPeriodId
            this.mediaStartTime = mediaStartTime
            this.mediaFormat = mediaFormat
            this.mediaIndex = mediaIndex
            this.mediaPeriodId = mediaPeriodId
            this.loadDurationMs = loadDurationMs
            this.bytesLoaded = bytesLoaded
        }

        override fun equals(other: Any?): Boolean {
            // The same reference is equal at once; otherwise null or any other class is never
            // equal, which keeps equals symmetric.
            if (this === other) {
                return true
            } else if (other == null || javaClass != other.javaClass) {
                return false
            }
            val eventInfo = other as EventInfo
            // The primitive fields are compared first as cheap checks; the nullable reference
            // fields use ==, which is null-safe, so two nulls count as equal.
            return (windowStartTime == eventInfo.windowStartTime && windowIndex == eventInfo.windowIndex && mediaStartTime == eventInfo.mediaStartTime && mediaIndex == eventInfo.mediaIndex && loadDurationMs == eventInfo.loadDurationMs && bytesLoaded == eventInfo.bytesLoaded && windowFormat == eventInfo.windowFormat && windowPeriodId == eventInfo.windowPeriodId && mediaFormat == eventInfo.mediaFormat && mediaPeriodId == eventInfo.mediaPeriodId)
        }

        override fun hashCode(): Int {
            // Boxes the ten fields that equals compares into an array and hashes its contents, so
            // equal instances get equal hashes; a null element counts as 0.
            return arrayOf<Any?> (
                windowStartTime,
                windowFormat,
                windowIndex,
                windowPeriodId,
                mediaStartTime,
                mediaFormat,
                mediaIndex,
                mediaPeriodId,
                loadDurationMs,
                bytesLoaded
            ).contentHashCode()
        }
    }
}
