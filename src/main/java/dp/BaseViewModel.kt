package dp

/**
 * The sign-in flow screens' view model, under the name their bindViewModel takes.
 */
typealias BaseViewModel = ep.ViewModelBase
