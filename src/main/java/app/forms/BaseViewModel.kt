package app.forms

import account.ShuffleUserBase
import options.OptionItem
import presenter.BaseAuthPresenter
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The profile form of the sign-in flow (the almost-done page): date of birth, gender and
 * marketing opt-in, filled from the user and written back to it, with an error text per field.
 * Subclasses decide how the user is registered or updated.
 */
open class BaseViewModel<V> : BaseAuthPresenter<V>() {

    /**
     * The page that shows the form of VM; it goes on once the user is registered.
     */
    interface BaseView<VM> : BaseAuthPresenter.AuthView

    /** The page; the same as view. */
    var callback: V?
        get() = view
        set(value) {
            view = value
        }

    /** Date of birth as the form shows it, dd/MM/yyyy. */
    var dob: String? = null
    var dobError: String? = null

    var gender: OptionItem? = null
    var genderError: String? = null
    var genderOptions: ArrayList<OptionItem> = arrayListOf()

    var marketing: Boolean? = null

    open fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {
    }

    fun showLoading(show: Boolean) = setLoading(show)

    /**
     * Fills the form from the user, once the page has set the user and the options.
     */
    fun refresh() {
        user?.let { onUserChanged(it) }
        notifyChange()
    }

    /**
     * Takes the user's stored profile into the form: the API's yyyy-MM-dd date becomes
     * dd/MM/yyyy, and the gender selects the option with the same text. Fields the user lacks
     * keep their values.
     */
    open fun onUserChanged(user: ShuffleUserBase) {
        this.user = user
        user.dob?.let {
            try {
                val date = SimpleDateFormat("yyyy-MM-dd").parse(it)
                if (date != null) dob = SimpleDateFormat("dd/MM/yyyy").format(date)
            } catch (e: ParseException) {
                // An unreadable stored date leaves the form's date as it is.
            }
        }
        genderOptions.firstOrNull { it.text == user.gender }?.let { gender = it }
        user.marketing?.let { marketing = it }
        notifyChange()
    }

    /**
     * The base form has nothing to send: the user is up to date, so loading stops and the page
     * goes on.
     */
    open fun registerOrUpdateUser() {
        setLoading(false)
        notifyChange()
        (view as? BaseAuthPresenter.AuthView)?.navigateToLogin()
    }
}
