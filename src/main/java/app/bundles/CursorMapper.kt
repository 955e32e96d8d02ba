/*
 * Maps database rows into transport-context objects and bundles small stateless helpers, while
 * also standing in for several listener, store-function, continuation and extractor-factory
 * interfaces. The apply method walks a Cursor row by row, builds one TransportContext from columns
 * 1 to 3 of each row and returns them in cursor order. createExtractors hands back a single MP3
 * extractor, then returns -1, and the two invoke overloads only cast their argument. No state is
 * kept, so instances are interchangeable.
 */
package app.bundles

import android.database.Cursor
import android.util.Base64
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor as FormatExtractor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags as BitFlags
import app.helpers.MediaSourceEventListener
import com.google.android.exoplayer2.util.FlagSet as EventFlags
import app.listeners.ListenerSet
import persistence.EventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import tasks.TaskContinuation as Continuation
import tasks.PendingTask as Task
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.internal.measurement.zzh as g4_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.firebase.messaging.k_2
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

class CursorMapper() : ListenerSet.Event, EventStore.StoreFunction<Any?, Any?>, ListenerSet.IterationFinishedEvent,
    Continuation, ExtractorsFactory {

    /**
     * Every argument is discarded, so the object is the same as one made with the no-argument
     * constructor.
     */
    constructor(
        eventInfo: MediaSourceEventListener.EventInfo,
        text: String,
        first: Long,
        second: Long
    ) : this()

    companion object {
        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Multiplies before dividing, and integer division truncates toward zero: (7, 3, 2, 1)
            // gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws ArithmeticException, and an
            // Int overflow in value * multiplier wraps before the division.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun checkArgsAndGet(type: zzbl, count: Int, list: ArrayList<Any?>, index: Int): Any? {
            g4_2.zzh(type.name, count, list)
            // The element is read only after the g4_2.zzh call returns, and an index outside the
            // list throws IndexOutOfBoundsException.
            return list[index]
        }

        @JvmStatic
        fun buildWithCapacity(capacity: Int, prefix: String, number: Long, suffix: String): String {
            // capacity only presizes the builder, which grows as needed: (4, "id=", 42L, ";")
            // gives "id=42;".
            return StringBuilder(capacity).append(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun appendStringChar(builder: StringBuilder, text: String, char: Char): String {
            builder.append(text)
            builder.append(char)
            // Mutates the caller's builder and returns all of its content, not just the two
            // appended parts.
            return builder.toString()
        }

        @JvmStatic
        fun newMapWith(type: Class<*>, encoder: com.google.firebase.encoders.ObjectEncoder<*>): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map[type] = encoder
            return map
        }

        @JvmStatic
        fun noOp() {
        }

        @JvmStatic
        fun throwNull(target: Any?, first: Int, second: Int, third: Int) {
            throw NullPointerException()
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            builder.append(d)
        }

        @JvmStatic
        fun getFlag(field: BitFlags.BooleanFlagField, flags: Int, expression: String): Boolean {
            val result = field.get(flags)
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun doNothing() {
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(FormatExtractor(0))
    }

    override fun apply(p: Any?): Any? {
        val cursor = p as Cursor
        EventStore.DEFAULT_ENCODING
        val list = ArrayList<Any?>()

        // Reads from the cursor's current position onward and leaves the cursor open for the
        // caller. An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
            builder.setBackendName(cursor.getString(1))
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))

            val messageBytes = cursor.getString(3)
            // A null column 3 gives null extras. Otherwise the text is decoded with Base64 default
            // flags, and malformed input throws IllegalArgumentException.
            builder.setExtras(if (messageBytes == null) null else Base64.decode(messageBytes, 0))
            list.add(builder.build())
        }

        return list
    }

    override fun invoke(p1: Any?, flags: EventFlags?) {
        p1 as MediaSourceEventListener
    }

    override fun invoke(p: Any?) {
        (p as MediaSourceEventListener).javaClass
    }

    override fun then(task: Task?): Any? {
        k_2.c
        return -1
    }
}
