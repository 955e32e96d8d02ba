/*
 * Specializes BaseListAdapter to items of any type, nulls allowed, adding nothing else.
 */
package app.objects

import listing.BaseListAdapter

class ObjectListAdapter : BaseListAdapter<Any?>()
