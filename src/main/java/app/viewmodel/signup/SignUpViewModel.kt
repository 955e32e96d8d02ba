/*
 * Drives the sign-up form. It formats the chosen date of birth, checks age and gender, and either
 * registers a new user or updates an existing one through User, then requests a token through Api.
 * Each request is sent with a callback object built from this view model and a number, and the
 * response and handle methods continue from a result. On success it calls the base onUserChanged,
 * because this class overrides it with an empty body, and it saves preference flags with
 * synchronous commits.
 */
package app.viewmodel.signup

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import account.ShuffleUserBase
import presenter.BaseAuthPresenter
import app.callbacks.ActionCallback
import app.categories.CategoryCallback
import app.forms.BaseViewModel
import app.handlers.ViewModelCallback
import app.launcher.AccountFlags
import logging.DebugManager as SdkUtils
import options.OptionItem as GenderOption
import app.register.RegisterCallback
import session.AppSession
import account.UserResultHandler
import com.bellavex.model.api.Api
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import com.bellavex.viewmodel.activity.choosemarket.DelegatingCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class SignUpViewModel : BaseViewModel<SignUpViewModel.SignUpCallback>() {

    interface SignUpCallback : BaseViewModel.BaseView<SignUpViewModel> {
        fun onSignUpComplete()
    }

    var pendingRequests: List<String>? = null
    var pendingEvents: List<String>? = null
    /**
     * Uses a two-digit year and is read only by validateDob.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yy")
    val marketingOptIn = MutableLiveData<Boolean>()
    var preferences: SharedPreferences? = null

    override fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {
        val yearStr = "$year"
        val monthStr = "${month + 1}"
        val dayOfMonthStr = "$dayOfMonth"

        // month counts from 0, so months 0..8 are single digit once shifted
        val paddedMonth = if (month >= 0 && month < 9) "0${month + 1}" else monthStr
        // Pads day and month to two digits, so year 2001, month 2, day 5 gives dob "05/03/2001",
        // and month 11 gives "12".
        val paddedDay = if (dayOfMonth in 1..9) "0$dayOfMonth" else dayOfMonthStr

        dob = "$paddedDay/$paddedMonth/$yearStr"
        notifyPropertyChanged(11)
    }

    /**
     * New users are registered only when sign-up is incomplete and the flow did not come from the
     * account page. Otherwise the existing user is updated. Loading starts here, and the failure
     * branches of the response methods turn it off.
     */
    override fun registerOrUpdateUser() {
        setLoading(true)
        if (!user.isSignUpComplete && !AccountFlags.cameFromAccountPageFlag) {
            // If user is a new user, register user with API
            SdkUtils.logFine(this, "AFB:- User is new user, registering user with API...")
            User.registerUser(user as ShuffleUser, RegisterCallback(this, 1))
        } else {
            // Sign up is complete or user is being linked to an anonymous user, just update the API with user details
            SdkUtils.logFine(
                this,
                "AFB:- User sign up is complete or user is being linked to an anonymous user, updating API with user..."
            )
            // Stored in whole seconds: 1700000000123 ms becomes 1700000000.
            user.createDate = (System.currentTimeMillis() / 1000)
            (user as ShuffleUser).notificationsEnabled = true
            User.updateUser(user as ShuffleUser, ActionCallback(this, 3))
        }
    }

    fun onRegisterResponse(success: Boolean) {
        if (success) {
            // If registered with API successfully continue
            // Get user token from API
            SdkUtils.logFine(this, "AFB:- Sign up complete get user token from API...")
            // Loading stays on while the token request is pending.
            Api.getUserToken(user.uid, DelegatingCallback(this, 1))
        } else {
            setLoading(false)
            SdkUtils.logTrace(this, "AFB:- Error: There was a problem registering with the API")
            Handler(Looper.getMainLooper()).post { onUserChanged(user) }
        }
    }

    fun onEmailRegisterResponse(success: Boolean) {
        if (success) {
            // If registered with API successfully continue
            // Get user token from API
            SdkUtils.logFine(this, "AFB:- Sign up complete get user token from API...")
            // Differs from onRegisterResponse only in the callback used for the token request.
            Api.getUserToken(user.uid, ViewModelCallback(this, 3))
        } else {
            setLoading(false)
            SdkUtils.logTrace(this, "AFB:- Error: There was a problem registering with the API")
            Handler(Looper.getMainLooper()).post {onUserChanged(user) }
        }
    }

    /**
     * Copies the form values onto the user. A dob of "05/03/2001" is stored as "2001-03-05".
     */
    fun updateDobAndGender() {
        if (user != null) {
            // set dob
            var dbreadableDate: String? = null

            if (dob != null) {
                val fromFormat = SimpleDateFormat("dd/MM/yyyy")
                val toFormat = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val dat = fromFormat.parse(dob)
                    dbreadableDate = toFormat.format(dat)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            // Assigned even when dob is null or fails to parse, so any earlier user.dob is cleared
            // to null in that case.
            user.dob = dbreadableDate

            var genderValue = "unknown"

            val option = gender
            if (option != null) {
                val text = option.text
                // A missing option or missing text, and the two placeholder choices, all store
                // "unknown".
                if (text != null && text != "Prefer not to say" && text != "Enter Gender") {
                    genderValue = text
                }
            }

            user.gender = genderValue

            user.marketing = marketing
        }
    }

    /**
     * Any call inside this class that reaches onUserChanged does nothing, so the handle methods
     * call super to reach the base behaviour.
     */
    override fun onUserChanged(user: ShuffleUserBase) {

    }

    fun handleUserUpdated(user: ShuffleUser) {
        super.onUserChanged(user)
        super.registerOrUpdateUser()
        if (marketingOptIn.value == true) {
            preferences?.edit(commit = true) {
                // The key is per user: uid "abc" gives "SettingMarketingOptInabc".
                putBoolean("SettingMarketingOptIn${user.uid}", true)
            }
        }
        preferences?.edit(commit = true) {
            putBoolean("ShowFavourites", true)
        }
    }

    /**
     * Follows the same register-or-update split as registerOrUpdateUser, but marks email
     * verification as complete on the user before sending.
     */
    fun registerWithEmailVerification() {
        setLoading(true)
        if (!user.isSignUpComplete && !AccountFlags.cameFromAccountPageFlag) {
            // If user is a new user, register user with API
            SdkUtils.logFine(this, "AFB:- User is new user, registering user with API...")
            user.emailVerificationRequestSent = true
            (user as ShuffleUser).emailVerificationComplete = true
            User.registerUser(user as ShuffleUser, CategoryCallback(this, 2))
        } else {
            // Sign up is complete or user is being linked to an anonymous user, just update the API with user details
            SdkUtils.logFine(
                this,
                "AFB:- User sign up is complete or user is being linked to an anonymous user, updating API with user..."
            )
            user.createDate = (System.currentTimeMillis() / 1000)
            (user as ShuffleUser).notificationsEnabled = true
            (user as ShuffleUser).emailVerificationComplete = true
            User.updateUser(user as ShuffleUser, UserResultHandler(this, 2))
        }
    }

    fun handleUserRegistered() {
        super.onUserChanged(user)

        onUserChanged(user)

        // The login state is read before clearing, because the session is cleared in both
        // branches. The view must be null or an AuthView, or the cast throws.
        if (AppSession.instance.loggedIn) {
            AppSession.instance.clear()
            (view as BaseAuthPresenter.AuthView?)?.showLoggedIn()
        } else {
            AppSession.instance.clear()
            (view as BaseAuthPresenter.AuthView?)?.showLoggedOut()
        }
        if (marketingOptIn.value == true) {
            // Unlike handleUserUpdated, this path also reports the opt-in.
            ReportingManager.reportMarketingOptIn(true)
            preferences?.edit(commit = true) {
                putBoolean("SettingMarketingOptIn${user.uid}", true)
            }
        }

        preferences?.edit(commit = true) {
            putBoolean("ShowFavourites", true)
        }
    }

    /**
     * Null, empty and unparseable dates fail. Any other date passes only if it is on or before the
     * moment sixteen years ago, because compareTo returning 0 or 1 means the cutoff is not earlier
     * than the birth date. A date one day after that cutoff fails.
     */
    fun validateDob(dateOfBirth: String?): Boolean {
        val sdf = dateFormat
        var dobValid = true
        if (dateOfBirth.isNullOrEmpty()) {
            dobValid = false
        } else {
            var formatValid = true
            try {
                sdf.parse(dateOfBirth)
            } catch (e: ParseException) {
                formatValid = false
            }

            if (formatValid) {
                val dob = Calendar.getInstance()
                if (dateOfBirth != null) {
                    dob.timeInMillis = sdf.parse(dateOfBirth).time
                    val sixteenLater: Calendar = Calendar.getInstance()
                    sixteenLater.timeInMillis = System.currentTimeMillis()
                    sixteenLater.add(Calendar.YEAR, -16)
                    dobValid = sixteenLater.compareTo(dob) > -1
                } else {
                    dobValid = false
                }
            } else {
                dobValid = false
            }
        }
        // Both outcomes notify property 12, so a shown error is cleared once the date becomes
        // valid.
        if (!dobValid) {
            dobError = "Sorry, you need to be 16 or over to use this app"
            notifyPropertyChanged(12)
            Handler(Looper.getMainLooper()).post { onUserChanged(user) }
        } else {
            dobError = null
            notifyPropertyChanged(12)
        }

        return dobValid
    }

    fun validateGender(gender: GenderOption?): Boolean {
        var genderValid = true
        // A null option, or an option with null or empty text, fails the check.
        if(gender?.text.isNullOrEmpty()) {
            genderError = "Please set a gender"
            notifyPropertyChanged(24)
            genderValid = false
            Handler(Looper.getMainLooper()).post {onUserChanged(user) }
        } else {
            genderError = null
            notifyPropertyChanged(24)
        }
        return genderValid
    }

    fun validateForm(): Boolean {
        // Both checks always run, with no short-circuit, so the date and gender errors can be
        // shown together.
        val dobValid = validateDob(dob)
        val genderValid = validateGender(gender)
        SdkUtils.logDebug(this, "AFB:- dob is valid == $dobValid")
        SdkUtils.logDebug(this, "AFB:- gender is valid == $genderValid")
        return dobValid && genderValid
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
