package auth

import com.google.firebase.auth.FirebaseAuth
import presenter.BaseAuthPresenter

/**
 * Presenter of the forgot-password page, under the name ShuffleData extends: it asks Firebase to
 * send a password reset email to the address on the page.
 */
open class QueueListener<T> : BaseAuthPresenter<T>() {

    /** Sends the reset email; the page shows that it went out, or Firebase's refusal. */
    fun sendResetEmail() {
        setLoading(true)
        FirebaseAuth.getInstance().sendPasswordResetEmail(email ?: "").addOnCompleteListener {
            setLoading(false)
            if (it.isSuccessful) showMessage("A password reset email has been sent to $email")
            else showError(it.exception?.message)
        }
    }
}
