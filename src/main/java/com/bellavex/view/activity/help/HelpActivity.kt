/*
 * Shows the help screen bound to an InfoViewModel and acts as that view model's listener. Tapping
 * an info item opens HelpInfoActivity with the item's tag as the topic, onDismiss opens the
 * support URL in BrowserActivity, and onRetry opens the cancel-subscription URL there. Both URLs
 * come from the feed config, so neither opens anything when its entry is missing. binding must be
 * assigned in onCreate before bindViewModel runs.
 */
package com.bellavex.view.activity.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.HelpBinding
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.view.activity.helpinfo.HelpInfoActivity
import com.renvolia.framework.core.Core
import ie.communicorp.bellavex.R
import info.InfoViewModel

class HelpActivity : BaseActivity(), InfoViewModel.Listener {

    lateinit var binding: HelpBinding

    // ---------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When needsCoreRestart() is true, setup stops here and binding is never assigned.
        if (needsCoreRestart())
            return

        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)

        val viewModel = ViewModelProvider(this)[InfoViewModel::class.java]
        viewModel.setListener(this)
        // True only with a session whose appId equals "digicel"; with no session the left side is
        // null, which gives false.
        viewModel.signedInForDigicel.value = AppInstance.session?.appId == "digicel"
        viewModel.enableBilling.value = RevenueCatManager.enabled
        // Runs after binding is assigned, because bindViewModel writes into it.
        bindViewModel(viewModel)

        // Lets LiveData values read by the layout update the views while this activity is active.
        binding.lifecycleOwner = this

    }

    // ---------------------------------------------

    // the tag holds the string resource name of the help topic
    override fun onInfo(view: View) {
        SdkUtils.logDebug(this, "HelpInfo()")
        startActivity(Intent(this, HelpInfoActivity::class.java).apply {
            // HelpInfoActivity takes this topic name to look up its title and text strings.
            putExtra(HelpInfoActivity.HELP_INFO, view.tag.toString())
        })
    }

    override fun bindViewModel(dataContext: ViewModel) {
        // Any other ViewModel type throws ClassCastException here.
        binding.data = dataContext as InfoViewModel
    }

    // ---------------------------------------------
    // infoview listener

    override fun onDismiss() {
        // If Core.getFeedConfig() or its "supportUrl" entry is null, no browser opens and the tap does
        // nothing.
        Core.getFeedConfig()?.let {
            it.getValue("urls", "supportUrl")?.let {
                Intent(this@HelpActivity, BrowserActivity::class.java).apply {
                    putExtra("title", "Back to Settings")
                    putExtra("url", it)
                    startActivity(this)
                }
            }
        }
    }

    override fun onRetry() {
        // Works like onDismiss, but with the cancelSubscriptionUrl entry; when the config or that
        // entry is null, nothing opens.
        Core.getFeedConfig()?.let {
            it.getValue("urls", "cancelSubscriptionUrl")?.let {
                Intent(this@HelpActivity, BrowserActivity::class.java).apply {
                    putExtra("title", "Back to Settings")
                    putExtra("url", it)
                    startActivity(this)
                }
            }
        }

    }

    // ---------------------------------------------

}
