package account.form

import account.ShuffleUserBase
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Account form rules: every field is checked in one pass, a password needs 6 characters, and the
 * credentials get the names and the password once the form is valid.
 */
@RunWith(AppTestRunner::class)
class ProfileFormTest {

    @Test
    fun emptyFormReportsEveryErrorAndShortPasswordFails() {
        val form = ProfileForm<ProfileForm.SubmitListener<*>>()
        assertFalse(form.validate())
        assertNotNull(form.firstNameError)
        assertNotNull(form.lastNameError)
        assertNotNull(form.passwordError)

        form.firstName = "Ann"
        form.lastName = "Lee"
        form.password = "12345"
        assertFalse(form.validate())
        assertNull(form.firstNameError)
        assertNull(form.lastNameError)
        assertNotNull(form.passwordError)
    }

    @Test
    fun validFormFillsTheCredentials() {
        val form = ProfileForm<ProfileForm.SubmitListener<*>>()
        form.firstName = "Ann"
        form.lastName = "Lee"
        form.password = "123456"
        form.credentials = ShuffleUserBase()
        assertTrue(form.validate())
        form.buildCredentials()
        assertEquals("Ann Lee", form.credentials.name)
        assertEquals("password", form.credentials.provider)
        assertEquals("123456", form.credentials.password)
    }
}
