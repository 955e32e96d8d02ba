/*
 * Acts as a ListenerSet event, a Firebase component factory and an ExoPlayer extractors factory,
 * and holds static helpers for hash steps, string joining, formatting and map copying or filling.
 * Of the instance methods, invoke only checks the listener's type and createExtractors supplies no
 * extractors. create hands the container to the factory of the first component that a new
 * FirebaseInstallationsRegistrar lists. The companion helpers keep no state, so they can be called
 * in any order.
 */
package app.helpers

import android.net.Uri
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.listeners.ListenerSet
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.util.Collections
import kotlin.jvm.internal.Intrinsics as g_2

class LongValueEvent() : ListenerSet.Event, ComponentFactory<Any>, ExtractorsFactory {

    constructor(eventInfo: MediaSourceEventListener.EventInfo?, value: Long) : this()

    companion object {
        @JvmStatic
        fun hashStep(value: Int, add: Int, multiplier: Int): Int {
            // Int.hashCode() is the value itself, so value 3, add 5 and multiplier 31 give (3 + 5)
            // * 31 = 248; the arithmetic wraps on Int overflow.
            return (value.hashCode() + add) * multiplier
        }

        @JvmStatic
        fun listHashStep(list: List<*>, add: Int, multiplier: Int): Int {
            // List.hashCode depends on the elements, so equal lists give equal steps; an empty
            // list hashes to 1, so add 0 and multiplier 31 give 31.
            return (list.hashCode() + add) * multiplier
        }

        @JvmStatic
        fun joinWithUri(prefix: String, uri: Uri?): String {
            return StringBuilder(prefix).append(uri).toString()
        }

        @JvmStatic
        fun joinThree(prefix: String, first: String?, second: String?, third: String?): String {
            return StringBuilder(prefix).append(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun appendLong(builder: StringBuilder, value: Long, suffix: String?): String {
            // Appends to the caller's builder, so the result also holds whatever the builder
            // already had.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun formatArgs(args: Array<Any?>, count: Int, format: String, expression: String): String {
            // copyOf(count) cuts args down or pads them with nulls to count entries, and the
            // default locale applies.
            val result = String.format(format, *args.copyOf(count))
            g_2.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun builderOf(prefix: String, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
            return StringBuilder(prefix).append(first).append(second).append(third).append(fourth)
        }

        @JvmStatic
        fun immutableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copying first means later changes to map don't show through, and writes to the
            // result throw UnsupportedOperationException.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun fail(first: Int, second: Int, type: Class<*>?) {
            throw NullPointerException()
        }

        @JvmStatic
        fun putFour(
            first: Int,
            map: HashMap<String?, Int>,
            firstKey: String?,
            second: Int,
            secondKey: String?,
            third: Int,
            thirdKey: String?,
            fourth: Int,
            fourthKey: String?
        ) {
            map[firstKey] = first
            map[secondKey] = second
            map[thirdKey] = third
            map[fourthKey] = fourth
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf()
    }

    override fun create(container: ComponentContainer): Any {
        return FirebaseInstallationsRegistrar().components[0].factory.create(container)
    }

    // The listener callback is empty by default, so only the listener type is checked.
    override fun invoke(listener: Any?) {
        listener as MediaSourceEventListener
    }
}
