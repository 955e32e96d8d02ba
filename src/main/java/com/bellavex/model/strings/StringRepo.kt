/*
 * Returns string resources by id from the app session's context, and returns an empty string when
 * the session, its context or its resources is null.
 */
package com.bellavex.model.strings

import android.content.res.Resources

import com.bellavex.App as AppInstance

object StringRepo {

    var resources : Resources? = null

    fun init(resources : Resources) {
        this.resources = resources
    }

    fun clearDown() {
        this.resources = null
    }

    operator fun get(stringResourceId : Int) : String {
        return AppInstance.session?.context?.resources?.getString(stringResourceId) ?: ""
    }
}
