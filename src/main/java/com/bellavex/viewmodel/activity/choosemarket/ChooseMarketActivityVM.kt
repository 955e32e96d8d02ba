package com.bellavex.viewmodel.activity.choosemarket

import account.ShuffleUserBase
import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import com.bellavex.App as AppInstance
import com.bellavex.model.market.MarketItem
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import listener.DelegatingListener
import session.AppSession
import java.util.function.Consumer
import java.lang.ref.WeakReference

class ChooseMarketActivityVM : BaseViewModel<ChooseMarketActivityVM.ChooseMarketView>() {

    var selectedItem: MarketItem? = null
    var user: ShuffleUserBase? = null
    var userTokenCallback: WeakReference<Consumer<AppSession.UserToken>>? = null
    var marketItems: u<List<MarketItem>> = u()
    val listener = DelegatingListener(this, 1)

    /** The listener for the registered user's token, under the name the market screen hands it on by. */
    val registrationCallback: Consumer<AppSession.UserToken>
        get() = listener

    /**
     * Register an anonymous user
     */
    fun registerAnonymousUser() {
        // Without a selected item that has a non-null name, nothing is registered and the view is
        // not notified.
        if (selectedItem != null && selectedItem!!.name != null) {
            User.registerAnonymousUser(
              user as ShuffleUser,
              DelegatingCallback(this, 0),
              selectedItem?.id)
        }
    }

    /**
     * Set the Onboarding preference to false and notify the view that the reload is complete
     */

    fun resetOnboarding() {
        // Clear the onboarding flag so onboarding is shown again

        val session = AppInstance.session
        if (session != null) {
            val g = session.preferences
            // commit writes synchronously. If the session or its preferences are null, the flag
            // stays unchanged, but onReloadComplete still fires.
            g?.edit()?.putBoolean("OnboardingShown",false)?.commit()
        }
        view?.onReloadComplete()
    }

    interface ChooseMarketView: BaseViewModel.BaseView<ChooseMarketActivityVM> {

        fun onRegistrationFailed()

        fun onReloadComplete()

        fun onError(error: Exception)

        fun onLoading()

        fun onContentReady()
    }
}
