package com.bellavex.view.activity.login

import android.widget.EditText
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.login.EmailFlow.next
import com.bellavex.view.activity.login.EmailFlow.tap
import com.bellavex.view.activity.login.EmailFlow.type
import com.bellavex.view.activity.login.password.ATForgotPasswordActivity
import com.bellavex.view.activity.login.password.ATPasswordActivity
import com.google.firebase.auth.FirebaseAuth
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Reset password: the password page's forgot-password button opens the reset page, on the
 * user's email; its send button has Firebase send the reset email and says so. An address with no
 * account is refused, and the page shows why.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ResetPasswordTest {

    @Test
    fun theResetEmailGoesToAnAccountAndAnUnknownAddressIsRefused() {
        EmailFlow.existingAccount("bob@example.com", "secret1")
        EmailFlow.continueWith("bob@example.com")
        tap(next(ATPasswordActivity::class.java), R.id.forgotPasswordButton)
        val page = next(ATForgotPasswordActivity::class.java)
        assertEquals("bob@example.com", page.findViewById<EditText>(R.id.emailInput).text.toString())

        tap(page, R.id.sendButton)
        val message = page.findViewById<TextView>(R.id.messageText)
        HomeStart.until { message.text.toString() == "A password reset email has been sent to bob@example.com" }
        assertEquals(listOf("reset:bob@example.com"), FirebaseAuth.getInstance().outbox)

        type(page, R.id.emailInput, "nobody@example.com")
        tap(page, R.id.sendButton)
        val error = page.findViewById<TextView>(R.id.errorText)
        HomeStart.until { error.text.toString() == "There is no user record corresponding to this identifier." }
        assertEquals(listOf("reset:bob@example.com"), FirebaseAuth.getInstance().outbox)
    }
}
