package auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import presenter.BasePresenter

/**
 * The account page of the sign-in flow, typed by its layout binding B and presenter VM: it
 * inflates its layout, makes its presenter and binds it.
 */
abstract class BaseAuthFragment<B : ViewDataBinding, VM : BasePresenter> : Fragment() {

    var binding: ViewDataBinding? = null
        protected set

    var presenter: BasePresenter? = null
        protected set

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding

    abstract fun createPresenter(): BasePresenter

    abstract fun bindViewModel(vm: VM)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: return null
        val created = inflateBinding(inflater, parent)
        binding = created
        created.lifecycleOwner = viewLifecycleOwner
        val vm = createPresenter()
        presenter = vm
        bindViewModel(vm as VM)
        return created.root
    }
}
