// Stands in for the bundled ad SDK's obfuscated ad-manager module (com.obleno, served by no
// registry): it keeps the registered managers and listeners.
package d5

object a_2 {
    @JvmField
    val a: MutableList<Any> = ArrayList()

    @JvmField
    val b: MutableList<Any> = ArrayList()

    @JvmField
    val c: MutableList<Any> = ArrayList()

    /** The module registered with the ModuleManager. */
    @JvmField
    val f: Any = Any()
}
