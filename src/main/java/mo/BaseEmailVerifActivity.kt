package mo

import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity

/**
 * The email-verification screen of the sign-in flow: a flow screen under the name its activity extends.
 */
typealias BaseEmailVerifActivity = BaseAuthActivity
