package fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import bindable.BindableModel
import presenter.BaseAuthPresenter
import session.AppSession

/**
 * The almost-done page of the sign-in flow: it inflates its layout, makes and binds its
 * presenter, then runs its own set-up.
 */
abstract class BaseFragment : Fragment() {

    var binding: ViewDataBinding? = null
        protected set

    var presenter: BaseAuthPresenter<*>? = null
        protected set

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding

    abstract fun createViewModel(): BaseAuthPresenter<*>

    abstract fun bindViewModel(viewModel: BindableModel)

    /**
     * Runs once the presenter is bound.
     */
    abstract fun onPostCreate()

    /**
     * Leaves the sign-in flow (the page's close control).
     */
    abstract fun dismissFlow()

    /**
     * The user is registered: the flow goes on to the session's email verification screen, or
     * leaves when it names none.
     */
    fun navigateToLogin() {
        val verification = AppSession.getInstance().routes?.emailVerifActivity ?: return dismissFlow()
        startActivity(Intent(activity, verification))
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: return null
        val created = createView(inflater, parent)
        binding = created
        created.lifecycleOwner = viewLifecycleOwner
        val vm = createViewModel()
        presenter = vm
        bindViewModel(vm)
        onPostCreate()
        return created.root
    }
}
