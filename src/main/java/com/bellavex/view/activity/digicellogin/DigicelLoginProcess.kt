package com.bellavex.view.activity.digicellogin

import android.content.Intent
import com.bellavex.view.activity.home.HomeActivity

/**
 * Ends the telco login. After a login the user goes on to the home screen and this screen closes;
 * otherwise the screen stays for another try.
 */
fun DigicelLoginActivity.stopProcess(loggedIn: Boolean) {
    if (!loggedIn) return
    startActivity(Intent(this, HomeActivity::class.java))
    finish()
}
