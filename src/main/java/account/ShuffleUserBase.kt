package account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in account as the sign-in layer knows it: who the user is and how they signed in.
 * The app's own user (ShuffleUser) adds the profile, market and favourites on top. Kept
 * Serializable because the user store writes the whole user to a file.
 */
open class ShuffleUserBase : Serializable {

    /** The sign-in id; the API addresses the user by it. Null until signed in. */
    var uid: String? = null

    var email: String? = null

    /** Empty, not null, for a guest, who gives none: the profile screen decodes it as is. */
    var name: String? = ""

    /**
     * Only held while an account is being created, and never written to the user store or sent
     * to the API.
     */
    @Transient
    var password: String? = null

    /** How the user signed in: "firebase" (email or guest), "google", "facebook", "digicel". */
    var provider: String? = null

    /** True for a guest: signed in without an account. */
    var isAnonymous: Boolean = true

    /** Set once a verification email has been asked for, so it is not asked for again. */
    var emailVerificationRequestSent: Boolean = false

    fun isEmailVerificationSent(): Boolean = emailVerificationRequestSent

    // Profile the sign-up form fills in (the almost-done page).
    var gender: String? = null

    var dob: String? = null

    var marketing: Boolean? = null

    @SerializedName("created_at")
    var createDate: Long? = null

    @SerializedName("sign_up_complete")
    var isSignUpComplete: Boolean = false

    override fun toString(): String = "${javaClass.simpleName}(uid=$uid, provider=$provider, isAnonymous=$isAnonymous)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
