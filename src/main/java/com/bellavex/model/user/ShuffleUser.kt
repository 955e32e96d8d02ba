package com.bellavex.model.user

import account.ShuffleUserBase
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * The app's user: the signed-in account plus the profile, market, telco (digicel) details and
 * favourites the API keeps for it (endpoint users/me). The user store saves it whole.
 */
class ShuffleUser : ShuffleUserBase() {

    /** The API's id for the user; the sign-in uid until the API has answered. */
    var id: String? = null
        get() = field ?: uid

    @SerializedName("market_id")
    var marketId: Int? = null

    @SerializedName("notifications_enabled")
    var notificationsEnabled: Boolean? = null

    @SerializedName("email_verification_complete")
    var emailVerificationComplete: Boolean? = null

    @SerializedName("brand_app")
    var brandApp: String? = null

    // Telco (digicel) account
    @SerializedName("digicel_id")
    var digicelId: String? = null

    @SerializedName("digicel_identity_type")
    var digicelIdentityType: String = ""

    @SerializedName("digicel_guid")
    var digicelGUID: String? = null

    @SerializedName("has_valid_plan")
    var hasValidPlan: Boolean? = null

    @SerializedName("favourites")
    var favouriteItems: MutableList<FavouriteItem>? = null

    /** A guest uses the app without an account (signed in anonymously). */
    val isGuest: Boolean
        get() = isAnonymous

    /** Null while the user has no favourites list. */
    val favourites: Favourites?
        get() = favouriteItems?.let { Favourites(it) }

    /** The favourites, with an empty list made first when the user has none. */
    fun getTheFavourites(): Favourites {
        val items = favouriteItems ?: mutableListOf<FavouriteItem>().also { favouriteItems = it }
        return Favourites(items)
    }

    /**
     * The user as the register endpoint takes it: id (a new account's sign-in uid, which the API
     * hasn't answered for yet), profile and settings. Nulls are left out.
     */
    fun serialize(): String {
        val json = JSONObject(serializeForPatch())
        json.put("id", uid)
        return json.toString()
    }

    /**
     * The profile fields a PATCH of users/me may change. Nulls are left out.
     */
    fun serializeForPatch(): String {
        val json = JSONObject()
        json.putOpt("email", email)
        json.putOpt("name", name)
        json.putOpt("provider", provider)
        json.putOpt("gender", gender)
        json.putOpt("dob", dob)
        json.putOpt("marketing", marketing)
        json.putOpt("notifications_enabled", notificationsEnabled)
        json.putOpt("created_at", createDate)
        json.putOpt("brand_app", brandApp)
        json.putOpt("market_id", marketId)
        return json.toString()
    }

    companion object {
        private const val serialVersionUID = 1L

        /** Reads a user from the users/me JSON. */
        fun fromJson(json: String): ShuffleUser? =
            GsonBuilder().create().fromJson(json, ShuffleUser::class.java)
    }
}
