package lo

import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity

/**
 * The almost-done screen of the sign-in flow: a flow screen under the name its activity extends.
 */
typealias BaseAlmostDoneActivity = BaseAuthActivity
