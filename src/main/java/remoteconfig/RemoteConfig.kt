package remoteconfig

/**
 * The app's remote settings as the config feed delivers them: named sections of key / value
 * pairs (for example section "urls", key "baseUrl"), plus the list of device models the app is
 * blocked on. Values are kept as text; callers convert them.
 */
class RemoteConfig(
    private val sections: Map<String, Map<String, String>> = emptyMap(),
    private val deviceBlacklist: List<String> = emptyList()
) {

    /** The value of a key in a section; null when either is missing. */
    fun getValue(section: String, key: String): String? = sections[section]?.get(key)

    fun getString(section: String, key: String): String? = getValue(section, key)

    operator fun get(section: String, key: String): String? = getValue(section, key)

    fun hasValue(section: String, key: String): Boolean = getValue(section, key) != null

    /** True when the config has an entry (a section, or the device blacklist) of this name. */
    fun hasEntry(name: String): Boolean =
        sections.containsKey(name) || (name == DEVICE_BLACKLIST && deviceBlacklist.isNotEmpty())

    /** The device models (Build.MODEL) the app must not run on. */
    fun getDeviceBlacklist(): List<String> = deviceBlacklist

    override fun toString(): String = "RemoteConfig(sections=${sections.keys}, deviceBlacklist=$deviceBlacklist)"

    companion object {
        const val DEVICE_BLACKLIST = "device_blacklist"
    }
}
