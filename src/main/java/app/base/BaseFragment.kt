package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.model.BaseModel
import presenter.BaseAuthPresenter

/**
 * The sign-in or sign-up page of the sign-in flow: it inflates its layout, makes and binds its
 * presenter, then sets up its views, observers and listeners, in that order.
 */
abstract class BaseFragment : Fragment() {

    var binding: ViewDataBinding? = null
        protected set

    var presenter: BaseAuthPresenter<*>? = null
        protected set

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding

    abstract fun createViewModel(): BaseAuthPresenter<*>

    abstract fun onViewModelBound(vm: BaseModel)

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: return null
        val created = inflateBinding(inflater, parent)
        binding = created
        created.lifecycleOwner = viewLifecycleOwner
        val vm = createViewModel()
        presenter = vm
        onViewModelBound(vm)
        setupViews()
        setupObservers()
        setupListeners()
        return created.root
    }
}
