/*
 * Plain holder of four public fields, each starting false or zero.
 */
package app.fragments2

class LifecycleFlags {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var mode: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var changed: Boolean = false
}
