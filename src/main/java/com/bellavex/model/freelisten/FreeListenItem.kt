/*
 * Gson model for one user's free listen entitlement, read from snake_case JSON keys; it is
 * Serializable so instances can go through Java serialization.
 */
package com.bellavex.model.freelisten

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FreeListenItem : Serializable {

    // region Public Vars
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("entitlement_id")
    var entitlementId: Int? = null
    /**
     * Defaults to 0 when the key is missing, so FreeListenRepo.canPlay returns false for such an
     * item.
     */
    @SerializedName("current_listens")
    var currentListens: Int = 0
    // endregion Public Vars

    // region Overriddens
    override fun toString(): String {
        val sb = StringBuilder("FreeListenItem{")
        sb.append("userId=").append(userId)
        sb.append(", entitlementId='").append(entitlementId).append('\'')
        sb.append(", currentListens='").append(currentListens).append('\'')
        sb.append('}')
        return sb.toString()
    }
    // endregion Overriddens
}
