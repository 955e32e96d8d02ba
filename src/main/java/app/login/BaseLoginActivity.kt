package app.login

import androidx.databinding.ViewDataBinding
import com.renvolia.framework.firebaseauth.controller.activity.BaseAuthActivity

/**
 * A sign-in flow screen that names its layout step createBinding: the flow's screen base, which
 * sets the layout, makes and binds the view model and shows the screen's page fragment.
 */
abstract class BaseLoginActivity : BaseAuthActivity() {

    /**
     * Sets the layout as the content view and returns its binding.
     */
    abstract fun createBinding(): ViewDataBinding

    final override fun inflateBinding(): ViewDataBinding = createBinding()
}
