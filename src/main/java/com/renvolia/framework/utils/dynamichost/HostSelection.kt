package com.renvolia.framework.utils.dynamichost

/**
 * The host DynamicHostManager picked for a host type: its name (the host part of the URLs it
 * serves) and the group's timeout in seconds ("defaultTimeout").
 */
class HostSelection {
    var hostName: String = ""
    var timeout: Int = 0
}
