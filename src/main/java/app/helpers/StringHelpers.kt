/*
 * Holds a ListenerSet event whose invoke only checks the listener's type, plus static helpers for
 * string length, hashing, joining and class-name matching.
 */
package app.helpers

import app.listeners.ListenerSet

class IndexedEvent(
    eventInfo: MediaSourceEventListener.EventInfo?,
    first: Int,
    second: Int
) : ListenerSet.Event {

    companion object {
        @JvmStatic
        fun lengthPlus(text: String?, extra: Int): Int {
            // toString() on a null text gives "null", so null with extra 1 returns 5.
            return text.toString().length + extra
        }

        @JvmStatic
        fun hashStep(text: String, add: Int, multiplier: Int): Int {
            return (text.hashCode() + add) * multiplier
        }

        @JvmStatic
        fun joinParts(capacity: Int, first: String?, number: Int, second: String?, last: Int): String {
            // capacity is only the starting size; the builder grows past it.
            return StringBuilder(capacity).append(first).append(number).append(second).append(last).toString()
        }

        @JvmStatic
        fun concat(prefix: String, value: Any?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendPair(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun noOp() {
        }

        @JvmStatic
        fun isNameWithSuffix(type: Class<*>, suffix: String, name: String?): Boolean {
            // type.name is the fully qualified name, so String::class.java with suffix "[]"
            // matches only "java.lang.String[]"; a null name never matches.
            return name == type.name + suffix
        }
    }

    // The listener callback is empty by default, so only the listener type is checked.
    override fun invoke(listener: Any?) {
        listener as MediaSourceEventListener
    }
}
