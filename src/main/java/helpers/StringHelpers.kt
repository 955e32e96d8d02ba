package helpers

/**
 * Matching of intent actions built as the component's class name plus a suffix, e.g.
 * "com.example.PlayerService" + ".action.PLAY".
 */
object StringHelpers {

    @JvmStatic
    fun matchesClassName(cls: Class<*>, suffix: String, action: String): Boolean =
        action == cls.name + suffix
}
