/*
 * Specializes BaseListViewHolder to items of any type, nulls allowed, adding nothing else.
 */
package app.objects

import listing.BaseListViewHolder

class ObjectListViewHolder : BaseListViewHolder<Any?>()
