package routes

import android.app.Activity

/**
 * The screens the sign-in flow sends the user to: the login / sign-up screen and the screen that
 * asks for email verification.
 */
class ActivityRoutes(
    val loginActivity: Class<out Activity>? = null,
    val emailVerifActivity: Class<out Activity>? = null,
)
