package com.bellavex.view.activity.login

import android.content.DialogInterface
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.EmailFlow.next
import com.bellavex.view.activity.login.EmailFlow.tap
import com.bellavex.view.activity.login.EmailFlow.type
import com.bellavex.view.activity.login.account.ATAccountCreateActivity
import com.bellavex.view.activity.login.almostdone.ATAlmostDoneActivity
import com.bellavex.view.activity.login.emailverif.ATEmailVerifActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import session.AppSession
import java.net.URL

/**
 * Sign up with email and verify it: a new email goes from the login page to the
 * account page, where passwords that differ and a missing name are refused and the account (name and password) is created in Firebase by the keyboard's done key, then to the profile page, whose date of birth is picked on its date picker and whose continue
 * registers the user with the API, then to the verification page, which sends the email (the
 * address stays unverified) and says so; its continue goes home, signed in with the account.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EmailSignUpTest {

    @Test
    fun aNewEmailSignsUpRegistersAndIsSentTheVerificationEmail() {
        EmailFlow.continueWith("ann@example.com")
        val account = next(ATAccountCreateActivity::class.java)
        type(account, R.id.emailConfirmInput, "ann@example.com")
        type(account, R.id.passwordInput, "secret1")
        type(account, R.id.passwordConfirmInput, "secret2")
        tap(account, R.id.createButton)
        assertEquals("Passwords do not match", account.findViewById<TextInputLayout>(R.id.passwordConfirmCreateLayout).error.toString())
        HomeStart.until { account.findViewById<TextInputLayout>(R.id.firstNameCreateLayout).error?.toString() == "Please enter a valid first name" }
        assertEquals(emptyList<String>(), FirebaseAuth.getInstance().fetchSignInMethodsForEmail("ann@example.com").result.signInMethods)
        type(account, R.id.passwordConfirmInput, "secret1")
        type(account, R.id.firstNameInput, "Ann")
        type(account, R.id.lastNameInput, "Lee")
        account.findViewById<EditText>(R.id.passwordConfirmInput).onEditorAction(EditorInfo.IME_ACTION_DONE)

        val profile = next(ATAlmostDoneActivity::class.java)
        tap(profile, R.id.dobInput) // the date picker: 5 March 2001, OK
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        (picker.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as DatePicker).updateDate(2001, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("05/03/2001", profile.findViewById<EditText>(R.id.dobInput).text.toString())
        profile.findViewById<Spinner>(R.id.genderSpinner).setSelection(1) // Female
        shadowOf(Looper.getMainLooper()).idle()
        tap(profile, R.id.continueButton)

        val verification = next(ATEmailVerifActivity::class.java)
        val message = verification.findViewById<TextView>(R.id.messageText)
        HomeStart.until { message.text.toString() == "An email has been sent to your address" }
        val firebase = FirebaseAuth.getInstance()
        assertEquals(listOf("verify:ann@example.com"), firebase.outbox)
        assertFalse(firebase.currentUser!!.isEmailVerified)
        val me = JSONObject(URL("http://localhost:8080/users/me").readText()).getJSONObject("data")
        assertEquals(firebase.currentUser!!.uid, me.getString("id"))
        assertEquals("ann@example.com", me.getString("email"))
        assertEquals("Ann Lee", me.getString("name"))
        assertEquals("2001-03-05", me.getString("dob"))
        assertEquals("Female", me.getString("gender"))

        tap(verification, R.id.continueButton)
        next(HomeActivity::class.java)
        val user = AppSession.getInstance().user
        assertFalse(user.isAnonymous)
        assertNull(user.password)
    }
}
