package com.renvolia.framework.firebaseauth

import authconfig.FirebaseConfig

/**
 * Keeps the Firebase-auth configuration that the app provides at start-up, for the auth screens
 * and user store to read.
 */
object AFBInitProvider {

    interface InitProvider {
        fun createFirebaseConfig(): FirebaseConfig
    }

    var config: FirebaseConfig? = null
        private set

    fun init(provider: InitProvider) {
        config = provider.createFirebaseConfig()
    }
}
