/*
 * Bottom sheet that lets the user contact a show through one of its channels. It uses the
 * DebugViewModel.Listener callbacks as its buttons: onShowLogs opens WHATSAPP, onShowFlags opens
 * TEXT and onShowNetwork opens TWITTER. Each callback passes the matching value from
 * showItem.contacts (null when contacts is null) to ContactManager.contact and then dismisses the
 * sheet. showItem is read from the "intent_show" argument in onAttach, which must run before any
 * button is tapped.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import app.binding.FragmentContactDialogBinding
import app.debug.DebugViewModel
import logging.DebugManager as SdkUtils

import com.bellavex.model.contact.ContactManager
import com.bellavex.model.shows.ContactsItem
import com.bellavex.model.shows.ShowItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ie.communicorp.bellavex.R

class ContactDialogFragment : BottomSheetDialogFragment(), DebugViewModel.Listener
{
    private lateinit var binding: FragmentContactDialogBinding
    // Stays uninitialized when the fragment has no arguments, and then any button callback throws
    // UninitializedPropertyAccessException.
    private lateinit var showItem: ShowItem

    override fun onShowLogs() = ContactManager.contact(activity, showItem, ContactsItem.Type.WHATSAPP, showItem.contacts?.whatsapp).also {
        dismiss()
    }

    override fun onShowFlags() =  ContactManager.contact(activity, showItem, ContactsItem.Type.TEXT, showItem.contacts?.text).also {
        dismiss()
    }

    override fun onShowNetwork() =  ContactManager.contact(activity, showItem, ContactsItem.Type.TWITTER, showItem.contacts?.twitter).also {
        dismiss()
    }

    override fun bindViewModel(viewModel: ViewModel)
    {
        with(binding)
        {
            setViewModel(viewModel as DebugViewModel)
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        arguments?.also {
            // handle arguments here
            showItem = it.getSerializable("intent_show") as ShowItem
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        SdkUtils.logDebug(this,"onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_dialog, container, false)
        // The DebugViewModel is scoped to this fragment; its view is reset to this fragment on
        // each onCreateView, and bindViewModel hands the model to the layout.
        ViewModelProviders.of(this).get(DebugViewModel::class.java).also {
            it.view = this
            SdkUtils.logDebug(it, "init()")
            (it.view as DebugViewModel.Listener?)?.bindViewModel(it) // bind viewModel to this (the view)
        }
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
