package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ie.communicorp.bellavex.R
import mvvm.MuseBaseVm
import viewmodel.ViewModelBase

/**
 * The email verification page of the sign-in flow: it inflates its layout, makes its presenter
 * and hands it over to be bound. Its continue button follows the page's link ([onOpenHelp]).
 */
abstract class BaseFragment : Fragment() {

    var binding: ViewDataBinding? = null
        protected set

    var presenter: MuseBaseVm? = null
        protected set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding

    abstract fun createViewModel(): MuseBaseVm

    abstract fun onViewModelChanged(vm: ViewModelBase)

    /**
     * The page's help link was followed.
     */
    abstract fun onOpenHelp()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: return null
        val created = createBinding(inflater, parent)
        binding = created
        created.lifecycleOwner = viewLifecycleOwner
        val vm = createViewModel()
        presenter = vm
        onViewModelChanged(vm)
        created.root.findViewById<View>(R.id.continueButton)?.setOnClickListener { onOpenHelp() }
        return created.root
    }
}
