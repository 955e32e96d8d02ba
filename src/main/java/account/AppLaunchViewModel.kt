/*
 * Runs the app's launch screen: it records the launch intent's link and sign-in flag, waits for
 * the location permission answer, runs startup, refreshes a known user from the API, settles
 * consent, and then picks the next screen. Control passes through callbacks in a fixed order:
 * setListener binds the screen and stores the core, player, config and preferences; a permission
 * answer in locationEventReceived calls runStartup; startup either goes to initConsent or loads
 * the user first; consent ends in launchNext. launchNext acts only once locationResolved and
 * startupDone are both set and onboarding has not been opened, so it can be called again and again
 * from the consent callbacks. The model's only way to act on the screen is the bound LaunchScreen.
 */
package account

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import io.branch.referral.Branch
import auth.AsyncCallback
import app.callbacks.ActionCallback
import auth.AuthManager
import viewmodel.BaseViewModel
import com.bellavex.App as AppInstance
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.model.deeplink.DeepLinkManager
import com.bellavex.model.location.BellavexLocationManager
import com.bellavex.model.serendipity.SerendipityManager
import com.bellavex.model.startup.StartupHelper
import com.bellavex.model.strings.StringRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase
import com.renvolia.framework.location.LocationManager
import com.renvolia.framework.player.Player
import app.consent.ConsentManager
import app.consent2.ConsentListener
import ie.communicorp.bellavex.R
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ShowNoticeEvent
import java.lang.ref.WeakReference
import location.LocationEventListener
import logging.DebugManager as SdkUtils
import account.ShuffleUserBase

/**
 * The model is also a location listener, because the permission answer is what starts startup;
 * until setListener runs, the view calls made with ?. have no target.
 */
@Suppress("MemberVisibilityCanBePrivate")
class AppLaunchViewModel : BaseViewModel<AppLaunchViewModel.LaunchScreen>(), LocationEventListener {

    /**
     * The actions the model asks of the bound screen; each one is called through view?., so with
     * no screen bound the call does nothing.
     */
    interface LaunchScreen: BaseViewModel.BaseView<AppLaunchViewModel> {
        /**
         * Called by handleUserLoad for a non-network error, and for a network failure when the
         * last successful user load is more than a week old.
         */
        fun showError(e: Exception?)
        /**
         * Called by handleUserLoad for a network failure when the last successful user load is
         * within a week.
         */
        fun showRetry()
        fun launchLoginScreen()
        fun launchHomeScreen()
        fun finish()
        fun launchOnboarding()
        /**
         * Used by launchNext for the carrier app ("digicel" appId) when the signed-in user counts
         * as anonymous.
         */
        fun launchDigicelLogin()

        /** A guest was registered with the API; by default the guest goes home. */
        fun onGuestRegistered() = launchHomeScreen()
    }

    /**
     * A null link does nothing; otherwise the path is prefixed with the scheme from resources, so
     * "podcast/14" becomes "<scheme>://podcast/14" before DeepLinkManager parses it.
     */
    fun handleBranchDeepLink(deepLink: String?) {
        SdkUtils.logDebug(this, "getBranchDeepLink($deepLink)")
        if (deepLink != null) {
            SdkUtils.logDebug(this, "deepLink: ${StringRepo[R.string.deep_link_branch_scheme]}://$deepLink")
            DeepLinkManager.uri = Uri.parse("${StringRepo[R.string.deep_link_branch_scheme]}://$deepLink")
            DeepLinkManager.parseLink()
        }
    }

    /**
     * Set when the app was relaunched to sign in (intent_force_sign_in: a guest's sign-in from
     * restricted content, a sign-out): once started, the launch opens the login screen.
     */
    var forceSignIn = false

    /**
     * Reads whether the launch intent forces sign-in and hands its link to DeepLinkManager, then
     * starts the Branch session for it; the path a Branch link carries goes to
     * handleBranchDeepLink. No Branch session starts while the application has not set Branch up.
     */
    fun initBranch(activity: Activity, intent: Intent?) {
        // The comparison with true turns a null intent, or a missing extra, into false.
        forceSignIn = intent?.getBooleanExtra("intent_force_sign_in", false) == true
        // A push's link comes as the "url" extra, an app link as the intent's data.
        (intent?.getStringExtra("url") ?: intent?.dataString)?.let { DeepLinkManager.setLink(Uri.parse(it)) }
        // forceSignIn and the link are set before this check, so they are kept even when no Branch
        // session starts.
        if (Branch.getInstance() == null) return
        // The intent's data is handed to Branch as well, so Branch sees an app link that
        // DeepLinkManager has already been given.
        Branch.sessionBuilder(activity).withCallback(branchListener).withData(intent?.data).init()
    }

    /**
     * Same as initBranch for an intent that reached the running screen.
     */
    fun reinitBranch(activity: Activity) {
        // Unlike initBranch, this reads neither the sign-in flag nor the intent's link; only the
        // Branch session is started again.
        if (Branch.getInstance() == null) return
        Branch.sessionBuilder(activity).withCallback(branchListener).reInit()
    }

    /**
     * One adapter, built around this model, is passed to every Branch session builder from both
     * initBranch and reinitBranch.
     */
    private val branchListener = CallbackAdapter(this)

    /**
     * Set only in setListener; reading it earlier, including through requireAfbAuth, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var afbAuth: AuthManager
    fun requireAfbAuth(): AuthManager {
        return afbAuth
    }

    /**
     * Binds the launch screen and readies startup: the sign-in, core, player, app instance and
     * settings that runStartup uses, and this model as a location listener, so the permission
     * answer that follows the screen's location request starts the app.
     */
    override fun setListener(screen: LaunchScreen) {
        view = screen
        afbAuth = AuthManager.getInstance()
        core = Core
        player = Player
        bellavexConfig = AppInstance.session
        prefs = AppInstance.session?.preferences
        // The contains check keeps a second setListener call from registering the model twice and
        // so getting each location event twice.
        LocationManager.listeners.apply { if (!contains(this@AppLaunchViewModel)) add(this@AppLaunchViewModel) }
        // The screen is bound to the model last, after every field that runStartup and launchNext
        // read has been set.
        screen.bindViewModel(this)
    }

    /**
     * Set by either permission answer; one of the two gates in launchNext.
     */
    private var locationResolved = false
    /**
     * Set only for the ALREADY_INITIALISED and STATUS_INITIALISED startup results; any other
     * result leaves launchNext blocked.
     */
    private var startupDone = false
    /**
     * Kept so launchNext can send an account holder home when the app was already initialised, and
     * to login otherwise.
     */
    private var startupStatus: StartupHelper.StartupCallback.Status? = null
    /**
     * Filled in launchNext's carrier sign-up path; read by onLoginSignUpComplete, which registers
     * this object rather than its user argument, and by isAnonymousUser.
     */
    var currentUser: ShuffleUserBase? = null
    /**
     * A null user does nothing. A "firebase" user in the carrier app is registered with the API
     * when a market is stored, or sent to onboarding when none is. In other apps the session takes
     * currentUser. Every non-null case that does not go to onboarding ends at the login screen.
     */
    fun onLoginSignUpComplete(user: ShuffleUserBase?, up: AFBFirebase.AFBFirebaseLoginSignUpResponse.LoginOrSignUp) {
        SdkUtils.logDebug(this, "handleLoginSignUpComplete()")

        if (user != null) {
            if (user.provider == "firebase") {
                SdkUtils.logDebug(this,"handleGuestSignUpComplete()")
                if (isDigicel) {
                    val bellaVexUser = currentUser
                    SdkUtils.logDebug(this, "registerGuestUserWithAPI()")
                    // Now register the user in the API
                    val marketSelected = AppInstance.session?.preferences?.contains("settings_market_selected") ?: false

                    // Only the presence of the key is checked; its value, read with -1 as the
                    // default, is passed on as the market for the registration.
                    if (marketSelected) {
                        User.registerAnonymousUser(bellaVexUser as ShuffleUser,
                            { _ ->
                                // Now that this is registered in the API, start the login process
                                view?.launchLoginScreen()
                            }, AppInstance.session?.preferences?.getInt("settings_market_selected", -1))
                    } else {
                        SdkUtils.logDebug(this, "launchOnboarding()")
                        view?.launchOnboarding()
                    }
                } else {
                    // The session user is replaced with currentUser, not with the user passed in.
                    AuthManager.getInstance().updateUser(currentUser)
                    view?.launchLoginScreen()
                }
            } else {
                view?.launchLoginScreen()
            }
        }
    }

    /**
     * Set when launchNext opens onboarding, so later calls from consent events launch nothing a
     * second time.
     */
    private var onboardingLaunched = false

    /** The user store's watch: each user written there (the API's copy after a change) becomes the session's. */
    private val userWatcher = java.util.function.Consumer<ShuffleUser?> { requireAfbAuth().updateUser(it) }

    /**
     * On success the user is stored, the load time is recorded for the offline check below, the
     * user store's watch starts and the consent phase begins. Every error path stops at a screen
     * call, so launchNext is never reached from here after a failure. Exceptions, such as user!!
     * on a null user with no error, are caught and only logged.
     */
    fun handleUserLoad(user: ShuffleUser?, error: Exception?) {
        try {
            if (error == null) {
                SdkUtils.logDebug(this, "OnGetUserResultHandler.result")
                DatabaseManagerFactory.database.user = user!!
                // This time is the reference for the one-week offline allowance in the error
                // branch.
                AppInstance.session?.preferences?.edit()?.putLong("LastLoadTime", System.currentTimeMillis())?.apply()
                User.startBellaVexUserWatcher(user, userWatcher)
                initConsent()
            } else {
                val message = error.message?.lowercase()
                // A network failure is recognised only when the lowercased message contains both
                // "network" and "failed"; any other message counts as a generic error.
                if (message != null && message.contains("network") && message.contains("failed")) {
                    SdkUtils.logDebug(this, "OnGetUserResultHandler.error: No connection")

                    // Despite its name, this holds milliseconds since the last successful load;
                    // with no stored time the default 0 makes it the whole current epoch time, far
                    // above a week.
                    val lastLoadSeconds = System.currentTimeMillis() - (AppInstance.session?.preferences?.getLong("LastLoadTime", 0L) ?: 0L)
                    // 1000*60*60*24*7 = 604,800,000, which fits in an Int before it is widened to
                    // Long. A load three days ago (259,200,000 ms) gives the retry screen; eight
                    // days ago gives the error screen.
                    val millisInWeek: Long = 1000 * 60 * 60 * 24 * 7

                    if (lastLoadSeconds > millisInWeek) {
                        SdkUtils.logDebug(this, "OnGetUserResultHandler.error: No connection and last successful load more than limit - show dead screen")
                        view?.showError(error)
                    } else {
                        SdkUtils.logDebug(this,
                            "OnGetUserResultHandler.error: No connection - show retry screen")
                        view?.showRetry()
                    }
                } else {
                    SdkUtils.logDebug(this, "OnGetUserResultHandler.error: Generic error",
                        error.message, " - show dead screen")

                    // The same appId test as isDigicel: the carrier app drops the Firebase user on
                    // a generic load error before showing the error.
                    if (AppInstance.session?.appId == "digicel") {
                        AFBFirebase.getInstance().deleteUser()

                        AppInstance.session?.preferences?.getString("MSISDN", "")?.let {
                            Analytics.setThirdPartyId(
                                it
                            )
                        }
                    }
                    view?.showError(error)
                }
            }
        } catch (e: Exception) {
            SdkUtils.logDebug(this, "OnGetUserResultHandler exception: ${e.localizedMessage}")
            SdkUtils.logStackTrace(e)
        }

    }

    /**
     * False when Firebase has no current user. Otherwise true only for an anonymous Firebase user
     * whose currentUser provider is not "digicel"; a null currentUser passes that test.
     */
    fun isAnonymousUser(): Boolean {
        return AFBFirebase.getInstance().getCurrentUser()?.let {
            (currentUser?.provider != "digicel" && it.isAnonymous)
        } ?: false
    }

    /**
     * The branches are tried in order and the first match wins. In the carrier app, no signed-in
     * uid means sign-up; then come forced sign-in, onboarding, carrier anonymous login, guest
     * home, account holders, logged-in users and finally login. After any branch, a signed-in
     * ShuffleUser gets the user store's watch.
     */
    fun launchNext() {
        SdkUtils.logDebug(this, "launchNext()")
        // Proceed once location and startup are resolved and onboarding has not been launched yet

        if (locationResolved && startupDone && !onboardingLaunched) {

            // In the carrier build, sign in an anonymous user when nobody is logged in
            if (isDigicel && requireAfbAuth().getUser()?.uid == null) {
                SdkUtils.logDebug(this,"Start Telvora Flow")
                SdkUtils.logDebug(this,"loginAnonymously()")
                // An existing Firebase sign-in skips sign-up; if currentUser is still null here,
                // onLoginSignUpComplete does nothing.
                if (AuthManager.getInstance().isSignedInWith("firebase")) {
                    SdkUtils.logDebug(this, "AFB:- login anonymously")
                    onLoginSignUpComplete(currentUser, AFBFirebase.AFBFirebaseLoginSignUpResponse.LoginOrSignUp.LOGGED_IN)
                } else {
                    SdkUtils.logDebug(this, "AFB:- begin anonymous user sign up")
                    // If we do not already know about the user, sign them up and create a new user
                    currentUser = AuthManager.getInstance().getUser().also {
                        // Marking the user "firebase" is what routes the sign-up answer into the
                        // registration branch of onLoginSignUpComplete.
                        it?.provider = "firebase"
                    }
                    AuthManager.getInstance().signUp(currentUser, loginCallbackRef)
                }
            } else if (forceSignIn) {
                // Checked before onboarding, so a forced sign-in skips onboarding even on a first
                // launch.
                startLoginProcess(requireAfbAuth())
            } else if (AppInstance.session?.preferences?.getBoolean("OnboardingShown", true) == true) {
                SdkUtils.logDebug(this,"Start Onboarding Activity")
                // Set before the screen opens, so a launchNext re-entered from consent or notice
                // events passes the gate no more.
                onboardingLaunched = true
                // The first launch's guest, for whom onboarding's choices (market, stations) are made
                if (requireAfbAuth().getUser()?.uid == null) requireAfbAuth().signUp(requireAfbAuth().getUser(), guestCallbackRef)
                SdkUtils.logDebug(this,"launchOnboarding()")
                view?.launchOnboarding()
            } else if (isDigicel && isAnonymousUser()) {
                SdkUtils.logDebug(this, "Anonymous telvora launching login")
                SdkUtils.logDebug(this, "launchDigicelLogin()")
                view?.launchDigicelLogin()
            } else if (isAnonymousUser()) {
                SdkUtils.logDebug(this, "Anonmyous skylark launching skylark login")
                // Counts guest launches that reach home: a stored 2 becomes 3; with no key the
                // count starts from 0.
                prefs?.run { edit().putInt("GuestLogins", getInt("GuestLogins", 0) + 1).apply() }
                launchHome()
            } else if (requireAfbAuth().hasAccount()) {
                // A fresh STATUS_INITIALISED startup sends an account holder through login; only
                // an already initialised app goes straight home.
                if (startupStatus == StartupHelper.StartupCallback.Status.ALREADY_INITIALISED) {
                    launchHome()
                } else {
                    startLoginProcess(requireAfbAuth())
                }
            } else if (requireAfbAuth().isLoggedIn()) {
                SdkUtils.logDebug(this,"Start Home Activity")
                launchHome()
            } else {
                startLoginProcess(requireAfbAuth())
            }
            // The store's watch for the user signed in now (a first launch's guest: guestCallback, once signed up)
            (requireAfbAuth().getUser() as? ShuffleUser)?.let { User.startBellaVexUserWatcher(it, userWatcher) }
        }
    }

    /**
     * The launch's sign-up answer (ActionCallback kind 1: onLoginSignUpComplete, or the error and
     * the login screen), held here because signUp holds it weakly.
     */
    private val loginCallback = AsyncCallback<AuthManager.LoginResult>(ActionCallback(this, 1)::accept)
    /**
     * The WeakReference alone would not keep the callback alive; the loginCallback field holds it
     * for as long as this model exists.
     */
    var loginCallbackRef: WeakReference<AsyncCallback<AuthManager.LoginResult>>? = WeakReference(loginCallback)

    /** The first launch guest's sign-up answer: the store's watch starts for the guest signed up. */
    private val guestCallback = AsyncCallback<AuthManager.LoginResult> { result ->
        (result.user as? ShuffleUser)?.let { User.startBellaVexUserWatcher(it, userWatcher) }
    }
    /**
     * Held strongly by guestCallback, as with the login callback.
     */
    private val guestCallbackRef = WeakReference(guestCallback)

    /**
     * Each login path starts the auth manager's login and then closes the launch screen, so
     * nothing more is shown from here.
     */
    private fun startLoginProcess(authManager: AuthManager) {
        SdkUtils.logDebug(this, "startLoginProcess()")
        authManager.startLogin()
        SdkUtils.logDebug(this,"finish()")
        view?.finish()
    }

    /**
     * These four are set in setListener and handed to runStartup by locationEventReceived; core
     * and player must both be non-null for startup to run.
     */
    var core: Core? = null
    var player: Player? = null
    var bellavexConfig: AppInstance.AppInstance? = null
    var prefs: SharedPreferences? = null

    /**
     * With a null bellavexConfig, startup is only logged and never runs, so launchNext never gets
     * past its gate.
     */
    fun runStartup(player: Player, core: Core, bellavexConfig: AppInstance.AppInstance?, prefs: SharedPreferences?) {
        // The helper answers with a status; only the two initialised statuses move the launch on.
        bellavexConfig?.let { config ->
            config.startupHelper.startup(object : StartupHelper.StartupCallback {
                override fun onCompleteWithStatus(status: StartupHelper.StartupCallback.Status) {
                    // Stored before the branch so launchNext can read it later, whatever the
                    // status.
                    startupStatus = status

                    when (status) {
                        StartupHelper.StartupCallback.Status.ALREADY_INITIALISED -> {
                            SdkUtils.logFine(this, "App was already initialised")
                            requireAfbAuth()
                            // An already initialised app skips the API user refresh and goes
                            // straight to consent.
                            startupDone = true
                            initConsent()
                        }

                        StartupHelper.StartupCallback.Status.STATUS_INITIALISED -> {
                            SdkUtils.logFine(this, "App initialisation successful")
                            val ss = requireAfbAuth()

                            val launchShown = prefs?.contains("PreferencesShown") == true

                            // Increment number of times app has been launched
                            prefs?.apply {
                                // The launch count grows by one on each fresh initialisation, for
                                // example 4 becomes 5; it does not grow when the app was already
                                // initialised.
                                val launches = getLong("app_launches", 0)
                                val editor = edit()
                                editor.putLong("app_launches", launches + 1)
                                editor.apply()
                            }

                            // Set before the user refresh, so the launchNext that follows consent
                            // finds it already true. Known users reach consent only through
                            // handleUserLoad's success path.
                            startupDone = true

                            // Known users are refreshed from the API first, everyone else goes straight to consent
                            if (ss.isLoggedIn() || ss.hasAccount() || isDigicel) {
                                /** Retrieve the user object from the API and resume consent phase */
                                DatabaseManagerFactory.database.refreshUserFromAPI { _, user, error ->
                                    handleUserLoad(user, error as Exception?)
                                }
                            } else {
                                initConsent()
                            }
                        }
                        else -> {
                            // startupDone stays false here, so no later consent event gets past
                            // launchNext's gate.
                            SdkUtils.logVerbose(this, "There was a problem initialising the app")
                        }
                    }
                }
            }, core, player, config)
        } ?: SdkUtils.logDebug(this, "Startup failed app instance == null")
    }

    /**
     * Both permission answers resolve location and run startup with the fields stored by
     * setListener; after either one, the model is no longer on the listener list. Updates and
     * failed requests are only logged, so a failed request leaves startup waiting.
     */
    override fun locationEventReceived(event: AIMLocationEvent) {
        SdkUtils.logDebug(this, "locationEventReceived(${event.type.name})")
        when (event.type) {
            AIMLocationEvent.LocationEventType.PERMISSION_GRANTED -> {
                SdkUtils.logDebug(this, "Permission Granted")
                LocationManager.listeners.apply {
                    remove(this@AppLaunchViewModel)
                    // This guard keeps BellavexLocationManager from being registered twice.
                    if (!contains(BellavexLocationManager)) {
                        add(BellavexLocationManager)
                    }
                }
                locationResolved = true
                // Does nothing when setListener has not stored a core and player; locationResolved
                // is still set.
                core?.let { player?.let { player -> runStartup(player, it, bellavexConfig, prefs) } }
            }
            AIMLocationEvent.LocationEventType.PERMISSION_DENIED -> {
                SdkUtils.logDebug(this, "Permission Denied")
                LocationManager.listeners.remove(this@AppLaunchViewModel)
                locationResolved = true
                core?.let { player?.let { player -> runStartup(player, it, bellavexConfig, prefs) } }
            }
            AIMLocationEvent.LocationEventType.UPDATED -> {
                SdkUtils.logDebug(this, "Location: ${event.location}")
            }
            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> {
                SdkUtils.logDebug(this, "Request Failed")
            }
            else -> { /* DO NOTHING */ }
        }
    }

    fun launchHome() {
        SdkUtils.logDebug(this, "launchHome()")
        view?.launchHomeScreen()
    }

    init {
        Uri.parse("otb://")
        Uri.parse("otb://feed")
        Uri.parse("otb://feed/4")
        Uri.parse("otb://radio")
        Uri.parse("otb://video")
        Uri.parse("otb://video/4")
        Uri.parse("otb://podcast")
        Uri.parse("otb://event")
        Uri.parse("otb://podcast/14")
        Uri.parse("otb://show/27")
        Uri.parse("otb://podcast/14/496")
        Uri.parse("otb://article/1017067")


    }

    /**
     * Sends the launch event when the model is cleared. Any link DeepLinkManager holds at that
     * point, from a push, an app link or Branch, marks the source as "Push" and adds a second
     * event carrying that link.
     */
    override fun onCleared() {
        // App Launch
        val event = Analytics.createEvent(BellaVexAnalytics.Event.APP_LAUNCH, null)
        event.putPlaceHolder(
            BellaVexAnalytics.PlaceHolder.SOURCE,
            if (DeepLinkManager.hasLink()) "Push" else "Launch"
        )
        Analytics.sendEvent(event)

        if (DeepLinkManager.hasLink()) {
            val pushEvent = Analytics.createEvent(BellaVexAnalytics.Event.APP_LAUNCH_FROM_PUSH, null)
            pushEvent.putPlaceHolder(BellaVexAnalytics.PlaceHolder.PUSH_LINK, DeepLinkManager.uri.toString())
            Analytics.sendEvent(pushEvent)
        }
    }

    /**
     * Worked out once, when the model is built, from the session's appId; a session that is set or
     * changed later is not seen.
     */
    val isDigicel = AppInstance.session?.appId == "digicel"

    /**
     * Reached from startup (already initialised, or no known user) or from a successful user load.
     * An SDK that is already initialised is checked at once; otherwise the check waits for
     * consentListener's INIT event.
     */
    fun initConsent() {
        SdkUtils.logDebug(this, "initConsent()")
        SdkUtils.logDebug(this, ConsentManager.initState.name)

        // If we have by any chance initialised the SDK before then simply resolve the consent phase
        // with the choice it keeps (a decline made since, from the profile, is handed on too)
        if (ConsentManager.initState == AIMConsentEvent.ConsentInitState.INITIALISED) {
            checkConsent()
        } else {
            // Initialise the Didomi SDK
            SdkUtils.logDebug(this, "Initialise the Didomi SDK...")
            ConsentManager.initialise()
            ConsentManager.listeners.apply {
                // The guard keeps a repeated initConsent from registering the listener twice,
                // which would run checkConsent twice for one INIT.
                if (!contains(consentListener))
                    add(consentListener)
            }
        }
    }

    /**
     * When consent must be collected, the launch waits for consentListener's completion events.
     * Otherwise the stored choice is passed on and the launch continues. Any exception also
     * continues the launch, so a consent failure does not stop the app from starting.
     */
    private fun checkConsent() {
        SdkUtils.logDebug(this, "checkConsent()")
        val didomi = Didomi.getInstance()
        SdkUtils.logDebug(this, "Didomi.getInstance().isInitialized(): ${didomi.isInitialized()}")
        try {
            SdkUtils.logDebug(this, "shouldConsentBeCollected(): ${ConsentManager.isConsentRequired()}")
            SdkUtils.logDebug(this, "getConsentString(): " +
                (if (ConsentManager.initState == AIMConsentEvent.ConsentInitState.INITIALISED) {
                    // The consent string is read only from an initialised SDK; in any other state,
                    // this line logs an empty value.
                    didomi.getUserStatus().consentString
                } else "")
            )
            if (ConsentManager.isConsentRequired()) {
                ConsentManager.startConsentUi()
            } else {
                SdkUtils.logDebug(this, "Didomi consent already collected. Skipping...")
                // Consent counts as granted only when no global purpose is disabled; a single
                // disabled purpose passes false.
                SerendipityManager.consentGranted(didomi.getUserStatus().purposes.global.disabled.isEmpty())
                launchNext()
            }
        } catch (e: Exception) {
            SdkUtils.logTrace(this, "Exception: ${e.message}")
            launchNext()
        }
    }

    /**
     * Both completion events end this launch's consent phase (a notice shown later, from the
     * profile, launches nothing) and continue the launch; they differ only in the value passed to
     * SerendipityManager.consentGranted.
     */
    private val consentListener = object : ConsentListener {
        // INIT runs the consent check that initConsent deferred; UNKNOWN is only logged.
        override fun onConsentEvent(event: AIMConsentEvent) {
            when (event.event) {
                AIMConsentEvent.ConsentEvent.UNKNOWN -> {
                    SdkUtils.logDebug(this, "consentEventListener: UNKNOWN")
                }
                AIMConsentEvent.ConsentEvent.INIT -> {
                    SdkUtils.logDebug(this, "consentEventListener: INIT")
                    checkConsent()
                }
                AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE -> {
                    SdkUtils.logDebug(this, "consentEventListener: CONSENT_COMPLETE")
                    // Removing the listener before launchNext means a notice shown later in the
                    // session does not reach this launch's code.
                    ConsentManager.listeners.remove(this)
                    SerendipityManager.consentGranted(true)
                    launchNext()
                }
                AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE_BLOCK -> {
                    SdkUtils.logDebug(this, "consentEventListener: CONSENT_COMPLETE_BLOCK")
                    ConsentManager.listeners.remove(this)
                    SerendipityManager.consentGranted(false)
                    launchNext()
                }
                else -> {}
            }
        }
    }

    private val launchListener = object : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
            SdkUtils.logDebug(this, "consentChanged($event)")
        }

        override fun hideNotice(event: HideNoticeEvent) {
            SdkUtils.logDebug(this, "hideNotice($event)")
            SdkUtils.logDebug(this, "consentGranted: $consentGranted")
            // Hiding the notice continues the launch, which still needs launchNext's gate to be
            // open.
            launchNext()
        }

        override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
            SdkUtils.logDebug(this, "noticeClickMoreInfo($event)")
        }

        // Set true by a notice or agree-to-all click, and false by disagree-to-all or by a newly
        // shown notice; here it is only logged when the notice hides.
        private var consentGranted = false

        override fun preferencesClickDisagreeToAllVendors(
            event: PreferencesClickDisagreeToAllVendorsEvent) {
            SdkUtils.logDebug(this,
                "preferencesClickDisagreeToAllVendors($event)")
        }

        override fun preferencesClickVendorDisagree(
            event: PreferencesClickVendorDisagreeEvent) {
            val vendorId = event.vendorId
            SdkUtils.logDebug(this,
                "preferencesClickVendorDisagree($event)")
            SdkUtils.logDebug(this, "vendorId: $vendorId")
        }

        override fun preferencesClickAgreeToAllVendors(
            event: PreferencesClickAgreeToAllVendorsEvent) {
            SdkUtils.logDebug(this, "preferencesClickAgreeToAllVendors($event)")
        }

        override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
            consentGranted = true
            SdkUtils.logDebug(this, "preferencesClickAgreeToAll($event)")
        }

        override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
            SdkUtils.logDebug(this, "preferencesClickSaveChoices($event)")
        }

        override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
            consentGranted = true
            SdkUtils.logDebug(this, "noticeClickAgree($event)")
        }

        override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
            SdkUtils.logDebug(this,
                "preferencesClickViewVendors($event)")
        }

        override fun preferencesClickDisagreeToAll(
            event: PreferencesClickDisagreeToAllEvent) {
            consentGranted = false
            SdkUtils.logDebug(this,
                "preferencesClickDisagreeToAll($event)")
        }

        override fun preferencesClickPurposeDisagree(
            event: PreferencesClickPurposeDisagreeEvent) {
            val purposeId = event.purposeId
            SdkUtils.logDebug(this,
                "preferencesClickPurposeDisagree($event)")
            SdkUtils.logDebug(this, "vendorId: $purposeId")
        }

        override fun preferencesClickVendorAgree(
            event: PreferencesClickVendorAgreeEvent) {
            val vendorId = event.vendorId
            SdkUtils.logDebug(this, "preferencesClickVendorAgree($event)")
            SdkUtils.logDebug(this, "vendorId: $vendorId")
        }

        override fun preferencesClickVendorSaveChoices(
            event: PreferencesClickVendorSaveChoicesEvent) {
            SdkUtils.logDebug(this,
                "preferencesClickVendorSaveChoices($event)")
        }

        override fun preferencesClickPurposeAgree(
            event: PreferencesClickPurposeAgreeEvent) {
            val purposeId = event.purposeId
            SdkUtils.logDebug(this, "preferencesClickPurposeAgree($event)")
            SdkUtils.logDebug(this, "vendorId: $purposeId")
        }

        override fun showNotice(event: ShowNoticeEvent) {
            SdkUtils.logDebug(this, "showNotice($event)")
            // Each shown notice starts from false, so only a click made during this notice counts.
            consentGranted = false
        }
    }

}
