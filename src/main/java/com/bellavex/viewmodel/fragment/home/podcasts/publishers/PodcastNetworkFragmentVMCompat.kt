package com.bellavex.viewmodel.fragment.home.podcasts.publishers

import viewmodel.BaseViewModel

/** Hands the view its model once the model is set up; the same as bindViewModel. */
internal fun <VM> BaseViewModel.BaseView<VM>.attachViewModel(viewModel: VM) = bindViewModel(viewModel)
