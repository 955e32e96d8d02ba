package com.bellavex.view.activity.helpinfo

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.HelpInfoBinding
import com.bellavex.view.activity.base.BaseActivity
import ie.communicorp.bellavex.R
import infodialog.InfoDialogViewModel

class HelpInfoActivity : BaseActivity(), InfoDialogViewModel.Listener {

    // ---------------------------------------------
    // statics

    companion object {
        /**
         * Extra key for the string resource name that HelpActivity passes from the tapped view's
         * tag.
         */
        const val HELP_INFO = "help_info"
    }

    // ---------------------------------------------
    // instance vars

    lateinit var binding: HelpInfoBinding

    // ---------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before reading the extras, so binding stays uninitialised on that path.
        if (this.needsCoreRestart())
            return

        // get title and message text
        val arguments = intent.extras
        val helpInfo = arguments?.getString(HELP_INFO)
        // Looks up two strings by name: for "foo", the title comes from R.string.foo and the text
        // from R.string.foo_info. getIdentifier gives 0 when a name has no match: a topic without
        // both strings closes the screen, as its close button does.
        val titleId = resources.getIdentifier(helpInfo, "string", this.packageName)
        val copyId = resources.getIdentifier("${helpInfo}_info", "string", this.packageName)
        if (titleId == 0 || copyId == 0) {
            finish()
            return
        }
        val title = resources.getString(titleId)
        val message = resources.getString(copyId)

        // inflate binding and get viewModel
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_info)
        val viewModel = ViewModelProvider(this)[InfoDialogViewModel::class.java]
        viewModel.setListener(this)
        viewModel.dialogTitle.value = title
        viewModel.dialogMessage.value = message

        bindViewModel(viewModel)
        binding.lifecycleOwner = this

    }

    override fun bindViewModel(dataContext: ViewModel) {
        binding.data = dataContext as InfoDialogViewModel
    }

}
