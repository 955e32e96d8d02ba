package auth

import account.ShuffleUserBase
import com.bellavex.model.user.ShuffleUserFactory
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase.AFBFirebaseLoginSignUpResponse.LoginOrSignUp
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import android.os.Handler
import android.os.Looper
import app.account.UserEventListener
import app.database.UserDatabase
import com.renvolia.framework.firebaseauth.AFBInitProvider
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase
import session.AppSession
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The app's sign-in: signs a user up (a guest gets an anonymous account, an email user a Firebase
 * account) or logs an email user in through Firebase, keeps the signed-in user in the session,
 * and sends the user to the login screen when an account must sign in.
 *
 * The signed-in user is kept in memory (the session) for the life of the process; the user store
 * keeps it on disk, and a new start reads it back.
 */
class AuthManager private constructor() {

    /** The outcome of a sign-up or login: the user, or the error that stopped it. */
    class LoginResult(user: ShuffleUserBase?, error: Exception?, loginOrSignUp: LoginOrSignUp) :
        AppSession.Result(user, error, loginOrSignUp)

    /**
     * The signed-in user, or a new user that is not signed in (uid null) when nobody is.
     */
    fun getUser(): ShuffleUserBase? = AppSession.getInstance().user ?: ShuffleUserFactory.createUser()

    /** True when the signed-in user signed in through this provider ("firebase", "google", ...). */
    fun isSignedInWith(provider: String): Boolean {
        val user = AppSession.getInstance().user ?: return false
        return user.uid != null && user.provider == provider
    }

    /** True when somebody (guest or account) is signed in. */
    fun isLoggedIn(): Boolean = AppSession.getInstance().user?.uid != null

    /** True when the signed-in user has an account (signed in with email or a provider). */
    fun hasAccount(): Boolean {
        val user = AppSession.getInstance().user ?: return false
        return user.uid != null && !user.isAnonymous
    }

    /**
     * Signs a user up and makes them the session's user. A user with an email gets a Firebase
     * account for it and the password the user holds (see [signedIn]); a user without one becomes
     * a guest (anonymous account). The callback, when still held, gets the result; a null user
     * gets an error.
     */
    fun signUp(user: ShuffleUserBase?, callbackRef: WeakReference<AsyncCallback<LoginResult>>?) {
        if (user == null) {
            callbackRef?.get()?.onComplete(
                LoginResult(null, IllegalArgumentException("No user to sign up"), LoginOrSignUp.SIGNED_UP)
            )
            return
        }
        if (!user.email.isNullOrEmpty()) {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(user.email!!, user.password ?: "")
                .addOnCompleteListener { signedIn(user, it, LoginOrSignUp.SIGNED_UP, callbackRef) }
            return
        }
        // A guest is Firebase's anonymous user (signed in now when nobody is), so that a later
        // start finds the guest again by Firebase's uid.
        if (user.uid == null) {
            val firebase = AFBFirebase.getInstance()
            user.uid = firebase.getCurrentUser()?.uid
            val pending = if (user.uid == null) firebase.auth?.signInAnonymously() else null
            if (pending != null) {
                pending.addOnCompleteListener {
                    user.uid = if (it.isSuccessful) it.result?.user?.uid else null
                    signedUpAsGuest(user, callbackRef)
                }
                return
            }
        }
        signedUpAsGuest(user, callbackRef)
    }

    /** A guest's sign-up, once Firebase's anonymous sign-in (if one was needed) has answered. */
    private fun signedUpAsGuest(user: ShuffleUserBase, callbackRef: WeakReference<AsyncCallback<LoginResult>>?) {
        if (user.uid == null) user.uid = UUID.randomUUID().toString()
        user.isAnonymous = true
        AppSession.getInstance().setCurrentUser(user)
        database()?.writeUser(user)
        callbackRef?.get()?.onComplete(LoginResult(user, null, LoginOrSignUp.SIGNED_UP))
    }

    /**
     * Logs the user in to the Firebase account of their email with the password typed; the
     * callback, when still held, gets the user or Firebase's refusal.
     */
    fun logIn(user: ShuffleUserBase, password: String?, callbackRef: WeakReference<AsyncCallback<LoginResult>>?) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(user.email ?: "", password ?: "")
            .addOnCompleteListener { signedIn(user, it, LoginOrSignUp.LOGGED_IN, callbackRef) }
    }

    /**
     * Firebase's answer to an email sign-up or login. The plain password is dropped either way; on
     * success the user takes the account's uid, is no longer a guest and becomes the session's.
     */
    private fun signedIn(user: ShuffleUserBase, task: Task<AuthResult>, kind: LoginOrSignUp,
                         callbackRef: WeakReference<AsyncCallback<LoginResult>>?) {
        user.password = null
        val account = if (task.isSuccessful) task.result?.user else null
        if (account == null) {
            callbackRef?.get()?.onComplete(LoginResult(null, task.exception, kind))
            return
        }
        user.uid = account.uid
        user.isAnonymous = false
        AppSession.getInstance().setCurrentUser(user)
        database()?.writeUser(user)
        callbackRef?.get()?.onComplete(LoginResult(user, null, kind))
    }

    /**
     * At start: the session keeps its user in memory only, so when Firebase still has a user signed
     * in and the session has none, the user store's copy of that user becomes the session's user,
     * a guest or not as Firebase's account is.
     * done then runs on the main thread (at once when there is nothing to restore).
     */
    fun restoreUser(done: Runnable) {
        val account = AFBFirebase.getInstance().getCurrentUser()
        val uid = account?.uid
        val database = database()
        if (AppSession.getInstance().user != null || uid == null || database == null) return done.run()
        val main = Handler(Looper.getMainLooper())
        database.readUser(uid, object : UserEventListener {
            override fun onDataChange(user: ShuffleUserBase) {
                // The stored copy may be the API's (users/me), which doesn't say how the user
                // signed in; Firebase's account does.
                user.isAnonymous = account!!.isAnonymous
                AppSession.getInstance().setCurrentUser(user)
                main.post(done)
            }

            override fun onCancelled() {
                main.post(done)
            }
        })
    }

    /** The app's user store, as the Firebase-auth configuration names it. */
    private fun database(): UserDatabase? = AFBInitProvider.config?.databaseFactory?.database

    /**
     * Replaces the session's user with the changed user while somebody is signed in; the API's copy
     * doesn't say how the user signed in, Firebase's account does.
     */
    fun updateUser(user: ShuffleUserBase?) {
        val account = AFBFirebase.getInstance().getCurrentUser() ?: return
        if (user == null) return
        user.isAnonymous = account.isAnonymous
        AppSession.getInstance().updateUser(user)
    }

    /** Opens the login / sign-up screen named in the session's routes; nothing without one. */
    fun startLogin() {
        val context = AppSession.getContext() ?: return
        val login = AppSession.getInstance().routes?.loginActivity ?: return
        context.startActivity(Intent(context, login).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Signs the user out of the session. */
    fun signOut() {
        AppSession.getInstance().signOut()
    }

    companion object {
        private val instance = AuthManager()

        @JvmStatic
        fun getInstance(): AuthManager = instance
    }
}
