package user.account

import app.auth.EmailVerificationPresenter
import presenter.BaseAuthPresenter
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User

class ShuffleEmailRequest: EmailVerificationPresenter<ShuffleEmailRequest.Callback>() {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    interface Callback : BaseAuthPresenter.View

    /** The page this presenter reports to; the same as view. */
    var callback: Callback?
        get() = view
        set(value) {
            view = value
        }

    /** Told when the email request has finished. */
    interface Listener {
        fun onRequestFinished()
    }

    var emailList: List<String>? = ArrayList()
    var emailHistory: List<String>? = ArrayList()

    override fun getVerificationMessage() = "An email has been sent to your address"

    /** A user who has already asked for the email is told it was sent. */
    override fun load() {
        if (emailUser?.isEmailVerificationSent() == true) showMessage(getVerificationMessage())
    }

    /**
     * The base step runs before the user update. The cast throws if emailUser is not a
     * ShuffleUser.
     */
    override fun sendVerificationEmail() {
        super.sendVerificationEmail()

        User.updateUser(emailUser as ShuffleUser, EmailRequestCallback())
    }
}
