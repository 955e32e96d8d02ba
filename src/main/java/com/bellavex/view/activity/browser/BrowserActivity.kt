/*
 * Shows a web page in a data-bound layout. onCreate inflates the binding and gets a
 * BrowserViewModel with this activity as its view. It marks the view model as not loading with
 * zero progress and binds it into the layout. It then loads the URL passed in the intent's "url"
 * extra, or an empty string when the extra is absent.
 */
package com.bellavex.view.activity.browser

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import browser.BrowserViewModel
import com.bellavex.view.activity.base.BaseActivity
import app.binding.BrowserActivityBinding
import ie.communicorp.bellavex.R

class BrowserActivity : BaseActivity(), BrowserViewModel.BrowserView {
    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as BrowserViewModel?
    }

    lateinit var binding: BrowserActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the lateinit binding uninitialised, so no later code in onCreate
        // may touch it on this path.
        if (needsCoreRestart()) {
            return
        }
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_browser)
        val viewModel = ViewModelProvider(this)[BrowserViewModel::class.java]
        viewModel.view = this
        viewModel.loading.value = false
        viewModel.progress.value = 0
        (viewModel.view as BrowserViewModel.BrowserView?)?.bindViewModel(viewModel)
        binding.lifecycleOwner = this
        val url = intent.getStringExtra("url") ?: ""
        binding.webView.loadUrl(url)
    }
}
