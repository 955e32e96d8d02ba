package autolockscreen

import viewmodel.BaseViewModel

/**
 * The model of the screen shown on the phone while Android Auto drives the app; it holds nothing
 * but the screen it reports to.
 */
class AndroidAutoLockScreenViewModel : BaseViewModel<Any>()
