package ui.player

import ui.access.AccessGuard

/**
 * True when the user may not have the content: the same check as [AccessGuard.checkDefaultAccess],
 * which has already sent the view back (or on to the telco screens) when it answers true.
 */
internal fun AccessGuard<*>.isAccessBlocked(): Boolean = checkDefaultAccess()
