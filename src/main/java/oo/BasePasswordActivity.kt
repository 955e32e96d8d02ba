package oo

import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity

/**
 * The password screen of the sign-in flow: a flow screen under the name its activity extends.
 */
typealias BasePasswordActivity = BaseAuthActivity
