/*
 * Supplies a ListenerSet event whose invoke only checks the listener's type, plus static helpers
 * for arithmetic, hash steps, Gson reading, string building and parameter null checks. The helpers
 * share nothing, and each works on its arguments alone.
 */
package app.helpers

import app.listeners.ListenerSet
import app.xml.XmlParserSource
import com.google.android.exoplayer2.Player as b1_2
import com.google.gson.GsonBuilder
import java.io.BufferedReader
import kotlin.jvm.internal.Intrinsics as g_2
import org.xmlpull.v1.XmlPullParser

class TransitionEvent(
    value: Int,
    first: b1_2.PositionInfo?,
    second: b1_2.PositionInfo?,
    eventInfo: MediaSourceEventListener.EventInfo?
) : ListenerSet.Event {

    companion object {
        @JvmStatic
        fun sum(first: Int, second: Int, third: Int, fourth: Int): Int {
            // Int addition wraps on overflow; 1, 2, 3 and 4 give 10.
            return first + second + third + fourth
        }

        @JvmStatic
        fun hashStep(map: Map<*, *>, add: Int, multiplier: Int): Int {
            // Map.hashCode sums the entry hashes, so an empty map with add 7 and multiplier 31
            // gives (0 + 7) * 31 = 217.
            return (map.hashCode() + add) * multiplier
        }

        @JvmStatic
        fun <T> readJson(builder: GsonBuilder, modifiers: IntArray, reader: BufferedReader, type: Class<T>): T {
            // Changes the caller's builder, and the given modifiers replace Gson's default
            // exclusion of static and transient fields.
            builder.excludeFieldsWithModifiers(*modifiers)
            return builder.create().fromJson(reader, type)
        }

        @JvmStatic
        fun joinWithInt(prefix: String, number: Int, suffix: String?): String {
            return StringBuilder(prefix).append(number).append(suffix).toString()
        }

        @JvmStatic
        fun concat(prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun builderOf(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
            return StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
        }

        @JvmStatic
        fun checkedParser(
            source: XmlParserSource?,
            sourceName: String,
            item: com.obleno.obfuscated.e.b_2?,
            itemName: String,
            text: String?,
            textName: String
        ): XmlPullParser {
            // The checks run in order and throw on the first null argument, naming it by the
            // paired name string, so the parser is only fetched once all three pass.
            g_2.checkNotNullParameter(source, sourceName)
            g_2.checkNotNullParameter(item, itemName)
            g_2.checkNotNullParameter(text, textName)
            return source!!.parser()
        }

        @JvmStatic
        fun checkAllNotNull(
            first: String?,
            firstName: String,
            second: String?,
            secondName: String,
            third: String?,
            thirdName: String
        ) {
            g_2.checkNotNullParameter(first, firstName)
            g_2.checkNotNullParameter(second, secondName)
            g_2.checkNotNullParameter(third, thirdName)
        }
    }

    // The listener callback is empty by default, so only the listener type is checked.
    override fun invoke(listener: Any?) {
        listener as MediaSourceEventListener
    }
}
