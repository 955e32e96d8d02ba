package com.renvolia.framework.firebaseauth.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * The framework's single handle on Firebase Auth: the auth instance, the signed-in Firebase user,
 * and removing that user.
 */
class AFBFirebase private constructor() {

    /** The outcome of a Firebase login or sign-up. */
    class AFBFirebaseLoginSignUpResponse {

        /** Whether a login found the account or a sign-up created it. */
        enum class LoginOrSignUp { LOGGED_IN, SIGNED_UP }
    }

    @JvmField
    var auth: FirebaseAuth? = FirebaseAuth.getInstance()

    /** The signed-in Firebase user, or null when nobody is signed in. */
    fun getCurrentUser(): FirebaseUser? = auth?.currentUser

    /**
     * Deletes the signed-in Firebase user and signs out; nothing happens when nobody is signed
     * in.
     */
    fun deleteUser() {
        val user = getCurrentUser() ?: return
        user.delete()
        auth?.signOut()
    }

    companion object {

        private var instance: AFBFirebase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AFBFirebase = instance ?: AFBFirebase().also { instance = it }
    }
}
